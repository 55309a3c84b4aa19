/*
 * Lets the user pick a month and year, then returns them to the caller as the activity result.
 * onCreate sets -1 sentinels and builds a ViewPager of years, with an optional page transformer,
 * plus a pick button. A confirmed pick in NumberPickerDialog goes through onDatePicked to
 * onAdClosed. onAdClosed finishes with result code 2 and the extras "Y" and "M", or finishes
 * without a result while a sentinel remains.
 */
package com.obvevan.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import app.calendar.ColorPalette;
import app.calendar.ArrayIds;
import app.calendar.LayoutIds;
import app.calendar.ViewIds;
import app.sync.NumberPickerDialog;

import java.util.Calendar;
import java.util.Date;

public class YearActivity extends BaseNoteListActivity {
    private int selectedYear;
    private int selectedMonth;
    private ViewPager viewPager;
    private YearPagerAdapter adapter;
    private String[] monthNames;

    private void onPickClick(View view) {
        showMonthPicker();
    }

    private TransitionPageTransformer transformer;

    private void scrollToToday() {
        Date today = Calendar.getInstance().getTime();
        int day = today.getDate();
        int month = today.getMonth();
        // java.util.Date counts years from 1900, so in 2024 getYear() is 124 and the position is
        // 2023, one less than the year.
        int position = today.getYear() + 1900 - 1;
        this.viewPager.setCurrentItem(position);
    }

    private void onDatePicked(int day, int month, int year) {
        // pager positions start at year 1, so position = year - 1
        selectedYear = year - 1;
        selectedMonth = month;
        onAdClosed();
    }

    private void showMonthPicker() {
        Date today = Calendar.getInstance().getTime();
        int year = today.getYear() + 1900;
        // Zero-based month, 0 for January, as java.util.Date returns it.
        int month = today.getMonth();
        new NumberPickerDialog(this, 5, month, year,
                (action, pickedMonth, pickedYear) -> {
                    // Action 1 is OK; Cancel (-1) keeps this screen open.
                    if (action == 1) onDatePicked(action, pickedMonth, pickedYear);
                }, monthNames);
    }

    public void loadYear(int year, int month) {
        viewPager.setVisibility(View.INVISIBLE);
        findViewById(ViewIds.loadingText).setVisibility(View.VISIBLE);
        selectedYear = year;
        selectedMonth = month;
        findViewById(ViewIds.loadingProgress).setVisibility(View.VISIBLE);
        // onAdClosed reads the values stored here.
        showInterstitialAd();
    }

    @Override
    public void onAdClosed() {
        if (selectedYear == -1 || selectedMonth == -1) {
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("Y", selectedYear);
        intent.putExtra("M", selectedMonth);
        setResult(2, intent);
        finish();
    }

    @Override
    protected void requestAds() {
        // getAndSet(true) returns the previous flag, so only the first call reaches
        // loadInterstitialAd.
        if (adsRequested.getAndSet(true)) {
            return;
        }
        loadInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.year);
        selectedYear = -1;
        selectedMonth = -1;
        monthNames = getResources().getStringArray(ArrayIds.monthNames);
        this.adapter = new YearPagerAdapter(this, getSupportFragmentManager());
        this.viewPager = (ViewPager) findViewById(ViewIds.yearPager);
        viewPager.setAdapter(adapter);
        int mode = ColorPalette.transitionStyle;
        // Style 5 leaves the pager without a transformer.
        if (mode != 5) {
            this.transformer = new TransitionPageTransformer(mode);
            viewPager.setPageTransformer(true, transformer);
        }
        // scrollToToday, called right after, moves the pager to the current year's position.
        viewPager.setCurrentItem(500000);
        scrollToToday();
        Button pickButton = (Button) findViewById(ViewIds.pickButton);
        pickButton.setOnClickListener(click -> { onPickClick(click); });
        requestConsentInfo();
    }
}
