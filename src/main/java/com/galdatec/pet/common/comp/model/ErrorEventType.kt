/*
 * Defines a fixed catalogue of reportable error events, each pairing a category string with a
 * finer subcategory string and a debounce duration in seconds for repeated reports of that kind.
 * Category strings repeat across entries, so only the pair identifies one entry. fromType maps a
 * received pair back to its entry and returns null when nothing matches. Only the two SSL
 * certificate entries set a nonzero duration (10 * 60 = 600 seconds); every other entry uses 0.
 */
package com.galdatec.pet.common.comp.model

/**
 * <pre>
 * type 大类，错误大项类型。每大项可归纳一类错误
 * subType 大类对应的小类错误，相对更为精准
 * debouncingDurationSec 同类错误上报的防抖时长，单位秒
 * </pre>
 */
enum class ErrorEventType(
    val type: String,
    val subType: String,
    val debouncingDurationSec: Int
) {

    /* 大类：sslError */

    // Https握手的SSL证书错误，小类 证书异常
    SSL_CERTIFICATE_ERROR(
        "sslError",
        "certificateException",
        10 * 60
    ),

    // Https握手的SSL证书错误，小类 证书过期
    SSL_CERTIFICATE_EXPIRED_ERROR(
        "sslError",
        "certificateExpiredException",
        10 * 60
    ),

    /* 大类：singleMealMeasureError */

    // 某餐量数据缺失，使用默认值
    SINGLE_MEAL_MEASURE_ERROR(
        "singleMealMeasureError",
        "useDefaultException",
        0
    ),

    /* 大类：h5ReceivedError */

    // H5加载失败，小类 加载失败
    H5_FAILED_LOAD_ERROR(
        "h5ReceivedError",
        "failedLoadException",
        0
    ),

    // 大类：h5CallBackError
    //
    // H5 回调传参不合法，小类 参数非法
    H5_CALLBACK_PARAM_ILLEGAL_ERROR(
        "h5CallBackError",
        "paramIllegalException",
        0
    ),

    /* 大类：thirdPartyBindError */

    // 绑定第三方平台失败，小类 绑定
    THIRD_PARTY_BIND_ERROR(
        "thirdPartyBindError",
        "bindException",
        0
    ),

    /* 大类：thirdPartySyncDataError */

    // 同步第三方平台数据失败，小类 令牌过期
    THIRD_PARTY_SYNC_DATA_TOKEN_EXPIRED_ERROR(
        "thirdPartySyncDataError",
        "tokenExpiredException",
        0
    ),

    // 同步第三方平台数据失败，小类 同步接口
    THIRD_PARTY_SYNC_DATA_ERROR(
        "thirdPartySyncDataError",
        "syncDataException",
        0
    ),

    /* 大类：paymentError */

    // 支付失败，小类 stripe上报
    PAYMENT_ERROR(
        "paymentError",
        "stripeException",
        0
    ),

    /* 大类：addDeviceError */

    // 新增设备失败，小类 设备蓝牙连接
    ADD_DEVICE_BLE_CONNECTING_ERROR(
        "addDeviceError",
        "bleConnectingException",
        0
    ),

    // 新增设备失败，小类 设备Wi-Fi连接
    ADD_DEVICE_WIFI_CONNECTING_ERROR(
        "addDeviceError",
        "wifiConnectingException",
        0
    ),

    /* 大类：firmwareUpdateError */

    // 设备固件更新失败，小类 强制更新
    FIRMWARE_FORCE_UPDATE_ERROR(
        "firmwareUpdateError",
        "forceUpdateException",
        0
    ),

    // 设备固件更新失败，小类 可选更新
    FIRMWARE_OPTIONAL_UPDATE_ERROR(
        "firmwareUpdateError",
        "optionalUpdateException",
        0
    );

    companion object {

        /**
         * Compares both strings exactly and case-sensitively, returning the first entry that
         * matches. Every pair is distinct, so at most one entry can match. For example,
         * ("sslError", "certificateExpiredException") gives SSL_CERTIFICATE_EXPIRED_ERROR, while
         * ("sslError", "bindException") gives null.
         */
        fun fromType(type: String, subType: String): ErrorEventType? {
            // values() builds a new array on each call.
            ErrorEventType.values().forEach {
                if (it.type == type && it.subType == subType) {
                    return it
                }
            }
            // An unknown pair yields null rather than an exception, so callers must handle the
            // missing case.
            return null
        }

    }
}
