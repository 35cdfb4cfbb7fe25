/*
 * Click handler that closes the client menu by cancelling its dialog. The owner reference is
 * stored but not read here.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final ResellerClientDialog owner;
    private final Dialog dialog;

    DismissDialogListener(ResellerClientDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
