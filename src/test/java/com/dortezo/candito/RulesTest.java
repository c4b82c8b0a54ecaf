/*
 * Tests Utils.arePreferencesValid with a complete set, a non-numeric 1RM and a missing start date,
 * and tests DatePreference.getDateFor with and without a stored date. Preferences persist within a
 * test, so each case rewrites the full valid set before breaking one key.
 */
package com.dortezo.candito;

import static com.dortezo.candito.MainActivityTest.prefs;
import static com.dortezo.candito.MainActivityTest.setValidPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void preferencesAreValidOnlyWithEveryMandatoryKeyAndNumeric1rms() {
        setValidPreferences(1000L);
        assertTrue(Utils.arePreferencesValid(RuntimeEnvironment.getApplication()));

        prefs().edit().putString("1rm_deadlift", "abc").commit();
        assertFalse(Utils.arePreferencesValid(RuntimeEnvironment.getApplication()));

        // Restores the numeric deadlift, so the next false comes only from the missing start date.
        setValidPreferences(1000L);
        prefs().edit().remove("date_start").commit();
        assertFalse(Utils.arePreferencesValid(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void startDateIsTheStoredOneOrNow() {
        long before = System.currentTimeMillis();
        long now = DatePreference.getDateFor(prefs(), "date_start").getTimeInMillis();
        // An unset key returns the current instant, so the result lies between clock readings
        // taken before and after the call.
        assertTrue(now >= before && now <= System.currentTimeMillis());

        prefs().edit().putLong("date_start", 1000L).commit();
        // A stored value comes back unchanged; getDateFor does not round it to midnight.
        assertEquals(1000L, DatePreference.getDateFor(prefs(), "date_start").getTimeInMillis());
    }
}
