/*
 * Robolectric test of the about screen: it stores two notes through AlarmStore, builds
 * AboutActivity and checks both stats rows. It then clicks the privacy-policy view and builds
 * HTMLViewerActivity from the intent that click started, checking the shown text only after async
 * work has run and the main looper has been drained.
 */
package com.obvevan.calendar.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.calendar.AlarmStore;
import app.calendar.ScheduleItem;
import app.calendar.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Throws if the id is not in the activity's layout, or if the view found is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowCountedFiguresAndPrivacyPolicyShowsItsAsset() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmStore store = new AlarmStore(app);
        // Days 1 and 2 give two notes, which is the figure the first stats row must show.
        for (int day = 1; day <= 2; day++) {
            ScheduleItem item = new ScheduleItem();
            item.setDay(day);
            item.setYear(2024);
            item.setText("note " + day);
            store.insert(item);
        }
        store.close();

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Notes stored: 2", text(about, ViewIds.statsRow1));
        assertEquals("App starts: 1", text(about, ViewIds.statsRow2));

        about.findViewById(ViewIds.privacyPolicy).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        // This is set before the viewer is built, so any AsyncTask it starts runs at once on this
        // thread. idleMainLooper then runs whatever was posted to the main looper before the text
        // is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HTMLViewerActivity viewer = Robolectric.buildActivity(HTMLViewerActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(text(viewer, ViewIds.htmlContent).startsWith("Privacy Policy"));
    }
}
