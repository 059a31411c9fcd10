package com.galdatec.pet.platform.model

/**
 * The level numbers rise with urgency, from 0 for no upgrade to 4 for forced.
 */
enum class AppUpgradeLevel(val level: Int) {
    UPGRADE_LEVEL_WITHOUT(0), // 不升级
    UPGRADE_LEVEL_NORMAL(1), // 可选升级
    UPGRADE_LEVEL_MINOR(2), // 次要更新
    UPGRADE_LEVEL_MAJOR(3), // 主要版本更新
    UPGRADE_LEVEL_FORCE(4) // 强制更新
}
