/*
 * Shows a yes/cancel confirmation dialog over the given activity. showConfirmDialog fills the
 * back_control layout with the message and both labels. It wires the yes area to
 * ConfirmClickListener, which acts on the confirm label, and the cancel area to
 * CancelClickListener, which dismisses the dialog.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.R;

public class ConfirmDialogHelper {

	Context context;
	/**
	 * ConfirmClickListener uses this to start activities and finish the screen; context only
	 * builds the dialog.
	 */
	Activity activity;

	public ConfirmDialogHelper(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}
	
	public void showConfirmDialog(String msg, String txtCancel, String txtOK){
		Dialog dialog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.back_control);
        // Cancelable, so the back key also closes the dialog without either click listener
        // running.
        dialog.setCancelable(true);
        
        TextView txtC = (TextView) dialog.findViewById(R.id.txtCancel);
        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        TextView txtMsg = (TextView) dialog.findViewById(R.id.txtConfr);
        
        txtC.setText(txtCancel);
        txtOk.setText(txtOK);
        txtMsg.setText(msg);
        
        LinearLayout yesLayout = (LinearLayout) dialog.findViewById(R.id.LayoutYes);
        LinearLayout cancelLayout = (LinearLayout) dialog.findViewById(R.id.LayoutCancel);
        
        
        yesLayout.setOnClickListener(new ConfirmClickListener(this,txtOK,dialog));
        cancelLayout.setOnClickListener(new CancelClickListener(this,dialog));
        dialog.show();
	}
	
}
