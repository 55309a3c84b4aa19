/*
 * Static helpers for the Android screen and a few general tasks. initScreen stores the context and
 * caches pixel width, height and density in statics, so those fields read 0 until it has run. The
 * other helpers hide the keyboard, test for blank text, pick random ints, colour the status bar
 * and sort a map by key.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class ScreenUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    static Context context;
    static String[] pendingStrings = new String[3];

    public static void hideKeyboard(final Activity activity) {
        final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        final View currentFocus = activity.getCurrentFocus();
        // When nothing has focus, a new View stands in so that a window token can still be passed.
        inputManager.hideSoftInputFromWindow(((currentFocus == null) ? new View(activity) : currentFocus)
                .getWindowToken(), 0);
    }

    public static void initScreen(final Context context) {
        ScreenUtils.context = context;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        ScreenUtils.screenWidth = metrics.widthPixels;
        ScreenUtils.screenHeight = metrics.heightPixels;
        ScreenUtils.screenDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * True for null, empty or whitespace-only text; for example, "  " trims to length 0.
     */
    public static boolean isBlank(final String s) {
        return TextUtils.isEmpty(s) || TextUtils.getTrimmedLength(s) <= 0;
    }

    public static int randomInt(final int min, final int max) {
        // Inclusive at both ends: randomInt(1, 6) calls nextInt(6), which gives 0 to 5, then adds
        // 1 to give 1 to 6. If max is below min, the bound is zero or negative and nextInt throws
        // IllegalArgumentException.
        return new Random().nextInt(max - min + 1) + min;
    }

    public static void setTransparentStatusBar(final Activity activity) {
        final Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(ColorIds.colorFirst));
    }

    /**
     * Keys must be mutually Comparable, or Collections.sort throws ClassCastException. The
     * LinkedHashMap keeps the sorted insertion order, so {3=c, 1=a} comes back iterating as {1=a,
     * 3=c}.
     */
    public static Map sortMapByKey(final Map input) {
        final List list = new LinkedList(input.keySet());
        Collections.sort(list);
        final Map map = new LinkedHashMap();
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final Comparable comparable = (Comparable) iterator.next();
            map.put(comparable, input.get(comparable));
        }
        return map;
    }
}
