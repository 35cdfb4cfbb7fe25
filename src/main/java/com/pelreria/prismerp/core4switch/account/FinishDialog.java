/*
 * Shows the same alert_message layout as ConfirmDialog, but as a blocking notice whose only exit
 * is the OK area. FinishClickListener dismisses the dialog and then finishes the activity passed
 * to the constructor.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.R;

public class FinishDialog {
    public  static  int activeCount = 0;
    Context context;
    /**
     * FinishClickListener reads this field and calls finish on it.
     */
    Activity activity;

    public FinishDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public  void show(String message){
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_message);
        // Not cancelable, so the back key cannot close the dialog and leave the activity open.
        dialog.setCancelable(false);
        TextView txtconfr = (TextView) dialog.findViewById(R.id.txtConfr);
        txtconfr.setText(message);

        LinearLayout laysave = (LinearLayout) dialog.findViewById(R.id.LayoutOk);
        laysave.setOnClickListener(new FinishClickListener(this,dialog));

        dialog.show();

    }


}
