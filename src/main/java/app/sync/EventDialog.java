/*
 * Edits the note text and color of a schedule item for one date, for a new item or an existing
 * one. The constructor builds the dialog, a color grid over CalendarNames.colorList and the button
 * handlers. Each show call then sets the date, item and fields. Save dismisses and then passes the
 * date, true, the item, the note and the color to the listener. Cancel only dismisses. After
 * dismiss() the dialog field is null, so show must not be called again on that instance.
 */
package app.sync;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import app.calendar.ArrayIds;
import app.calendar.CalendarNames;
import calendar.ColorAdapter;
import app.calendar.DateFormatHelper;
import app.calendar.LayoutIds;
import app.calendar.ScheduleItem;
import app.calendar.ScreenUtils;
import app.calendar.StringIds;
import app.calendar.ViewIds;

import java.util.Calendar;

public class EventDialog {
    private int day;
    private Activity activity;
    private Button cancelButton;
    private Button colorButton;
    /**
     * Holds the selected color value. It starts as the first palette entry and is replaced in show
     * and on each grid tap.
     */
    private int color = 0;
    private GridView colorGrid;
    private Dialog dialog;
    private int year;
    private int month;
    private TextView dateView;
    private ScheduleItem event;
    private OnEventSavedListener listener;
    private EditText noteField;
    private Button saveButton;
    private TextView titleView;

    public interface OnEventSavedListener {
        void onSave(int day, int month, int year, boolean saved, ScheduleItem scheduleItem, String text, int color);
    }

    public EventDialog(Activity ctx, OnEventSavedListener onEventSavedListener, int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.activity = ctx;
        this.listener = onEventSavedListener;
        int width = ScreenUtils.screenWidth;
        // The final height is 88 percent of the screen height, truncated; a 2000 pixel screen
        // gives 1760.
        int height = (int) (ScreenUtils.screenHeight * 0.88d);
        Dialog dialog = new Dialog(this.activity);
        this.dialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(LayoutIds.eventDialog);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams windowManager = this.dialog.getWindow().getAttributes();
        // This layout and the offset of 5 are replaced at the end of the constructor by explicit
        // sizes and an offset of 30.
        this.dialog.getWindow().setLayout(-1, -2);
        windowManager.gravity = Gravity.TOP;
        windowManager.y = 5;
        this.dialog.getWindow().setAttributes(windowManager);
        // The back key does not close this dialog, so only the save and cancel buttons close it.
        this.dialog.setCancelable(false);
        this.titleView = (TextView) this.dialog.findViewById(ViewIds.titleText);
        this.dateView = (TextView) this.dialog.findViewById(ViewIds.dateText);
        this.noteField = (EditText) this.dialog.findViewById(ViewIds.noteInput);
        this.saveButton = (Button) this.dialog.findViewById(ViewIds.okButton);
        this.cancelButton = (Button) this.dialog.findViewById(ViewIds.cancelButton);
        this.colorButton = (Button) this.dialog.findViewById(ViewIds.colorButton);
        Integer[] colors = CalendarNames.colorList;
        // The palette must hold at least one color, because its first entry is read here.
        this.color = colors[0];
        this.colorButton.setBackgroundColor(this.color);
        GridView gridView = (GridView) this.dialog.findViewById(ViewIds.colorGrid);
        this.colorGrid = gridView;
        gridView.setAdapter(new ColorAdapter(ctx, colors));
        this.colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped position indexes colorList directly, which lines up because the
                // adapter was built from that same array.
                EventDialog.this.color = CalendarNames.colorList[position];
                EventDialog.this.colorButton.setBackgroundColor(EventDialog.this.color);
                EventDialog.this.colorGrid.setVisibility(View.GONE);
            }
        });
        // The grid starts hidden. The color button toggles it, and picking a
        // color hides it again.
        this.colorGrid.setVisibility(View.GONE);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null checks cover the case where dismiss() has already cleared the field.
                if (EventDialog.this.dialog != null) {
                    EventDialog.this.dialog.dismiss();
                }
                if (EventDialog.this.listener != null) {
                    // The item is null when show was called for a new entry, so the listener must
                    // tell a new item from an edit by that null.
                    EventDialog.this.listener.onSave(EventDialog.this.day, EventDialog.this.month, EventDialog.this.year, true, EventDialog.this.event, EventDialog.this.noteField.getText().toString(), EventDialog.this.color);
                }
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EventDialog.this.dialog != null) {
                    EventDialog.this.dialog.dismiss();
                }
            }
        });
        this.colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventDialog.this.colorGrid.setVisibility((EventDialog.this.colorGrid.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE);
            }
        });
        // The width and height here are the sizes the dialog actually uses.
        this.dialog.getWindow().setLayout(width, height);
        windowManager.gravity = Gravity.TOP;
        windowManager.y = 30;
        windowManager.width = width;
        windowManager.height = height;
        this.dialog.getWindow().setAttributes(windowManager);
    }

    public void dismiss() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            this.dialog = null;
        }
    }

    public void show(int day, int month, int year, ScheduleItem scheduleItem) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.event = scheduleItem;
        // The dialog is shown first and its fields are filled afterwards. Those fields are the
        // same view objects, so the values appear as soon as they are set.
        this.dialog.show();
        if (this.event != null) {
            this.color = scheduleItem.getColor();
            this.colorButton.setBackgroundColor(this.color);
            this.noteField.setText(this.event.getText());
            EditText editText = this.noteField;
            // This puts the cursor after the last character; a note "abc" places it at 3.
            editText.setSelection(editText.getText().toString().length());
        } else {
            Integer[] colors = CalendarNames.colorList;
            // A new item gets a palette color chosen by ScreenUtils.randomInt between 0 and
            // colors.length - 1, replacing any earlier choice.
            int colorIndex = ScreenUtils.randomInt(0, colors.length - 1);
            this.color = colors[colorIndex];
            this.colorButton.setBackgroundColor(colors[colorIndex]);
            this.noteField.setText("");
        }
        String[] monthNames = this.activity.getResources().getStringArray(ArrayIds.monthNames);
        // The month parameter indexes monthNames, so it must be 0-based. The format string
        // receives day, month name and year in that order.
        this.titleView.setText(this.activity.getResources().getString(StringIds.eventTitleFormat, Integer.valueOf(this.day), monthNames[month], Integer.valueOf(year)));
        String[] dayNames = this.activity.getResources().getStringArray(ArrayIds.dayNames);
        Calendar calendar = Calendar.getInstance();
        // Calendar.set takes a 0-based month and keeps the current time of day. The resulting
        // milliseconds are turned into a weekday name using dayNames.
        calendar.set(this.year, this.month, this.day);
        this.dateView.setText(DateFormatHelper.dayName(calendar.getTimeInMillis(), dayNames));
    }
}
