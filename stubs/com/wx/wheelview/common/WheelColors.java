// Stand-in for WheelView (com.wx.wheelview), which the Maven registry does not serve: the default
// colours of the wheel backgrounds that dalnonor's drawables paint.
package com.wx.wheelview.common;

import android.graphics.Color;

public final class WheelColors {
    /** Background of the common skin. */
    public static final int solid = Color.rgb(0xF4, 0xF4, 0xF4);
    /** The band behind the chosen row. */
    public static final int highlight = Color.WHITE;
    /** The lines of the common skin. */
    public static final int holoBg = Color.rgb(0xD0, 0xD0, 0xD0);
    /** The frame of the common skin. */
    public static final int border = Color.rgb(0xB0, 0xB0, 0xB0);
    /** The lines above and below the chosen row in the holo skin. */
    public static final int holoLine = Color.rgb(0x83, 0xCD, 0xE6);

    private WheelColors() {
    }
}
