/*
 * Tap handler that adds one minute to the shared calendar and shows it. Minute 59 carries into the
 * hour, so 09:59 becomes 10:00.
 */
package com.pelreria.prismerp.core4switch.account;

import android.view.View;

import java.util.Calendar;

class MinuteUpClickListener implements View.OnClickListener {
    final TimePickerHelper owner;

    MinuteUpClickListener(TimePickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // If a long press left isRepeating set, this tap only clears it.
        if (!owner.isRepeating) {
            try {
                owner.calendar.add(Calendar.MINUTE, 1);
                owner.setTimeText(owner.calendar.get(Calendar.HOUR_OF_DAY), owner.calendar.get(Calendar.MINUTE));
            } catch (Exception ex) {
                // Unlike the other handlers, failures here print a stack trace rather than going
                // to Log.
                ex.printStackTrace();
            }
        } else owner.isRepeating = false;
    }
}
