/*
 * Walks the first-run path. MainActivity, with nothing set, starts settings by itself; the test
 * launches SettingsActivity from that same intent, picks the start date through the DatePreference
 * dialog, and sets the other values on the preference objects. MainActivity is paused and stopped
 * while settings run, then restarted and resumed, as when the user returns to it. Its rebuilt
 * table must show the new values.
 */
package com.dortezo.candito;

import static com.dortezo.candito.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Depth-first search of the view tree for the first DatePicker, returning null when there is
     * none, so the test needn't know how deep the dialog nests its picker.
     */
    static DatePicker findDatePicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker picker = findDatePicker(((ViewGroup) view).getChildAt(i));
                if (picker != null) return picker;
            }
        }
        return null;
    }

    @Test
    public void settingsFilledOnTheirOwnOpeningRebuildTheShownTable() {
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        // Nothing is set yet, so settings open by themselves.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Leaves the main activity stopped, so its later restart and resume run the path taken
        // when returning from settings.
        main.pause().stop();
        // The intent carries the fragment name and the no-headers flag, so the settings activity
        // opens straight on PreferencesFragment.
        SettingsActivity settings =
                Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // PreferencesFragment is the only fragment this activity adds, so it is the first in the
        // list.
        SettingsActivity.PreferencesFragment fragment = (SettingsActivity.PreferencesFragment)
                settings.getFragmentManager().getFragments().get(0);
        PreferenceScreen screen = fragment.getPreferenceScreen();

        // The start date: tap it, pick March 2, 2026 in the dialog, press OK.
        screen.onItemClick(null, null, 0, 0);
        // The dialog just opened by the date preference, at position 0 of the screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from zero, so 2 is the third month.
        findDatePicker(dialog.getWindow().getDecorView()).updateDate(2026, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected value is built at midnight of the picked day, which is what onDialogClosed
        // stores after clear().
        assertEquals(new GregorianCalendar(2026, 2, 2).getTimeInMillis(),
                DatePreference.getDateFor(prefs(), "date_start").getTimeInMillis());

        ((EditTextPreference) fragment.findPreference("1rm_squat")).setText("100");
        ((EditTextPreference) fragment.findPreference("1rm_bench")).setText("80");
        ((EditTextPreference) fragment.findPreference("1rm_deadlift")).setText("120");
        ((ListPreference) fragment.findPreference("unit_measurement")).setValue("kg");
        ((ListPreference) fragment.findPreference("exercise_shoulder")).setValue("3");
        settings.finish();

        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The preferences are now valid, so resuming starts no settings activity.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        List<String> rows = ShowMainScreen.rows(main.get());
        // The first row is the first workout's date, taken from the start date picked in the
        // dialog.
        assertEquals("Monday, March 2, 2026", rows.get(0));
        assertEquals("Squat | 80 | x6 | 80 | x6 | 80 | x6 | 80 | x6", rows.get(2));
        // The shoulder choice "3" shows as Lateral Raise, proving a list value set in settings
        // reaches the rebuilt table.
        assertTrue(rows.contains("Lateral\nRaise | x12 | x12 | x10 | x8"));
    }
}
