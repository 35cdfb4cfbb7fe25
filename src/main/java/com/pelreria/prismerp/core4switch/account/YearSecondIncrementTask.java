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

				if (owner.listener.owner.calendar
						.get(Calendar.YEAR) >= owner.listener.owner.maxYear) {
					owner.listener.owner.calendar.set(Calendar.YEAR, owner.listener.owner.minYear);
				}

				else {
					owner.listener.owner.calendar.add(Calendar.YEAR, 1);

				}

				owner.listener.owner.updateDateFields();
				owner.listener.owner.applyDayRange();

			} 
			
			else {

				owner.listener.owner.calendar.add(Calendar.SECOND, 1);
				owner.listener.owner.updateTimeFields();

			}

		} catch (Exception e) {
			Log.e("", e.toString());
		}

	}
}
