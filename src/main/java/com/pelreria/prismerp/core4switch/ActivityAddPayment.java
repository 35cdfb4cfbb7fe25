/*
 * Runs the add-payment screen. onCreate binds the views, fills the payment-type spinner from a
 * string-array resource, keeps an optional "client_id" extra and writes today's date into the date
 * field. Every tap, and the back key, goes through onClick. On submit it either shows an error for
 * an empty amount or date, or shows a confirmation dialog whose Yes and Cancel buttons get
 * AddPaymentConfirmListener and AddPaymentCancelListener. The Menu key jumps to MenuActivity
 * instead of being handled by the screen.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.ConfirmDialog;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.DateTimePicker;

import java.util.Calendar;

public class ActivityAddPayment extends Activity implements OnClickListener{
	
	TextView header;
	RelativeLayout backLayout;
	RelativeLayout submitLayout;
	ImageButton logoutButton;
	EditText amountField;
	EditText descriptionField;
	TextView dateText;
	Spinner paymentTypeSpinner;
	LinearLayout focusLayout;
	 int year;
	 int month;
	 int day;

	 /**
	  * Indexed by Calendar.MONTH, which counts from 0, so January (0) maps to "Jan" and December
	  * (11) to "Dec".
	  */
	 String[] months={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
		String clientId;
		
		/**
		 * Also stores the current year, month and day in the fields; for day 5 and month index 2
		 * the text becomes "5/Mar/" followed by the year.
		 */
		private void setDateToToday(TextView tempText,TextView dateText)
		{
			final Calendar c = Calendar.getInstance();
			 year = c.get(Calendar.YEAR);
			 month = c.get(Calendar.MONTH);
			 day = c.get(Calendar.DAY_OF_MONTH);    	
			 tempText.setText(day+"/"+months[month]+"/"+year);
		}
		
	@Override
    public void onBackPressed()
    {
    	// Reuses the layBack case of onClick, which finishes the activity.
    	onClick(backLayout);	
    	return;
    }
	
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.layBack:
				finish();
				break;
				
			// onCreate sets the logout button to GONE, so taps cannot reach this case while it
			// stays hidden.
			case R.id.btnLogout:
				ConfirmDialogHelper helper=new ConfirmDialogHelper(this,this);
				helper.showConfirmDialog("Are you sure you want to logout ?","Cancel","Yes");		
				
				break;
				
			case R.id.laySubmit:
				
				
				String amount = amountField.getText().toString();
				String date = dateText.getText().toString();
				// The selected spinner text is used both in the question shown to the user and by
				// the confirm listener.
				final String paymentType = paymentTypeSpinner.getSelectedItem().toString();
				
				// The dialog is built on every submit, but it is shown only when validation
				// passes.
				final Dialog dlg = new Dialog(this,
						android.R.style.Theme_Translucent_NoTitleBar);
				dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dlg.setContentView(R.layout.back_control);
				dlg.setCancelable(true);
				
				LinearLayout btnCancel = (LinearLayout) dlg
						.findViewById(R.id.LayoutCancel);
				LinearLayout btnYes = (LinearLayout) dlg
						.findViewById(R.id.LayoutYes);
				
				TextView txt = (TextView) dlg.findViewById(R.id.txtConfr);
				// With type "Deposit" and amount "50" the text reads "Are you sure you want to
				// Deposit 50$ ?".
				txt.setText("Are you sure you want to "+paymentType+" "+amount+"$ ?");
				
				// Neither string is trimmed, so an amount made only of spaces passes this check.
				if(amount.length()<=0 || date.length()<=0)
				{
					ConfirmDialog errorDialog=new ConfirmDialog(this, this);
					errorDialog.show("Amount field is empty");
				}
				else
				{
					// The listeners receive the activity, the chosen type, the raw amount string
					// and the dialog, so they can act on the values and close the dialog.
					btnYes.setOnClickListener(new AddPaymentConfirmListener(this,paymentType,amount,dlg));
					btnCancel.setOnClickListener(new AddPaymentCancelListener(this,dlg));
					dlg.show();
				}
				
				
				break;
				
			case R.id.etDate:
				// Hands dateText to the picker along with two label strings.
				DateTimePicker dtPicker = new DateTimePicker(this, this);
				dtPicker.showPicker(dateText, "Date", "to");
				break;
				
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.layout_reseller_child_add_payment);
		
		header=(TextView)findViewById(R.id.txtHeader);
		amountField=(EditText)findViewById(R.id.etAmount);
		dateText=(TextView)findViewById(R.id.etDate);
		descriptionField=(EditText)findViewById(R.id.etDescription);
		paymentTypeSpinner=(Spinner)findViewById(R.id.sp_payment_type);
		focusLayout=(LinearLayout)findViewById(R.id.hideFocusLayout);
		
		header.setText("Add Payment");
		
		submitLayout=(RelativeLayout)findViewById(R.id.laySubmit);
		backLayout=(RelativeLayout)findViewById(R.id.layBack);
		logoutButton=(ImageButton)findViewById(R.id.btnLogout);
		
		// The listener is still attached below, but the button cannot be tapped while it is GONE.
		logoutButton.setVisibility(View.GONE);
		
		submitLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		dateText.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
        this, R.array.payment_array, R.layout.simple_spinner_item);
         adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
         paymentTypeSpinner.setAdapter(adapter);
		
		// Without extras, clientId stays null.
		Bundle bundleArgu=getIntent().getExtras();
		if(bundleArgu!=null)
		{
			clientId=bundleArgu.getString("client_id");
		}
		
		// Prefills the date field, so the date part of the submit check fails only if the field is
		// later cleared.
		setDateToToday(dateText, null);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:

			// CLEAR_TOP together with NEW_TASK brings an existing MenuActivity to the front and
			// closes the activities above it, including this one.
			Intent i = new Intent(this, MenuActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			// Returning true consumes the key, so the default Menu handling does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
