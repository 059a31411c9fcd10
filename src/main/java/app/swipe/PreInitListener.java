/*
 * Callback interface with one method that receives a non-null SwipeLayout.
 */
package app.swipe;

import androidx.annotation.NonNull;

import swipeview.SwipeLayout;

public interface PreInitListener {

    void onPreInit(@NonNull SwipeLayout layout);
}
