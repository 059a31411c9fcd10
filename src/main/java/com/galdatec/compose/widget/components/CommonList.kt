/*
 * Provides reusable Compose list rows: title/subtitle rows with a trailing icon (List01, List03),
 * a title row with a round async image (List02), and rows pairing text with a switch (List04,
 * List13Center, List13Top). The clickable rows go through the private ListItem, which supplies the
 * padding, minimum height and a ColorRipple indication. The switch rows build their own Row with a
 * cornered background. All rows take their corner shape from getShapeByCornerStyle and their
 * colors from resources. No row holds state: switch state comes in through isChecked and changes
 * go out through a listener, as ListPreview shows.
 */
package com.galdatec.compose.widget.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import com.galdatec.resource.R
import com.melranix.lib.common.compose.widget.SwitchButton
import indication.ColorRipple
import app.ui.style.CornerType
import style.TitleStyle
import app.ui.style.TitleType
import com.galdatec.pet.ui.theme.AppTypography
import theme.Dimens

/**
 * Default List01 weights. Both children of its row are weighted, so the row's content width is
 * split 0.6 to 0.4; with 300 units available, the title gets 180 and the subtitle block 120.
 */
private const val MainTextWeight = 0.6f
private const val SubTextWeight = 0.4f
private const val LargeTextWeight = 0.8f
/**
 * 列表项（文字+副文字）
 * @param mainTitle 主标题
 * @param subtitle 副标题
 * @param rightIcon 副文字右侧小图标，传null时不显示
 * @param cornerStyle 列表圆角效果 ===> 上 CORNER_TOP；下 CORNER_BOTTOM；四角 CORNER_ALL；正常无圆角 CORNER_NOR
 * @param mainTextWeight 主标题weight
 * @param subTextWeight 副标题weight
 */
@Composable
fun List01(
    mainTitle: String,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    mainTextWeight: Float = MainTextWeight,
    subTextWeight: Float = SubTextWeight,
    @DrawableRes rightIcon: Int? = R.drawable.icon_arrow_right_1_16,
    cornerStyle: CornerType = CornerType.CORNER_NOR,
    clickListener : () -> Unit = {}
) {
    // clip comes before clickable, so the pressed indication is cut to the same corner shape. The
    // indication is the ColorRipple from ListItem, because this modifier is resolved on ListItem's
    // Row inside its CompositionLocalProvider. ListItem draws no background itself.
    ListItem(
        modifier = modifier
            .clip(getShapeByCornerStyle(cornerStyle))
            .clickable { clickListener() },
    ) {
        // The title keeps its weighted share and is cut to one ellipsized line, so a long title
        // never pushes the subtitle block out of the row.
        BoxWithConstraints(modifier = Modifier.weight(mainTextWeight)) {
            Text(
                text = mainTitle, color = colorResource(id = R.color.galdatec_other_01_a),
                fontSize = Dimens.sp(18),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
        // Subtitle, gap and icon all stay inside this weighted share; the default Start
        // arrangement keeps them left-aligned within it.
        Row(modifier = Modifier.weight(subTextWeight), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f, fill = false) lets a short subtitle take only its own width, so the icon
            // sits right after it. A long subtitle is capped at the space left after the spacer
            // and icon and is ellipsized, so the icon stays visible.
            Text(
                modifier = Modifier.weight(1f, fill = false),
                text = subtitle,
                color = colorResource(id = R.color.galdatec_other_03_b),
                fontSize = Dimens.sp(16),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            // This spacer is laid out even when rightIcon is null, so List03 rows still end with
            // the gap.
            Spacer(modifier = Modifier.width(Dimens.dp(5)))  // 副标题text和小图标之间的空隙
            rightIcon?.let { //图标为空不显示
                IconByResId(rightIcon, Modifier.size(Dimens.dp(16)))
            }
        }
    }
}

/**
 * 列表项（标题 + 右侧图片）
 * @param modifier
 * @param imageUrl 图片url
 * @param cornerStyle 列表圆角效果 ===> 上 CORNER_TOP；下 CORNER_BOTTOM；四角 CORNER_ALL；正常无圆角 CORNER_NOR
 */
@Composable
fun List02(
    title: String,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    placeholder: Painter? = null,
    error: Painter? = null,
    contentDescription: String? = "",
    @DrawableRes rightIcon: Int? = R.drawable.icon_arrow_right_1_16,
    cornerStyle: CornerType = CornerType.CORNER_NOR,
    clickListener: () -> Unit = {}
) {
    // List02 uses Dimens.dp(15) vertical padding instead of ListItem's default 18, and ListItem's
    // minimum height still applies. The title is weighted 1f, so it takes all the width the
    // unweighted image group does not need.
    ListItem(
        modifier = modifier
            .clip(getShapeByCornerStyle(cornerStyle))
            .clickable { clickListener() },
        paddingTop = Dimens.dp(15),
        paddingBottom = Dimens.dp(15),
        content = {
            TitleText(
                text = title,
                titleStyle = TitleType.MAIN_TITLE,
                modifier = Modifier.weight(1f),
            )
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The image is drawn into a fixed 30-unit circle whatever its source size.
                // placeholder and error are handed straight to AsyncImage for the loading and
                // failure states.
                SubImage(imageUrl, placeholder, error, contentDescription)
                Spacer(modifier = Modifier.width(Dimens.dp(5)))
                rightIcon?.let {
                    IconByResId(
                        resId = rightIcon,
                        modifier = Modifier.size(Dimens.dp(16))
                    )
                }
            }
        }
    )
}

/**
 * 带圆角背景列表项（文字+副文字）
 * @param mainTitle 主标题
 * @param subtitle 副标题
 * @param cornerStyle 列表圆角效果 ===> 上 CORNER_TOP；下 CORNER_BOTTOM；四角 CORNER_ALL；正常无圆角 CORNER_NOR
 */
@Composable
fun List03(
    mainTitle: String,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    cornerStyle: CornerType = CornerType.CORNER_NOR,
    clickListener : () -> Unit = {}
) {
    // Passes mainTitle, modifier and subtitle positionally into List01's first three parameters
    // and forces rightIcon to null. List01's default 0.6/0.4 weights stay, so the row looks like
    // List01 without the trailing icon.
    List01(
        mainTitle,
        modifier,
        subtitle,
        rightIcon = null,
        cornerStyle = cornerStyle,
        clickListener = clickListener
    )
}

/**
 * 带子打开的开关
 * @param title 主标题
 * @param modifier
 * @param subIcon 小图标样式
 * @param cornerStyle 列表圆角效果 ===> 上 CORNER_TOP；下 CORNER_BOTTOM；四角 CORNER_ALL；正常无圆角 CORNER_NOR
 * @param isChecked 开关选中样式
 * @param subIconClickListener 小图标点击回调
 */
@Composable
fun List04(
    title: String,
    modifier: Modifier = Modifier,
    @DrawableRes subIcon: Int? = R.drawable.icon_help_16,
    cornerStyle: CornerType = CornerType.CORNER_NOR,
    isChecked: Boolean = true,
    subIconClickListener: () -> Unit = {},
    switchCheckListener: (Boolean) -> Unit = {}
) {
    // A plain Row rather than ListItem: it paints its own cornered background and has no clickable
    // or provided indication, so only the help icon and the switch react to input. heightIn
    // precedes padding, so the 60-unit minimum includes the 15-unit vertical padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = Dimens.dp(60))
            .background(
                color = colorResource(id = R.color.galdatec_other_02_a),
                shape = getShapeByCornerStyle(cornerStyle)
            )
            .padding(horizontal = Dimens.dp(20), vertical = Dimens.dp(15)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f on the title group pushes the switch to the row's end, while the help icon
        // stays right after the title instead of drifting to the end.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TitleText(title, TitleType.MAIN_TITLE)
            Spacer(modifier = Modifier.width(Dimens.dp(5)))
            // A null subIcon drops the IconButton entirely, while the 5-unit spacer above it is
            // still laid out.
            if (subIcon != null) {
                // The IconButton is forced to 16 units, the icon size the other rows use, and
                // subIconClickListener fires on its click.
                IconButton(
                    onClick = { subIconClickListener() },
                    modifier = Modifier.size(Dimens.dp(16))
                ) {
                    IconByResId(subIcon)
                }
            }
        }
        // isChecked is read on each composition and changes are reported through
        // switchCheckListener. In the preview, the caller writes the reported value back into its
        // own state.
        SwitchButton(
            disabledColor = colorResource(id = R.color.galdatec_other_03_d),
            enabledColor = colorResource(id = R.color.galdatec_brand_02_a),
            width = Dimens.dp(51),
            height = Dimens.dp(31),
            isChecked = isChecked,
            onCheckChanged = { switchCheckListener(it) }
        )
    }
}

/**
 * 带副标题的开关
 * @param mainTitle 主标题
 * @param subtitle 副标题
 * @param modifier
 * @param isChecked 开关选中样式
 * @param cornerStyle 列表圆角效果 ===> 上 CORNER_TOP；下 CORNER_BOTTOM；四角 CORNER_ALL；正常无圆角 CORNER_NOR
 */
@Composable
fun List13Center(
    mainTitle: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    isChecked: Boolean = true,
    cornerStyle: CornerType = CornerType.CORNER_NOR,
    switchCheckListener: (Boolean) -> Unit = {}
) {
    // Unlike List04 there is no minimum height, so the row is as tall as its padding plus the
    // taller of the text column and the switch. CenterVertically keeps the switch centred against
    // a multi-line subtitle.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = colorResource(id = R.color.galdatec_other_02_a),
                shape = getShapeByCornerStyle(cornerStyle)
            )
            .padding(horizontal = Dimens.dp(20), vertical = Dimens.dp(15)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted column would otherwise fill right up to the switch; its end padding keeps
        // the text 5 units away from it.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = Dimens.dp(5)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleText(mainTitle, TitleType.MAIN_TITLE)
            Spacer(modifier = Modifier.height(Dimens.dp(8)))
            // Unlike List01's subtitle, this text has no line limit and wraps, so a long
            // description makes the row taller.
            Text(
                text = subtitle,
                color = colorResource(id = R.color.galdatec_other_03_b),
                lineHeight = Dimens.sp(21),
                style = AppTypography.bodyStyle()
            )
        }
        // switchCheckListener is passed directly, which behaves the same as List04's wrapping
        // lambda.
        SwitchButton(
            disabledColor = colorResource(id = R.color.galdatec_other_03_d),
            enabledColor = colorResource(id = R.color.galdatec_brand_02_a),
            width = Dimens.dp(51),
            height = Dimens.dp(31),
            isChecked = isChecked,
            onCheckChanged = switchCheckListener
        )
    }
}

/**
 * 带副标题的开关
 * @param mainTitle 主标题
 * @param subtitle 副标题
 * @param modifier
 * @param isChecked 开关选中样式
 * @param cornerStyle 列表圆角效果 ===> 上 CORNER_TOP；下 CORNER_BOTTOM；四角 CORNER_ALL；正常无圆角 CORNER_NOR
 */
@Composable
fun List13Top(
    mainTitle: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    isChecked: Boolean = true,
    cornerStyle: CornerType = CornerType.CORNER_NOR,
    switchCheckListener: (Boolean) -> Unit = {}
) {
    // A Column puts the title and switch on one line and the subtitle beneath them. The subtitle
    // spans the full width, including the area under the switch.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = colorResource(id = R.color.galdatec_other_02_a),
                shape = getShapeByCornerStyle(cornerStyle)
            )
            .padding(horizontal = Dimens.dp(20), vertical = Dimens.dp(15)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted title stops 5 units short of the switch, so the switch keeps its fixed
            // size however long the title is.
            TitleText(
                mainTitle, TitleType.MAIN_TITLE, Modifier
                    .weight(1f)
                    .padding(end = Dimens.dp(5))
            )
            SwitchButton(
                disabledColor = colorResource(id = R.color.galdatec_other_03_d),
                enabledColor = colorResource(id = R.color.galdatec_brand_02_a),
                width = Dimens.dp(51),
                height = Dimens.dp(31),
                isChecked = isChecked,
                onCheckChanged = switchCheckListener
            )
        }
        // This 15-unit gap between the top line and the subtitle is wider than List13Center's
        // 8-unit gap.
        Spacer(modifier = Modifier.height(Dimens.dp(15)))
        Text(
            text = subtitle,
            color = colorResource(id = R.color.galdatec_other_03_b),
            lineHeight = Dimens.sp(21),
            style = AppTypography.bodyStyle()
        )
    }
}

/**
 * 列表项 item 样式布局
 * @param modifier
 * @param paddingStart 左侧边距
 * @param paddingEnd 右侧边距
 * @param paddingTop 顶部边距
 * @param paddingBottom 底部边距
 * @param content 列表项布局
 */
@Composable
private fun ListItem(
    modifier: Modifier = Modifier,
    paddingStart: Dp = Dimens.dp(20),
    paddingEnd: Dp = Dimens.dp(15),
    paddingTop: Dp = Dimens.dp(18),
    paddingBottom: Dp = Dimens.dp(18),
    content: @Composable RowScope.() -> Unit = {}
) {
    // Each ListItem installs a ColorRipple, built from two color resources, as LocalIndication for
    // everything it lays out. Clickable modifiers passed in by List01 and List02, and any
    // clickable children, use it instead of the surrounding indication.
    CompositionLocalProvider(
        LocalIndication provides ColorRipple(
            colorResource(id = R.color.galdatec_other_02_a),
            colorResource(id = R.color.galdatec_other_03_c)
        )
    ) {
        // The padding defaults are 20 at the start, 15 at the end and 18 at top and bottom.
        // heightIn comes before padding, so the 60-unit minimum counts the padding: with 18 on
        // each side, content shorter than 24 units is centred in the remaining space.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = Dimens.dp(60))
                .padding(
                    start = paddingStart,
                    top = paddingTop,
                    end = paddingEnd,
                    bottom = paddingBottom
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}

/**
 * 子图标布局（为了兼容异步图片）
 * @param url 图片资源地址
 * @param placeholder 默认占位图
 * @param error 失败占位图
 */
@Composable
private fun SubImage(
    url: String?,
    placeholder: Painter?,
    error: Painter?,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    // Width and height are fixed at 30 units and clipped to a circle. ContentScale.Crop fills that
    // square before clipping, so non-square images lose their edges instead of being letterboxed.
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier
            .width(Dimens.dp(30))
            .height(Dimens.dp(30))
            .clip(CircleShape),
        placeholder = placeholder,
        error = error,
        contentScale = ContentScale.Crop,
    )
}

/** TitleText for the other files of this module, which can't see the private function. */
@Composable
internal fun TitleTextForward(text: String, titleStyle: TitleType, modifier: Modifier = Modifier) =
    TitleText(text, titleStyle, modifier)

/**
 * Maps TitleType to a TitleStyle and applies its color, size, overflow and maxLines to a Text.
 * MAIN_TITLE sets only color and size, so its overflow and line limit come from TitleStyle's
 * defaults; SUBTITLE is always one ellipsized line. The when is a value with no else branch, so
 * any new TitleType needs a branch here before the code compiles.
 */
@Composable
private fun TitleText(text: String, titleStyle: TitleType, modifier: Modifier = Modifier) {
    val style = when (titleStyle) {
        TitleType.MAIN_TITLE -> {
            TitleStyle(
                color = colorResource(id = R.color.galdatec_other_01_a),
                fontSize = Dimens.sp(18)
            )
        }

        TitleType.SUBTITLE -> {
            TitleStyle(
                color = colorResource(id = R.color.galdatec_other_03_b),
                fontSize = Dimens.sp(16),
                maxLines =1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
    Text(
        text = text,
        modifier = modifier,
        color = style.color,
        fontSize = style.fontSize,
        overflow = style.overflow,
        maxLines = style.maxLines,
    )
}

/**
 * 根据圆角类型获取对应的 Shape 对象
 * @param cornerStyle 圆角样式：上角/底角/四角/无圆角
 * @return 对应的 Shape 对象
 */
@Composable
fun getShapeByCornerStyle(cornerStyle: CornerType): Shape {
    // The when is a value with no else, so every CornerType needs a branch. CORNER_TOP rounds only
    // the two top corners and CORNER_BOTTOM only the two bottom ones. CORNER_NOR still returns a
    // RoundedCornerShape with zero radius, so callers can always pass the result to clip and
    // background without a null case.
    return when (cornerStyle) {
        CornerType.CORNER_TOP -> RoundedCornerShape(
            topStart = Dimens.dp(15),
            topEnd = Dimens.dp(15),
        )

        CornerType.CORNER_BOTTOM -> RoundedCornerShape(
            bottomEnd = Dimens.dp(15),
            bottomStart = Dimens.dp(15),
        )

        CornerType.CORNER_ALL -> RoundedCornerShape(Dimens.dp(15))
        CornerType.CORNER_NOR -> RoundedCornerShape(Dimens.dp(0))
    }
}

private const val PreviewTitle = "List04"

@Preview
@Composable
fun ListPreview() {
    // Remembered state that List04's listener overwrites, so toggling the preview's switch changes
    // the isChecked passed back into it.
    var isChecked by remember {
        mutableStateOf(true)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        List01(
            mainTitle = "List01",
            subtitle = "World",
            cornerStyle = CornerType.CORNER_ALL,
            clickListener = {}
        )
        Spacer(modifier = Modifier.height(Dimens.dp(15)))

        // No imageUrl is given, so the image area here relies on the painters passed in.
        List02(
            title = "List02",
            placeholder = painterResource(R.drawable.icon_pet_default_avatar_40),
            error = painterResource(R.drawable.icon_pet_default_avatar_40),
            cornerStyle = CornerType.CORNER_ALL,
            clickListener = {}
        )

        Spacer(modifier = Modifier.height(Dimens.dp(15)))

        List03(
            mainTitle = "List03",
            subtitle = "World",
            cornerStyle = CornerType.CORNER_ALL,
            clickListener = {}
        )

        Spacer(modifier = Modifier.height(Dimens.dp(15)))

        List04(
            title = "List04",
            cornerStyle = CornerType.CORNER_ALL,
            isChecked = isChecked,
            subIconClickListener = {},
            switchCheckListener = { "开关状态：$it"; isChecked = it })

        Spacer(modifier = Modifier.height(Dimens.dp(15)))

        // List13Top and List13Center use their defaults: isChecked is true and the listener does
        // nothing.
        List13Top(
            "List13Top", "switch按钮顶部对齐", cornerStyle = CornerType.CORNER_ALL
        )

        Spacer(modifier = Modifier.height(Dimens.dp(15)))

        List13Center("List13Center", "switch按钮居中", cornerStyle = CornerType.CORNER_ALL)
    }
}
