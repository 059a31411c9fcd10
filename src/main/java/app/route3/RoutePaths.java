package app.route3;

import annotation.NonNull2;

/**
 * Route prefixes, each wrapped in slashes so a prefix match cannot run into a longer segment.
 */
public final class RoutePaths {

    @NonNull2
    public final static String mainPath = "/main/";

    @NonNull2
    public final static String accountPath = "/account/";

    @NonNull2
    public final static String petPath = "/pet/";

    @NonNull2
    public final static String firmwareUpdatePath = "/firmwareUpdate/";

    @NonNull2
    public final static String devicePath = "/device/";

    @NonNull2
    public static final String settingsPath = "/settings/";

    @NonNull2
    public final static String platformPath = "/platform/";

    @NonNull2
    public final static String networkConfigPath = "/networkConfig/";

    @NonNull2
    public final static String inboxPath = "/inbox/";

    @NonNull2
    public final static String communityPath = "/community/";

    @NonNull2
    public final static String flutterPath = "/flutter/";

    /**
     * Shared holder; the constructor stays public, so other instances can still be made.
     */
    @NonNull2
    public static final RoutePaths INSTANCE = new RoutePaths();
}
