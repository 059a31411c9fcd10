/*
 * A text view whose font is picked by an integer style, read from a layout attribute in init or
 * assigned later through supportStyle. The setter loads the matching font file from assets on
 * every assignment. Any unknown value, STYLE_DEFAULT included, gives the system default typeface.
 */
package com.melranix.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

class SupportFontText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    companion object {
        const val STYLE_ROBOTO_MEDIUM = 0x1
        const val STYLE_BEBAS = 0x2
        const val STYLE_BEBAS_SMALL = 0x3
        const val STYLE_DEFAULT = 0x4
    }

    var supportStyle = STYLE_ROBOTO_MEDIUM //type of style
        set(value) {
            typeface = when (value) {
                STYLE_ROBOTO_MEDIUM -> {
                    // createFromAsset throws when the file is missing, so these names must match
                    // the files under assets/fonts.
                    Typeface.createFromAsset(context.assets, "fonts/Roboto_Medium.ttf")
                }
                STYLE_BEBAS -> {
                    Typeface.createFromAsset(context.assets, "fonts/BEBAS.ttf")
                }
                STYLE_BEBAS_SMALL -> {
                    Typeface.createFromAsset(context.assets, "fonts/BEBAS_s.ttf")
                }

                else -> {
                    Typeface.DEFAULT
                }
            }
            field = value
        }

    init {
        val array =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.WidgetSupportFontText,
                defStyleAttr,
                0
            )

        // Assigning here runs the setter, so a font is applied even when the attribute is absent.
        // The property initializer alone would not apply one.
        supportStyle = array.getInt(
            R.styleable.WidgetSupportFontText_widget_supportFontStyle, STYLE_ROBOTO_MEDIUM
        )

        array.recycle()
    }


}
