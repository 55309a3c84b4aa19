/*
 * Screen for entering one event with an alarm time. onCreate binds the views, and the trigger
 * fields and both labels start at the current date and time. A DatePickerDialog callback changes
 * only the date and a TimePickerDialog changes only the time of day, and both rewrite
 * triggerMillis and the labels. Saving needs a non-empty name, inserts a ScheduleItem through
 * AlarmStore, schedules an alarm at triggerMillis when the insert id is not -1, and finishes with
 * result 1 or 2. Cancel finishes with RESULT_CANCELED.
 */
package com.obvevan.calendar;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import alarm.AlarmScheduler;
import app.calendar.AlarmSchedule;
import app.calendar.AlarmStore;
import app.calendar.DateFormatHelper;
import app.calendar.LayoutIds;
import app.calendar.ScheduleItem;
import app.calendar.TimeConstants;
import app.calendar.ViewIds;
import app.sync.DatePickerDialog;

import java.util.Calendar;

public class AddEventsActivity extends AppCompatActivity implements DatePickerDialog.OnDatePickedListener {

	private RadioButton defaultRadio;
	private EditText eventNameInput;
	private TextView dateText;
	private EditText descriptionInput;
	private TextView timeText;
	private Button cancelButton;
	private Button saveButton;
	private RelativeLayout optionsLayout;
	private RadioButton repeatRadio;
	private TextView infoText;
	/**
	 * Until a time is picked, the hour, minute and second fields below stay 0, while this holds
	 * the instant the screen opened and the day, month and year fields hold its date.
	 */
	private long triggerMillis;
	/**
	 * Calendar fields of the trigger date, where the month is zero-based as Calendar.MONTH gives
	 * it.
	 */
	private int triggerDay;
	private int triggerMonth;
	private int triggerYear;
	private int triggerHour;
	private int triggerMinute;
	private int triggerSecond;

	/**
	 * Passed to the item's repeat type in saveEvent.
	 */
	private int repeatType = TimeConstants.secondMillis;
	/**
	 * Listener attached to the date label; showRepeatDialog opens the date picker dialog.
	 */
	android.view.View.OnClickListener dialogClickListener = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showRepeatDialog();
			}

	};

	/**
	 * Zero-pads each part to two digits, for example 7 and 5 give "07:05"; parts with two or more
	 * digits are kept as they are.
	 */
	private String formatTime(int hour, int minute) {
		String hourString = String.valueOf(hour);
		String minuteString = String.valueOf(minute);
		if ((hourString.length() < 2)) {
			hourString = "0" + hourString;
		}
		if ((minuteString.length() < 2)) {
			minuteString = "0" + minuteString;
		}
		return hourString + ":" + minuteString;
	}

	/**
	 * The date label is built from DateFormatHelper.toMillis of today's day, month and year, while
	 * triggerMillis keeps the full current instant, time of day included.
	 */
	private void setCurrentDateTime() {
		long millis = DateFormatHelper.toMillis(Calendar.getInstance().get(Calendar.DATE),
				Calendar.getInstance().get(Calendar.MONTH),
				Calendar.getInstance().get(Calendar.YEAR));

		String date = DateFormatHelper.formatLongDate(millis);

		dateText.setText(date);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int minute = Calendar.getInstance().get(Calendar.MINUTE);

		timeText.setText(formatTime(hour, minute));
		Calendar now = Calendar.getInstance();
		triggerMillis = now.getTimeInMillis();
		triggerDay = now.get(Calendar.DATE);
		triggerMonth = now.get(Calendar.MONTH);
		triggerYear = now.get(Calendar.YEAR);
	}

	/**
	 * Listeners and the current date and time are set only after every view is found, since both
	 * read those fields.
	 */
	private void bindViews() {
		eventNameInput = findViewById(ViewIds.eventName);
		dateText = findViewById(ViewIds.eventDate);
		timeText = findViewById(ViewIds.eventTime);
		defaultRadio = findViewById(ViewIds.defaultRadio);
		repeatRadio = findViewById(ViewIds.repeatRadio);
		infoText = findViewById(ViewIds.eventInfo);
		descriptionInput = findViewById(ViewIds.eventDescription);
		cancelButton = findViewById(ViewIds.cancelButton);
		saveButton = findViewById(ViewIds.saveButton);
		optionsLayout = findViewById(ViewIds.optionsLayout);

		setListeners();
		setCurrentDateTime();
	}

	private void setListeners() {

		dateText.setOnClickListener(dialogClickListener);

		timeText.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showTimePicker();
					}
				});

		saveButton.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						validateAndSave();
					}
				});

		cancelButton.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cancelEvent();
					}
				});

		// Checking the repeat option hides the options layout and calls resetRepeat; unchecking
		// shows the layout again.
		repeatRadio.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						RelativeLayout view = optionsLayout;
						if ((isChecked)) {
							view.setVisibility(View.GONE);
							resetRepeat();
						} else {
							view.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	private void cancelEvent() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	/**
	 * Only an exactly empty name is rejected, so a name made of spaces passes; on rejection the
	 * screen stays open and nothing is stored.
	 */
	private void validateAndSave() {
		if ((eventNameInput.getText().toString().equals(""))) {
			Toast.makeText(this, "Event name must be filled", Toast.LENGTH_SHORT).show();
			eventNameInput.setSelection(0);
		} else {
			saveEvent();
		}
	}

	/**
	 * The item takes its date from the trigger fields, and its text is the name and description
	 * joined by a newline. Its start time is the moment of saving, not the trigger. The alarm is
	 * scheduled and result 1 set only when the insert id is not -1, otherwise the result is 2; the
	 * screen finishes in both cases.
	 */
	private void saveEvent() {
		AlarmStore store = new AlarmStore(this);
		ScheduleItem item = new ScheduleItem();
		item.setDay(triggerDay);
		item.setMonth(triggerMonth);
		item.setYear(triggerYear);
		item.setTitle(
				eventNameInput.getText().toString());
		item.setText(eventNameInput.getText().toString() + '\n'
				+ descriptionInput.getText().toString());
		item.setColor(-86);
		item.setRepeatType(repeatType);
		item.setStartTime(System.currentTimeMillis());

		AlarmSchedule schedule = new AlarmSchedule();
		schedule.setPeriod(1);
		schedule.setActive(1);
		schedule.setHour(triggerHour);
		schedule.setMinute(triggerMinute);
		schedule.setSecond(triggerSecond);
		schedule.setTimeMillis(triggerMillis);
		schedule.setEndTime(4119400934000l);
		schedule.setInfo(infoText.getText().toString());
		schedule.setAlarmSound("0");

		int id = (int) store.insert(item);
		if ((id != -1)) {
			AlarmScheduler scheduler = new AlarmScheduler();
			scheduler.attach(this);
			scheduler.schedule(triggerMillis, id);
			Log.d("ALARM_NOTE", "Trigger: " + DateFormatHelper.formatTime(triggerMillis) + " : " + triggerMillis);
			setResult(1);
		} else {
			setResult(2);
		}
		finish();
	}

	private void showRepeatDialog() {
		new DatePickerDialog(this, this)
				.show();
	}

	private void resetRepeat() {
	}

	/**
	 * The dialog opens at the current clock time in 24-hour mode, not at a time picked earlier.
	 */
	private void showTimePicker() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int minute = Calendar.getInstance().get(Calendar.MINUTE);

		TimePickerDialog dialog = new TimePickerDialog(
				this, 
				new android.app.TimePickerDialog.OnTimeSetListener() {

							@Override
							public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
								// Only the time of day changes, and the date already held in
								// triggerMillis is kept. Seconds become 1, while milliseconds are
								// left as triggerMillis had them.
								Calendar triggerDate = Calendar.getInstance();
								triggerDate.setTimeInMillis(triggerMillis);

								triggerDate.set(triggerDate.HOUR_OF_DAY, hourOfDay);
								triggerDate.set(triggerDate.MINUTE, minute);
								triggerDate.set(triggerDate.SECOND, 1);
								triggerMillis = triggerDate.getTimeInMillis();
								// Day, month and year are read back so that they stay in step with
								// triggerMillis.
								triggerDay = triggerDate.get(Calendar.DATE);
								triggerMonth = triggerDate.get(Calendar.MONTH);
								triggerYear = triggerDate.get(Calendar.YEAR);

								triggerHour = hourOfDay;
								triggerMinute = minute;
								triggerSecond = 1;

								timeText.setText(formatTime(hourOfDay, minute));
							}
				}, 
				hour, 
				minute,
				true
		);
		dialog.show();
	}

	@Override
	public void onDatePicked(int y, int m, int d) {
		// The dialog calls back year, month, day; the picked time of day is kept.
		Calendar triggerDate = Calendar.getInstance();
		triggerDate.setTimeInMillis(triggerMillis);
		// Calendar.set changes only the date fields and reads m as a zero-based month, for example
		// 0 for January.
		triggerDate.set(y, m, d);
		triggerMillis = triggerDate.getTimeInMillis();
		triggerDay = d;
		triggerMonth = m;
		triggerYear = y;
		dateText.setText(DateFormatHelper.formatLongDate(triggerMillis));
	}

	/**
	 * The layout must be set before bindViews, whose findViewById calls depend on it.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(LayoutIds.activityAddEvents);
		bindViews();
	}

}
