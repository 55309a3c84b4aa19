/*
 * Shows an HTML asset as styled text. The asset name comes from the intent's FILENAME extra. An
 * AsyncTask reads and parses the file off the main thread, then sets the result on the TextView.
 */
package com.obvevan.calendar.x;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.calendar.LayoutIds;
import app.calendar.ViewIds;
import app.notes.export.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

public class HTMLViewerActivity extends AppCompatActivity {

    private TextView contentText;
    /**
     * This default is always replaced in onCreate by the extra's value, which is null when the
     * extra is absent.
     */
    private String fileName = "privacy_policy.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityHtmlViewer);

        this.contentText = this.findViewById(ViewIds.htmlContent);
        this.fileName = this.getIntent().getStringExtra("FILENAME");
        // load contents of this html file
        new HtmlLoadTask().execute(new String[]{""});
    }

    private class HtmlLoadTask extends AsyncTask {

        /*
         * Open and read the given HTML file from the app assets returning the html
         */
        protected Spanned loadHtml(String... params) {
            InputStream fin = null;
            try {
                fin = HTMLViewerActivity.this.getResources().getAssets().open(
                        HTMLViewerActivity.this.fileName);
            } catch (IOException e) {

            }

            // The whole asset is read into one string before parsing.
            String htmlString = StreamUtils.readAll(fin);
            // fromHtml turns markup into spans, and the .txt assets are parsed the same way as
            // HTML.
            return Html.fromHtml(htmlString);
        }

        protected void displayHtml(Spanned spannedHtml) {
            super.onPostExecute(spannedHtml);
            // Reached through onPostExecute, which runs on the main thread, so updating the view
            // here is allowed.
            HTMLViewerActivity.this.contentText.setText(spannedHtml);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs on a worker thread; the Object array is cast back to String[] to match
            // loadHtml.
            return this.loadHtml((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Casts back to Spanned, matching what doInBackground returned.
            this.displayHtml((Spanned) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
