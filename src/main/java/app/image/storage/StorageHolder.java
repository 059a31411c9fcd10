package app.image.storage;

import android.content.Context;

/**
 * Lazily built process-wide StorageFacade.
 */
public class StorageHolder {
    /**
     * volatile makes double-checked locking publish a fully set-up instance.
     */
    public static volatile StorageFacade instance;

    /**
     * Only the context from the first call is used; later contexts are ignored.
     */
    public static StorageFacade getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageFacade.class) {
                if (instance == null) {
                    StorageFacade facade = new StorageFacade();
                    // init runs inside the lock before the instance is published to other threads.
                    facade.init(context);
                    instance = facade;
                }
            }
        }
        return instance;
    }
}
