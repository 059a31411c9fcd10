package com.melranix.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.content.SharedPreferencesCompat;

import com.melranix.util.AppInit;

import java.util.Map;

/**
 * A thin wrapper over SharedPreferences. Reads go straight to prefs. The put methods buffer
 * changes in a shared editor until apply is called.
 */
public class SharedPrefs {

	public static Context appContext;
	public SharedPreferences prefs;

	public SharedPrefs(final SharedPreferences prefs) {
		this.prefs = prefs;
	}

	/**
	 * 获取默认SharedPrefs
	 */
	public static SharedPrefs getDefaultInstance() {
		if (appContext == null) {
			throw new IllegalStateException("not init");
		}
		// init must be called before this, or the factory methods throw IllegalStateException.
		return new SharedPrefs(PreferenceManager.getDefaultSharedPreferences(appContext));
	}

	/**
	 * 获取SharedPrefs,并指定name
	 */
	public static SharedPrefs getInstance(final String name) {
		return getInstance(name, Context.MODE_PRIVATE);
	}

	/**
	 * 获取SharedPrefs,并指定name和模式
	 */
	public static SharedPrefs getInstance(final String name, final int mode) {
		if (appContext == null) {
			throw new IllegalStateException("not init");
		}
		return new SharedPrefs(appContext.getSharedPreferences(name, mode));
	}

	/** 保存应用上下文并完成初始化 */
	public static void init(Context context) {
		// The application context is kept so the static field does not hold on to an Activity.
		appContext = context.getApplicationContext();
		AppInit.init(context);
	}

	/** Pending editor used by the chained put methods */
	public SharedPreferences.Editor editor;

	/**
	 * Remove a single key/value pair from the {@link android.content.SharedPreferences}
	 *
	 * @param key item key
	 */
	public void remove(final String key) {
		// This uses its own editor, so the removal is applied at once and any changes still
		// pending on the shared editor are not applied.
		final SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		getEditorCompat().apply(editor);
	}

	/**
	 * Wrapper for {@link android.content.SharedPreferences.Editor#apply()}.
	 */
	public void apply() {
		if (editor == null) {
			return;
		}
		getEditorCompat().apply(editor);
		// The editor is cleared so the next put call starts a new edit.
		editor = null;
	}

	/**
	 * Removes everything from the {@link android.content.SharedPreferences}
	 */
	public void clear() {
		final SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		getEditorCompat().apply(editor);
	}

	/**
	 * Checks whether a key exists in {@link android.content.SharedPreferences}
	 *
	 * @param key key being checked for existence
	 */
	public boolean contains(final String key) {
		return prefs.contains(key);
	}

	/**
	 * Retrieve all stored values from {@link android.content.SharedPreferences}
	 *
	 * @return a {@link java.util.Map} whose keys are the shared preference's keys and whose
	 * values are {@link java.lang.Object} types
	 */
	public Map<String, ?> getAll() {
		return prefs.getAll();
	}

	/**
	 * Returns the boolean associated with key in {@link #prefs} or false
	 */
	public boolean getBoolean(final String key) {
		return getBooleanOr(key, false);
	}

	/**
	 * Returns the boolean associated with key in {@link #prefs} or the given value
	 */
	public boolean getBooleanOr(final String key, final boolean value) {
		return prefs.getBoolean(key, value);
	}

	/**
	 * Returns the double associated with key in {@link #prefs} or -1
	 */
	public double getDouble(final String key) {
		return getDoubleOr(key, -1);
	}

	/**
	 * Returns the double associated with key in {@link #prefs} or the given value
	 */
	public double getDoubleOr(final String key, final double value) {
		// Doubles are stored as long bits, so the default passed in has to be encoded the same
		// way.
		final long value2 = Double.doubleToLongBits(value);
		return Double.longBitsToDouble(prefs.getLong(key, value2));
	}

	/**
	 * Returns the float associated with key in {@link #prefs} or -1
	 */
	public float getFloat(final String key) {
		return getFloatOr(key, -1);
	}

	/**
	 * Returns the float associated with key in {@link #prefs} or the given value
	 */
	public float getFloatOr(final String key, final float value) {
		return prefs.getFloat(key, value);
	}

	/**
	 * Returns the int associated with key in {@link #prefs} or -1
	 */
	public int getInt(final String key) {
		return getIntOr(key, -1);
	}

	/**
	 * Returns the int associated with key in {@link #prefs} or the given value
	 */
	public int getIntOr(final String key, final int value) {
		return prefs.getInt(key, value);
	}

	/**
	 * Returns the long associated with key in {@link #prefs} or -1
	 */
	public long getLong(final String key) {
		return getLongOr(key, -1);
	}

	/**
	 * Returns the long associated with key in {@link #prefs} or the given value
	 */
	public long getLongOr(final String key, final long value) {
		return prefs.getLong(key, value);
	}

	public SharedPreferencesCompat.EditorCompat getEditorCompat() {
		return  SharedPreferencesCompat.EditorCompat.getInstance();
	}

	@SuppressLint("CommitPrefEdits")
	public final SharedPreferences.Editor getEditor() {
		// A single editor is reused across put calls until apply clears it.
		if (editor == null) {
			editor = prefs.edit();
		}
		return editor;
	}

	/**
	 * Returns the string associated with key in {@link #prefs} or an empty string
	 */
	public String getString(final String key) {
		return getStringOr(key, "");
	}

	/**
	 * Returns the string associated with key in {@link #prefs} or the given value
	 */
	public String getStringOr(final String key, final String value) {
		return prefs.getString(key, value);
	}

	/**
	 * Inserts the given boolean value to the given key in the private shared preferences
	 */
	public SharedPrefs putBoolean(final String entry, final boolean value) {
		getEditor().putBoolean(entry, value);
		return this;
	}

	/**
	 * Inserts the given double value to the given key in the private shared preferences
	 */
	public SharedPrefs putDouble(final String entry, final double value) {
		// This must be decoded with longBitsToDouble, as getDoubleOr does.
		final long asLong = Double.doubleToRawLongBits(value);
		getEditor().putLong(entry, asLong);
		return this;
	}

	/**
	 * Inserts the given float value to the given key in the private shared preferences
	 */
	public SharedPrefs putFloat(final String entry, final float value) {
		getEditor().putFloat(entry, value);
		return this;
	}

	/**
	 * Inserts the given integer value to the given key in the private shared preferences
	 */
	public SharedPrefs putInt(final String entry, final int value) {
		getEditor().putInt(entry, value);
		return this;
	}

	/**
	 * Inserts the given long value to the given key in the private shared preferences
	 */
	public SharedPrefs putLong(final String entry, final long value) {
		getEditor().putLong(entry, value);
		return this;
	}

	/**
	 * Inserts the given string value to the given key in the private shared preferences
	 */
	public SharedPrefs putString(final String entry, final String value) {
		getEditor().putString(entry, value);
		return this;
	}
}
