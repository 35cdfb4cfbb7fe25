/*
 * Cancel handler for the time picker. It clears the helper's isRepeating flag and cancels the
 * dialog without writing any time back to the target view.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.view.View;

class TimePickerCancelListener implements View.OnClickListener {
    final TimePickerHelper owner;
    private final Dialog dlg;

    TimePickerCancelListener(TimePickerHelper owner, Dialog dlg) {
        this.owner = owner;
        this.dlg = dlg;
    }

    @Override
    public void onClick(View v) {
        owner.isRepeating = false;
        dlg.cancel();
    }
}
