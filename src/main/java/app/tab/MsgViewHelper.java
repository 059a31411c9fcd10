package app.tab;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

public class MsgViewHelper {

    /**
     * Set the width and height of the badge of each tab
     */
    public static void setBadgeSize(MsgView msgView, int size) {
        if (msgView == null) {
            return;
        }
        // The badge's parent must be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        msgView.setLayoutParams(lp);
    }

    /**
     * Shows the message count on the badge, or a small dot when the count is 0 or less.
     */
    public static void setBadgeCount(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics displayMetrics = msgView.getResources().getDisplayMetrics();
        // The badge is shown on every call, including the dot case. Hiding it is left to the
        // caller.
        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {
            // No count: show a small dot without border or text
            msgView.setStrokeWidth(0);
            // Clears any earlier count so the dot carries no text.
            msgView.setText("");
            // 5dp square, truncated to whole pixels: at density 1.5 that is 7.5, so 7 px.
            int size = (int) (5 * displayMetrics.density);
            lp.width = size;
            lp.height = size;
            msgView.setLayoutParams(lp);
        } else {
            // 18dp tall, truncated to whole pixels: density 3.0 gives 54 px, and 2.625 gives 47.
            int h = (int) (18 * displayMetrics.density);
            lp.height = h;
            if (num > 0 && num < 10) {
                // Width equals the height, so the badge is a circle
                lp.width = (int) (18 * displayMetrics.density);
                msgView.setPadding(0, 0, 0, 0);
                msgView.setText(num + "");
            } else if (num > 9 && num < 100) {
                // Width wraps the text, with some padding on the left and right
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * displayMetrics.density), 0, (int) (6 * displayMetrics.density), 0);
                msgView.setText(num + "");
            } else {
                // Counts above 99 are shown as 99+
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * displayMetrics.density), 0, (int) (6 * displayMetrics.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(lp);
        }
    }
}
