/*
 * Long-click handler that sets the owner's repeating flag and starts a loop thread for its unit.
 * The flag goes up before the thread starts, so the loop's first check sees it set.
 */
package com.pelreria.prismerp.core4switch.account;

import android.view.View;
import android.view.View.OnLongClickListener;

class YearSecondIncrementStarter implements
		OnLongClickListener {

	final DateTimePicker owner;
	private final String unit;

	YearSecondIncrementStarter(DateTimePicker owner,
			String unit) {
		super();
		this.owner = owner;
		this.unit = unit;

	}

	@Override
	public boolean onLongClick(View v) {
		owner.repeating = true;
		Thread t = new Thread(new YearSecondIncrementLoop(this,unit));
		t.start();
		// Returning false lets the click on release fire as well. That click clears repeating,
		// which ends the repeat loop.
		return false;
	}


	
	
}
