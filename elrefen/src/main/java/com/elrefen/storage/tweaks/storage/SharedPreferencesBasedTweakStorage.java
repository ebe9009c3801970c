/*
 * Stores tweak values in SharedPreferences under each TweakId's key. Writes go through an editor
 * with apply, and reads look the key up in the full preference map.
 */
package com.elrefen.storage.tweaks.storage;

import android.content.SharedPreferences;

import com.annimon.stream.Optional;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.storage.tweaks.domain.TweakId;

public class SharedPreferencesBasedTweakStorage {
    public final SharedPreferences preferences;

    public SharedPreferencesBasedTweakStorage(SharedPreferences sharedPreferences, DeferredFactory deferredFactory) {
        this.preferences = sharedPreferences;
    }

    /**
     * The editor method is picked from the runtime type of the value (Boolean, Float, Integer,
     * Long or String). Null or any other type puts nothing, so apply commits an empty edit, and
     * apply reports no failure.
     */
    public <T> void setValue(TweakId tweakKey, T value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        if (value instanceof Boolean) {
            edit.putBoolean(tweakKey.getKey(), ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            edit.putFloat(tweakKey.getKey(), ((Float) value).floatValue());
        } else if (value instanceof Integer) {
            edit.putInt(tweakKey.getKey(), ((Integer) value).intValue());
        } else if (value instanceof Long) {
            edit.putLong(tweakKey.getKey(), ((Long) value).longValue());
        } else if (value instanceof String) {
            edit.putString(tweakKey.getKey(), (String) value);
        }
        edit.apply();
    }

    public <T> Optional getValue(TweakId tweakKey) {
        // A key that is missing, for example after remove, yields an empty Optional, and a stored
        // value keeps the type it was written with.
        return Optional.ofNullable(this.preferences.getAll().get(tweakKey.getKey()));
    }

    public void remove(TweakId tweakKey) {
        this.preferences.edit().remove(tweakKey.getKey()).apply();
    }
}
