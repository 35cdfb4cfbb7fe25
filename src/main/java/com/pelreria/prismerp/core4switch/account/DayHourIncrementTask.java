/*
 * Performs one repeat step on the UI thread. With "Date" it adds one day and calls
 * updateDateFields; otherwise it adds one hour and calls updateTimeFields. Any exception is logged
 * with an empty tag, and that step is dropped.
 */
package com.pelreria.prismerp.core4switch.account;

import android.util.Log;

import java.util.Calendar;

class DayHourIncrementTask implements Runnable {

	private final String unit;
	final DayHourIncrementLoop loop;

	DayHourIncrementTask(DayHourIncrementLoop outer, String unit) {
		this.loop = outer;
		this.unit = unit;
	}

	@Override
	public void run() {
		try {

			if (unit.equals("Date")) {

				loop.starter.owner.calendar.add(Calendar.DAY_OF_MONTH, 1);
				loop.starter.owner.updateDateFields();

			} else {

				loop.starter.owner.calendar.add(Calendar.HOUR_OF_DAY, 1);
				loop.starter.owner.updateTimeFields();

			}

		} catch (Exception e) {
			Log.e("", e.toString());
		}

	}
}
