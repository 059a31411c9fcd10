/*
 * Lists firmware update sources, each tied to an integer type code.
 */
package app.firmware

/**
 * 更新固件来源枚举
 *
 */
enum class UpdateFromEnum(val type: Int) {
    FROM_NET_CONFIG(0),
    FROM_NET_CONFIG_REGISTER(4),
    FROM_DEVICE_HOME(1),
    FROM_DEVICE_LIST(2),
    FROM_SETTING_ITEM(3);

    companion object {

        /**
         * Searches the values linearly by code and returns null for an unknown code, such as 5.
         */
        fun fromType(type: Int): UpdateFromEnum? {
            for (e in values()) {
                if (e.type == type) {
                    return e
                }
            }
            return null
        }
    }
}
