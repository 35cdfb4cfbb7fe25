package com.pelreria.prismerp.core4switch.account;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

/**
 * Month-down button. It steps back one month for a date, or one minute for a time.
 */
class DateDecrementListener implements
		android.view.View.OnClickListener {

	final DateTimePicker picker;
	private final String TypeFlag;

	DateDecrementListener(DateTimePicker picker, String typeFlag) {
		super();
		this.picker = picker;
		TypeFlag = typeFlag;

	}

	@Override
	public void onClick(View v) {

		// The click that follows a long press only clears repeating, so releasing a held button
		// adds no extra step.
		if (!picker.repeating) {
			try {

				if (TypeFlag.equals("Date")) {

					picker.calendar.add(Calendar.MONTH, -1);
					picker.updateDateFields();
					// The day range must be recomputed after the month changes. Calendar.add
					// clamps the day, so the 31st minus one month becomes the last day of a
					// shorter month.
					picker.applyDayRange();

				} else {

					picker.calendar.add(Calendar.MINUTE, -1);
					picker.updateTimeFields();

				}

			} catch (Exception e) {

				Log.e("", e.toString());
			}

		} else {
			picker.repeating = false;
		}

	}
}
