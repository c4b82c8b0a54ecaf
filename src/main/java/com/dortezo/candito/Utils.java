/*
 * Checks that every key listed in the key_prefs_mandatory array exists in the default shared
 * preferences. Keys starting with "1rm" must also hold a string that parses as a double.
 */
package com.dortezo.candito;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Utils {
    public static boolean arePreferencesValid(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String[] keysMandatoryPrefs
                = context.getResources().getStringArray(R.array.key_prefs_mandatory);
        // The loop returns false at the first key that fails; an empty key list passes.
        for (String key : keysMandatoryPrefs) {
            if (!prefs.contains(key)) {
                return false;
            }
            if (key.startsWith("1rm")) {
                try {
                    Double.parseDouble(prefs.getString(key, ""));
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        return true;
    }
}
