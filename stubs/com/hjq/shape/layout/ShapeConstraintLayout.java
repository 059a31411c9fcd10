// Stand-in for ShapeView (com.hjq.shape), which the Maven registry does not serve: the layout
// itself; its shape comes from the background that the layout gives it.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {
    public ShapeConstraintLayout(Context context) {
        super(context);
    }

    /**
     * The shape attributes are ignored here, while ShapeView builds its background from them.
     */
    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
