/*
 * Click handler on the change-password row. It starts Activity_Reseller_Child_Password_Change with
 * the client id under "client_id", then cancels the menu.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pelreria.prismerp.core4switch.Activity_Reseller_Child_Password_Change;

class OpenPasswordChangeListener implements View.OnClickListener {
    final ResellerClientDialog owner;
    private final Dialog dialog;
    private final String clientId;

    OpenPasswordChangeListener(ResellerClientDialog owner, String clientId, Dialog dialog) {
        this.owner = owner;
        this.clientId = clientId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The intent is built with owner.context and started with owner.activity, both set by the
        // ResellerClientDialog constructor.
        Intent i = new Intent(owner.context, Activity_Reseller_Child_Password_Change.class);
        i.putExtra("client_id", clientId);
        owner.activity.startActivity(i);
        dialog.cancel();
    }
}
