/*
 * Checks the row counts of the store that the application seeds at start, and that running
 * Database.init again adds no rows. counts reads four entity counts into a list, so one equality
 * compares them all.
 */
package com.dortezo.candito;

import static org.junit.Assert.assertEquals;

import com.dortezo.candito.models.Comment;
import com.dortezo.candito.models.Database;
import com.dortezo.candito.models.Week;
import com.dortezo.candito.models.Workout;
import com.dortezo.candito.models.WorkoutSet;

import io.requery.Persistable;
import io.requery.rx.SingleEntityStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The list order is Week, Workout, WorkoutSet, Comment, and the expected lists must follow it.
     */
    static List<Integer> counts(SingleEntityStore<Persistable> data) {
        return Arrays.asList(data.count(Week.class).get().value(),
                data.count(Workout.class).get().value(),
                data.count(WorkoutSet.class).get().value(),
                data.count(Comment.class).get().value());
    }

    @Test
    public void firstLaunchSeedsThePlanOnce() {
        // Robolectric has started the manifest's application, which seeded the store.
        CanditoApplication application = (CanditoApplication) RuntimeEnvironment.getApplication();
        // The expected counts of the seeded plan, in the order counts returns them.
        List<Integer> weeksWorkoutsSetsComments = Arrays.asList(5, 21, 184, 2);
        assertEquals(weeksWorkoutsSetsComments, counts(application.getData()));

        // A second init on the same store; equal counts afterwards show that seeding does not
        // duplicate rows.
        Database.init(application);
        assertEquals(weeksWorkoutsSetsComments, counts(application.getData()));
    }
}
