/*
 * Root event interface whose only member, getEventName, defaults to null through DefaultImpls. The
 * subinterfaces' DefaultImpls delegate back to that same null default.
 */
package com.galdatec.probe.ext;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 埋点事件接口
 */
public interface ProbeEvent {

    /**
     * 获取事件名称
     */
    @Nullable
    default String getEventName() {
        return DefaultImpls.getEventName(this);
    }

    /**
     * 默认实现
     */
    final class DefaultImpls {
        @Nullable
        public static String getEventName(@NonNull ProbeEvent probeEvent) {
            return null;
        }
    }
}
