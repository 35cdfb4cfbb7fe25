/*
 * Click handler for ConfirmDialog's OK area. It only dismisses the dialog, so no cancel listener
 * runs and nothing else changes.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.view.View;

class OkSaveClickListener implements View.OnClickListener {
    final ConfirmDialog owner;
    private final Dialog dialog;

    OkSaveClickListener(ConfirmDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
