/*
 * Picks the wheel background drawable for a skin: Common and Holo get their skinned drawables with
 * row geometry, and any other skin gets the plain BaseDrawable, which ignores visibleCount and
 * itemHeight.
 */
package dalnonor;

import android.graphics.drawable.Drawable;

import com.wx.wheelview.widget.WheelView;

public class DrawableFactory {
    public static Drawable create(WheelView.Skin type, int width, int height, WheelView.WheelViewStyle style,
                                         int visibleCount, int itemHeight) {
        // A null type throws NullPointerException here.
        if (type.equals(WheelView.Skin.Common)) {
            return new CommonDrawable(width, height, style, visibleCount, itemHeight);
        } else if (type.equals(WheelView.Skin.Holo)) {
            return new HoloDrawable(width, height, style, visibleCount, itemHeight);
        }
        return new BaseDrawable(width, height, style);
    }
}
