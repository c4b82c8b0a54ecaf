/*
 * Checks week two's table with a fixed start date: weights, per-side loads, workout dates and
 * comment rows in kilograms and in pounds, plus the title shown for an accessory with no stored
 * choice. weekTwo writes the preferences, sets up MainActivity and opens week 2 from the drawer.
 * Because the week is picked by hand, the expected rows do not depend on today's date.
 */
package com.dortezo.candito;

import static com.dortezo.candito.MainActivityTest.prefs;
import static com.dortezo.candito.MainActivityTest.setValidPreferences;
import static com.dortezo.candito.MainActivityTest.tapDrawerItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

/** Week 2 of a plan that started on Monday, March 2, 2026. */
@RunWith(RobolectricTestRunner.class)
public class WeekTableTest {

    /**
     * Also stores "2" for the horizontal upper back choice, which the kilogram test sees as
     * Dumbbell Row.
     */
    static List<String> weekTwo(String unit, String squat, String bench) {
        setValidPreferences(new GregorianCalendar(2026, 2, 2).getTimeInMillis());
        prefs().edit().putString("unit_measurement", unit)
                .putString("1rm_squat", squat).putString("1rm_bench", bench)
                .putString("exercise_horizontal_upper_back", "2").commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Picked from the drawer because the start date is fixed while today moves on; the heading
        // check confirms the switch.
        tapDrawerItem(activity, "Week 2");
        assertEquals("Week 2 - Muscular Conditioning/Hypertrophy (W/ Higher Difficulty)",
                MainActivityTest.heading(activity));
        return ShowMainScreen.rows(activity);
    }

    @Test
    public void kgWeightsRoundTo2AndAHalfWithAPerSideRowDatesAndComments() {
        // Per-side loads worked through: squat (117.5 - 20) / 2 = 48.75; bench sets 72.5, 77.5 and
        // 82.5 give 26.25, 28.75 and 31.25.
        List<String> rows = weekTwo("kg", "146", "101");

        // Squat 146 x 0.8 = 116.8 rounds up to 117.5; bench 101 x 0.725 = 73.2 rounds down to
        // 72.5, and its third set adds 2.5 kg. Per side: (weight - 20) / 2.
        assertEquals(Arrays.asList(
                "Monday, March 9, 2026", "",
                "Squat | 117.5 | xMR10", "48.75",
                "Deadlift\nVariation | x8 | x8 | x8"), rows.subList(0, 5));
        // Only the start is checked; the comment text runs on past it.
        assertTrue(rows.get(5).startsWith("Extra Volume Squats - Add 5 lbs or 2.5 kg"));
        assertEquals(Arrays.asList(
                "", "Tuesday, March 10, 2026", "",
                "Bench | 72.5 | x10 | 77.5 | x10 | 82.5 | x6-8", "26.25 | 28.75 | 31.25",
                "Dumbbell\nRow | x10 | x8 | x8",
                "Overhead\nPress | x10 | x8 | x6",
                "Pull\nUp | x10 | x8 | x6"), rows.subList(6, 14));
        // A later day's comment row, also matched by its start only.
        assertTrue(rows.get(20).startsWith("Back Off Squats"));
        List<String> dateRows = new ArrayList<>();
        for (String row : rows) {
            // Date rows are the only rows ending in the year.
            if (row.endsWith(", 2026")) dateRows.add(row);
        }
        // Week 2's workouts fall on days 1, 2, 4, 5 and 7.
        assertEquals(Arrays.asList("Monday, March 9, 2026", "Tuesday, March 10, 2026",
                "Thursday, March 12, 2026", "Friday, March 13, 2026", "Sunday, March 15, 2026"),
                dateRows);
    }

    @Test
    public void lbWeightsRoundTo5WithA45LbBar() {
        // Squat 156 x 0.8 = 124.8 rounds up to 125; bench 203 x 0.725 = 147.2 rounds down to
        // 145, and its third set adds 5 lb. Per side: (weight - 45) / 2.
        List<String> rows = weekTwo("lb", "156", "203");

        // (125 - 45) / 2 = 40 per side for the squat; the bench sets 145, 155 and 165 give 50, 55
        // and 60.
        assertEquals(Arrays.asList("Squat | 125 | xMR10", "40"), rows.subList(2, 4));
        assertEquals(Arrays.asList("Bench | 145 | x10 | 155 | x10 | 165 | x6-8", "50 | 55 | 60"),
                rows.subList(9, 11));
    }

    @Test
    public void anAccessoryNeverPickedShowsTheFirstTitle() {
        setValidPreferences(System.currentTimeMillis());
        // The key is removed after startup, so no default fills it and the table must fall back on
        // its own.
        prefs().edit().remove("exercise_shoulder").commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertTrue(ShowMainScreen.rows(activity)
                .contains("Overhead\nPress | x12 | x12 | x10 | x8"));
    }
}
