/*
 * Wraps a title-less dialog that holds a DatePicker and a done button. The constructor places the
 * window at the top with a 120 pixel offset, full screen width and a transparent background, then
 * binds the views. setDate seeds the picker, and show and dismiss pass straight to the Dialog.
 * Done reads the picker, reports year, month and day to the listener, then dismisses.
 */
package app.sync;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import app.calendar.LayoutIds;
import app.calendar.ScreenUtils;
import app.calendar.ViewIds;

public class DatePickerDialog {
    private final Dialog dialog;
    private DatePicker picker;
    private final OnDatePickedListener listener;

    public interface OnDatePickedListener {
        void onDatePicked(int year, int month, int day);
    }

    public DatePickerDialog(Activity activity, OnDatePickedListener onDatePickedListener) {
        this.listener = onDatePickedListener;
        int width = ScreenUtils.screenWidth;
        this.dialog = new Dialog(activity);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(LayoutIds.datePickerDialog);
        WindowManager.LayoutParams attrs = this.dialog.getWindow().getAttributes();
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        attrs.gravity = Gravity.TOP;
        attrs.y = 120;
        attrs.width = width;
        this.dialog.getWindow().setAttributes(attrs);
        // A cancel through the back key closes the dialog without calling the listener.
        this.dialog.setCancelable(true);
        // This must come after setContentView, because findViewById searches the content that was
        // just set.
        bindViews();
    }

    private void bindViews() {
        this.picker = this.dialog.findViewById(ViewIds.datePicker);
        this.dialog.findViewById(ViewIds.doneButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int day = DatePickerDialog.this.picker.getDayOfMonth();
                // DatePicker months are 0-based and are passed on unchanged, so the listener
                // receives 0 for the first month.
                int month = DatePickerDialog.this.picker.getMonth();
                int year = DatePickerDialog.this.picker.getYear();
                DatePickerDialog.this.listener.onDatePicked(year, month, day);
                DatePickerDialog.this.dismiss();
            }
        });
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public void setDate(int year, int month, int day) {
        // The picker is bound in the constructor, so setDate works before show. The month given
        // here is 0-based, and the change callback does nothing.
        this.picker.init(year, month, day, (datePicker, pickedYear, pickedMonth, pickedDay) -> {
        });
    }

    public void show() {
        this.dialog.show();
    }
}
