package com.pelreria.prismerp.core4switch.account;

import android.util.Log;

import java.util.Calendar;

class YearSecondIncrementTask implements Runnable {
	
	private final String unit;
	final DateRepeatRunnable owner;

	YearSecondIncrementTask(DateRepeatRunnable outer, String unit) {
		
		this.owner = outer;
		this.unit = unit;
	}

	@Override
	public void run() {
		try {

			if (unit.equals("Date")) {

				if (owner.listener.picker.calendar
						.get(Calendar.YEAR) >= owner.listener.picker.maxYear) {
					owner.listener.picker.calendar.set(Calendar.YEAR, owner.listener.picker.minYear);
				}

				else {
					owner.listener.picker.calendar.add(Calendar.YEAR, 1);

				}

				owner.listener.picker.updateDateFields();
				owner.listener.picker.applyDayRange();

			} 
			
			else {

				owner.listener.picker.calendar.add(Calendar.SECOND, 1);
				owner.listener.picker.updateTimeFields();

			}

		} catch (Exception e) {
			Log.e("", e.toString());
		}

	}
}
