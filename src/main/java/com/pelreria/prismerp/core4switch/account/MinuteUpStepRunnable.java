/*
 * UI-thread step that adds one minute to the owner's calendar and shows the new hour and minute,
 * logging any exception so none is thrown on the UI thread.
 */
package com.pelreria.prismerp.core4switch.account;

import android.util.Log;

import java.util.Calendar;

class MinuteUpStepRunnable implements Runnable {
    final MinuteUpRepeatRunnable runnable;

    MinuteUpStepRunnable(MinuteUpRepeatRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.listener.owner.calendar.add(Calendar.MINUTE, 1);
            runnable.listener.owner.setTimeText(runnable.listener.owner.calendar.get(Calendar.HOUR_OF_DAY), runnable.listener.owner.calendar.get(Calendar.MINUTE));
        } catch (Exception ex) {
            Log.e("", ex.toString());
        }
    }
}
