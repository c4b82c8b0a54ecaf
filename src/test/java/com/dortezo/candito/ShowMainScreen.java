package com.dortezo.candito;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: Robolectric plays Android's part (the manifest's application, then the
 * launcher activity), and this prints what the main screen shows.
 * Run with: mvn -q test -Dtest=ShowMainScreen
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {
    @Test
    public void show() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println(((TextView) activity.findViewById(R.id.text_workout_week)).getText());
        for (String row : rows(activity)) {
            System.out.println(row.replace('\n', ' '));
        }
    }

    /** Each row of the shown week table: its non-empty cells, joined with " | ". */
    static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        TableLayout table = (TableLayout) activity.findViewById(R.id.table_week);
        for (int i = 0; i < table.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView cell = (TextView) row.getChildAt(j);
                if (cell.length() > 0) {
                    text.append(text.length() > 0 ? " | " : "").append(cell.getText());
                }
            }
            rows.add(text.toString());
        }
        return rows;
    }
}
