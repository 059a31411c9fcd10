/*
 * Works out which firmware-update blockers currently apply to a device and hands them to the view.
 * collectUpdateErrors checks only the error types enabled in view.getFirmwareConfig(). It tests
 * phone connectivity with NetworkUtils, and device online and battery state with
 * FirmwareUpdateHelper. It then always calls showUpdateErrors, passing an empty list when nothing
 * applies.
 */
package app.network;

import com.blankj.utilcode.util.NetworkUtils;
import com.galdatec.pet.databus.model.Device;
import com.galdatec.pet.databus.model.UpdateErrorType;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import firmware.upgrade.FirmwareUpdateHelper;

/**
 * 升级错误监听接口
 */
public interface UpdateErrorView extends UpdateStepHost {

    /**
     * 显示更新错误信息
     *
     * @param errors 错误类型列表
     */
    void showUpdateErrors(@NonNull List<UpdateErrorType> errors);

    /**
     * Hiding re-runs the full check, so the view receives an empty list only if every enabled
     * condition has cleared.
     */
    default void hideUpdateErrors() {
        UpdateErrorChecker.collectUpdateErrors(this);
    }

    /**
     * 错误检查器：封装网络与电量状态检查逻辑
     */
    final class UpdateErrorChecker {
        /**
         * 收集所有错误并调用显示方法
         */
        public static void collectUpdateErrors(@NonNull UpdateErrorView view) {
            List<UpdateErrorType> errors = new ArrayList<>();

            // 检查手机网络
            if (view.getFirmwareConfig().getUpdateErrorTypes().contains(UpdateErrorType.TYPE_PHONE_NO_NETWORK) && !NetworkUtils.isConnected()) {
                errors.add(UpdateErrorType.TYPE_PHONE_NO_NETWORK);
            }

            // 检查设备网络
            Device device = view.getDevice();
            if (view.getFirmwareConfig().getUpdateErrorTypes().contains(UpdateErrorType.TYPE_DEVICE_NO_NETWORK) && !FirmwareUpdateHelper.INSTANCE.isDeviceOnline(device)) {
                errors.add(UpdateErrorType.TYPE_DEVICE_NO_NETWORK);
            }

            // 检查设备充电电池
            if (view.getFirmwareConfig().getUpdateErrorTypes().contains(UpdateErrorType.TYPE_CHARGE_BATTERY_LOW)) {
                // With TYPE_CHARGE_BATTERY_LOW enabled, a low battery is reported only while the
                // device is on battery, and the entry recorded is TYPE_BATTERY_LOW.
                if (FirmwareUpdateHelper.INSTANCE.isOnBattery(device) && FirmwareUpdateHelper.INSTANCE.isBatteryLow(device)) {
                    errors.add(UpdateErrorType.TYPE_BATTERY_LOW);
                }
            }

            // 检查设备电池
            if (view.getFirmwareConfig().getUpdateErrorTypes().contains(UpdateErrorType.TYPE_BATTERY_LOW) && FirmwareUpdateHelper.INSTANCE.isBatteryLow(device)) {
                errors.add(UpdateErrorType.TYPE_BATTERY_LOW);
            }

            // 调用显示方法
            view.showUpdateErrors(errors);
        }
    }
}
