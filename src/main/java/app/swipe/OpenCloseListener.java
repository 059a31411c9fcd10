package app.swipe;

/**
 * One callback carries both flags. Implementers tell the transition apart from them.
 */
public interface OpenCloseListener {
    /**
     * Called when the open or closed state changes.
     *
     * @param justOpen just opened
     * @param justClose just closed
     */
    void onStateChanged(boolean justOpen, boolean justClose);
}
