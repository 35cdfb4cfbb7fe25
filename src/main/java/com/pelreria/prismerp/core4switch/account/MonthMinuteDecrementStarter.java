/*
 * Long-press handler that sets the owner's repeating flag and starts a thread running
 * MonthMinuteDecrementLoop.
 */
package com.pelreria.prismerp.core4switch.account;

import android.view.View;

class MonthMinuteDecrementStarter implements View.OnLongClickListener {

	private final String unit;
	final DateTimePicker owner;

	MonthMinuteDecrementStarter(DateTimePicker dateTimePicker, String unit) {

		
		this.owner = dateTimePicker;
		this.unit = unit;

	}

	@Override
	public boolean onLongClick(View v) {

		owner.repeating = true;
		new Thread(new MonthMinuteDecrementLoop(this, unit)).start();

		// Returning false lets the click that follows the release reach the click listener, which
		// clears the flag and ends the loop.
		return false;
	}

}
