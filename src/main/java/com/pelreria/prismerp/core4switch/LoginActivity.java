/*
 * Runs a two-step login on a ViewFlipper. Child 0 picks the user type, which sets
 * AppSession.userType and userTypeKey and flips to child 1. Child 1 takes the brand, username and
 * password. Login copies the trimmed inputs into AppSession. If connected and all four values are
 * non-empty, it hashes the password with DigestUtil and AppSession.hashKey, then starts
 * PasswordLoginTask. The About button opens a dialog whose Home, Switch Account, Exit and Cancel
 * actions are handled by separate listener classes. The brand field is prefilled from shared
 * preferences.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ConfirmDialog;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.DigestUtil;
import com.pelreria.prismerp.core4switch.account.PasswordLoginTask;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Touch events are used only to move the pressed highlight between the brand group and the
 * credential group.
 */
public class LoginActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener {

	// Controls
	ViewFlipper loginFlipper;
	RelativeLayout userSelectedLayout, brandLayout, loginLayout, clientLayout,
			resellerLayout, adminLayout, anotherAccountLayout;
	LinearLayout credentialLayout;
	EditText brandField, userNameField, passwordField;
	TextView selectedTypeText;
	ImageButton aboutButton;
	View focusedView = null;
	// Shared preference
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	NetworkChecker connectionChecker;
	Boolean connected = false;
	/**
	 * Asks the input method to hide using each of the three fields' window tokens, covering
	 * whichever field opened the keyboard.
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(brandField.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(userNameField.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
	}

	@Override
	public void onBackPressed() {
		// From the credentials page, back returns to the type picker. From the picker, it
		// finishes. Any other child index does nothing.
		if (loginFlipper.getDisplayedChild() == 1) {
			loginFlipper.setDisplayedChild(0);
		} else if (loginFlipper.getDisplayedChild() == 0) {
			finish();
		}
	}

	public void onClick(View clickReceive) {
		
		switch (clickReceive.getId()) {		
		
		case R.id.layClient:
			selectedTypeText.setText("Client");
			loginFlipper.setDisplayedChild(1);
			// userType and userTypeKey are set at selection and left in AppSession for the login
			// that follows. Each type pairs with its own key name.
			AppSession.userType = "endpoint";
			AppSession.userTypeKey = "endpoint_type";
			break;
		case R.id.layReseller:
			selectedTypeText.setText("Reseller");
			loginFlipper.setDisplayedChild(1);
			AppSession.userType = "reseller";
			AppSession.userTypeKey = "reseller_type";
			break;
		case R.id.layAdmin:
			selectedTypeText.setText("Admin");
			loginFlipper.setDisplayedChild(1);
			AppSession.userType= "admin";
			AppSession.userTypeKey = "usertype";
			break;
		// Returns to the type picker and hides any open keyboard.
		case R.id.LayUserSelected:
			loginFlipper.setDisplayedChild(0);
			hideKeyboard();
			break;
		case R.id.LayLogin:
			
			connectionChecker = new NetworkChecker(this);
			connected = connectionChecker.isConnected();
			// The user type counts as chosen only when the label holds text, and the type taps are
			// what set that text.
			String userType = selectedTypeText.getText().toString().trim();
			// The inputs reach AppSession before the connectivity check, so they stay set even
			// when offline.
			AppSession.userName = userNameField.getText().toString().trim();
			AppSession.brandName = brandField.getText().toString().trim();
			AppSession.password = passwordField.getText().toString().trim();
			if (connected) {
				
				if (userType.length() > 0 && AppSession.brandName.length() > 0
						&& AppSession.userName.length() > 0 && AppSession.password.length() > 0) {
					try {
						// The password is read again from the field, which gives the same trimmed
						// text, and the hash then replaces the plain value in AppSession.
						AppSession.password = DigestUtil.hashPassword(passwordField
								.getText().toString().trim(), AppSession.hashKey);
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					}

					// The list order is tag, brand, username, and hashed password.
					ArrayList params = new ArrayList();
					params.add("Login");
					params.add(AppSession.brandName);
					params.add(AppSession.userName);
					params.add(AppSession.password);
					PasswordLoginTask loginTask = new PasswordLoginTask(this);
					loginTask.execute(params);

				} else {
					ConfirmDialog con = new ConfirmDialog(this, this);
					// Names each empty value in turn. For example, an empty brand and password
					// give "'Brand name' 'Password' is empty".
					String message = "";

					if (userType.length() <= 0) {
						message += "'User type' ";
					}
					if (AppSession.brandName.length() <= 0) {
						message += "'Brand name' ";
					}
					if (AppSession.userName.length() <= 0) {
						message += "'Username' ";
					}
					if (AppSession.password.length() <= 0) {
						message += "'Password' ";
					}
					message = message + "is empty";
					con.show(message);
				}
			} else
			{
				ConfirmDialogHelper lConfirmHelper = new ConfirmDialogHelper(this, this);
				lConfirmHelper.showConfirmDialog("Internet connection is not available", "Cancel", "Settings");
			}

			break;
			
		case R.id.LayAnotherAccount:
			
			// Switching accounts starts AnotherAccount and finishes this screen.
			Intent accountIntent = new Intent(this, AnotherAccount.class);
			accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(accountIntent);
			finish();
			break;
			
		case R.id.btnAbout:
			
			System.out.println("------------about------------");
			// The dialog is translucent and has no title bar. A back press or an outside tap can
			// cancel it.
			Dialog lAlertDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
			lAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lAlertDialog.setContentView(R.layout.login_exit_menu);
			lAlertDialog.setCancelable(true);
			
			RelativeLayout lHomeLayout = (RelativeLayout)lAlertDialog.findViewById(R.id.LayHome);
			RelativeLayout lSwitchAccountLayout = (RelativeLayout)lAlertDialog.findViewById(R.id.LaySwitch);
			RelativeLayout lExitLayout = (RelativeLayout)lAlertDialog.findViewById(R.id.LayExit);
			ImageButton lCancelButton= (ImageButton)lAlertDialog.findViewById(R.id.btnCancel);
			
			TextView lHomeText = (TextView)lAlertDialog.findViewById(R.id.Home);
			TextView lSwitchAccountText = (TextView)lAlertDialog.findViewById(R.id.SwitchAccount);
			TextView lExitText = (TextView)lAlertDialog.findViewById(R.id.Exit);
			lHomeText.setText("Home");
			lSwitchAccountText.setText("Switch Account");
			lExitText.setText("Exit");
			
			// Home is hidden while the type picker is showing.
			if(loginFlipper.getDisplayedChild() == 0 )
			{
				lHomeLayout.setVisibility(View.GONE);
			}
			
			// Each listener gets both this activity and the dialog, so it can act on the activity
			// and dismiss the dialog.
			lHomeLayout.setOnClickListener(new LoginViewResetListener(this,lAlertDialog));
			lSwitchAccountLayout.setOnClickListener(new LoginAnotherAccountListener(this,lAlertDialog));
			lExitLayout.setOnClickListener(new LoginExitListener(this,lAlertDialog));
			lCancelButton.setOnClickListener(new LoginDismissListener(this,lAlertDialog));
			lAlertDialog.show();
		
			break;
		}
	

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);

        aboutButton = (ImageButton) findViewById(R.id.btnAbout);
		loginFlipper = (ViewFlipper) findViewById(R.id.LoginFlipper);
		loginFlipper.setDisplayedChild(0);

		anotherAccountLayout = (RelativeLayout) findViewById(R.id.LayAnotherAccount);
		brandLayout = (RelativeLayout) findViewById(R.id.LayBrandSelected);
		credentialLayout = (LinearLayout) findViewById(R.id.LayCredenTialSelected);

		brandField = (EditText) findViewById(R.id.etBrand);
		userNameField = (EditText) findViewById(R.id.etUserName);
		passwordField = (EditText) findViewById(R.id.etPassword);
		brandField.setOnTouchListener(this);
		userNameField.setOnTouchListener(this);
		passwordField.setOnTouchListener(this);

		clientLayout = (RelativeLayout) findViewById(R.id.layClient);
		resellerLayout = (RelativeLayout) findViewById(R.id.layReseller);
		adminLayout = (RelativeLayout) findViewById(R.id.layAdmin);
		selectedTypeText = (TextView) findViewById(R.id.txtSelected);
		userSelectedLayout = (RelativeLayout) findViewById(R.id.LayUserSelected);
		loginLayout = (RelativeLayout) findViewById(R.id.LayLogin);

		clientLayout.setOnClickListener(this);
		resellerLayout.setOnClickListener(this);
		adminLayout.setOnClickListener(this);
		userSelectedLayout.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		anotherAccountLayout.setOnClickListener(this);
		aboutButton.setOnClickListener(this);

		// Reads the private preference file named login_credential.
		preferences = getApplicationContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
		editor = preferences.edit();
	
					
		// The brand field is filled only when a saved brand exists, so an empty saved value leaves
		// the layout's own text in place.
		String lastBrand = preferences.getString("LastBrandName", "");
		if (lastBrand.length() > 0) {
			brandField.setText(lastBrand);
		}
	}

	/**
	 * On ACTION_DOWN, the pressed state moves between the brand group and the credential group.
	 * Returning false lets the field still take focus and open the keyboard as usual.
	 */
	public boolean onTouch(View view, MotionEvent touchEvent) {

		switch (view.getId()) {

		case R.id.etBrand:
			if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
				brandLayout.setPressed(true);
				credentialLayout.setPressed(false);

			}
			break;
		case R.id.etUserName:
			if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
				credentialLayout.setPressed(true);
				brandLayout.setPressed(false);
			}
			break;

		case R.id.etPassword:
			if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
				credentialLayout.setPressed(true);
				brandLayout.setPressed(false);
			}
			break;
		}
		return false;
	}
	
}
