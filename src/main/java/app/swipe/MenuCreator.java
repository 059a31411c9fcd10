/*
 * Callback that creates the menu of the given SwipeLayout, with a Context.
 */
package app.swipe;

import android.content.Context;

import androidx.annotation.NonNull;

import swipeview.SwipeLayout;

public interface MenuCreator {

    void onCreateMenu(@NonNull Context context, @NonNull SwipeLayout parent);
}
