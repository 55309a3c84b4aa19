/*
 * Lets the user choose a label and a number in one dialog, then reports the choice. The
 * constructor sets up an item picker over the labels and a value picker over 1 to 1000000, presets
 * both from the position and value arguments, and shows the dialog at once. The positive button
 * reports action 1, and the negative button reports action -1. Each button passes the current
 * picker values and then dismisses. A back-key cancel closes the dialog with no callback.
 */
package app.sync;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import app.calendar.LayoutIds;
import app.calendar.ScreenUtils;
import app.calendar.ViewIds;

public class NumberPickerDialog {
    public interface OnPickedListener {
        void onPicked(int action, int position, int value);
    }

    private int type;
    private int position;
    private int value;
    private NumberPicker item;
    private NumberPicker n_value;
    private OnPickedListener listener;
    private Activity context;

    /**
     * labels are the texts of the item picker, so position should lie within 0 to
     * labels.length - 1. value should lie within 1 to 1000000.
     */
    public NumberPickerDialog(Activity ctx, int type, int position, int value, OnPickedListener onPickedListener, String[] labels) {
        this.type = type;
        this.position = position;
        this.value = value;
        this.listener = onPickedListener;
        this.context = ctx;
        int width = ScreenUtils.screenWidth;
        // The final height is 80 percent of the screen height, truncated; a 2000 pixel screen
        // gives 1600.
        int height = (int) (ScreenUtils.screenHeight * 0.8d);
        Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.numberPickerDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams windowManager = dialog.getWindow().getAttributes();
        dialog.getWindow().setLayout(200, 450);
        // The width and height that take effect are the ones set before show, after these earlier
        // layout calls.
        dialog.getWindow().setLayout(-1, -2);
        windowManager.gravity = Gravity.TOP;
        windowManager.y = 80;
        dialog.getWindow().setAttributes(windowManager);
        this.item = (NumberPicker) dialog.findViewById(ViewIds.itemPicker);
        // The displayed values are set before the range so they match it: n labels give indexes 0
        // to n-1. Empty labels would give a maximum of -1, which NumberPicker rejects.
        this.item.setDisplayedValues(labels);
        this.item.setMinValue(0);
        this.item.setMaxValue(labels.length - 1);
        this.n_value = (NumberPicker) dialog.findViewById(ViewIds.valuePicker);
        this.n_value.setMinValue(1);
        this.n_value.setMaxValue(1000000);
        // The values are set after the ranges, so each one is taken within its picker's bounds.
        this.item.setValue(this.position);
        this.n_value.setValue(this.value);
        // Keep the pickers' text fields from taking focus
        this.item.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.n_value.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        dialog.findViewById(ViewIds.positiveButton).setOnClickListener(view -> onPositiveClick(dialog, view));
        dialog.findViewById(ViewIds.negativeButton).setOnClickListener(view -> onNegativeClick(dialog, view));
        dialog.getWindow().setLayout(width, height);
        windowManager.gravity = Gravity.TOP;
        windowManager.y = 30;
        windowManager.width = width;
        windowManager.height = height;
        dialog.getWindow().setAttributes(windowManager);
        dialog.setCancelable(true);
        dialog.show();
    }

    private void onPositiveClick(Dialog dialog, View unusedVar) {
        // The listener must be non-null. Action 1 marks a confirmed choice.
        this.listener.onPicked(1, this.item.getValue(), this.n_value.getValue());
        dialog.dismiss();
    }

    private void onNegativeClick(Dialog dialog, View unusedVar) {
        // A negative press still reports the pickers' current values, tagged with action -1 so the
        // listener can ignore them.
        this.listener.onPicked(-1, this.item.getValue(), this.n_value.getValue());
        dialog.dismiss();
    }
}
