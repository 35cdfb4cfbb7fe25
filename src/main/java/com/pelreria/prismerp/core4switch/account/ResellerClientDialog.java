/*
 * Builds a translucent, titleless menu for one client and gives each row its own listener object,
 * with this instance as owner. The listeners read context, activity and toggleLabel from these
 * package-visible fields. toggleLabel is set from the status passed to showClientOptions and read
 * when the status row is clicked.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.R;

/**
 * Shows the per-client action menu. Each action opens an activity for clientId and then closes
 * the menu.
 */
public class ResellerClientDialog {

    /**
     * Shared by every menu this instance shows, so a later call changes the label an earlier,
     * still-open menu would send.
     */
    String toggleLabel;
    Context context;
    Activity activity;

    public ResellerClientDialog(Context context, Activity activity) {

        this.context = context;
        this.activity = activity;
    }

    /**
     * status must not be null. Only "Active" and "Inactive" set toggleLabel; any other value
     * leaves the previous label, null on first use.
     */
    public void showClientOptions(String userName, String password, String status, String clientId, int clientType) {


        // A new Dialog is built on every call, so each call shows a separate menu.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_reseller_client);
        // Cancelable, so the back key closes the menu as well as the cancel button.
        dialog.setCancelable(true);
        TextView userTitle = (TextView) dialog.findViewById(R.id.txtBrac);
        TextView txbStatus = (TextView) dialog.findViewById(R.id.txtStatus);
        userTitle.setText(userName);
        // The label names the action offered, so "Active" yields "Deactivate" and "Inactive"
        // yields "Activate".
        if (status.equals("Active")) {
            txbStatus.setText("Change Status");
            toggleLabel = "Deactivate";
        } else if (status.equals("Inactive")) {
            txbStatus.setText("Change Status");
            toggleLabel = "Activate";
        }
        LinearLayout laySentPaymentHistory = (LinearLayout) dialog.findViewById(R.id.layPaymentHistory);
        LinearLayout changePass = (LinearLayout) dialog.findViewById(R.id.layChangePass);
        LinearLayout addPayment = (LinearLayout) dialog.findViewById(R.id.layAddPayment);
        LinearLayout layStatus = (LinearLayout) dialog.findViewById(R.id.layStatus);
        ImageButton layCancel = (ImageButton) dialog.findViewById(R.id.layCancel);

        // Each listener gets this instance, the client id and the dialog, so it can start its
        // screen and then close the menu.
        laySentPaymentHistory.setOnClickListener(new OpenPaymentHistoryListener(this, clientId, clientType, dialog));
        changePass.setOnClickListener(new OpenPasswordChangeListener(this, clientId, dialog));
        addPayment.setOnClickListener(new OpenAddPaymentListener(this, clientId, dialog));
        layStatus.setOnClickListener(new OpenActivateListener(this, clientId, dialog));
        layCancel.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }
}
