/*
 * One down button serves both DateTimePicker modes. unit picks the calendar field, and the
 * picker's shared repeating flag decides whether a click steps or only ends a hold.
 */
package com.pelreria.prismerp.core4switch.account;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

/**
 * Month-down button. It steps back one month for a date, or one minute for a time.
 */
class MonthMinuteDecrementClickListener implements
		android.view.View.OnClickListener {

	final DateTimePicker owner;
	private final String unit;

	MonthMinuteDecrementClickListener(DateTimePicker owner, String unit) {
		super();
		this.owner = owner;
		// Compared with "Date" exactly, so any other value takes the minute branch. A null unit
		// throws inside the try and is only logged.
		this.unit = unit;

	}

	@Override
	public void onClick(View v) {

		// The click that follows a long press only clears repeating, so releasing a held button
		// adds no extra step.
		if (!owner.repeating) {
			try {

				if (unit.equals("Date")) {

					owner.calendar.add(Calendar.MONTH, -1);
					owner.updateDateFields();
					// The day range must be recomputed after the month changes. Calendar.add
					// clamps the day, so the 31st minus one month becomes the last day of a
					// shorter month.
					owner.applyDayRange();

				} else {

					// Minutes borrow from the hour, so 10:00 becomes 09:59.
					owner.calendar.add(Calendar.MINUTE, -1);
					owner.updateTimeFields();

				}

			} catch (Exception e) {

				Log.e("", e.toString());
			}

		} else {
			owner.repeating = false;
		}

	}
}
