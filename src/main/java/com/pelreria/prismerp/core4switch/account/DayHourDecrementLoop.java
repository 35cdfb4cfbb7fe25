/*
 * Runs on its own thread and, every 100 ms, posts a DayHourDecrementTask to the UI thread so the
 * calendar changes there. The flag is checked after each post, so one more step is posted after
 * repeating is cleared.
 */
package com.pelreria.prismerp.core4switch.account;

import android.os.Looper;

class DayHourDecrementLoop implements Runnable {

	private final String unit;
	final DayHourDecrementStarter starter;

	DayHourDecrementLoop(DayHourDecrementStarter outer, String unit) {
		this.starter = outer;
		this.unit = unit;
	}

	@Override
	public void run() {

		Looper.prepare();
		while (true) {

			starter.owner.activity.runOnUiThread(new DayHourDecrementTask(this, unit));

			if (starter.owner.repeating == false) {
				break;
			}

			else {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	}
}
