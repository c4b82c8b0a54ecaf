/*
 * Seeds the training program into the requery store the first time init runs on a device. init
 * reads a boolean preference that defaults to true, and only in that case builds five Week
 * entities in memory. createWeek gives each Week its Workout entities, and createWorkout gives
 * each Workout its WorkoutSet list and an optional Comment list. Upper-body days get a fixed block
 * of accessory sets from one of three list helpers, which number those sets after the main sets.
 * All weeks go in one insert, and the preference becomes false only in the callback that receives
 * the inserted weeks.
 */
package com.dortezo.candito.models;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dortezo.candito.CanditoApplication;

import io.requery.Persistable;
import io.requery.rx.SingleEntityStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

import static com.dortezo.candito.models.Exercise.Bench;
import static com.dortezo.candito.models.Exercise.Deadlift;
import static com.dortezo.candito.models.Exercise.DeadliftVariation;
import static com.dortezo.candito.models.Exercise.ShoulderExercise;
import static com.dortezo.candito.models.Exercise.Squat;
import static com.dortezo.candito.models.Exercise.UpperHorizontalPull;
import static com.dortezo.candito.models.Exercise.UpperVerticalPull;

/**
 * Has only static members; the one piece of state that lasts between calls is the preference
 * stored under prefKeyIsFirstLaunch.
 */
public class Database {

    /**
     * Expects the application whose getData store can take inserts; after seeding, a call only
     * reads one preference and returns.
     */
    public static void init(final CanditoApplication application) {
        // Declared final so the anonymous insert callback below can capture it and write the flag
        // back to the same preferences.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);

        // The default of true means a device with no stored key, such as a fresh install, counts
        // as a first launch; once the callback stores false, every later call skips the whole
        // branch.
        boolean isFirstLaunch = prefs.getBoolean(prefKeyIsFirstLaunch, true);
        if (isFirstLaunch) {
            // The store is fetched only inside this branch, so launches after seeding never touch
            // it from here.
            final SingleEntityStore<Persistable> data = application.getData();

            // Five weeks, numbered 1 to 5, each with three to five workouts. Inside every workout
            // the last WorkoutSet argument runs 1, 2, 3 and on without gaps, and the helpers
            // continue that count; for example week 1's second workout passes four bench sets to
            // highRepUpperList and ends with sixteen sets numbered 1 to 16. The six-argument
            // WorkoutSet form adds a pair where the second number is always double the first: 2.5
            // and 5, 5 and 10, or the negatives. Accessory and DeadliftVariation sets pass 0 where
            // main lifts pass a fraction such as 0.8.
            List<Week> workoutWeeks = Arrays.asList(
                    createWeek(
                            new Week(1, "Muscular Conditioning (W/ Moderate Difficulty)"),
                            Arrays.asList(
                                    createWorkout(
                                            new Workout(1, WorkoutType.Lower),
                                            null,
                                            Arrays.asList(
                                                    new WorkoutSet("x6", 0.8, Squat, 1),
                                                    new WorkoutSet("x6", 0.8, Squat, 2),
                                                    new WorkoutSet("x6", 0.8, Squat, 3),
                                                    new WorkoutSet("x6", 0.8, Squat, 4),
                                                    new WorkoutSet("x6", 0.8, Deadlift, 5),
                                                    new WorkoutSet("x6", 0.8, Deadlift, 6))),
                                    createWorkout(
                                            new Workout(2, WorkoutType.Upper),
                                            null,
                                            highRepUpperList(
                                                    new WorkoutSet("x10", 0.5, Bench, 1),
                                                    new WorkoutSet("x10", 0.675, Bench, 2),
                                                    new WorkoutSet("x10", 0.75, Bench, 3),
                                                    new WorkoutSet("x10", 0.775, Bench, 4))),
                                    createWorkout(
                                            new Workout(4, WorkoutType.Upper),
                                            null,
                                            highRepUpperList(
                                                    new WorkoutSet("x10", 0.5, Bench, 1),
                                                    new WorkoutSet("x10", 0.675, Bench, 2),
                                                    new WorkoutSet("x8", 0.75, Bench, 3),
                                                    new WorkoutSet("x6", 0.775, Bench, 4))),
                                    createWorkout(
                                            new Workout(5, WorkoutType.Lower),
                                            null,
                                            Arrays.asList(
                                                    new WorkoutSet("x6", 0.7, Squat, 1),
                                                    new WorkoutSet("x6", 0.7, Squat, 2),
                                                    new WorkoutSet("x6", 0.7, Squat, 3),
                                                    new WorkoutSet("x6", 0.7, Squat, 4),
                                                    new WorkoutSet("x6", 0.7, Deadlift, 5),
                                                    new WorkoutSet("x6", 0.7, Deadlift, 6))),
                                    createWorkout(
                                            new Workout(6, WorkoutType.Upper),
                                            null,
                                            highRepUpperList(
                                                    new WorkoutSet("xMR", 0.8, Bench, 1))))),

                    createWeek(
                            new Week(2, "Muscular Conditioning/Hypertrophy (W/ Higher Difficulty)"),
                            Arrays.asList(
                                    createWorkout(
                                            new Workout(1, WorkoutType.Lower),
                                            Arrays.asList(
                                                    new Comment("Extra Volume Squats - Add 5 lbs or 2.5 kg if using kg plates, then perform 5 sets x 3 reps each set with 60 seconds rest between sets.\nNote - If you were not able to complete a minimum of 8 reps on the MR10 set, reduce max entered by 2.5% moving forward.\nStill complete the 5 sets of 3 reps regardless even if you do perform less than 8 reps on the MR10 set.", Squat)
                                            ),
                                            Arrays.asList(
                                                    new WorkoutSet("xMR10", 0.80, Squat, 1),

                                                    new WorkoutSet("x8", 0, DeadliftVariation, 2),
                                                    new WorkoutSet("x8", 0, DeadliftVariation, 3),
                                                    new WorkoutSet("x8", 0, DeadliftVariation, 4)
                                            )),
                                    createWorkout(
                                            new Workout(2, WorkoutType.Upper),
                                            null,
                                            mediumRepUpperList(
                                                    new WorkoutSet("x10", 0.725, Bench, 1),
                                                    new WorkoutSet("x10", 0.775, Bench, 2),
                                                    new WorkoutSet("x6-8", 0.8, 2.5, 5, Bench, 3)
                                            )),

                                    createWorkout(
                                            new Workout(4, WorkoutType.Lower),
                                            Arrays.asList(
                                                    new Comment("Back Off Squats - Reduce weight by 10 lbs or 5 kg if using kg plates.  Then proceed with the following:\nIf you were able to complete 10 reps on the MR10 set, perform 10 sets of 3 reps per set, with 60 seconds rest between sets.\nIf you completed 8-9 reps on the MR10 set, perform 8 sets of 3 reps per set, with 60 seconds rest between sets.\nIf you completed 7 reps on the MR 10 set, perform 5 sets of 3 reps per set, with 60 seconds rest between sets.\nIf you completed less than 7 reps, skip back off sets entirely and reduce your entered 1 rep max by at least 2.5% for following weeks.", Squat)
                                            ),
                                            Arrays.asList(
                                                    new WorkoutSet("xMR10", 0.80, 2.5, 5, Squat, 1),

                                                    new WorkoutSet("x8", 0, DeadliftVariation, 2),
                                                    new WorkoutSet("x8", 0, DeadliftVariation, 3),
                                                    new WorkoutSet("x8", 0, DeadliftVariation, 4)
                                            )),
                                    createWorkout(
                                            new Workout(5, WorkoutType.Upper),
                                            null,
                                            mediumRepUpperList(
                                                    new WorkoutSet("x10", 0.725, Bench, 1),
                                                    new WorkoutSet("x10", 0.775, Bench, 2),
                                                    new WorkoutSet("x6-8", 0.8, 2.5, 5, Bench, 3)
                                            )),
                                    createWorkout(
                                            new Workout(7, WorkoutType.Upper),
                                            null,
                                            mediumRepUpperList(
                                                    new WorkoutSet("xMR", 0.8, -2.5, -5, Bench, 1)
                                            ))
                            )),

                    createWeek(
                            new Week(3, "Linear Max OT Phase"),
                            Arrays.asList(
                                    createWorkout(
                                            new Workout(1, WorkoutType.Lower, false),
                                            null,
                                            Arrays.asList(
                                                    new WorkoutSet("x4-6", 0.80, 2.5, 5, Squat, 1),
                                                    new WorkoutSet("x4-6", 0.80, 2.5, 5, Squat, 2),
                                                    new WorkoutSet("x4-6", 0.80, 2.5, 5, Squat, 3),

                                                    new WorkoutSet("x3-6", 0.875, Deadlift, 4),
                                                    new WorkoutSet("x3-6", 0.875, Deadlift, 5)
                                            )),
                                    createWorkout(
                                            new Workout(3, WorkoutType.Upper, false),
                                            null,
                                            lowRepUpperList(
                                                    new WorkoutSet("x4-6", 0.85, Bench, 1),
                                                    new WorkoutSet("x4-6", 0.85, Bench, 2),
                                                    new WorkoutSet("x4-6", 0.85, Bench, 3))
                                    ),

                                    createWorkout(
                                            new Workout(5, WorkoutType.Lower, false),
                                            null,
                                            Arrays.asList(
                                                    new WorkoutSet("x4-6", 0.85, 5, 10, Squat, 1),

                                                    new WorkoutSet("x8", 0, DeadliftVariation, 2)
                                            )
                                    ),
                                    createWorkout(
                                            new Workout(6, WorkoutType.Upper, false),
                                            null,

                                            lowRepUpperList(
                                                    new WorkoutSet("x4-6", 0.85, 2.5, 5, Bench, 1),
                                                    new WorkoutSet("x4-6", 0.85, 2.5, 5, Bench, 2),
                                                    new WorkoutSet("x4-6", 0.85, 2.5, 5, Bench, 3)
                                            )
                                    )
                            )),
                    createWeek(
                            new Week(4, "Heavy Weight Acclimation"),
                            Arrays.asList(
                                    createWorkout(
                                            new Workout(1, WorkoutType.Lower),
                                            null,
                                            Arrays.asList(
                                                    new WorkoutSet("x3", 0.90, -2.5, -5, Squat, 1),
                                                    new WorkoutSet("x3", 0.90, 2.5, 5, Squat, 2),
                                                    new WorkoutSet("x3", 0.90, 2.5, 5, Squat, 3),

                                                    new WorkoutSet("x6", 0, DeadliftVariation, 4),
                                                    new WorkoutSet("x6", 0, DeadliftVariation, 5)
                                            )),
                                    createWorkout(
                                            new Workout(2, WorkoutType.Upper),
                                            null,
                                            highRepUpperList(
                                                    new WorkoutSet("x3", 0.875, -5, -10, Bench, 1),
                                                    new WorkoutSet("x3", 0.90, -5, -10, Bench, 2),
                                                    new WorkoutSet("x3", 0.90, Bench, 3)
                                            )),
                                    createWorkout(
                                            new Workout(4, WorkoutType.Lower),
                                            null,
                                            Arrays.asList(
                                                    new WorkoutSet("x3", 0.90, 2.5, 5, Squat, 1),
                                                    new WorkoutSet("x1-2", 0.95, Squat, 2),
                                                    new WorkoutSet("x3", 0.90, 2.5, 5, Deadlift, 3),
                                                    new WorkoutSet("x1-2", 0.95, Deadlift, 4)
                                            )),
                                    createWorkout(
                                            new Workout(5, WorkoutType.Upper),
                                            null,
                                            highRepUpperList(
                                                    new WorkoutSet("x3", 0.875, Bench, 1),
                                                    new WorkoutSet("x2-4", 0.90, Bench, 2),
                                                    new WorkoutSet("x1-2", 0.95, Bench, 3)
                                            ))
                            )),

                    createWeek(
                            new Week(5, "High Intensity Strength"),
                            Arrays.asList(
                                    createWorkout(
                                            new Workout(1, WorkoutType.Lower),
                                            null,
                                            Arrays.asList(
                                                    new WorkoutSet("x1-4", 0.975, Squat, 1),
                                                    new WorkoutSet("x4", 0.675, Deadlift, 2),
                                                    new WorkoutSet("x4", 0.70, Deadlift, 3),
                                                    new WorkoutSet("x2", 0.725, Deadlift, 4))),
                                    createWorkout(
                                            new Workout(3, WorkoutType.Upper),
                                            null,
                                            Arrays.asList(
                                                    new WorkoutSet("x1-4", 0.975, Bench, 1),

                                                    new WorkoutSet("x8", 0, UpperHorizontalPull, 2),
                                                    new WorkoutSet("x6", 0, UpperHorizontalPull, 3),
                                                    new WorkoutSet("x6", 0, UpperHorizontalPull, 4),

                                                    new WorkoutSet("x8", 0, ShoulderExercise, 5),
                                                    new WorkoutSet("x6", 0, ShoulderExercise, 6),
                                                    new WorkoutSet("x6", 0, ShoulderExercise, 7),

                                                    new WorkoutSet("x8", 0, UpperVerticalPull, 8),
                                                    new WorkoutSet("x6", 0, UpperVerticalPull, 9),
                                                    new WorkoutSet("x6", 0, UpperVerticalPull, 10)
                                            )),
                                    createWorkout(
                                            new Workout(5, WorkoutType.Lower),
                                            null,
                                            Arrays.asList(
                                                    new WorkoutSet("x1-4", 0.975, Deadlift, 1)
                                            ))
                            ))
            );

            // Week.WORKOUTS declares CascadeAction.SAVE, so inserting the weeks also saves the
            // workouts createWeek attached to them. The flag is cleared only inside this callback,
            // so if the insert never delivers a result, the next init builds and inserts all five
            // weeks again. The returned subscription is not kept.
            data.insert(workoutWeeks).subscribe(new Action1<Iterable<Week>>() {
                // The inserted weeks are ignored; all that matters is that the insert delivered a
                // result.
                @Override
                public void call(Iterable<Week> insertedWeeks) {
                    final SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean(prefKeyIsFirstLaunch, false);
                    // commit writes synchronously on whatever thread runs this callback, and its
                    // boolean result is not checked.
                    editor.commit();
                }
            });
        }
    }

    /**
     * Attaches the workouts to the week and hands back the same Week, which lets the seed data
     * nest createWorkout calls directly inside createWeek calls; a null or empty list leaves the
     * week as it was.
     */
    static Week createWeek(Week week, List<Workout> workouts) {
        if (workouts != null && !workouts.isEmpty()) {
            // getWorkouts reads through the Week's entity proxy, and this set is the one WORKOUTS
            // cascades on when the week is saved.
            week.getWorkouts().addAll(workouts);
        }

        return week;
    }

    /**
     * Adds optional comments and sets to the given Workout and returns that same instance. In the
     * seed data only the two Lower workouts of week 2 pass comments; every other call passes null,
     * which the first check skips without touching the comment collection.
     */
    static Workout createWorkout(Workout workout, List<Comment> comments, List<WorkoutSet> workoutSets) {
        if (comments != null && !comments.isEmpty()) {
            workout.getComments().addAll(comments);
        }

        // Sets are added one at a time in list order; the order number each set carries comes from
        // its constructor, not from its position in this list.
        if (workoutSets != null && !workoutSets.isEmpty()) {
            for (WorkoutSet set : workoutSets) {
                workout.getSets().add(set);
            }
        }

        return workout;
    }

    /**
     * Appends the same twelve accessory sets after the given main sets: four each of horizontal
     * pull, shoulder and vertical pull. Order numbers start one past the count of given sets. With
     * four bench sets the accessories take orders 5 through 16; with one bench set they take 2
     * through 13.
     */
    static List<WorkoutSet> highRepUpperList(WorkoutSet... workoutSets) {
        // Copied into an ArrayList because Arrays.asList over the varargs array has a fixed size,
        // and the addAll below would throw UnsupportedOperationException on it.
        List<WorkoutSet> highRepSets = new ArrayList<>(Arrays.asList(workoutSets));
        // Here the first accessory takes nextSetOrder itself, since it already is one past the
        // count; the other two helpers store the bare count and start their offsets at +1, which
        // gives the same numbering.
        int nextSetOrder = highRepSets.size() + 1;

        // Four sets of each accessory, with reps falling from 10 or 12 down to 6 or 8 within each
        // group.
        highRepSets.addAll(Arrays.asList(
                new WorkoutSet("x10", 0, UpperHorizontalPull, nextSetOrder),
                new WorkoutSet("x10", 0, UpperHorizontalPull, nextSetOrder + 1),
                new WorkoutSet("x8", 0, UpperHorizontalPull, nextSetOrder + 2),
                new WorkoutSet("x6", 0, UpperHorizontalPull, nextSetOrder + 3),

                new WorkoutSet("x12", 0, ShoulderExercise, nextSetOrder + 4),
                new WorkoutSet("x12", 0, ShoulderExercise, nextSetOrder + 5),
                new WorkoutSet("x10", 0, ShoulderExercise, nextSetOrder + 6),
                new WorkoutSet("x8", 0, ShoulderExercise, nextSetOrder + 7),

                new WorkoutSet("x12", 0, UpperVerticalPull, nextSetOrder + 8),
                new WorkoutSet("x12", 0, UpperVerticalPull, nextSetOrder + 9),
                new WorkoutSet("x10", 0, UpperVerticalPull, nextSetOrder + 10),
                new WorkoutSet("x8", 0, UpperVerticalPull, nextSetOrder + 11)
        ));

        // Main sets come first, then the twelve accessories, in a new list built on each call.
        return highRepSets;
    }

    /**
     * Appends nine accessory sets, three each of horizontal pull, shoulder and vertical pull,
     * after the main sets. With the three bench sets of week 2's first two upper days the
     * accessories take orders 4 through 12; with the single bench set of its last upper day they
     * take 2 through 10.
     */
    static List<WorkoutSet> mediumRepUpperList(WorkoutSet... workoutSets) {
        // Copied for the same fixed-size reason as in highRepUpperList.
        List<WorkoutSet> mediumSets = new ArrayList<>(Arrays.asList(workoutSets));
        // Holds the count of main sets, not the next order, so every offset below starts at +1.
        int nextSetOrder = mediumSets.size();

        // Reps step down from 10 to 6 or 8 within each group.
        mediumSets.addAll(Arrays.asList(
                new WorkoutSet("x10", 0, UpperHorizontalPull, nextSetOrder + 1),
                new WorkoutSet("x8", 0, UpperHorizontalPull, nextSetOrder + 2),
                new WorkoutSet("x8", 0, UpperHorizontalPull, nextSetOrder + 3),

                new WorkoutSet("x10", 0, ShoulderExercise, nextSetOrder + 4),
                new WorkoutSet("x8", 0, ShoulderExercise, nextSetOrder + 5),
                new WorkoutSet("x6", 0, ShoulderExercise, nextSetOrder + 6),

                new WorkoutSet("x10", 0, UpperVerticalPull, nextSetOrder + 7),
                new WorkoutSet("x8", 0, UpperVerticalPull, nextSetOrder + 8),
                new WorkoutSet("x6", 0, UpperVerticalPull, nextSetOrder + 9))
        );

        return mediumSets;
    }

    /**
     * Same shape as mediumRepUpperList, nine accessories numbered from the count plus one, but
     * every accessory set is x6. Week 3 passes three bench sets each time, so the accessories take
     * orders 4 through 12.
     */
    static List<WorkoutSet> lowRepUpperList(WorkoutSet... workoutSets) {
        List<WorkoutSet> lowRepSets = new ArrayList<>(Arrays.asList(workoutSets));
        // With no arguments at all the accessories would be numbered 1 through 9.
        int nextSetOrder = lowRepSets.size();

        lowRepSets.addAll(Arrays.asList(
                new WorkoutSet("x6", 0, UpperHorizontalPull, nextSetOrder + 1),
                new WorkoutSet("x6", 0, UpperHorizontalPull, nextSetOrder + 2),
                new WorkoutSet("x6", 0, UpperHorizontalPull, nextSetOrder + 3),

                new WorkoutSet("x6", 0, ShoulderExercise, nextSetOrder + 4),
                new WorkoutSet("x6", 0, ShoulderExercise, nextSetOrder + 5),
                new WorkoutSet("x6", 0, ShoulderExercise, nextSetOrder + 6),

                new WorkoutSet("x6", 0, UpperVerticalPull, nextSetOrder + 7),
                new WorkoutSet("x6", 0, UpperVerticalPull, nextSetOrder + 8),
                new WorkoutSet("x6", 0, UpperVerticalPull, nextSetOrder + 9))
        );

        return lowRepSets;
    }

    /**
     * Because init defaults this key to true, renaming it makes every existing install seed again
     * and insert five more weeks next to the stored ones, since Week ids are generated by the
     * store.
     */
    static final String prefKeyIsFirstLaunch = "is_first_launch";
}
