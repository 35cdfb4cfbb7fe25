/*
 * Performs one repeat step on the UI thread. With "Date" it adds one month, calls updateDateFields
 * and then applyDayRange; otherwise it adds one minute and calls updateTimeFields. Any exception
 * is logged with an empty tag.
 */
package com.pelreria.prismerp.core4switch.account;

import android.util.Log;

import java.util.Calendar;

class MonthMinuteIncrementTask implements Runnable {

	private final String unit;
	final MonthMinuteIncrementLoop loop;

	MonthMinuteIncrementTask(MonthMinuteIncrementLoop outer, String unit) {
		this.loop = outer;
		this.unit = unit;
	}

	@Override
	public void run() {
		try {

			if (unit.equals("Date")) {

				loop.starter.owner.calendar.add(Calendar.MONTH, 1);
				loop.starter.owner.updateDateFields();
				loop.starter.owner.applyDayRange();

			} else {

				loop.starter.owner.calendar.add(Calendar.MINUTE, 1);
				loop.starter.owner.updateTimeFields();

			}

		} catch (Exception e) {
			Log.e("", e.toString());
		}

	}
}
