/*
 * Reads text colour states, gradient colours and shadow settings for a TextView from a TypedArray,
 * using attribute indexes taken from the DeviceLruCache argument, and applies them. apply sets a
 * ColorStateList built from the state colours. It then replaces the text with a SpannableString
 * carrying a GradientSpan, a Base64Utils shadow span, or a GradientShadowSpan combining both.
 * State colours are nullable, and null means unset. The fluent setters only change fields, so
 * apply must run again before a change shows; reset strips all spans from the displayed text.
 */
package app.textstyle;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.Nullable;

import styleable.DeviceLruCache;

import span.Base64Utils;
import span.GradientShadowSpan;
import span.GradientSpan;

public final class TextColorStyle {

    public final TextView textView;

    //------ 颜色状态 ------
    public int defaultColor; // 默认颜色（基础色）
    public Integer pressedColor; // 按下颜色
    public Integer checkedColor;   // 选中状态颜色
    public Integer disabledColor; // 禁用状态颜色（enable=false）
    public Integer focusedColor;  // 聚焦状态颜色
    public Integer selectedColor; // 已选状态颜色

    //------ 渐变和阴影 ------
    public int[] gradientColors;     // 渐变颜色数组
    public int gradientType;           // 渐变类型
    public int shadowRadius;          // 阴影参数（以颜色值读取）
    public int shadowDistance;         // 阴影尺寸(px)

    /**
     * Only attributes present in the TypedArray are read, leaving state colours null and shadow
     * values 0 otherwise; the caller keeps ownership of typedArray, which is not recycled here.
     */
    public TextColorStyle(TextView textView, TypedArray typedArray, DeviceLruCache styleable) {
        this.textView = textView;
        // 先设置defaultColor，作为其他状态颜色的默认值
        this.defaultColor = typedArray.getColor(styleable.defaultColorAttr(), this.textView.getTextColors().getDefaultColor());

        // 解析其他状态颜色，仅在属性已定义时赋值
        if (typedArray.hasValue(styleable.pressedColorAttr())) {
            pressedColor = typedArray.getColor(
                    styleable.pressedColorAttr(),
                    defaultColor  // 使用defaultColor作为默认值
            );
        }

        // The extra index check skips the checked colour when styleable returns 0 or less for it.
        if (styleable.checkedColorAttr() > 0 && typedArray.hasValue(styleable.checkedColorAttr())) {
            checkedColor = typedArray.getColor(
                    styleable.checkedColorAttr(),
                    defaultColor  // 使用defaultColor作为默认值
            );
        }

        if (typedArray.hasValue(styleable.disabledColorAttr())) {
            disabledColor = typedArray.getColor(
                    styleable.disabledColorAttr(),
                    defaultColor  // 使用defaultColor作为默认值
            );
        }

        if (typedArray.hasValue(styleable.focusedColorAttr())) {
            focusedColor = typedArray.getColor(
                    styleable.focusedColorAttr(),
                    defaultColor  // 使用defaultColor作为默认值
            );
        }

        if (typedArray.hasValue(styleable.selectedColorAttr())) {
            selectedColor = typedArray.getColor(
                    styleable.selectedColorAttr(),
                    defaultColor  // 使用defaultColor作为默认值
            );
        }


        // A gradient needs both start and end colours; with a middle colour present it has three
        // stops (start, middle, end), otherwise two.
        if (typedArray.hasValue(styleable.gradientStartColorAttr()) && typedArray.hasValue(styleable.gradientEndColorAttr())) {

            if (typedArray.hasValue(styleable.gradientMiddleColorAttr())) {
                this.gradientColors = new int[]{
                        typedArray.getColor(styleable.gradientStartColorAttr(), defaultColor),
                        typedArray.getColor(styleable.gradientMiddleColorAttr(), defaultColor),
                        typedArray.getColor(styleable.gradientEndColorAttr(), defaultColor),
                };
            } else {
                this.gradientColors = new int[]{
                        typedArray.getColor(styleable.gradientStartColorAttr(), defaultColor),
                        typedArray.getColor(styleable.gradientEndColorAttr(), defaultColor),
                };
            }
        }
        // Read with getColor, defaulting to 0 when absent; the value is passed unchanged to
        // GradientSpan.setType.
        this.gradientType = typedArray.getColor(styleable.gradientTypeAttr(), 0);

        if (typedArray.hasValue(styleable.shadowRadiusAttr())) {
            // Stays 0 when absent, and hasShadow treats 0 as no shadow whatever the distance.
            this.shadowRadius = typedArray.getColor(styleable.shadowRadiusAttr(), 0);
        }

        if (typedArray.hasValue(styleable.shadowDistanceAttr())) {
            this.shadowDistance = typedArray.getDimensionPixelSize(styleable.shadowDistanceAttr(), 0);
        }
    }

    /**
     * Like the setters below, this only updates a field; call apply to show the change.
     */
    public TextColorStyle setShadowRadius(int shadowRadius) {this.shadowRadius = shadowRadius;

        return this;
    }
    public TextColorStyle setShadowDistance(int shadowDistance) {this.shadowDistance = shadowDistance;
        return this;
    }

    // 构建颜色选择器（自动过滤未设置的状态）
    public ColorStateList buildColorStateList() {
        // 检查所有状态颜色是否均为null（即未定义任何状态颜色）
        boolean isAllNull = pressedColor == null &&
                checkedColor == null &&
                disabledColor == null &&
                focusedColor == null &&
                selectedColor == null;

        if (isAllNull) {
            // 若所有状态颜色均为空，返回仅包含defaultColor的ColorStateList
            return ColorStateList.valueOf(defaultColor);
        }

        // Room for five state colours plus the default entry; index counts the slots filled so
        // far.
        int[][] states = new int[6][];
        int[] colors = new int[6];
        int index = 0;

        // 按优先级添加状态（高优先级在前）
        if (pressedColor != null) {
            // ColorStateList uses the first spec that matches, so this order makes pressed win
            // over checked, disabled, focused and selected when several states hold at once.
            states[index] = new int[]{android.R.attr.state_pressed};
            colors[index] = pressedColor;
            index++;
        }
        if (checkedColor != null) {
            states[index] = new int[]{android.R.attr.state_checked};
            colors[index] = checkedColor;
            index++;
        }
        if (disabledColor != null) {
            // A negated attribute matches when the state is absent, so this entry applies whenever
            // the view is disabled.
            states[index] = new int[]{-android.R.attr.state_enabled}; // 注意负值
            colors[index] = disabledColor;
            index++;
        }
        if (focusedColor != null) {
            states[index] = new int[]{android.R.attr.state_focused};
            colors[index] = focusedColor;
            index++;
        }
        if (selectedColor != null) {
            states[index] = new int[]{android.R.attr.state_selected};
            colors[index] = selectedColor;
            index++;
        }

        // 添加默认状态
        states[index] = new int[]{};
        // The empty spec matches every state, so it must stay last or it would hide every entry
        // after it.
        colors[index] = defaultColor;
        index++;

// 裁剪数组到实际长度
        if (index != states.length) {
            // Example: with only pressed and disabled set, index is 3, so both arrays shrink from
            // 6 to 3 entries and no null spec reaches ColorStateList.
            int[][] newStates = new int[index][];
            int[] newColors = new int[index];
            System.arraycopy(states, 0, newStates, 0, index);
            System.arraycopy(colors, 0, newColors, 0, index);
            states = newStates;
            colors = newColors;
        }

        return new ColorStateList(states, colors);
    }

    // 创建带渐变和阴影的文本（根据配置动态应用效果）
    public SpannableString createStyledText(CharSequence text) {
        // A SpannableString built from Spanned text keeps that text's spans, so earlier effect
        // spans are removed first to avoid stacking them on repeated calls.
        SpannableString spannable = new SpannableString(text);
        removeSpans(spannable, GradientShadowSpan.class);
        removeSpans(spannable, GradientSpan.class);
        removeSpans(spannable, Base64Utils.class);
        // 渐变效果处理
        GradientSpan gradientSpan = hasGradient() ? new GradientSpan()
                .setColors(gradientColors)
                .setType(gradientType)
                .setPositions(null)
                : null;
        // 阴影效果处理
        Base64Utils shadowSpan = hasShadow() ? new Base64Utils()
                .setRadius(shadowRadius)
                .setDistance(shadowDistance)
                : null;
        // 根据配置应用效果
        if (gradientSpan != null && shadowSpan != null) {
            // 同时应用渐变和阴影
            GradientShadowSpan compositeSpan = new GradientShadowSpan(shadowSpan, gradientSpan);
            // Spans always cover the whole text; for empty text this is the range 0 to 0.
            spannable.setSpan(compositeSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (gradientSpan != null) {
            // 仅应用渐变
            spannable.setSpan(gradientSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (shadowSpan != null) {
            // 仅应用阴影
            spannable.setSpan(shadowSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static void removeSpans(SpannableString spannable, Class<?> type) {
        // Collects every span of the given class across the full length and removes each one.
        for (Object old : spannable.getSpans(0, spannable.length(), type)) {
            spannable.removeSpan(old);
        }
    }

    // 重置样式到默认状态
    public void reset() {
        // Zeroing both shadow values makes hasShadow false; gradientColors are kept, so a later
        // apply brings the gradient back.
        shadowRadius = 0;
        shadowDistance = 0;
        // 无渐变时恢复默认颜色，并以纯文本重新设置内容以清除样式
        if (!hasGradient()) {
            textView.setTextColor(defaultColor);
        }
        // Setting a plain String copy drops every span, including gradient and shadow spans, from
        // the displayed text.
        textView.setText(textView.getText().toString());
    }

    @Nullable
    public Integer getCheckedColor() {
        return checkedColor;
    }

    public int getDefaultColor2() {
        return defaultColor;
    }

    @Nullable
    public Integer getDisabledColor() {
        return disabledColor;
    }

    @Nullable
    public Integer getFocusedColor() {
        return focusedColor;
    }

    @Nullable
    public int[] getGradientColors() {
        // Returns the stored array itself, so changing its elements changes the gradient used by
        // the next apply.
        return gradientColors;
    }

    public int getGradientType() {
        return gradientType;
    }

    @Nullable
    public Integer getPressedColor() {
        return pressedColor;
    }

    @Nullable
    public Integer getSelectedColor() {
        return selectedColor;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowDistance() {
        return shadowDistance;
    }

    // 应用样式到TextView
    public void apply() {
        // The color list is set first, then the text is replaced with a spanned copy when some
        // effect is configured or the current text may carry earlier effects.
        textView.setTextColor(buildColorStateList());
        CharSequence currentText = textView.getText();
        // Plain, non-Spanned text with no effect configured is left untouched.
        if (hasGradient() || hasShadow() || currentText instanceof Spanned) {
            textView.setText(createStyledText(currentText));
        }
    }

    // 检查是否包含渐变配置
    public boolean hasGradient() {
        // An empty array counts as no gradient.
        return gradientColors != null && gradientColors.length > 0;
    }

    // 检查是否包含阴影配置
    public boolean hasShadow() {
        // Both values must be set: radius 4 with distance 0 gives false, and radius 4 with
        // distance 6 gives true; a negative radius also passes.
        return shadowRadius != 0 && shadowDistance > 0;
    }

    // 链式setter方法（支持可选状态颜色的链式调用）
    public TextColorStyle setCheckedColor(Integer checkedColor) {
        this.checkedColor = checkedColor;
        return this;
    }

    public TextColorStyle setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        return this;
    }

    public TextColorStyle setDisabledColor(Integer disabledColor) {
        this.disabledColor = disabledColor;
        return this;
    }

    public TextColorStyle setFocusedColor(Integer focusedColor) {
        this.focusedColor = focusedColor;
        return this;
    }

    public TextColorStyle setTwoColorGradient(int gradientStartColor, int gradientEndColor) {
        // Each call stores a new array, while setGradientColors keeps the reference it receives;
        // passing null or an empty array there turns the gradient off.
        return this.setGradientColors(new int[]{gradientStartColor, gradientEndColor});
    }

    public TextColorStyle setThreeColorGradient(int gradientStartColor, int gradientMiddleColor, int gradientEndColor) {
        return this.setGradientColors(new int[]{gradientStartColor, gradientMiddleColor, gradientEndColor});
    }

    public TextColorStyle setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        return this;
    }

    public TextColorStyle setGradientType(int gradientType) {
        this.gradientType = gradientType;
        return this;
    }

    public TextColorStyle setPressedColor(Integer pressedColor) {
        this.pressedColor = pressedColor;
        return this;
    }

    public TextColorStyle setSelectedColor(Integer selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }


}
