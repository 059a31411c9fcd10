/*
 * Implements KeyValueStore by forwarding each call to static PrefsUtils methods, so this class
 * keeps no state of its own and init must set up PrefsUtils before other calls. A null key turns
 * writes into no-ops and reads into fixed results.
 */
package app.image.storage;

import android.content.Context;

import util.PrefsUtils;

public class SharedPrefsStore implements KeyValueStore {
    public void init(Context context) {
        PrefsUtils.init(context);
    }

    public void putInt(String key, int value) {
        if (key == null) {
            return;
        }
        PrefsUtils.putInt(key, value);
    }

    public int getInt(String key, int defaultValue) {
        if (key == null) {
            // A null key yields 0, not defaultValue.
            return 0;
        }
        return PrefsUtils.getInt(key, defaultValue);
    }

    public void putString(String key, String value) {
        // A null value is ignored; it neither stores nor removes the key.
        if (value == null || key == null) {
            return;
        }
        PrefsUtils.putString(key, value);
    }

    public String getString(String key) {
        if (key == null) {
            return null;
        }
        return PrefsUtils.getString(key);
    }

    public boolean matchesString(String reference, String key) {
        if (reference == null || key == null) {
            return false;
        }
        String v = PrefsUtils.getString(key);
        // Called on reference, so a missing stored value (null) simply gives false.
        return reference.equals(v);
    }

    public void putBoolean(String key, boolean value) {
        if (key == null) {
            return;
        }
        PrefsUtils.putBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (key == null) {
            // A null key yields false, not defaultValue.
            return false;
        }
        return PrefsUtils.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        if (key == null) {
            return;
        }
        PrefsUtils.remove(key);
    }
}
