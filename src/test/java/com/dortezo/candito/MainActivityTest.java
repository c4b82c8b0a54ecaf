/*
 * Drives MainActivity under Robolectric. The tests check the heading shown for a stored start
 * date, the drawer's week items, the drawer and toolbar routes to settings, settings opening by
 * themselves on a non-numeric 1RM, and back handling with an open drawer. Each test writes its
 * preferences before setting up the activity, so the values are in place when the screen is built.
 * The static helpers are also used by the other test classes.
 */
package com.dortezo.candito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Preferences persist across calls within one test, so helpers and tests all write to this
     * same default store.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * commit writes synchronously, so an activity set up right after sees these values; the 1RMs
     * are strings, as the preference screen stores them.
     */
    static void setValidPreferences(long dateStart) {
        prefs().edit().putLong("date_start", dateStart).putString("1rm_squat", "146")
                .putString("1rm_bench", "101").putString("1rm_deadlift", "200").commit();
    }

    /** Taps the drawer item with this title, as NavigationView hands it on. */
    static void tapDrawerItem(MainActivity activity, String title) {
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        for (int i = 0; i < nav.getMenu().size(); i++) {
            // Matches on the shown title text; a title that matches no item taps nothing, and the
            // caller's next assertion then fails.
            if (nav.getMenu().getItem(i).getTitle().toString().equals(title)) {
                ((MenuBuilder) nav.getMenu()).performItemAction(nav.getMenu().getItem(i), 0);
            }
        }
        // Runs any work the tap posted to the main looper before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String heading(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.text_workout_week)).getText().toString();
    }

    static void assertSettingsStarted(MainActivity activity) {
        // Each call consumes one started intent, so two calls in a row need two separate starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SettingsActivity.PreferencesFragment.class.getName(),
                intent.getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT));
        assertTrue(intent.getBooleanExtra(PreferenceActivity.EXTRA_NO_HEADERS, false));
    }

    @Test
    public void freshStartShowsWeekOneFromTheSeededStoreWithBlankWeights() {
        // No preferences are written, so the main lifts have no 1RM and only the seeded store and
        // default accessory choices feed the table.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("Week 1 - Muscular Conditioning (W/ Moderate Difficulty)", heading(activity));
        // No 1RM is set yet, so the main-lift weights are blank; the accessories use the defaults.
        assertEquals(Arrays.asList("", "Squat | x6 | x6 | x6 | x6", "", "Deadlift | x6 | x6", ""),
                ShowMainScreen.rows(activity).subList(1, 6));
        assertTrue(ShowMainScreen.rows(activity).contains("Barbell\nRow | x10 | x10 | x8 | x6"));
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    public void weekTableFillsTheWindowUnderTheToolbar() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View content = activity.findViewById(R.id.content_frame);

        assertTrue(activity.findViewById(R.id.table_week).getGlobalVisibleRect(new Rect()));
        // With the xhdpi qualifier, 800dp is 1600 pixels, and the content frame must take all of
        // it except the toolbar.
        assertEquals(1600 - activity.findViewById(R.id.toolbar).getHeight(), content.getHeight());
    }

    @Test
    public void resumeShowsTheWeekSinceTheStartDate() {
        long day = TimeUnit.DAYS.toMillis(1);
        // 15 days is two full weeks plus one day, which puts today in the third week.
        setValidPreferences(System.currentTimeMillis() - 15 * day);
        assertEquals("Week 3 - Linear Max OT Phase",
                heading(Robolectric.setupActivity(MainActivity.class)));

        // 35 days is five full weeks, the sixth week, which has no week table.
        setValidPreferences(System.currentTimeMillis() - 35 * day);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The heading view is missing, so the week layout was replaced by the last-week scroll
        // view.
        assertNull(activity.findViewById(R.id.text_workout_week));
        assertTrue(((ViewGroup) activity.findViewById(R.id.content_frame)).getChildAt(0)
                instanceof ScrollView);
    }

    @Test
    public void drawerItemsShowTheirWeekAndWeekSixTheLastWeek() {
        setValidPreferences(System.currentTimeMillis());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // The start date is today, so showing week 4 proves the drawer choice overrides the week
        // derived from the date.
        tapDrawerItem(activity, "Week 4");
        assertEquals("Week 4 - Heavy Weight Acclimation", heading(activity));

        tapDrawerItem(activity, "Week 6");
        ScrollView lastWeek = (ScrollView) ((ViewGroup) activity.findViewById(R.id.content_frame))
                .getChildAt(0);
        assertEquals(activity.getString(R.string.last_week_text),
                ((TextView) lastWeek.getChildAt(0)).getText().toString());

        tapDrawerItem(activity, "Week 5");
        assertEquals("Week 5 - High Intensity Strength", heading(activity));
    }

    @Test
    public void settingsOpenFromTheDrawerAndTheToolbarMenu() {
        setValidPreferences(System.currentTimeMillis());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With valid preferences nothing is started at setup, so the intents checked below come
        // only from the taps.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tapDrawerItem(activity, activity.getString(R.string.title_settings));
        assertSettingsStarted(activity);

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        assertSettingsStarted(activity);
    }

    @Test
    public void settingsOpenByThemselvesWhileA1rmIsNotANumber() {
        setValidPreferences(System.currentTimeMillis());
        // Only the bench value is broken; every other key stays valid, so this one value is what
        // starts settings.
        prefs().edit().putString("1rm_bench", "abc").commit();
        assertSettingsStarted(Robolectric.setupActivity(MainActivity.class));
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // false opens the drawer at once, with no slide to wait for.
        drawer.openDrawer(GravityCompat.START, false);

        activity.onBackPressed();
        // Robolectric draws no frames: after the slide's time, one computeScroll stands for the
        // frame that ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // With the drawer closed, back falls through to finishing the activity.
        assertTrue(activity.isFinishing());
    }
}
