/*
 * Checks that ThemeUtils.getDimensionPixelSizeCompat resolves a dimension whose raw value is a
 * theme attribute reference.
 */
package app.theme;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {
    @Test
    public void dimensionGivenAsThemeAttributeIsResolvedThroughTheTheme() {
        // Wrapping the application in AppTheme gives a theme in which ?attr/actionBarSize can be
        // looked up.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), app.calendar.R.style.AppTheme);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.minHeight, "?attr/actionBarSize").build();
        // Resources.obtainAttributes leaves theme references unresolved (TYPE_ATTRIBUTE).
        TypedArray array = context.getResources().obtainAttributes(attrs, new int[]{android.R.attr.minHeight});
        // Index 0 is the only requested attribute, minHeight, and the test expects the theme's
        // actionBarSize to come out as 56 pixels.
        assertEquals(56, ThemeUtils.getDimensionPixelSizeCompat(context, array, 0, -1));
        array.recycle();
    }
}
