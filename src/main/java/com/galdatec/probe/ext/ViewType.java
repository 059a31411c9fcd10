/*
 * Two tracked view kinds: a common view and view content.
 */
package com.galdatec.probe.ext;

/**
 * 埋点的view类型
 */
public enum ViewType {
    COMMON_VIEW, //普通的view
    VIEW_CONTENT,
}
