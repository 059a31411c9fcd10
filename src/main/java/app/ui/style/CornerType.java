package app.ui.style;

/**
 * Which corners of a view are rounded.
 */
public enum CornerType {
    CORNER_TOP,
    CORNER_BOTTOM,
    CORNER_NOR,
    CORNER_ALL;

    /**
     * Returns a new array on each call, so callers may change it freely.
     */
    public static final CornerType[] allValues() {
        return new CornerType[]{CORNER_TOP, CORNER_BOTTOM, CORNER_NOR, CORNER_ALL};
    }
}
