/*
 * About screen that shows usage stats taken from the application object, a fixed version label and
 * three links. One shared click listener routes taps by view id. The rate button opens a store URI
 * and falls back to a second URI if nothing handles it. The privacy and terms links open
 * HTMLViewerActivity on a bundled text asset.
 */
package com.obvevan.calendar.x;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obvevan.calendar.CalNoteApplication;

import app.calendar.LayoutIds;
import app.calendar.StringIds;
import app.calendar.ViewIds;

public class AboutActivity extends AppCompatActivity {

    /**
     * Built once in the constructor, so all three clickable views share one listener instance.
     */
    View.OnClickListener clickListener;

    public AboutActivity() {
        this.clickListener = view -> AboutActivity.this.handleClick(view);
    }

    /*
        Populates the rows with app stats and handles clicks for about page
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityAbout);
        // connect click listeners
        Button rateAppButton = this.findViewById(ViewIds.rateAppButton);
        TextView appVersion = this.findViewById(ViewIds.appVersion);
        TextView privacyPolicy = this.findViewById(ViewIds.privacyPolicy);
        TextView termsOfService = this.findViewById(ViewIds.termsOfService);
        // appVersion gets no listener, so taps on the version label do nothing.
        rateAppButton.setOnClickListener(this.clickListener);
        privacyPolicy.setOnClickListener(this.clickListener);
        termsOfService.setOnClickListener(this.clickListener);
        // populateStats casts the application to CalNoteApplication, so this activity needs that
        // application class to be in use.
        this.populateStats();
        // display app version
        appVersion.setText("notes-v-1.0.25-2024-08-06 13:28 ");
    }

    /**
     * Populate the status rows
     */
    private void populateStats() {
        ((CalNoteApplication) this.getApplication()).getStats()
                .render(this.findViewById(ViewIds.statsRow1),
                        this.findViewById(ViewIds.statsRow2),
                        this.findViewById(ViewIds.statsRow3));
    }


    /**
     * Any view id not matched below is ignored.
     */
    private void handleClick(View view) {
        int viewId = view.getId();

        // get clicked button id
        if (viewId == ViewIds.rateAppButton) {
            this.rateApp();
        } else if (viewId == ViewIds.privacyPolicy) {
            this.openPrivacyPolicy();
        } else if (viewId == ViewIds.termsOfService) {
            this.openTermsOfService();
        }
    }

    /**
     * Starts an ACTION_VIEW for targetUri. If no app can handle it, the same intent is retried
     * with fallbackUri. If that also finds no handler, the failure is swallowed and nothing opens.
     */
    private void openUriWithFallback(String targetUri, String fallbackUri) {
        Intent nativeAttempt = new Intent(Intent.ACTION_VIEW);
        nativeAttempt.setData(Uri.parse(targetUri));
        // return true if started native activity
        boolean didStartNative = this.tryStartActivity(nativeAttempt);
        if (!didStartNative) {
            // Reuses the same intent, replacing only its data URI.
            nativeAttempt.setData(Uri.parse(fallbackUri));
            this.tryStartActivity(nativeAttempt);
        }
    }

    private void openPrivacyPolicy() {
        Intent startHtmlActivity = new Intent(this, HTMLViewerActivity.class);
        // HTMLViewerActivity opens this name from the app's assets, so the file must exist there
        // under exactly this name.
        startHtmlActivity.putExtra("FILENAME", "privacy_policy.txt");
        startHtmlActivity.putExtra("TITLE", "Privacy Policy");
        this.startActivity(startHtmlActivity);
    }

    private void openTermsOfService() {
        Intent startHtmlActivity = new Intent(this, HTMLViewerActivity.class);
        startHtmlActivity.putExtra("FILENAME", "terms_of_service.txt");
        startHtmlActivity.putExtra("TITLE", "Terms Of Service");
        this.startActivity(startHtmlActivity);
    }


    /**
     * Start the play store activity to display/rate the app
     */
    private void rateApp() {
        // Both URIs are a resource prefix with the package name appended, so each prefix string
        // must end exactly where the package name belongs.
        String uriToRate = this.getResources().getString(StringIds.rateAppUri) + "com.obvevan.calendar.notes";
        String fallbackUri = this.getResources().getString(StringIds.rateAppFallbackUri) + "com.obvevan.calendar.notes";
        this.openUriWithFallback(uriToRate, fallbackUri);
    }

    /**
     * Returns false only when no activity matches the intent; any other exception still
     * propagates.
     */
    private boolean tryStartActivity(Intent intent) {
        try {
            this.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException anf) {
            return false;
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

}
