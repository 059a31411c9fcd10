/*
 * Extension functions that turn text into a Double or Float. Text containing a comma or the Arabic
 * decimal separator goes through the locale's NumberFormat, and other text through Kotlin's
 * dot-decimal conversion. Any failure is logged and yields zero.
 */
package com.melranix.util

import app.logging.LogHelper
import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Locale

object NumberParser {
    /**
     * 智能解析字符串为 Double，支持不同格式的数字
     */
    fun String.parseDouble(locale: Locale = Locale.getDefault()): Double {
        return try {
            // 首先检查是否包含本地化的分隔符
            if (this.contains(",") || this.contains("٫")) {
                // Parsing stops at the first character that cannot be read, and null (nothing
                // parsed) gives 0.0. For example, "1,5" gives 1.5 under Locale.GERMANY.
                NumberFormat.getInstance(locale)
                        .parse(this, ParsePosition(0))
                        ?.toDouble() ?: 0.0
            } else {
                // 使用标准解析（点作为小数点）
                this.toDouble()
            }
        } catch (e: Throwable) {
            LogHelper.logErrorNoTag("String.toDouble error: $e")
            0.0
        }
    }

    /**
     * 安全的 Float 转换
     */
    fun String.parseFloat(locale: Locale = Locale.getDefault()): Float {
        return try {
            if (this.contains(",") || this.contains("٫")) {
                NumberFormat.getInstance(locale)
                        .parse(this, ParsePosition(0))
                        ?.toFloat() ?: 0f
            } else {
                this.toFloat()
            }
        } catch (e: Throwable) {
            LogHelper.logErrorNoTag("String.toFloat error: $e")
            0f
        }
    }
}
