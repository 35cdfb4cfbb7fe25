/*
 * Handles a tap on the year/second increment button, first giving focus to yearText. With "Date"
 * it steps the year forward, then calls updateDateFields and applyDayRange; otherwise it adds one
 * second and calls updateTimeFields. A tap during a long-press repeat only clears repeating.
 */
package com.pelreria.prismerp.core4switch.account;

import android.view.View;

import java.util.Calendar;

class YearSecondIncrementClickListener implements View.OnClickListener {

	private final String unit;
	final DateTimePicker owner;

	YearSecondIncrementClickListener(DateTimePicker owner, String unit) {

		this.owner = owner;
		this.unit = unit;
	}

	@Override
	public void onClick(View v) {

		if (!owner.repeating) {
			try {

				owner.yearText.requestFocus();

				if (unit.equals("Date")) {

					// The year wraps: at or above maxYear the next value is minYear, not maxYear
					// plus one.
					if (owner.calendar.get(Calendar.YEAR) >= owner.maxYear) {

						owner.calendar.set(Calendar.YEAR, owner.minYear);

					}

					else {
						owner.calendar.add(Calendar.YEAR, 1);

					}

					owner.updateDateFields();
					owner.applyDayRange();

				} else {

					owner.calendar.add(Calendar.SECOND, 1);
					owner.updateTimeFields();

				}

			} catch (Exception e) {
				e.printStackTrace();

			}
		} else {

			owner.repeating = false;

		}
	}

}
