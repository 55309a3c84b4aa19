/*
 * Full-screen reader that shows note text passed in the launching intent's NOTE_CONTENT extra. It
 * hides the status and navigation bars each time the window gains focus.
 */
package com.obvevan.calendar.read_mode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.calendar.LayoutIds;
import app.calendar.ViewIds;

public class ReadModeActivity extends AppCompatActivity {
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // The LAYOUT flags size content as if the bars were absent, so the text does not shift
        // when the bars are shown or hidden. IMMERSIVE keeps the bars hidden while the user
        // interacts, until they swipe them back.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityReadMode);

        Intent intent = this.getIntent();
        // A missing extra yields null, and setText then shows empty text.
        String noteBody = intent.getStringExtra("NOTE_CONTENT");
        TextView noteView = this.findViewById(ViewIds.noteContent);
        noteView.setText(noteBody);
    }

    /**
     * Hide the system UI whenever the window gains focus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applied on every focus gain because the flags can be cleared while the bars are
        // shown, for example after the user swipes them in.
        if (hasFocus)
            this.hideSystemUi();
    }
}
