/*
 * Factory whose createMenu builds a non-null SwipeMenu for a SwipeLayout parent, using a Context.
 */
package app.swipe;

import android.content.Context;

import androidx.annotation.NonNull;

import swipeview.SwipeLayout;
import swipeview.SwipeMenu;

public interface SwipeMenuFactory {

    @NonNull
    SwipeMenu createMenu(@NonNull Context context, @NonNull SwipeLayout parent);
}
