/*
 * Two predicates that decide, per view, whether a swipe is allowed.
 */
package app.swipe;

import android.view.View;

public interface TouchFilter {
    boolean canSwipe(View v);
    boolean canSwipeChild(View v);
}
