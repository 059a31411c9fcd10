/*
 * Holds route path prefix constants, each one segment wrapped in a leading and a trailing slash,
 * such as "/pet/", so callers can join further segments without adding separators.
 */
package app.route3;

import androidx.annotation.NonNull;

public final class RoutePaths {

    @NonNull
    public final static String mainPath = "/main/";

    @NonNull
    public final static String accountPath = "/account/";

    @NonNull
    public final static String petPath = "/pet/";

    @NonNull
    public final static String firmwareUpdatePath = "/firmwareUpdate/";

    @NonNull
    public final static String devicePath = "/device/";

    @NonNull
    public static final String settingsPath = "/settings/";

    @NonNull
    public final static String platformPath = "/platform/";

    @NonNull
    public final static String networkConfigPath = "/networkConfig/";

    @NonNull
    public final static String inboxPath = "/inbox/";

    @NonNull
    public final static String communityPath = "/community/";

    @NonNull
    public final static String flutterPath = "/flutter/";

    /**
     * All constants are static, so this instance carries no state of its own; it is built once,
     * when the class loads.
     */
    @NonNull
    public static final RoutePaths INSTANCE = new RoutePaths();
}
