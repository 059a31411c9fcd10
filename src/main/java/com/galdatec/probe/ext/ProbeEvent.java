package com.galdatec.probe.ext;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * 埋点事件接口
 */
public interface ProbeEvent {

    /**
     * 获取事件名称
     */
    @Nullable2
    String getEventName();

    /**
     * 默认实现
     */
    final class DefaultImpls {
        @Nullable2
        public static String getEventName(@NonNull2 ProbeEvent probeEvent) {
            // Null by default, so sub-interface defaults that delegate here also give no event
            // name.
            return null;
        }
    }
}
