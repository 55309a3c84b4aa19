/*
 * Shows the stored schedule items of one month at a time. onCreate sets the month and year to
 * today, and initViews loads that month from AlarmStore into an AlarmAdapter and wires the
 * navigation, month picker and share buttons. A tap opens an EventDialog for editing, and a long
 * press opens a ConfirmDialog for deleting. onSave and onConfirm write through the store and call
 * reload, which rebuilds the list and adapter for the month shown. Back reports result 100 after
 * any confirmed delete.
 */
package com.obvevan.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.calendar.AlarmAdapter;
import app.calendar.AlarmStore;
import app.calendar.ArrayIds;
import app.calendar.LayoutIds;
import app.calendar.ScheduleItem;
import app.calendar.ScreenUtils;
import app.calendar.StringIds;
import app.calendar.ViewIds;
import app.sync.ConfirmDialog;
import app.sync.EventDialog;
import app.sync.NumberPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AlarmListActivity extends BaseNoteListActivity implements EventDialog.OnEventSavedListener, ConfirmDialog.OnConfirmListener {

	ListView listView;
	Button monthYearButton;
	Button previousButton;
	Button nextButton;
	TextView emptyView;
	String chooserTitle;
	private AlarmAdapter adapter;
	AlarmStore alarmStore;
	Activity activity;
	String[] monthNames;
	String[] fullMonthNames;
	/**
	 * loadAlarms replaces this list rather than filling it, so the adapter must be rebuilt after
	 * each load to see the new items.
	 */
	private List alarms = new ArrayList();
	/**
	 * Zero-based month index into monthNames, kept within 0..11 by the next and previous handlers.
	 */
	int month = 1;
	int year = 1;
	/**
	 * Set by a long press and cleared in onConfirm; while it is set, taps on items do nothing.
	 */
	boolean inSelection = false;
	boolean changed = false;
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				if ((inSelection)) {
				} else {
					ScheduleItem item = (ScheduleItem) alarms.get(position);
					// One dialog is created lazily with the date of the first tapped item and then
					// reused, with each later tap passing its own date and item to show.
					if ((editDialog == null)) {
						editDialog = new EventDialog(AlarmListActivity.this, AlarmListActivity.this, item.getDay(), item.getMonth(), item.getYear());
					}
					editDialog.show(item.getDay(), item.getMonth(), item.getYear(), item);
				}
			}

	};

	AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
				inSelection = true;
				ScheduleItem item = (ScheduleItem) alarms.get(position);
				new ConfirmDialog(activity, alarmStore, AlarmListActivity.this, item);
				// Returning false reports the long press as not consumed.
				return false;
			}

	};

	EventDialog editDialog = null;

	/**
	 * Items are loaded before the adapter is built, because loadAlarms replaces the list object
	 * the adapter receives. The empty label is only ever made visible here, and reload handles
	 * both states.
	 */
	private void initViews() {
		loadAlarms(month, year);

		emptyView = findViewById(ViewIds.emptyText);
		listView = findViewById(ViewIds.alarmList);

		adapter = new AlarmAdapter(this, this.alarms, this);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
		if ((alarms.isEmpty())) {
			emptyView.setVisibility(View.VISIBLE);
		}

		monthYearButton = findViewById(ViewIds.monthButton);
		monthYearButton.setText(monthNames[month] + ' ' + String.valueOf(year));
		monthYearButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onMonthLabelClick();
					}
				});

		previousButton = findViewById(ViewIds.previousButton);
		nextButton = findViewById(ViewIds.nextButton);
		previousButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPreviousMonth();
					}
				});

		nextButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showNextMonth();
					}
				});

		chooserTitle = getResources().getString(StringIds.shareChooserTitle);
		FloatingActionButton shareButton = findViewById(ViewIds.shareButton);
		shareButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent mail = new Intent(Intent.ACTION_SEND);
						mail.putExtra(Intent.EXTRA_EMAIL, "");
						mail.putExtra(Intent.EXTRA_SUBJECT, buildShareSubject());
						mail.putExtra(Intent.EXTRA_TEXT, buildShareText());
						mail.setType("message/rfc822");

						startActivity(Intent.createChooser(mail, chooserTitle + " : "));
					}
				});
	}

	/**
	 * Builds a bold "day month" heading plus text per item; no items gives empty text.
	 * Newlines inside texts read as spaces in HTML.
	 */
	private Spanned buildShareText() {
		String month = monthNames[this.month];
		String text = "";

		for (final Iterator it = this.alarms.iterator(); it.hasNext();) {
			ScheduleItem item = (ScheduleItem) it.next();

			String head = "<b>" + String.valueOf(item.getDay()) + ' ' + month + "</b> <br/>";
			String body = head + item.getText() + "<br/><br/>";
			text = text + body;
		}

		return Html.fromHtml("" + text);
	}

	/**
	 * Joins the subject string, " : ", the short month name, a space and the year, for example
	 * "<subject> : <month name> <year>".
	 */
	private String buildShareSubject() {
		return (getResources().getString(StringIds.shareSubject) + " : "
				+ monthNames[this.month])
				.concat(" ")
				.concat(String.valueOf(this.year));
	}

	/**
	 * Month 11 wraps to 0 and the year advances, so month 11 of year Y becomes month 0 of year
	 * Y+1.
	 */
	private void showNextMonth() {
		++this.month;
		if (this.month > 11) {
			this.month = 0;
			this.year++;
		}
		reload(1, this.month, this.year);
	}

	/**
	 * Mirrors showNextMonth: month 0 wraps to 11 of the previous year.
	 */
	private void showPreviousMonth() {
		--this.month;
		if (this.month < 0) {
			this.month = 11;
			this.year--;
		}
		reload(1, this.month, this.year);
	}

	private void loadAlarms(int month, int year) {
		this.alarms = alarmStore.getNotesForMonth(month, year);
	}

	private void onMonthLabelClick() {
		// The picker reports an action code, and only code 1 reloads with the picked month and
		// year; any other code leaves the view unchanged.
		new NumberPickerDialog(this, 5, month, year, (action, pickedMonth, pickedYear) -> {
			if (action == 1) {
				reload(1, pickedMonth, pickedYear);
			}
		}, monthNames);
	}

	/**
	 * The first argument is ignored. The old list is cleared before loadAlarms replaces it, then a
	 * fresh adapter is attached, and the empty label is shown or made invisible to match the new
	 * list.
	 */
	public void reload(int unused, int month, int year) {
		this.month = month;
		this.year = year;
		this.alarms.clear();

		String label = monthNames[month] + ' ' + String.valueOf(year);
		this.monthYearButton.setText(label);

		loadAlarms(month, year);

		adapter = new AlarmAdapter(
				this,
				this.alarms,
				this);
		this.listView.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();

		this.emptyView.setVisibility(
				((this.alarms.isEmpty()) ? View.VISIBLE : View.INVISIBLE));
	}

	@Override
	public void onConfirm(boolean confirmed, ScheduleItem item) {
		inSelection = false;
		if ((confirmed)) {
			alarmStore.delete(item.getId());
			reload(1, month, year);
			changed = true;
		}
	}

	@Override
	public void onSave(int day, int month, int year, boolean unusedFlag, ScheduleItem item, String text, int color) {
		boolean isEmpty = ScreenUtils.isBlank(text);
		if ((isEmpty) && (item == null)) {
			return;
		}
		if ((item == null)) {
			ScheduleItem newItem = new ScheduleItem();
			newItem.setDay(day);
			newItem.setMonth(month);
			newItem.setYear(year);
			newItem.setText(text);
			newItem.setColor(color);
			newItem.setStartTime(System.currentTimeMillis());

			alarmStore.insert(newItem);
		} else {
			if (!isEmpty) {
				item.setText(text);
				item.getColor();
				item.setColor(color);
				item.setStartTime(System.currentTimeMillis());

				alarmStore.update(item);
			} else {
				alarmStore.delete(item.getId());
			}
		}

		reload(1, month, year);
	}

	@Override
	public String getMonthTitle() {
		return fullMonthNames[this.month];
	}

	/**
	 * Result 100 tells the caller that a deletion happened; otherwise the screen finishes without
	 * setting a result.
	 */
	@Override
	public void onBackPressed() {
		if ((changed)) {
			setResult(100);
		}
		this.finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(LayoutIds.activityAlarmList);

		activity = this;
		alarmStore = new AlarmStore(activity);

		ScreenUtils.setTransparentStatusBar(this);
		// Date.getMonth is zero-based like Calendar.MONTH, and getYear counts from 1900, which is
		// why 1900 is added. Month names are loaded before initViews because it indexes them.
		Date date = Calendar.getInstance().getTime();

		this.month = date.getMonth();
		this.year = date.getYear() + 1900;
		monthNames = getResources().getStringArray(ArrayIds.monthNames);
		fullMonthNames = getResources().getStringArray(ArrayIds.fullMonthNames);

		loadBannerFromLayout();
		initViews();
	}

}
