package app.firmware;

import kr.l_2;

/**
 * Holds the provider path as a compile-time constant next to a single shared instance.
 */
public final class FirmwareEndpoints {
    @l_2
    public static final String PATH = "/firmwareUpdate/mainProvider";
    @l_2
    public static final FirmwareEndpoints INSTANCE = new FirmwareEndpoints();
}
