/*
 * Listener given a SwipeLayout and two SwipeInfo values, menu and container. @RestrictTo limits
 * its method to library code and subclasses.
 */
package app.swipe;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import swipeinfo.SwipeInfo;
import swipeview.SwipeLayout;

public interface SwipeLayoutListener {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onSwipeLayoutAdded(@NonNull SwipeLayout swipeLayout, @NonNull SwipeInfo menu, @NonNull SwipeInfo container);
}
