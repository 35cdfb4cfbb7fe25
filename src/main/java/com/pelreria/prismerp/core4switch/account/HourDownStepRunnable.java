/*
 * UI-thread step for the hour-down repeat: it subtracts one hour from the owner's calendar and
 * shows the new time. It reaches TimePickerHelper through the repeat runnable and its listener,
 * and logs any exception instead of throwing on the UI thread.
 */
package com.pelreria.prismerp.core4switch.account;

import android.util.Log;

import java.util.Calendar;

class HourDownStepRunnable implements Runnable {
    final HourDownRepeatRunnable runnable;

    HourDownStepRunnable(HourDownRepeatRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.listener.owner.calendar.add(Calendar.HOUR_OF_DAY, -1);
            runnable.listener.owner.setTimeText(runnable.listener.owner.calendar.get(Calendar.HOUR_OF_DAY), runnable.listener.owner.calendar.get(Calendar.MINUTE));
        } catch (Exception ex) {
            Log.e("", ex.toString());
        }
    }
}
