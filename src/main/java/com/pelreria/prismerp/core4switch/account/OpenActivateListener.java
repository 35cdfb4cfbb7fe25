/*
 * Click handler on the status row of the client menu. It starts ActivityActivate with the client
 * id and the owner's toggleLabel as "status", then cancels the menu.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pelreria.prismerp.core4switch.ActivityActivate;

class OpenActivateListener implements View.OnClickListener {
    final ResellerClientDialog owner;
    private final Dialog dialog;
    private final String clientId;

    OpenActivateListener(ResellerClientDialog owner, String clientId, Dialog dialog) {
        this.owner = owner;
        this.clientId = clientId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.context, ActivityActivate.class);
        i.putExtra("client_id", clientId);
        // toggleLabel is read at click time, so it holds the value from the latest
        // showClientOptions call and may be null.
        i.putExtra("status", owner.toggleLabel);
        owner.activity.startActivity(i);
        dialog.cancel();
    }
}
