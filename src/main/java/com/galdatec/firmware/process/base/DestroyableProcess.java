/*
 * Defines a releasable step whose default onDestroy writes a verbose log line naming the
 * implementing class's simple name through a nested static helper.
 */
package com.galdatec.firmware.process.base;

import app.logging.LogHelper;

import androidx.annotation.NonNull;

/**
 * 可释放引用
 */
public interface DestroyableProcess {

    default void onDestroy() {
        ProcessReleaseLogger.logRelease(this);
    }

    final class ProcessReleaseLogger {

        public static void logRelease(@NonNull DestroyableProcess destroyable){
            LogHelper.logVerboseNoTag( "固件升级 "+destroyable.getClass().getSimpleName() + " 流程释放了" );
        }

    }

}
