package ble.device;

import java.util.Map;

/**
 * 设备选择器接口
 */
public interface ConnectionSelector {
    /**
     * 从给定的设备中选择一个设备
     *
     * @param devices 当前管理器所持有的所有设备
     * @return 选中的设备
     */
    BaseBleManager selectDevice(Map<String, BaseBleManager> devices);
}
