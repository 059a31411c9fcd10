package app.ui.style;

/**
 * Which corners of a view are rounded.
 */
public enum CornerType {
    CORNER_TOP,
    CORNER_BOTTOM,
    CORNER_NOR,
    CORNER_ALL;

    /** The names that the device settings lists use for the same corners. */
    public static final CornerType TOP = CORNER_TOP;
    public static final CornerType BOTTOM = CORNER_BOTTOM;
    public static final CornerType NOR = CORNER_NOR;
    public static final CornerType ALL = CORNER_ALL;

    /** The background of a settings row with these corners. */
    public int getBackgroundRes() {
        switch (this) {
            case CORNER_TOP: return com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15_top;
            case CORNER_BOTTOM: return com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15_bottom;
            case CORNER_ALL: return com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15;
            default: return com.galdatec.resource.R.color.galdatec_other_02_a;
        }
    }

    /**
     * Returns a new array on each call, so callers may change it freely.
     */
    public static final CornerType[] allValues() {
        return new CornerType[]{CORNER_TOP, CORNER_BOTTOM, CORNER_NOR, CORNER_ALL};
    }
}
