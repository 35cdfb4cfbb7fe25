/*
 * Click handler on the add-payment row. It starts ActivityAddPayment through the owner's activity,
 * passing the client id under "client_id", then cancels the menu dialog.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pelreria.prismerp.core4switch.ActivityAddPayment;

class OpenAddPaymentListener implements View.OnClickListener {
    final ResellerClientDialog owner;
    private final Dialog dialog;
    private final String clientId;

    OpenAddPaymentListener(ResellerClientDialog owner, String clientId, Dialog dialog) {
        this.owner = owner;
        this.clientId = clientId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.context, ActivityAddPayment.class);
        i.putExtra("client_id", clientId);
        owner.activity.startActivity(i);
        dialog.cancel();
    }
}
