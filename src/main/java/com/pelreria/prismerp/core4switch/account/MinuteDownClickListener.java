/*
 * Minute-down handler that shares the owner's calendar and isRepeating flag with the hold
 * handlers. A plain click steps once and redraws.
 */
package com.pelreria.prismerp.core4switch.account;

import android.view.View;

import java.util.Calendar;

/**
 * Steps the time back one minute. The calendar borrows across the hour, so 10:00 becomes 09:59.
 */
class MinuteDownClickListener implements View.OnClickListener {
    final TimePickerHelper owner;

    MinuteDownClickListener(TimePickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isRepeating) {
            try {
                owner.calendar.add(Calendar.MINUTE, -1);
                // Both fields are read after the add, so a borrow into the hour shows up in the
                // text.
                owner.setTimeText(owner.calendar.get(Calendar.HOUR_OF_DAY), owner.calendar.get(Calendar.MINUTE));
            } catch (Exception ex) {
                // A failure is printed, and the repeat flag is left as it was.
                ex.printStackTrace();
            }
        } else {
            // the click that follows a long press only ends the repeat
            owner.isRepeating = false;
        }
    }
}
