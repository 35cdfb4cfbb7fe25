/*
 * Handles a tap on the month/minute increment button. With "Date" it adds one month, calls
 * updateDateFields and then applyDayRange; otherwise it adds one minute and calls
 * updateTimeFields. A tap during a long-press repeat only clears repeating. Exceptions from these
 * steps are logged with an empty tag.
 */
package com.pelreria.prismerp.core4switch.account;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

class MonthMinuteIncrementClickListener implements View.OnClickListener {

	private final String unit;
	final DateTimePicker owner;

	MonthMinuteIncrementClickListener(DateTimePicker owner, String unit) {

		this.owner = owner;
		this.unit = unit;
	}

	@Override
	public void onClick(View v) {

		if (!owner.repeating) {
			try {
				if (unit.equals("Date")) {

					owner.calendar.add(Calendar.MONTH, 1);

					owner.updateDateFields();
					owner.applyDayRange();

				} else {

					owner.calendar.add(Calendar.MINUTE, 1);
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
