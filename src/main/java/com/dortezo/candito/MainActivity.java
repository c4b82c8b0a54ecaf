/*
 * Shows a training program one week at a time in a navigation-drawer activity. It reads every Week
 * from the application's entity store at creation and places a fragment for the chosen week in the
 * content frame. On each resume it opens settings when mandatory preferences fail the Utils check,
 * then either redraws the current fragment or picks the week that the stored start date and today
 * fall in. The week fragment builds a table per workout: the workout's date from the start date,
 * rows per exercise with weights from the one-rep-max and unit preferences, and any comments. Week
 * 6 gets a separate fragment with a fixed layout.
 */
package com.dortezo.candito;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dortezo.candito.models.BaseWorkout;
import com.dortezo.candito.models.Comment;
import com.dortezo.candito.models.Exercise;
import com.dortezo.candito.models.Week;
import com.dortezo.candito.models.Workout;
import com.dortezo.candito.models.WorkoutSet;

import io.requery.Persistable;
import io.requery.rx.SingleEntityStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled once in onCreate with every stored Week; navigateToWeekFragment looks up weeks in
     * this list by week number.
     */
    private List<Week> mWeeks;
    /**
     * The fragment last chosen for the content frame, or null before the first navigation;
     * onResume uses that null to tell a first start from a return.
     */
    Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The store comes from the application object, so every screen shares it; all Week rows
        // are read here and kept in mWeeks.
        SingleEntityStore<Persistable> data = ((CanditoApplication) getApplication()).getData();
        mWeeks = data.select(Week.class).get().toList();

        List<Workout> workouts = data.select(Workout.class).get().toList();
        for (Workout w : workouts) {
            System.out.println(w.getTitle());
        }

        // The banner ad is requested with a default request once per activity creation.
        AdView adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings open when a mandatory key is missing or a one-rep-max does not parse, but the
        // code below still runs, so a week is still chosen from whatever start date is stored.
        if (!Utils.arePreferencesValid(this)) {
            navigateToSettings();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Detaching and re-attaching in one transaction destroys and rebuilds the fragment's view,
        // so onCreateView runs again and picks up changed dates, one-rep-max values or units after
        // a return from settings.
        if (mFragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.detach(mFragment);
            fragmentTransaction.attach(mFragment);
            fragmentTransaction.commit();
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            Calendar dateStart = DatePreference.getDateFor(prefs, getString(R.string.key_date_start));
            // The week is the whole number of weeks elapsed plus one: a start 10 days away gives
            // 10 / 7.0 = 1.43, truncated to 1, so week 2; the same day gives week 1.
            navigateToWeekFragment(
                    ((int) (daysBetween(dateStart, Calendar.getInstance()) / 7.0)) + 1);
        }
    }

    /**
     * The difference is taken as an absolute value, so a start date in the future counts forward
     * the same way; toDays truncates, so 47 hours count as 1 day.
     */
    double daysBetween(Calendar startDate, Calendar endDate) {
        long end = endDate.getTimeInMillis();
        long start = startDate.getTimeInMillis();
        return TimeUnit.MILLISECONDS.toDays(Math.abs(end - start));
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only otherwise leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings action is handled here; any other item goes to the default handling.
        if (item.getItemId() == R.id.action_settings) {
            navigateToSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void navigateToSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        // These PreferenceActivity extras ask it to open PreferencesFragment directly, without
        // showing a header list.
        intent.putExtra(
                PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                SettingsActivity.PreferencesFragment.class.getName());
        intent.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
        startActivity(intent);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        String title = item.getTitle().toString();
        // The week number is read from the title's last character only, so a title like "Week 3"
        // yields 3.
        if (title.startsWith("Week")) {
            int weekNo = Integer.parseInt(title.substring(title.length() - 1));
            navigateToWeekFragment(weekNo);
        }
        // The settings check is separate from the title check, and the drawer closes whichever
        // item was picked; returning true marks the item as selected.
        if (item.getItemId() == R.id.nav_settings) {
            navigateToSettings();
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void navigateToWeekFragment(int weekNo) {
        try {
            Week week = null;
            // Week 6 skips the lookup in mWeeks and uses LastWeekFragment; for any other number
            // with no matching Week, mFragment keeps its earlier value.
            if (weekNo != 6) {
                for (Week w : mWeeks) {
                    if (w.getWeek() == weekNo) {
                        week = w;
                        break;
                    }
                }
            } else {
                mFragment = new LastWeekFragment();
            }
            // The Week travels to the fragment as a Parcelable argument under the key "week",
            // which WorkoutWeekFragment.onCreate reads back.
            if (week != null) {
                mFragment = new WorkoutWeekFragment();
                Bundle args = new Bundle();
                week.getWorkouts();
                args.putParcelable("week", week);
                mFragment.setArguments(args);
            }
            // On the first call with no match mFragment is still null, so nothing is placed in the
            // content frame.
            if (mFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, mFragment)
                        .commit();
            }
        } catch (Exception e) {
            // Any exception while choosing or committing the fragment is only logged, and the
            // screen keeps its current content.
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Week-6 screen that shows the fixed content_last_week layout and, unlike the other weeks,
     * takes no arguments.
     */
    public static class LastWeekFragment extends Fragment {
        SharedPreferences mPrefs;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(R.layout.content_last_week, container, false);
        }
    }

    /**
     * Builds one week's schedule as a table from the Week passed in its arguments and from the
     * default shared preferences: start date, weight unit, one-rep maxes and chosen accessory
     * exercises.
     */
    public static class WorkoutWeekFragment extends Fragment {
        SharedPreferences mPrefs;
        Week mWeek;
        List<Workout> mWorkouts;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            mPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            mWeek = args.getParcelable("week");
            // The workouts are copied into a new list before sorting, so the Week's own list keeps
            // its order; they are then ordered by ascending day.
            mWorkouts = new ArrayList(mWeek.getWorkouts());
            Collections.sort(mWorkouts, new Comparator<BaseWorkout>() {
                @Override
                public int compare(BaseWorkout lhs, BaseWorkout rhs) {
                    return lhs.day - rhs.day;
                }});
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            ScrollView v
                    = (ScrollView) inflater.inflate(R.layout.content_week, container, false);
            TextView textWeek = (TextView) v.findViewById(R.id.text_workout_week);
            // The header reads "Week " plus the number, a dash and the week's title, for example
            // "Week 2 - " followed by the title.
            textWeek.setText("Week " + mWeek.getWeek() + " - " + mWeek.getTitle());

            // Weekday and month names are always written in English, whatever the device locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.ENGLISH);
            Calendar firstDay = DatePreference.getDateFor(mPrefs, getString(R.string.key_date_start));
            // Moves the start date to the first day of this week: week 3 adds (3 - 1) * 7 = 14
            // days.
            firstDay.add(Calendar.DAY_OF_MONTH, (mWeek.getWeek() - 1) * 7);
            TableLayout table = (TableLayout) v.findViewById(R.id.table_week);

            for (Workout workout : mWorkouts) {
                // Each workout works on a clone, so firstDay stays fixed across the loop; day 1 is
                // firstDay itself and day 3 is two days later.
                Calendar workoutDate = (Calendar) firstDay.clone();
                workoutDate.add(Calendar.DAY_OF_MONTH, workout.getDay() - 1);
                // An empty row separates workouts; the first one gets none above it.
                if (workout != mWorkouts.get(0)) {
                    table.addView(new TableRow(getContext()));
                }
                TableRow rowWorkoutDate
                        = (TableRow) inflater.inflate(R.layout.row_workout_date, table, false);
                TextView textWorkoutDate
                        = (TextView) rowWorkoutDate.findViewById(R.id.text_workout_date);
                textWorkoutDate.setText(dateFormat.format(workoutDate.getTime()));
                table.addView(rowWorkoutDate);

                // A header row for the exercise columns is added under each workout's date row.
                View rowExercise = inflater.inflate(R.layout.row_exercise, table, false);
                table.addView(rowExercise);
                // Sets are sorted by sequence so that they fill the weight and reps cells left to
                // right in that order.
                List<WorkoutSet> allSets = new ArrayList(workout.getSets());
                Collections.sort(allSets, new Comparator<WorkoutSet>() {
                    @Override
                    public int compare(WorkoutSet lhs, WorkoutSet rhs) {
                        return lhs.getSequence() - rhs.getSequence();
                    }
                });
                // Each set row has four weight and reps cells, and the n-th set of an exercise,
                // counted from 0, fills cell n.
                int[] textWeightIds = new int[] {
                        R.id.text_weight_1,
                        R.id.text_weight_2,
                        R.id.text_weight_3,
                        R.id.text_weight_4
                };
                int[] textRepsIds = new int[] {
                        R.id.text_reps_1,
                        R.id.text_reps_2,
                        R.id.text_reps_3,
                        R.id.text_reps_4
                };

                // Exercises appear in the enum's declaration order, not in set order; each pass
                // picks out the sets for one exercise.
                for (Exercise exercise : Exercise.class.getEnumConstants()) {
                    int setCount = 0;
                    TableRow firstRow = null;
                    TableRow secondRow = null;
                    for (WorkoutSet set : allSets) {
                        if (set.getExercise() == exercise) {
                            // The first set of an exercise creates its rows: two for a main lift,
                            // whose second row holds the per-side weight, and one otherwise.
                            if (setCount == 0) {
                                TableRow[] rows = new TableRow[2];
                                int numberOfRows;
                                if (isMainLift(exercise)) {
                                    numberOfRows = rows.length;
                                } else {
                                    numberOfRows = rows.length - 1;
                                }

                                for (int rowIndex = 0; rowIndex < numberOfRows; ++rowIndex) {
                                    rows[rowIndex]
                                            = (TableRow) inflater.inflate(R.layout.row_set, table, false);
                                    table.addView(rows[rowIndex]);
                                }

                                firstRow = rows[0];
                                // For a non-main lift rows[1] stays null, so secondRow stays null
                                // and no per-side values are written.
                                if (rows[1] != null) secondRow = rows[1];

                                TextView textExercise =
                                        (TextView) firstRow.findViewById(R.id.text_exercise);
                                textExercise.setText(formatExercise(exercise));
                            }

                            // Weights are computed only for main lifts; for any other exercise
                            // this is 0, which formatWeightText shows as an empty cell.
                            double weight = calculateWeight(exercise, set);
                            TextView textWeight =
                                    (TextView) firstRow.findViewById(textWeightIds[setCount]);
                            TextView textReps =
                                    (TextView) firstRow.findViewById(textRepsIds[setCount]);
                            textWeight.setText(formatWeightText(weight));
                            // The reps cell shows the set's rep range text as stored.
                            textReps.setText(set.getRepRange());

                            // Second row of a main lift shows the weight per side of the bar
                            if (secondRow != null) {
                                TextView textWeightPerSide =
                                        (TextView) secondRow.findViewById(textWeightIds[setCount]);
                                // Per side is the weight minus the bar, 20 kg or 45 lb, halved:
                                // 100 kg gives (100 - 20) / 2 = 40. A total at or below the bar
                                // gives 0 or less, which shows as blank.
                                textWeightPerSide.setText(formatWeightText(
                                        weight <= 0 ? 0
                                                : (weight - (isMeasurementUnitKg() ? 20 : 45)) / 2.0));
                            }
                            ++setCount;
                        }
                    }
                }

                // Comments whose text is empty add no row; each of the others gets its own row
                // below the exercises.
                List<Comment> comments = new ArrayList<>(workout.getComments());
                if (comments != null && !comments.isEmpty()) {
                    for (Comment comment : comments) {
                        String content = comment.getComment();
                        if (!content.isEmpty()) {
                            TableRow rowComment =
                                    (TableRow) inflater.inflate(R.layout.row_comment, table, false);
                            ((TextView) rowComment.findViewById(R.id.text_workout_comment))
                                    .setText(content);
                            table.addView(rowComment);
                        }
                    }
                }
            }
            return v;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        /**
         * Three accessory exercises show the title chosen in preferences; every other exercise
         * shows its enum name, split into lines.
         */
        String formatExercise(Exercise exercise) {
            String output;
            switch (exercise) {
                case UpperHorizontalPull:
                    output = getExercise(exercise, R.string.key_exercise_horizontal_upper_back,
                            R.array.upper_horizontal_back_exercise_titles);
                    break;
                case ShoulderExercise:
                    output = getExercise(exercise, R.string.key_exercise_shoulder,
                            R.array.shoulder_exercise_titles);
                    break;
                case UpperVerticalPull:
                    output = getExercise(exercise, R.string.key_exercise_vertical_upper_back,
                            R.array.upper_vertical_back_exercise_titles);
                    break;
                default:
                    // A line break goes between each lowercase letter and the uppercase letter
                    // after it, so a name like FooBar becomes Foo, a line break, then Bar.
                    output = exercise.toString().replaceAll("(\\p{Ll})(\\p{Lu})","$1\n$2");
                    break;
            }
            return output;
        }

        /**
         * The stored preference is a 1-based index into the title array, "1" when unset. Spaces
         * become line breaks so titles wrap in the cell.
         */
        String getExercise(Exercise exercise, int prefKeyId, int exerciseTitleArrayResourceId) {
            String selectedPrefValue = mPrefs.getString(
                    getString(prefKeyId), "1");
            String[] choices = getResources().getStringArray(exerciseTitleArrayResourceId);
            return choices[Integer.parseInt(selectedPrefValue) - 1].replace(' ', '\n');
        }

        /**
         * Only Bench, Squat and Deadlift count as main lifts; they alone get a per-side row and a
         * computed weight.
         */
        boolean isMainLift(Exercise exercise) {
            for (Exercise lift : new Exercise[]{ Exercise.Bench, Exercise.Squat, Exercise.Deadlift }) {
                if (exercise == lift) return true;
            }
            return false;
        }

        /**
         * Returns the load for one set: for a main lift the stored one-rep max times the set's
         * percentage plus the set's extra weight in the current unit, rounded; for every other
         * exercise 0.
         */
        double calculateWeight(Exercise exercise, WorkoutSet set) {
            boolean isKg = isMeasurementUnitKg();

            double oneRepMax = 0;
            if (isMainLift(exercise)) {
                // The preference key is "1rm_" plus the lower-cased enum name, and it is stored as
                // a string. One that does not parse counts as 0, like a missing one, while
                // onResume sends the user to settings.
                try {
                    oneRepMax = Double.parseDouble(
                            mPrefs.getString("1rm_" + exercise.toString().toLowerCase(), "0"));
                } catch (NumberFormatException e) {
                    oneRepMax = 0;
                }
            }
            double output = 0;
            switch (exercise) {
                case Bench:
                case Squat:
                case Deadlift:
                    // With a one-rep max of 225 lb, a set percentage of 0.85 and no extra weight,
                    // this gives 191.25 lb before rounding.
                    double rawWeight = oneRepMax * set.getWeightPercentage()
                            + (isKg ? set.getAdditionalWeightKg() : set.getAdditionalWeightLb());
                    // Rounding uses 2.5 steps in kg and 5 in lb: 191.25 / 5 = 38.25, which rounds
                    // to 38, giving 190; 81.3 kg / 2.5 = 32.52, which rounds to 33, giving 82.5.
                    output = round(rawWeight, isKg ? 2.5 : 5);
                    break;
            }
            return output;
        }

        /**
         * Kilograms apply only when the preference is exactly "kg"; a missing value or any other
         * value means pounds.
         */
        boolean isMeasurementUnitKg() {
            return mPrefs.getString("unit_measurement", "lb").equals("kg");
        }

        /**
         * Zero or negative weights give an empty string; otherwise a trailing ".0" is dropped, so
         * 80.0 shows as "80" while 82.5 stays "82.5".
         */
        String formatWeightText(double weight) {
            return weight <= 0 ? "" : (weight + "").replaceAll(".0+$", "");
        }

        /**
         * Returns the nearest multiple of factor, with halves rounded up by Math.round.
         */
        double round(double value, double factor) {
            return Math.round(value / factor) * factor;
        }
    }
}
