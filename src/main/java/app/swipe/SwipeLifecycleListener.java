/*
 * Single-method callback, onAttach, that receives a non-null SwipeLayout.
 */
package app.swipe;

import androidx.annotation.NonNull;

import swipeview.SwipeLayout;

public interface SwipeLifecycleListener {

    void onAttach(@NonNull SwipeLayout layout);
}
