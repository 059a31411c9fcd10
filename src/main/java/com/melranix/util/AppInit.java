/*
 * Wraps a SharedPreferences file with typed getters that fall back to fixed defaults, and with
 * chained put methods. init must store an application context before getDefault, openDefaultMode
 * or openWithMode are called, or they throw IllegalStateException. The put methods write into one
 * shared pending editor, and nothing is saved until commitPending applies it. remove and clear use
 * a fresh editor each time and apply it at once, separate from the pending editor. Doubles are
 * stored as the long bits of their IEEE 754 value.
 */
package com.melranix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.content.SharedPreferencesCompat;

import java.util.Map;

/**
 * Thin wrapper over SharedPreferences; put calls are collected in a pending editor until {@link #commitPending()}.
 */
@Deprecated(since = "use com.melranix.common.util.PreferencesUtils instead")
public class AppInit {

    public SharedPreferences prefs;
    /**
     * Static and shared by every instance. It stays null until init runs, which is what the
     * factory methods check.
     */
    public static Context appContext;

    public AppInit(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static AppInit getDefault() {
        if (appContext == null) {
            throw new IllegalStateException("not init");
        }

        return new AppInit(PreferenceManager.getDefaultSharedPreferences(appContext));
    }

    public static AppInit openDefaultMode(String moduleName) {
        return openWithMode(moduleName, Context.MODE_PRIVATE);
    }

    /**
     * @param mode Context.MODE_PRIVATE
     */
    public static AppInit openWithMode(final String moduleName, final int mode) {
        if (appContext == null) {
            throw new IllegalStateException("not init");
        }

        return new AppInit(appContext.getSharedPreferences(moduleName, mode));
    }

    public static void init(Context context) {
        // getApplicationContext keeps a long-lived context in the static field rather than the
        // caller's own context, such as an Activity.
        appContext = context.getApplicationContext();
    }


    /**
     * Created lazily by the first put and reused by later puts until commitPending sets it back to
     * null.
     */
    public SharedPreferences.Editor pendingEditor;

    @SuppressLint("CommitPrefEdits")
    public final SharedPreferences.Editor getOrCreateEditor() {
        if (pendingEditor == null) {
            pendingEditor = prefs.edit();
        }
        return pendingEditor;
    }

    public AppInit putString(String key, String value) {
        getOrCreateEditor().putString(key, value);
        return this;
    }

    public void remove(String key) {
        // This separate editor is applied right away. If the same key has a pending put, a later
        // commitPending writes the value again, so the removal is undone.
        SharedPreferences.Editor editorRef = prefs.edit();
        editorRef.remove(key);
        compatEditor().apply(editorRef);
    }

    public void commitPending() {
        if (pendingEditor == null) {
            return;// NONE.
        }
        compatEditor().apply(pendingEditor);
        // Clearing the field makes the next put start a new editor rather than reuse the one
        // already applied.
        pendingEditor = null;
    }

    public void clear() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        compatEditor().apply(edit);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public boolean getBoolean(String key) {
        return getBooleanOr(key, false);
    }

    public boolean getBooleanOr(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public double getDouble(String key) {

        return getDoubleOr(key, -1);
    }

    public double getDoubleOr(String key, double defValue) {
        // The default is turned into long bits so that getLong can hand it back unchanged.
        // Example: getDouble with a missing key passes -1.0 in as bits, receives those bits back
        // and returns exactly -1.0. A key written by putLong would be read as reinterpreted bits,
        // not as a converted number.
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(defValue)));
    }

    public float getFloat(String key) {
        return getFloatOr(key, -1);
    }

    public float getFloatOr(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public int getInt(String key) {
        return getIntOr(key, -1);
    }

    public int getIntOr(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key) {
        return getLongOr(key, -1);
    }

    public long getLongOr(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public SharedPreferencesCompat.EditorCompat compatEditor() {
        return SharedPreferencesCompat.EditorCompat.getInstance();
    }


    /**
     * A missing key returns an empty string rather than null, unless getStringOr is given null as
     * the default.
     */
    public String getString(String key) {
        return getStringOr(key, "");
    }

    public String getStringOr(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public AppInit putBoolean(String key, boolean value) {
        getOrCreateEditor().putBoolean(key, value);
        return this;
    }

    public AppInit putDouble(String key, double value) {
        // Stored with putLong, so it must be read back through getDouble or getDoubleOr. getFloat
        // reads the float type and does not match this stored value.
        getOrCreateEditor().putLong(key, Double.doubleToRawLongBits(value));
        return this;
    }

    public AppInit putFloat(String key, float value) {
        getOrCreateEditor().putFloat(key, value);
        return this;
    }

    public AppInit putInt(String key, int value) {
        getOrCreateEditor().putInt(key, value);
        return this;
    }

    public AppInit putLong(String key, long value) {
        getOrCreateEditor().putLong(key, value);
        return this;
    }
}
