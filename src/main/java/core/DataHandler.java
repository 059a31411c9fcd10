/*
 * Holds two mutable settings with no checks on them. A new handler is waiting, since ready starts
 * false, and isWaiting always returns the opposite of isReady.
 */
package core;

/**
 * How the client treats a scanned device: ready (its advertisement is all it needs, so it is
 * reported at once) or waiting (it is connected to, if the device cache knows it), and how long a
 * connect is put off.
 */
public class DataHandler {
    public static final int DEFAULT_RETRY_DELAY_MS = 200;
    private boolean ready;
    /**
     * Starts at the 200 default; setRetryDelay accepts any int, negative included.
     */
    private int retryDelay = DEFAULT_RETRY_DELAY_MS;

    public boolean isReady() {
        return ready;
    }

    public boolean isWaiting() {
        return !ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
    }
}
