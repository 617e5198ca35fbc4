/*
 * Thin wrapper over one private SharedPreferences file whose name is fixed at construction. Every
 * call fetches the preferences through the subclass's getContext, so a Context must be available
 * whenever a method is called. Writes use apply, which saves to disk asynchronously, but a read
 * right after a write already sees the new value.
 */
package com.hx.hbb.data.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写基类, 子类提供 Context
 */
public abstract class BaseSpUtils {

    private final String prefsName;

    protected BaseSpUtils(String prefsName) {
        this.prefsName = prefsName;
    }

    protected abstract Context getContext();

    private SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as the empty string.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * A missing key reads as 0.
     */
    public long getLong(String key) {
        return getPreferences().getLong(key, 0);
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public void removeData(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
