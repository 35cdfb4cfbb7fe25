/*
 * Handles a tap on the day/hour decrement button. With unit "Date" it moves the owner's calendar
 * back one day and calls updateDateFields; for any other unit it moves it back one hour and calls
 * updateTimeFields. If a long-press repeat is running, the tap only clears repeating, which stops
 * that repeat loop.
 */
package com.pelreria.prismerp.core4switch.account;

import android.view.View;

import java.util.Calendar;

class DayHourDecrementClickListener implements View.OnClickListener {

	private final String unit;
	final DateTimePicker owner;

	DayHourDecrementClickListener(DateTimePicker owner, String unit) {

		this.owner = owner;
		this.unit = unit;
	}

	@Override
	public void onClick(View v) {

		if (!owner.repeating) {
			if (unit.equals("Date")) {

				owner.calendar.add(Calendar.DAY_OF_MONTH, -1);
				owner.updateDateFields();

			} else {

				owner.calendar.add(Calendar.HOUR_OF_DAY, -1);
				owner.updateTimeFields();

			}

		} else {

			owner.repeating = false;

		}
	}

}
