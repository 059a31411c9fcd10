/*
 * Factory whose createItem builds a non-null SwipeItem for a SwipeLayout parent, using a Context.
 */
package app.swipe;

import android.content.Context;

import androidx.annotation.NonNull;

import swipeview.SwipeItem;
import swipeview.SwipeLayout;

public interface SwipeItemFactory {

    @NonNull
    SwipeItem createItem(@NonNull Context context, @NonNull SwipeLayout parent);
}
