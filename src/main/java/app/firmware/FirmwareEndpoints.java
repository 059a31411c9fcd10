/*
 * Holds a firmware update path constant and one shared instance of the class.
 */
package app.firmware;

import androidx.annotation.NonNull;

public final class FirmwareEndpoints {
    @NonNull
    public static final String PATH = "/firmwareUpdate/mainProvider";
    @NonNull
    public static final FirmwareEndpoints INSTANCE = new FirmwareEndpoints();
}
