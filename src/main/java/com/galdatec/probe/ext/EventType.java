package com.galdatec.probe.ext;

/**
 * 埋点事件类型
 */
public enum EventType {
    /**
     * Exposure event.
     */
    EXPOSURE,//曝光事件
    /**
     * Click event.
     */
    CLICK, //点击事件
    /**
     * Page event.
     */
    PAGE, //页面事件
}
