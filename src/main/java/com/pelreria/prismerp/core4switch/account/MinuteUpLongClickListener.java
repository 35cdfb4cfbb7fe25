/*
 * Long-press handler that sets isRepeating and starts a MinuteUpRepeatRunnable thread. Returning
 * false lets the click on release run, and that click ends the repeat.
 */
package com.pelreria.prismerp.core4switch.account;

import android.view.View;

class MinuteUpLongClickListener implements View.OnLongClickListener {
    final TimePickerHelper owner;

    MinuteUpLongClickListener(TimePickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.isRepeating = true;
        Thread t = new Thread(new MinuteUpRepeatRunnable(this));
        t.start();
        return false;
    }
}
