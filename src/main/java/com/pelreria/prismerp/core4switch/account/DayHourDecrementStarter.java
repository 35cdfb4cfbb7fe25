/*
 * Long-press handler that sets the owner's repeating flag and starts a thread running
 * DayHourDecrementLoop.
 */
package com.pelreria.prismerp.core4switch.account;

import android.view.View;

class DayHourDecrementStarter implements View.OnLongClickListener {

	private final String unit;
	final DateTimePicker owner;

	DayHourDecrementStarter(DateTimePicker owner, String unit) {
		this.owner = owner;
		this.unit = unit;

	}

	@Override
	public boolean onLongClick(View v) {

		owner.repeating = true;
		new Thread(new DayHourDecrementLoop(this, unit)).start();

		// Returning false lets the click that follows the release reach the click listener, which
		// clears the flag.
		return false;
	}
}
