/*
 * Lets a logged-in user change their password. The screen shows account details taken from
 * AppSession. On Save, if a network is available and all three trimmed fields are non-empty, the
 * current, new and confirm values go to ChildRequestTask under the tag ChangePassword. Back,
 * Cancel and the back key all end in finish. Logout and the no-connection case go through
 * ConfirmDialogHelper.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ChildRequestTask;
import com.pelreria.prismerp.core4switch.account.ConfirmDialog;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;

import java.util.ArrayList;

public class ChangePassword extends Activity implements View.OnClickListener  {
	RelativeLayout saveLayout,backLayout,cancelLayout;
	LinearLayout focusLayout;
	Activity activity;
	TextView headerText,usernameText,brandNameText,userTypeText,balanceText;
	ImageButton logoutButton;
	NetworkChecker connectionChecker;
	Boolean isConnected = false;
	EditText currentPasswordField,newPasswordField,confirmPasswordField;

	/**
	 * Goes through the back layout's case, which only finishes.
	 */
	public void onBackPressed(){
		onClick(backLayout);
	}

	@Override
	public void onClick(View clickReceive) {
		
		switch(clickReceive.getId()) {
		
		case R.id.btnLogout: {
			
			ConfirmDialogHelper lConfirmHelper = new ConfirmDialogHelper(this, this);
			lConfirmHelper.showConfirmDialog("Are you sure you want to logout ?", "Cancel", "Yes");
			break;
		}
		case R.id.layBack:
			finish();
			break;	
		// Cancel reuses the back path, so both end the screen the same way.
		case R.id.layCancel:
			onClick(backLayout);
			break;
		case R.id.laySave:
			
			// Connectivity is checked again on each Save.
			connectionChecker=new NetworkChecker(getApplicationContext());
			this.isConnected=connectionChecker.isConnected();

			if(isConnected) {
				String currentPassword = currentPasswordField.getText().toString().trim();
				String newPassword = newPasswordField.getText().toString().trim();
				String confirmNewPassword = confirmPasswordField.getText().toString().trim();
				
				// Only emptiness is checked here. Because of the trim, a field holding only spaces
				// counts as empty.
				if (currentPassword.length() > 0 && newPassword.length() > 0 && confirmNewPassword.length() > 0) {
					// The list order is tag, current password, new password, confirm password.
					ArrayList params = new ArrayList();
					params.add("ChangePassword");
					params.add(currentPassword);
					params.add(newPassword);
					params.add(confirmNewPassword);								
					ChildRequestTask crt = new ChildRequestTask(this,this,"ChangePassword");
					crt.execute(params);				
				} else {
					ConfirmDialog con = new ConfirmDialog(this, this);
					con.show("Please fillup all field");
				}				
			} else {
				ConfirmDialogHelper lConfirmHelper = new ConfirmDialogHelper(this, this);
				lConfirmHelper.showConfirmDialog("Internet connection is not available", "Cancel", "Settings");
			}
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		activity = this;
		
		currentPasswordField = (EditText)findViewById(R.id.data_User_currentpassword);
		newPasswordField = (EditText)findViewById(R.id.data_User_newpassword);
		confirmPasswordField = (EditText)findViewById(R.id.data_User_confirm);
		focusLayout = (LinearLayout)findViewById(R.id.hideFocusLayout);
		
		headerText = (TextView)findViewById(R.id.txtHeader);
		usernameText = (TextView)findViewById(R.id.txtUsername);
		brandNameText = (TextView)findViewById(R.id.txtBrandName);
		userTypeText = (TextView)findViewById(R.id.txtUserType);
		balanceText = (TextView)findViewById(R.id.txtBalanceValue);
		
		headerText.setText("Change Password");		
		// All four values are shown exactly as stored in AppSession at the time the screen was
		// created.
		usernameText.setText(AppSession.userName);
		brandNameText.setText(AppSession.brandName);
		userTypeText.setText(AppSession.userType);
		balanceText.setText(AppSession.balance);
		
		saveLayout = (RelativeLayout)findViewById(R.id.laySave);
		cancelLayout = (RelativeLayout)findViewById(R.id.layCancel);
		backLayout = (RelativeLayout)findViewById(R.id.layBack);
		logoutButton = (ImageButton)findViewById(R.id.btnLogout);
		
		saveLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		
		// The confirm field's keyboard action is handled by a separate listener that is given this
		// activity.
		confirmPasswordField.setOnEditorActionListener(new ChangePasswordEditorActionListener(this));
	}

	/**
	 * The Menu key opens MenuActivity with CLEAR_TOP and a slide animation. Other keys fall back
	 * to the default.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		switch (keyCode) {

		case KeyEvent.KEYCODE_MENU:
			Intent i = new Intent(ChangePassword.this, MenuActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

}
