/*
 * A fixed set of log categories, each carrying a display string equal to its constant name. all()
 * builds a new array on each call, so callers may change it freely.
 */
package com.nortevik.loghelper.logger;

public enum LogCategory {
    BLE( "BLE" ),
    DB( "DB" ),
    NETWORK( "NETWORK" ),
    APP( "APP" ),
    IO( "IO" ),
    VIEW( "VIEW" ),
    ACTION( "ACTION" ),
    CRASH( "CRASH" ),
    OTHER( "OTHER" );

    private String des;

    LogCategory(String des) {
        this.des = des;
    }

    public static LogCategory[] all() {
        return new LogCategory[]{BLE, DB, NETWORK, APP, IO, VIEW, ACTION, CRASH, OTHER};
    }

    public String getDes() {
        return des;
    }
}
