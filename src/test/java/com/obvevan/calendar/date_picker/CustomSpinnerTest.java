/*
 * Checks that CustomSpinner reports a selection again when the item that is already selected is
 * chosen once more; a stock Spinner reports only changes. The spinner is built in code on the app
 * theme with a three-item adapter. Each selection is followed by settle, because the listener is
 * called only once the view has been laid out and the queued messages have run.
 */
package com.obvevan.calendar.date_picker;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomSpinnerTest {
    @Test
    public void reselectingTheSelectedItemTellsTheListener() {
        // The application is wrapped in the app theme before the spinner is built from it.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), app.calendar.R.style.AppTheme);
        CustomSpinner spinner = new CustomSpinner(context, null);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, new String[]{"a", "b", "c"}));
        List<Integer> selected = new ArrayList<>();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected.add(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The first selection of item 1 is settled and then cleared, so only the repeat is
        // counted.
        spinner.setSelection(1, false);
        settle(spinner);
        selected.clear();
        spinner.setSelection(1, false);
        settle(spinner);
        // Exactly one call, for position 1, comes from choosing the same item again.
        assertEquals("[1]", selected.toString());
    }

    /**
     * Measures and lays out the detached spinner at 200 by 50, then drains the main looper so the
     * selection callback posted after layout is delivered.
     */
    private static void settle(CustomSpinner spinner) {
        spinner.measure(200, 50);
        spinner.layout(0, 0, 200, 50);
        ShadowLooper.idleMainLooper();
    }
}
