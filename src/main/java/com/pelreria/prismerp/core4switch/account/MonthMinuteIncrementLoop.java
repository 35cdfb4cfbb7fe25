/*
 * Runs on its own thread and, every 100 ms, posts a MonthMinuteIncrementTask to the UI thread so
 * the calendar changes there. The flag is checked after each post, so one more step follows after
 * repeating is cleared.
 */
package com.pelreria.prismerp.core4switch.account;

import android.os.Looper;

class MonthMinuteIncrementLoop implements Runnable {

	private final String unit;
	final MonthMinuteIncrementStarter starter;

	MonthMinuteIncrementLoop(MonthMinuteIncrementStarter outer, String unit) {
		this.starter = outer;
		this.unit = unit;
	}

	@Override
	public void run() {

		Looper.prepare();
		while (true) {

			starter.owner.activity.runOnUiThread(new MonthMinuteIncrementTask(this, unit));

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
