package com.authsdk.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 名前付き SharedPreferences に文字列を保存する.
 */
public class PreferenceStore
{
    private final SharedPreferences preferences;

    public PreferenceStore(String name, Context context)
    {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** value が null ならキーを消す */
    public boolean put(String key, String value)
    {
        return preferences.edit().putString(key, value).commit();
    }

    public String get(String key)
    {
        return preferences.getString(key, null);
    }
}
