/*
 * Click handler on the payment-history row. It starts SentPaymentHistory with the client id and
 * client type as extras, then cancels the menu.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pelreria.prismerp.core4switch.SentPaymentHistory;

class OpenPaymentHistoryListener implements View.OnClickListener {
    final ResellerClientDialog owner;
    private final Dialog dialog;
    private final String clientId;
    private final int clientType;

    OpenPaymentHistoryListener(ResellerClientDialog owner, String clientId, int clientType, Dialog dialog) {
        this.owner = owner;
        this.clientId = clientId;
        this.clientType = clientType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.context, SentPaymentHistory.class);
        i.putExtra("client_id", clientId);
        // The type is sent as text, so 2 becomes "2" and the receiver must read a String extra
        // under "ClientTypeNumber".
        i.putExtra("ClientTypeNumber", String.valueOf(clientType));
        owner.activity.startActivity(i);
        dialog.cancel();
    }
}
