/*
 * Hold handler for the hour-up button. It shares the owner's isRepeating flag with the worker
 * thread it starts.
 */
package com.pelreria.prismerp.core4switch.account;

import android.view.View;

/**
 * Starts the repeating hour step when hour-up is held.
 */
class HourUpLongClickListener implements View.OnLongClickListener {
    final TimePickerHelper owner;

    HourUpLongClickListener(TimePickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {

        // Set before the thread starts, since the worker stops after its first step if it reads
        // false.
        owner.isRepeating = true;
        new Thread(new HourUpRepeatRunnable(this)).start();

        // Returning false leaves the long press unconsumed, so releasing still delivers a click to
        // the view.
        return false;
    }
}
