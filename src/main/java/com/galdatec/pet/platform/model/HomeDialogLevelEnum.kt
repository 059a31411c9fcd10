package com.galdatec.pet.platform.model

// 首页弹窗的优先级
enum class HomeDialogLevelEnum {
    // 服务维护
    SERVER_MAINTENANCE,

    // APP强制更新
    APP_UPGRADE_FORCE,

    // Token过期
    TOKEN_EXPIRED,

    // 用户条款
    USER_TERMS,

    // 选择国家
    SELECT_COUNTRY,

    // 运营公告
    ANNOUNCEMENT,

    // APP非强制更新
    APP_UPGRADE,

    // 验证邮箱
    VERIFY_EMAIL,

    // 活动运营
    ACTIVITY_OPERATION,

    // APP评分引导
    APP_REVIEW_GUIDE,

    // APP建议引导
    APP_FEEDBACK_GUIDE,

    // 发现新设备
    FOUND_DEVICE,

    // 网络链接选择
    BOTTOM_NETWORK_CHOOSE
}
