/*
 * Collects a refill PIN and submits it through ChildRequestTask under the "Refill" tag. Submission
 * happens only after a fresh connectivity check and a check that the input is not blank. Cancel
 * and back both end in finish(), and logout shows a confirmation dialog. The hardware menu key
 * opens MenuActivity, as on the other screens.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.ChildRequestTask;
import com.pelreria.prismerp.core4switch.account.ConfirmDialog;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;

import java.util.ArrayList;

public class RefillActivity extends Activity implements View.OnClickListener {
	RelativeLayout submitLayout;
	RelativeLayout cancelLayout;
	RelativeLayout backLayout;
	EditText pinEdit;
	LinearLayout hideFocusLayout;
	TextView headerText;
	NetworkChecker connectionChecker;
	ImageButton logoutButton;
	String pendingPin = null;
	Boolean connected = false;
	
	@Override
	public void onBackPressed() {
		// Shares the back tile's path, so every exit closes the screen the same way.
		onClick(backLayout);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.laySubmit:
			connectionChecker = new NetworkChecker(getApplicationContext());
			// Checked on every submit, so a dropped connection shows the Settings dialog instead
			// of starting the task.
			connected = connectionChecker.isConnected();
			if (connected) {
				// Blankness is judged after trimming: "   " trims to length 0 and shows the
				// prompt, while the text sent is the untrimmed field value.
				if (pinEdit.getText().toString().trim().length() > 0) {
					ArrayList < String > inputArray = new ArrayList < String > ();
					// The request list is the "Refill" tag followed by the PIN.
					inputArray.add("Refill");
					inputArray.add(pinEdit.getText().toString());
					ChildRequestTask childRequestTask = new ChildRequestTask(
							RefillActivity.this, this, "Refill");
					childRequestTask.execute(inputArray);
				} else {
					ConfirmDialog alertDialog = new ConfirmDialog(this, this);
					alertDialog.show("Please enter pin number");
				}
			} else {
				ConfirmDialogHelper alertHelper = new ConfirmDialogHelper(
						RefillActivity.this, this);
				alertHelper.showConfirmDialog(
						"Internet connection is not available", "Cancel",
						"Settings");
			}
			break;
		case R.id.layCancel:
			onClick(backLayout);
			break;
		case R.id.layBack:
			finish();
			break;
		case R.id.btnLogout:
			ConfirmDialogHelper alertHelper = new ConfirmDialogHelper(this, this);
			alertHelper.showConfirmDialog("Are you sure you want to logout ?",
					"Cancel", "Yes");
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locked to portrait before the layout is inflated.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_refill);
		headerText = (TextView) findViewById(R.id.txtHeader);
		hideFocusLayout = (LinearLayout) findViewById(R.id.hideFocusLayout);
		headerText.setText("Refill");
		submitLayout = (RelativeLayout) findViewById(R.id.laySubmit);
		cancelLayout = (RelativeLayout) findViewById(R.id.layCancel);
		backLayout = (RelativeLayout) findViewById(R.id.layBack);
		logoutButton = (ImageButton) findViewById(R.id.btnLogout);
		pinEdit = (EditText) findViewById(R.id.data_User_pinnumber);
		submitLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventHandled = false;
		switch (keyCode) {
		// The menu key opens MenuActivity with the slide-from-left animation and consumes the
		// event; other keys keep their default handling.
		case KeyEvent.KEYCODE_MENU:
			Intent i = new Intent(this, MenuActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			eventHandled = true;
			break;
		default:
			eventHandled = super.onKeyDown(keyCode, event);
			break;
		}
		return eventHandled;
	}
}
