/*
 * Shows a cancelable AlertDialog whose only content is the info layout, inflated without a parent.
 * Each show builds a new AlertDialog and keeps it for dismiss, so dismiss needs show to have run
 * first.
 */
package app.sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;

import app.calendar.LayoutIds;

public class InfoDialog {
    private AlertDialog dialog;
    private Activity activity;

    public InfoDialog(Activity activity) {
        this.activity = activity;
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setView(this.activity.getLayoutInflater().inflate(LayoutIds.infoDialog, (ViewGroup) null));
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();
        this.dialog = alertDialog;
        alertDialog.show();
    }
}
