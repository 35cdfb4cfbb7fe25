/*
 * Performs one repeat step on the UI thread. With "Date" it steps the year back, then calls
 * updateDateFields and applyDayRange; otherwise it subtracts one second and calls
 * updateTimeFields. Any exception is logged with an empty tag.
 */
package com.pelreria.prismerp.core4switch.account;

import android.util.Log;

import java.util.Calendar;

class YearSecondDecrementTask implements Runnable {

	private final String unit;
	final YearSecondDecrementLoop loop;

	YearSecondDecrementTask(YearSecondDecrementLoop outer, String unit) {
		this.loop = outer;
		this.unit = unit;
	}

	@Override
	public void run() {
		try {

			if (unit.equals("Date")) {

				// Holding the button cycles through the years: a year at or below minYear jumps to
				// maxYear, so the range is walked round and round.
				if (loop.starter.owner.calendar
						.get(Calendar.YEAR) <= loop.starter.owner.minYear) {
					loop.starter.owner.calendar.set(Calendar.YEAR, loop.starter.owner.maxYear);
				}

				else {
					loop.starter.owner.calendar.add(Calendar.YEAR, -1);

				}

				loop.starter.owner.updateDateFields();
				loop.starter.owner.applyDayRange();

			} 
			
			else {

				loop.starter.owner.calendar.add(Calendar.SECOND, -1);
				loop.starter.owner.updateTimeFields();

			}

		} catch (Exception e) {
			Log.e("", e.toString());
		}

	}
}
