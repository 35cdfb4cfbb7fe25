/*
 * Click handler that cancels the dialog it was built with; unlike dismiss, cancel also fires any
 * cancel listener set on that dialog.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final TariffDialog owner;
    private final Dialog dialog;

    DialogCancelClickListener(TariffDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
