/*
 * Two kinds of log list entries, each pairing a string type name with an integer value; all()
 * returns a new array of both on every call.
 */
package pet.device.ui;

import androidx.annotation.NonNull;

public enum LogItemType {
    DATE("logDate", 0),
    ITEM("logItem", 1);

    private final int value;

    @NonNull
    private final String type;

    public static final LogItemType[] all() {
        return new LogItemType[]{DATE, ITEM};
    }

    public final int getValue() {
        return value;
    }

    @NonNull
    public final String getType() {
        return type;
    }

    LogItemType(String type, int value) {
        this.type = type;
        this.value = value;
    }
}
