/*
 * Defines three masking rules as enum constants, each overriding mask(source) and building its run
 * of asterisks with the shared mask(length) helper.
 */
package desensitize

/**
 * 日志脱敏策略
 */
enum class MaskStrategy {
    // 邮箱脱敏：@前的部分长度小于3时全部替换为*，否则前后各保留三分之一明文，中间全部*
    EMAIL {
        override fun mask(source: String) = source.run {
            split("@").let {
                if (it.size == 2 && it[0].isNotEmpty()) {
                    // For local part "abcdef" (length 6), 6/3=2 chars stay clear on each side and
                    // 2 are masked, giving "ab**ef"; "ab" becomes "**"; input without exactly one
                    // @ or with an empty local part is unchanged.
                    when (it[0].length) {
                        in Int.MIN_VALUE until MIN_MASK_LENGTH -> mask(it[0].length)
                        else -> substring(0, it[0].length / 3).plus(
                            mask(it[0].length - it[0].length / 3 * 2)
                        )
                            .plus(substring(it[0].length - it[0].length / 3, it[0].length))
                    }.plus("@${it[1]}")
                } else this
            }
        }
    },

    // 姓名脱敏：小于3个字脱敏规则：第一位替换为*，后面明文显示；大于等于3个字脱敏规则：第一位及最后一位明文显示，中间全部*
    NAME {
        override fun mask(source: String) = source.run {
            if (isNotEmpty()) {
                // "张三" gives "*三", and "abcd" gives "a**d".
                when (this.length) {
                    in Int.MIN_VALUE until MIN_MASK_LENGTH -> replaceRange(0, 1, MASK_CHAR)
                    else -> replaceRange(1, length - 1, mask(length - 2))
                }
            } else this
        }
    },
    // 其它内容
    OTHER {
        override fun mask(source: String) = source.run {
            if (isNotEmpty()) {
                // Masks length/2 chars starting at length/4, plus one if the length is odd:
                // "abcdefgh" gives "ab****gh", "abcde" gives "ab**e", and a single character stays
                // clear.
                replaceRange(
                    length / 2 / 2 + length % 2,
                    length / 2 / 2 + length % 2 + length / 2,
                    mask(length / 2)
                )
            } else {
                this
            }
        }
    };


    /**
     * 脱敏方法
     */
    abstract fun mask(source: String): String


    /**
     * 生成脱敏字符串
     */
    fun mask(length: Int): String {
        var sb = StringBuffer()
        for (i in 0 until length) {
            sb.append(MASK_CHAR)
        }
        return sb.toString()
    }

    /**
     * MIN_MASK_LENGTH is the cutoff below which EMAIL masks the whole local part and NAME masks
     * only the first character.
     */
    companion object {
        // 脱敏字符串
        const val MASK_CHAR = "*"

        // 最小需要脱敏的长度
        const val MIN_MASK_LENGTH = 3

        // 最大保留明文长度
        const val MAX_CLEAR_LENGTH =  3

        // 姓名最小脱敏长度
        const val SHORT_NAME_LENGTH = 2
    }
}
