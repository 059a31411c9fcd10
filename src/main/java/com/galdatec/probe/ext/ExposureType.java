/*
 * Enumerates two exposure kinds: bottom and percentage-based.
 */
package com.galdatec.probe.ext;

/**
 * 曝光类型
 */
public enum ExposureType {
    BOTTOM_EXPOSURE,
    PERCENT_EXPOSURE, // 百分比曝光
}
