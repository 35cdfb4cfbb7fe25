/*
 * Shows a one-button message dialog built from the alert_message layout over a translucent theme
 * with no title. Each show call builds a new Dialog, puts the message in txtConfr and wires the
 * LayoutOk area to OkSaveClickListener, which only dismisses it. Because the dialog is cancelable,
 * the back key also closes it.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.R;

public class ConfirmDialog {
    Context context;
    Activity activity;
    public static int activeCount = 0;
    public static int pendingCount = 0;

    public ConfirmDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public  void show(String message){
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_message);
        // Cancelable, unlike FinishDialog, because closing this dialog has no further effect.
        dialog.setCancelable(true);
        TextView txtconfr = (TextView) dialog.findViewById(R.id.txtConfr);
        // Set before show, so the text is already in place when the dialog first draws.
        txtconfr.setText(message);

        LinearLayout laysave = (LinearLayout) dialog.findViewById(R.id.LayoutOk);
        laysave.setOnClickListener(new OkSaveClickListener(this,dialog));

        dialog.show();

    }
}
