/*
 * UI-thread step that subtracts one minute from the owner's calendar and shows the new hour and
 * minute, logging any exception. Going below minute 0 borrows an hour: 10:00 becomes 09:59.
 */
package com.pelreria.prismerp.core4switch.account;

import android.util.Log;

import java.util.Calendar;

class MinuteDownStepRunnable implements Runnable {
    final MinuteDownRepeatRunnable runnable;

    MinuteDownStepRunnable(MinuteDownRepeatRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.listener.owner.calendar.add(Calendar.MINUTE, -1);
            runnable.listener.owner.setTimeText(runnable.listener.owner.calendar.get(Calendar.HOUR_OF_DAY), runnable.listener.owner.calendar.get(Calendar.MINUTE));
        } catch (Exception ex) {
            Log.e("", ex.toString());
        }
    }
}
