/*
 * Base activity for the note screens that show ads through AdService. initBannerAd loads a banner
 * into a container when the layout has one. requestConsentInfo marks ads as requested only when no
 * consent is required. showInterstitialAd hands onAdClosed to the service as its callback, and
 * subclasses override onAdClosed to carry on from there.
 */
package com.obvevan.calendar;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdService;
import app.calendar.StringIds;
import app.calendar.ViewIds;

/** The screens with a banner and an interstitial, over the ad service. */
public abstract class BaseNoteListActivity extends AppCompatActivity {
    /**
     * An AtomicBoolean can be set and read safely across threads. This class only ever moves it
     * from false to true.
     */
    protected final AtomicBoolean adsRequested = new AtomicBoolean(false);
    protected String[] keywords;

    protected void loadBannerFromLayout() {
        initBannerAd(ViewIds.banner_container, getAdUnitId());
    }

    protected void initBannerAd(int containerId, String unitId) {
        ViewGroup container = findViewById(containerId);
        // A layout without the container gets no banner instead of a crash.
        if (container != null) {
            AdService.loadBanner(container, unitId);
        }
    }

    public String getAdUnitId() {
        return getString(StringIds.bannerId);
    }

    public String getMonthTitle() {
        // Uses the activity title, which is whatever the manifest or the last setTitle call gave.
        return getTitle().toString();
    }

    protected void requestConsentInfo() {
        if (!AdService.isConsentRequired()) {
            requestAds();
        }
    }

    protected void requestAds() {
        adsRequested.set(true);
    }

    protected void loadInterstitialAd() {
        // The ad service serves none, so there is nothing to load ahead.
    }

    protected void showInterstitialAd() {
        // onAdClosed is passed as a method reference, so a subclass's override is what runs.
        AdService.showInterstitial(this::onAdClosed);
    }

    public void onAdClosed() {
    }
}
