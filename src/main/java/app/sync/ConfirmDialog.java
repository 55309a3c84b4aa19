/*
 * Asks the user to confirm deleting one schedule item, with the item's date as the title. The
 * constructor does all the work and shows the dialog at once, keeping no field for the Dialog, so
 * the caller cannot dismiss it. OK deletes the item by id through the AlarmStore and reports true
 * to the listener; cancel reports false. Both callbacks pass back the same item.
 */
package app.sync;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.calendar.AlarmStore;
import app.calendar.ArrayIds;
import app.calendar.LayoutIds;
import app.calendar.ScheduleItem;
import app.calendar.ScreenUtils;
import app.calendar.ViewIds;

public class ConfirmDialog {
    private Activity activity;
    private int day = 0;
    private ScheduleItem event;
    private OnConfirmListener listener;
    private int month = 0;
    private AlarmStore store;
    private int year = 0;

    public interface OnConfirmListener {
        void onConfirm(boolean confirmed, ScheduleItem scheduleItem);
    }

    /**
     * The item must not be null, because its day, month and year are read at once.
     */
    public ConfirmDialog(Activity ctx, AlarmStore alarmStore, OnConfirmListener onConfirmListener, ScheduleItem scheduleItem) {
        this.event = scheduleItem;
        this.day = scheduleItem.getDay();
        this.month = this.event.getMonth();
        this.year = this.event.getYear();
        this.activity = ctx;
        this.listener = onConfirmListener;
        this.store = alarmStore;
        int width = ScreenUtils.screenWidth;
        // The height is 80 percent of the screen height, truncated; a 2000 pixel screen gives
        // 1600.
        int height = (int) (ScreenUtils.screenHeight * 0.8d);
        Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.confirmDialog);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams windowManager = dialog.getWindow().getAttributes();
        // This content-height layout is replaced later by the explicit width and height.
        dialog.getWindow().setLayout(-1, -2);
        String[] monthNames = this.activity.getResources().getStringArray(ArrayIds.monthNames);
        ((TextView) dialog.findViewById(ViewIds.titleText)).setText(String.valueOf(this.day).concat(" ").concat(monthNames[this.month]).concat(" ").concat(String.valueOf(this.year)));
        Button okButton = dialog.findViewById(ViewIds.okButton);
        Button cancelButton = dialog.findViewById(ViewIds.cancelButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On OK the item is deleted through the store, then the listener runs before the
                // dismiss. On cancel the order is reversed.
                ConfirmDialog.this.store.delete(ConfirmDialog.this.event.getId());
                // The store and the listener must be non-null, since both are called without
                // checks.
                ConfirmDialog.this.listener.onConfirm(true, ConfirmDialog.this.event);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ConfirmDialog.this.listener.onConfirm(false, ConfirmDialog.this.event);
            }
        });
        // These sizes and the TOP offset of 150 pixels are applied together through setAttributes
        // before the dialog is shown.
        dialog.getWindow().setLayout(width, height);
        windowManager.gravity = Gravity.TOP;
        windowManager.y = 150;
        windowManager.width = width;
        windowManager.height = height;
        dialog.getWindow().setAttributes(windowManager);
        dialog.show();
    }
}
