/*
 * Round-trips one month colour through MonthColorStore persistence into the shared
 * ColorPalette.monthColors array.
 */
package app.notes.export;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

import app.calendar.ColorPalette;

@RunWith(RobolectricTestRunner.class)
public class MonthColorStoreTest {
    @Test
    public void savedColourIsLoadedBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MonthColorStore(new WeakReference(activity)).saveColor(3, 0xff123456);
        // The slot is cleared and then loaded through a fresh store, so the assertion passes only
        // if the colour was persisted rather than held in memory.
        ColorPalette.monthColors[3] = 0;
        new MonthColorStore(new WeakReference(activity)).loadAllColors();
        assertEquals(0xff123456, ColorPalette.monthColors[3]);
    }
}
