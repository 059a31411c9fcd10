/*
 * Source page of a navigation, each with an integer code; all() builds a new array on every call.
 */
package pet.device.ui;

public enum PageFrom {
    DEVICE(100),
    HOME(200);

    private final int from;

    public static final PageFrom[] all() {
        return new PageFrom[]{DEVICE, HOME};
    }

    public final int getFrom() {
        return from;
    }

    PageFrom(int from) {
        this.from = from;
    }
}
