package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.content.SharedPreferencesCompat;

import java.util.Map;

/**
 * Wrapper around {@link SharedPreferences}.
 */
public class SharedPrefs {

    /**
     * Holds edits made through the put methods until commit applies them; null when none are
     * pending.
     */
    public android.content.SharedPreferences.Editor editor;
    public android.content.SharedPreferences prefs;
    /**
     * Set by init; getDefault and ofNameMode throw until it is.
     */
    public static Context appContext;

    /**
     * Wraps the given preferences with no pending edits.
     */
    public SharedPrefs(android.content.SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The default prefs of the app.
     *
     * @return the default instance.
     */
    public static SharedPrefs getDefault() {
        if (appContext == null) {
            throw new IllegalStateException("not init");
        }
        // Each call builds a new wrapper, so pending edits are not shared between calls.
        return new SharedPrefs(PreferenceManager.getDefaultSharedPreferences(appContext));
    }

    /**
     * The instance of the prefs
     *
     * @param name the name of the prefs
     * @return the prefs instance
     */
    public static SharedPrefs ofName(String name) {
        return ofNameMode(name, Context.MODE_PRIVATE);
    }

    /**
     * Shared prefs of specific name and mode.
     *
     * @param name the name of the prefs
     * @param mode any of {@link Context#MODE_PRIVATE}, {@link Context#MODE_WORLD_READABLE}, {@link Context#MODE_WORLD_WRITEABLE}.
     * @return the prefs.
     */
    public static SharedPrefs ofNameMode(String name, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("not init");
        }
        // Each call builds a new wrapper with its own pending-edit state.
        return new SharedPrefs(appContext.getSharedPreferences(name, mode));
    }

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so no shorter-lived context
        // is held.
        appContext = context.getApplicationContext();
    }

    /**
     * Removes the key if existed.
     *
     * @param key the key
     */
    public void remove(String key) {
        // Uses its own editor and applies at once, apart from any pending put edits.
        final android.content.SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        getEditorCompat().apply(edit);
    }

    /**
     * Actually save the prefs.
     */
    public void commit() {
        // Without earlier puts there is nothing to save.
        if (editor == null) {
            return;
        }
        getEditorCompat().apply(editor);
        // Clearing the editor means the next put starts a fresh batch.
        editor = null;
    }

    /**
     * Clear all the values.
     */
    public void clear() {
        // Applied at once; edits pending in the shared editor are not cleared and still apply on
        // commit.
        final android.content.SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        getEditorCompat().apply(edit);
    }

    /**
     * Whether the specific key exists.
     *
     * @param key the {@code Key}
     */
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * Get the {@code key-value} map stored in a {@link android.content.SharedPreferences} object.
     *
     * @return the {@code key-value} map.
     */
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * The boolean value associated with key.
     *
     * @param key the {@code key}
     * @return false if not found the {@code key}, otherwise the associated value.
     */
    public boolean getBoolean(String key) {
        return getBooleanOr(key, false);
    }

    /**
     * The boolean value associated with key or the default if not found.
     *
     * @param key the {@code key}
     * @param def the default value
     * @return the default if not found the {@code key}, otherwise the associated value.
     */
    public boolean getBooleanOr(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /**
     * The double value associated with key.
     *
     * @param key the {@code key}
     * @return -1 if not found the {@code key}, otherwise the associated value.
     */
    public double getDouble(String key) {
        return getDoubleOr(key, -1);
    }

    /**
     * The double value associated with key or the default if not found.
     *
     * @param key the {@code key}
     * @param def the default value
     * @return the default if not found the {@code key}, otherwise the associated value.
     */
    public double getDoubleOr(String key, double def) {
        // Doubles are stored as long bits; a stored value that was not written by putDouble reads
        // as an unrelated double.
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(def)));
    }

    /**
     * The float value associated with key.
     *
     * @param key the {@code key}
     * @return -1 if not found the {@code key}, otherwise the associated value.
     */
    public float getFloat(String key) {
        return getFloatOr(key, -1f);
    }

    /**
     * The float value associated with key or the default if not found.
     *
     * @param key the {@code key}
     * @param def the default value
     * @return the default if not found the {@code key}, otherwise the associated value.
     */
    public float getFloatOr(String key, float def) {
        return prefs.getFloat(key, def);
    }

    /**
     * The integer value associated with key.
     *
     * @param key the {@code key}
     * @return -1 if not found the {@code key}, otherwise the associated value.
     */
    public int getInt(String key) {
        return getIntOr(key, -1);
    }

    /**
     * The integer value associated with key or the default if not found.
     *
     * @param key the {@code key}
     * @param def the default value
     * @return the default if not found the {@code key}, otherwise the associated value.
     */
    public int getIntOr(String key, int def) {
        return prefs.getInt(key, def);
    }

    /**
     * The long value associated with key.
     *
     * @param key the {@code key}
     * @return -1 if not found the {@code key}, otherwise the associated value.
     */
    public long getLong(String key) {
        return getLongOr(key, -1L);
    }

    /**
     * The long value associated with key or the default if not found.
     *
     * @param key the {@code key}
     * @param def the default value
     * @return the default if not found the {@code key}, otherwise the associated value.
     */
    public long getLongOr(String key, long def) {
        return prefs.getLong(key, def);
    }

    /**
     * apply writes in the background, so a read straight after may come from memory but the disk
     * write can still be pending.
     */
    public SharedPreferencesCompat.EditorCompat getEditorCompat() {
        return SharedPreferencesCompat.EditorCompat.getInstance();
    }

    @SuppressLint("CommitPrefEdits")
    public final android.content.SharedPreferences.Editor getEditorLazy() {
        // Created on first put and reused until commit, so several puts land in one apply.
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    /**
     * The string value associated with key.
     *
     * @param key the {@code key}
     * @return empty if not found the {@code key}, otherwise the associated value.
     */
    public String getString(String key) {
        return getStringOr(key, "");
    }

    /**
     * The string value associated with key or the default if not found.
     *
     * @param key the {@code key}
     * @param def the default value
     * @return the default if not found the {@code key}, otherwise the associated value.
     */
    public String getStringOr(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * Puts a boolean value into the pending edits; {@link #commit()} saves them.
     *
     * @param key   the {@code Key}
     * @param value the boolean
     * @return the Prefs instance.
     */
    public SharedPrefs putBoolean(String key, boolean value) {
        getEditorLazy().putBoolean(key, value);
        return this;
    }

    /**
     * Puts a double value into the pending edits; {@link #commit()} saves them.
     *
     * @param key   the {@code Key}
     * @param value the double
     * @return the Prefs instance.
     */
    public SharedPrefs putDouble(String key, double value) {
        // Stored as raw long bits so the value survives exactly; getDouble reads it back through
        // the same bit layout.
        getEditorLazy().putLong(key, Double.doubleToRawLongBits(value));
        return this;
    }

    /**
     * Puts a float value into the pending edits; {@link #commit()} saves them.
     *
     * @param key   the {@code Key}
     * @param value the float
     * @return the Prefs instance.
     */
    public SharedPrefs putFloat(String key, float value) {
        getEditorLazy().putFloat(key, value);
        return this;
    }

    /**
     * Puts an integer value into the pending edits; {@link #commit()} saves them.
     *
     * @param key   the {@code Key}
     * @param value the integer
     * @return the Prefs instance.
     */
    public SharedPrefs putInt(String key, int value) {
        getEditorLazy().putInt(key, value);
        return this;
    }

    /**
     * Puts a long value into the pending edits; {@link #commit()} saves them.
     *
     * @param key   the {@code Key}
     * @param value the long
     * @return the Prefs instance.
     */
    public SharedPrefs putLong(String key, long value) {
        getEditorLazy().putLong(key, value);
        return this;
    }

    /**
     * Puts a String value into the pending edits; {@link #commit()} saves them.
     *
     * @param key   the {@code Key}
     * @param value the String
     * @return the Prefs instance.
     */
    public SharedPrefs putString(String key, String value) {
        getEditorLazy().putString(key, value);
        return this;
    }

}
