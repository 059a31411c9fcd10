package app.swipe;

import swipeview.SwipeItem;
import swipeview.SwipeMenu;

/**
 * Combines onPreInit, onAttach and onSwipeLayoutAdded with the eight menu and item events below.
 * An implementing class must define all eleven, giving empty bodies to those it ignores. Menu and
 * item events mirror each other (swiping, state change, opened and closing) with the same argument
 * order. onSwipeLayoutAdded is restricted to library use, but implementers still have to provide
 * it.
 */
public interface SwipeEventListener extends SwipeLifecycleHub, SwipeLayoutListener {

    /**
     * Called while user is interacting with the sliding menu.
     *
     * @param menu      The sliding menu.
     * @param atFirst   Is the first menu.
     * @param ratio     Scroll ratio.
     * @param axisX     The X-axis displacement value of the sliding menu.
     * @param axisY     The Y-axis displacement value of the sliding menu.
     * @param direction Direction of the swipe.
     */
    void onMenuSwiping(SwipeMenu menu, boolean atFirst,
                     float ratio, int axisX, int axisY, int direction);

    /**
     * Called when the open state of a sliding menu changes.
     *
     * @param menu The sliding menu.
     * @param open If the final state is opened.
     */
    void onMenuStateChanged(SwipeMenu menu, boolean open);

    /**
     * Called to notify that the menu is in the open state.
     *
     * @param menu  The sliding menu.
     * @param axisX The X-axis displacement value of the sliding menu.
     * @param axisY The Y-axis displacement value of the sliding menu.
     */
    void onMenuOpened(SwipeMenu menu, int axisX, int axisY);

    /**
     * Called to notify that the menu is in the closed state.
     *
     * @param menu  The sliding menu.
     * @param axisX The X-axis displacement value of the sliding menu.
     * @param axisY The Y-axis displacement value of the sliding menu.
     */
    void onMenuClosing(SwipeMenu menu, int axisX, int axisY);

    /**
     * Called while user is interacting with the sliding item.
     *
     * @param item      The swipe item.
     * @param atFirst   Is the first item.
     * @param ratio     Scroll ratio.
     * @param axisX     The X-axis displacement value of the sliding item.
     * @param axisY     The Y-axis displacement value of the sliding item.
     * @param direction Direction of the swipe.
     */
    void onItemSwiping(SwipeItem item, boolean atFirst,
                     float ratio, int axisX, int axisY, int direction);

    /**
     * Called when the open state of a swipe item changes.
     *
     * @param item The swipe item.
     * @param open If the final state is opened.
     */
    void onItemStateChanged(SwipeItem item, boolean open);

    /**
     * Called to notify that the item is in the open state.
     *
     * @param item  The swipe item.
     * @param axisX The X-axis displacement value of the sliding item.
     * @param axisY The Y-axis displacement value of the sliding item.
     */
    void onItemOpened(SwipeItem item, int axisX, int axisY);


    /**
     * Called to notify that the item is in the closed state.
     *
     * @param item  The swipe item.
     * @param axisX The X-axis displacement value of the sliding item.
     * @param axisY The Y-axis displacement value of the sliding item.
     */
    void onItemClosing(SwipeItem item, int axisX, int axisY);
}
