/*
 * Click handler for the tariff dialog's row labelled Show Details. It uses the owner's context
 * only to post the notice toast.
 */
package com.pelreria.prismerp.core4switch.account;

import android.view.View;
import android.widget.Toast;

/**
 * Only shows a short toast. The dialog stays open.
 */
class ShowDetailsClickListener implements View.OnClickListener {
    final TariffDialog owner;

    ShowDetailsClickListener(TariffDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(owner.context,"Not available in this version", Toast.LENGTH_SHORT).show();
    }
}
