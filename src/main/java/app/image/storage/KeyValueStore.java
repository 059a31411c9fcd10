/*
 * Contract for a persistent store of int, string and boolean values by key, set up once through
 * init.
 */
package app.image.storage;

import android.content.Context;

public interface KeyValueStore {
    void init(Context context);

    void putInt(String key, int value);

    int getInt(String key, int defaultValue);

    void putString(String key, String value);

    String getString(String key);

    /**
     * Tells whether the value stored under key equals reference.
     */
    boolean matchesString(String reference, String key);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    void remove(String key);
}
