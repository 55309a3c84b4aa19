/*
 * Reaches the fragment on the current page through MainActivity's pager adapter, and the menu view
 * directly, to gather their visible texts before drawing the whole window into a bitmap.
 */
package com.obvevan.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.calendar.ViewIds;

/**
 * Starts the app as the launcher would (not part of the normal test run):
 * SplashActivity, then the MainActivity intent it starts. Prints the main screen's texts and
 * saves its window as target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The intent that SplashActivity started is reused, so MainActivity sees whatever extras
        // the splash set.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        ViewPager pager = main.findViewById(ViewIds.mainPager);
        List<String> texts = new ArrayList<>();
        // Only the page at the pager's current item and the menu radials are walked; other pages
        // are not.
        StartTest.collect(((SectionPagerAdapter) pager.getAdapter()).getRegisteredFragment(pager.getCurrentItem()).getView(), texts);
        StartTest.collect(main.findViewById(ViewIds.menuRadials), texts);
        System.out.println("Started " + next.getComponent().getShortClassName() + "; texts of the shown page and menu:");
        System.out.println(texts);
        // Sizing from the decor view needs the layout done by setup, because a zero width or
        // height would make createBitmap throw.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn here only because the class runs in native graphics mode.
        root.draw(new Canvas(b));
        File png = new File("target/screenshots/main.png");
        // The path is relative to the working directory, so the folder is created there first.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument is ignored for lossless PNG output.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
