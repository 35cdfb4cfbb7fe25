/*
 * Click handler for FinishDialog's OK area. It dismisses the dialog before finishing the owner's
 * activity, so the dialog's window is not left on a finishing activity.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final FinishDialog owner;
    private final Dialog dialog;

    FinishClickListener(FinishDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        owner.activity.finish();
    }
}
