/*
 * Hosts the app's preference screen in a PreferenceActivity; its one fragment inflates the same
 * preferences XML whose defaults the application sets at start.
 */
package com.dortezo.candito;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

/**
 * Shows the preferences; MainActivity opens it straight on PreferencesFragment, with no headers.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Any fragment name other than this one is refused when passed in the launching intent.
        return PreferencesFragment.class.getName().equals(fragmentName);
    }

    public static class PreferencesFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
        }
    }
}
