/*
 * Applies one hour of the hold-to-repeat to the owner's shared calendar and redraws the time text
 * from that calendar.
 */
package com.pelreria.prismerp.core4switch.account;

import android.util.Log;

import java.util.Calendar;

/**
 * One hour step, run on the UI thread because it writes to the text views.
 */
class HourUpStepRunnable implements Runnable {
    final HourUpRepeatRunnable runnable;

    HourUpStepRunnable(HourUpRepeatRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            // Hours wrap through the calendar, so 23:xx becomes 00:xx and the minute stays the
            // same.
            runnable.listener.owner.calendar.add(Calendar.HOUR_OF_DAY, 1);
            // Hour and minute are read back after the add, so the text matches the calendar. For
            // example, 09:15 shows 10:15.
            runnable.listener.owner.setTimeText(runnable.listener.owner.calendar.get(Calendar.HOUR_OF_DAY), runnable.listener.owner.calendar.get(Calendar.MINUTE));
        } catch (Exception e) {
            // A failed step is only logged, and the repeat keeps posting.
            Log.e("", e.toString());
        }
    }
}
