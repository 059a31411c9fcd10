/*
 * Picks the goal cards to show for a pet, one for drinking and one for eating. matchCardTypeList
 * folds the pet's bound devices, looked up in the device data bus's local list, into a bit value
 * per card type: 0x01 bound, 0x02 set up (or, when nothing is bound, a free device exists), 0x04
 * target set. Each value is then matched to the entry whose GoalCardStatusEnum.binary and
 * GoalCardTypeEnum agree, and bound cards are moved ahead.
 */
package com.galdatec.pet.pet.model

import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.databus.model.SecondaryCategory

/**
 * GoalCardEnum
 *
 * 设备状态（GoalCardStatusEnum.binary）
 * 1. 未绑定且无可用设备: 0
 * 2. 未绑定但有可用设备: 2
 * 3. 已经绑定但未完成设置: 1
 * 4. 已经绑定但未设定目标: 3
 * 5. 已经绑定且设定目标: 7
 *
 */
enum class GoalCardEnum(val status: GoalCardStatusEnum, val type: GoalCardTypeEnum) {
    // 已经绑定饮水机但未完成设置
    DRINK_NOT_SETUP(GoalCardStatusEnum.BIND_NOT_SETUP, GoalCardTypeEnum.DRINK),

    // 已经绑定饮水机且设定目标
    DRINK_HAVE_TARGET(GoalCardStatusEnum.BIND_HAVE_TARGET, GoalCardTypeEnum.DRINK),

    // 已经绑定饮水机但未设定目标
    DRINK_NO_TARGET(GoalCardStatusEnum.BIND_NO_TARGET, GoalCardTypeEnum.DRINK),

    // 未绑定但有饮水机可供设定
    DRINK_HAVE_DEVICE(GoalCardStatusEnum.UNBIND_DEVICE_AVAILABLE, GoalCardTypeEnum.DRINK),

    // 未绑定且无饮水机可供设定
    DRINK_NO_DEVICE(GoalCardStatusEnum.UNBIND_NO_DEVICE_AVAILABLE, GoalCardTypeEnum.DRINK),

    // 已经绑定喂食器但未完成设置
    EAT_NOT_SETUP(GoalCardStatusEnum.BIND_NOT_SETUP, GoalCardTypeEnum.EAT),

    // 已经绑定喂食器且设定目标
    EAT_HAVE_TARGET(GoalCardStatusEnum.BIND_HAVE_TARGET, GoalCardTypeEnum.EAT),

    // 已经绑定喂食器但未设定目标
    EAT_NO_TARGET(GoalCardStatusEnum.BIND_NO_TARGET, GoalCardTypeEnum.EAT),

    // 未绑定但有喂食器可供设定
    EAT_HAVE_DEVICE(GoalCardStatusEnum.UNBIND_DEVICE_AVAILABLE, GoalCardTypeEnum.EAT),

    // 未绑定且无喂食器可供设定
    EAT_NO_DEVICE(GoalCardStatusEnum.UNBIND_NO_DEVICE_AVAILABLE, GoalCardTypeEnum.EAT);

    companion object {
        private const val DEVICE_AVAILABLE_MASK = 0x02
        private const val HAVE_TARGET_MASK = 0x04

        private const val INITIAL_MASK = 0
        private const val BIND_DEVICE_MASK = 0x01
        /**
         * Bit 0x02 is shared: together with the bind bit it means set up, and without it it means
         * a free device of that kind exists.
         */
        private const val DEVICE_SETUP_MASK = DEVICE_AVAILABLE_MASK
        private const val DEVICE_NOT_SETUP_MASK = 0
        private const val NO_TARGET_MASK = 0
        private const val BIND_DEVICE_STATUS = INITIAL_MASK or BIND_DEVICE_MASK
        private const val DEVICE_SETUP_STATUS = BIND_DEVICE_STATUS or DEVICE_SETUP_MASK

        private const val UNBIND_DEVICE_MASK = INITIAL_MASK
        private const val DEVICE_UNAVAILABLE_MASK = INITIAL_MASK
        private const val UNBIND_DEVICE_STATUS = UNBIND_DEVICE_MASK and DEVICE_UNAVAILABLE_MASK

        fun matchCardTypeList(pet: Pet): List<GoalCardEnum> {
            val cardTypeList = mutableListOf<GoalCardEnum>()
            val deviceList = DataBusManager.getDeviceInfoDataBus().getLocalDeviceList()
            var drinkType = 0
            var eatType = 0

            // A null or empty id list leaves both values at 0, so only the free-device checks
            // below apply.
            if (!pet.deviceIdList.isNullOrEmpty()) {
                for (deviceId in pet.deviceIdList) {
                    // Ids missing from the local list give a null device, which matches no branch
                    // and adds nothing.
                    val device = deviceList.firstOrNull { deviceId == it.deviceId }
                    when (device?.secondaryCategory) {
                        SecondaryCategory.FEEDER.type -> {
                            eatType = eatType or BIND_DEVICE_MASK
                            // A missing or non-Double weight counts as 0.0, so the feeder stays
                            // not set up; the target bit is only reachable after setup, so 5 never
                            // occurs.
                            if ((device.getDeviceInfoFromProp("singleWeight_g") as? Double ?: 0.0) > 0) {
                                eatType = eatType or DEVICE_SETUP_MASK
                                // Any non-null target, even 0, sets the target bit.
                                pet.targetFoodIntakeInG?.toInt()?.let {
                                    eatType = eatType or HAVE_TARGET_MASK
                                }
                            }
                        }
                        SecondaryCategory.FOUNTAIN.type -> {
                            drinkType = drinkType or BIND_DEVICE_MASK
                            // Only a Double exactly equal to 1.0 counts as set up.
                            if (device.getDeviceInfoFromProp("isSetup") as? Double == 1.0) {
                                drinkType = drinkType or DEVICE_SETUP_MASK
                                pet.targetDrinkInML?.toInt()?.let {
                                    drinkType = drinkType or HAVE_TARGET_MASK
                                }
                            }
                        }
                    }
                }
            }

            // Runs only when no feeder of the pet was found; a free feeder is one whose petId is
            // null.
            if (eatType == INITIAL_MASK) {
                val unbindDeviceList = deviceList.filter { it.petId == null }
                val unbindFeeder =
                    unbindDeviceList.filter { it.secondaryCategory == SecondaryCategory.FEEDER.type }
                if (!unbindFeeder.isNullOrEmpty()) {
                    eatType = eatType or DEVICE_SETUP_MASK
                }
            }
            if (drinkType == INITIAL_MASK) {
                val unbindDeviceList = deviceList.filter { it.petId == null }
                val unbindFountains =
                    unbindDeviceList.filter { it.secondaryCategory == SecondaryCategory.FOUNTAIN.type }
                if (!unbindFountains.isNullOrEmpty()) {
                    drinkType = drinkType or DEVICE_SETUP_MASK
                }
            }

            // Reachable values are 0, 2, 1, 3 and 7, each matching one entry per type; e.g. a
            // bound fountain with isSetup 1.0 but no drink target gives 1 or 2 = 3, which is
            // DRINK_NO_TARGET.
            val cardEnums = values()
            val mostReasonableDrinkCardType = cardEnums.filter { it.status.binary == drinkType }
                .firstOrNull { it.type == GoalCardTypeEnum.DRINK }
            mostReasonableDrinkCardType?.let { cardTypeList.add(it) }
            val mostReasonableEatCardType = cardEnums.filter { it.status.binary == eatType }
                .firstOrNull { it.type == GoalCardTypeEnum.EAT }
            mostReasonableEatCardType?.let { cardTypeList.add(it) }

            // The stable sort keeps drink before eat on ties; e.g. drink 2 and eat 7 give keys 0
            // and 1, so EAT_HAVE_TARGET comes first.
            if (cardTypeList.size > 1) {
                // 已绑定设备的卡片在前
                cardTypeList.sortByDescending { it.status.binary.and(BIND_DEVICE_MASK) }
            }

            return cardTypeList
        }
    }
}
