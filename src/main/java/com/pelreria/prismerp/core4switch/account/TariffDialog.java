/*
 * Builds a new dialog on every showDialog call and wires its rows to listeners that get this
 * object back, so they can read its context. The cancel listener also receives the dialog itself.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.R;

/**
 * Action dialog for a tariff, built on the reseller client layout. The add-payment and status rows
 * are hidden, and the show-details and edit-tariff rows only show a toast.
 */
public class TariffDialog{
    Context context;
    Activity activity;

    public TariffDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * text is shown in txtBrac. requestWindowFeature has to come before setContentView, or Android
     * throws. The dialog is cancelable, so Back closes it as well as the cancel button.
     */
    public  void showDialog(String text,String code){

        // A translucent theme with no title, so only the layout's own views are drawn over the
        // activity.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_reseller_client);
        dialog.setCancelable(true);
        // Each lookup assumes the id exists in layout_dialog_reseller_client. A missing id returns
        // null, and the later call on that view throws.
        TextView txtBrac = (TextView) dialog.findViewById(R.id.txtBrac);
        TextView editTariff = (TextView) dialog.findViewById(R.id.txtEditTariff);
        TextView viewDetails = (TextView) dialog.findViewById(R.id.txtViewDetails);
        txtBrac.setText(text);
        // The labels are set in code, so the layout's own text for these two views never shows.
        editTariff.setText("Edit Tariff");
        viewDetails.setText("Show Details");
        LinearLayout layPaymentHistory = (LinearLayout) dialog.findViewById(R.id.layPaymentHistory);
        LinearLayout layChangePass = (LinearLayout) dialog.findViewById(R.id.layChangePass);
        ImageButton layCancel = (ImageButton) dialog.findViewById(R.id.layCancel);
        LinearLayout layAddPayment = (LinearLayout)dialog.findViewById(R.id.layAddPayment);
        LinearLayout layStatus = (LinearLayout) dialog.findViewById(R.id.layStatus);
        layAddPayment.setVisibility(View.GONE);
        layStatus.setVisibility(View.GONE);

        // The payment-history row carries the Show Details label and the change-password row
        // carries the Edit Tariff label, so each listener follows its label, not its row id.
        layPaymentHistory.setOnClickListener(new ShowDetailsClickListener(this));
        layChangePass.setOnClickListener(new EditTariffClickListener(this));
        layCancel.setOnClickListener(new DialogCancelClickListener(this,dialog));

        dialog.show();
    }

}
