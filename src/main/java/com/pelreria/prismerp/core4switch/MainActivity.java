/*
 * Serves as the home screen for signed-in users. One layout holds a ViewFlipper page per user
 * type, and onCreate picks the page and a menu title from the static AppSession fields. Every tile
 * and the header button go through the single onClick, which opens the matching screen. Most
 * network-backed screens open only after a fresh NetworkChecker probe; otherwise a connection
 * dialog appears instead. The computed title is written back into AppSession, where MenuActivity
 * later reads it for its header line.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;
import com.pelreria.prismerp.core4switch.account.SessionStateSaver;

public class MainActivity extends Activity implements View.OnClickListener {
    
    RelativeLayout aboutLayout;
    RelativeLayout callHistoryLayout;
    RelativeLayout refillLayout;
    RelativeLayout activeCallLayout;
    RelativeLayout paymentHistoryLayout;
    RelativeLayout changePasswordLayout;
    RelativeLayout menuLayout;
    RelativeLayout childListLayout;
    RelativeLayout activeCallResellerLayout;
    RelativeLayout paymentHistoryResellerLayout;
    RelativeLayout changePasswordResellerLayout;
    RelativeLayout tariffLayout;
    RelativeLayout addAccountLayout;
    RelativeLayout adminTariffLayout;
    RelativeLayout adminClientListLayout;
    RelativeLayout adminAddAccountLayout;
    NetworkChecker connectionChecker;
    /**
     * Holds only the result of the most recent connectivity probe; each click branch overwrites it
     * before reading it.
     */
    Boolean isConnected = false;
	/**
	 * Built during construction, before onCreate runs, and reused for every confirmation and
	 * connection dialog on this screen; the activity is passed as both arguments.
	 */
	ConfirmDialogHelper alertHelper = new ConfirmDialogHelper(this, this);
	ViewFlipper viewFlipper;
	ImageButton logoutButton;
	SessionStateSaver stateSaver = new SessionStateSaver();
	TextView childListText;
	
	/**
	 * Used by both the tariff tile and the admin tariff tile; it opens TariffActivity with no
	 * connectivity check.
	 */
	public void openTariff(){
		Intent intent = new Intent(this, TariffActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Shared by the child-list tile and the admin client-list tile. Connectivity is checked at
	 * click time and never cached, so a network change between taps is picked up.
	 */
	public void openChildList(){
		connectionChecker = new NetworkChecker(getApplicationContext());
		isConnected = connectionChecker.isConnected();
		if (isConnected) {
			Intent childListIntent = new Intent(MainActivity.this,
					ActivityChildList.class);
			startActivity(childListIntent);
		} else {
			alertHelper.showConfirmDialog(
					"Internet connection is not available", "Cancel",
					"Settings");
		}
	}
	
	/**
	 * Does not call super, so back never closes the screen directly; it only shows the exit
	 * confirmation, and what "Yes" does is decided inside ConfirmDialogHelper.
	 */
	@Override
	public void onBackPressed() {
		alertHelper.showConfirmDialog("Are you sure you want to Exit ?",
				"Cancel", "Yes");
	}
	
	@Override
	public void onClick(View view) {
		Intent intent;
		// Each registered view id maps to one case, and an id not listed matches no case and does
		// nothing. Admin and reseller tiles reuse the endpoint targets, e.g. layAdminAddAccount
		// and layAddAccount both open ActivityAddAccount.
		switch (view.getId()) {
		
		case R.id.layAboutUs:
			intent = new Intent(MainActivity.this, About.class);
			startActivity(intent);
			break;
		case R.id.layCallHistory:
			connectionChecker = new NetworkChecker(getApplicationContext());
			isConnected = connectionChecker.isConnected();
			if (isConnected) {
				Intent callHistoryIntent = new Intent(MainActivity.this,
						CallHistory.class);
				// NEW_TASK together with CLEAR_TOP brings an existing CallHistory in the task to
				// the front and removes the activities above it, instead of stacking a second
				// copy.
				callHistoryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				callHistoryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(callHistoryIntent);
			} else {
				alertHelper.showConfirmDialog(
						"Internet connection is not available", "Cancel",
						"Settings");
			}
			break;
		case R.id.layRefill:
			connectionChecker = new NetworkChecker(getApplicationContext());
			isConnected = connectionChecker.isConnected();
			if (isConnected) {
				intent = new Intent(MainActivity.this, RefillActivity.class);
				startActivity(intent);
			} else {
				alertHelper.showConfirmDialog(
						"Internet connection is not available", "Cancel",
						"Settings");
			}
			break;
		// Opens the profile screen without a connectivity check, unlike the network-backed tiles
		// around it.
		case R.id.layActiveCall:
			intent = new Intent(MainActivity.this, ActivityProfile.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.layPaymentHistory:
			connectionChecker = new NetworkChecker(getApplicationContext());
			isConnected = connectionChecker.isConnected();
			if (isConnected) {
				intent = new Intent(MainActivity.this, PaymentHistory.class);
				startActivity(intent);
			} else {
				alertHelper.showConfirmDialog(
						"Internet connection is not available", "Cancel",
						"Settings");
			}
			break;
		case R.id.layChangePassword:

			connectionChecker = new NetworkChecker(getApplicationContext());
			isConnected = connectionChecker.isConnected();
			if (isConnected) {
				intent = new Intent(MainActivity.this, ChangePassword.class);
				startActivity(intent);
			} else {
				alertHelper.showConfirmDialog(
						"Internet connection is not available", "Cancel",
						"Settings");
			}
			break;
		case R.id.layMenu:
			intent = new Intent(MainActivity.this, MenuActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Slides the menu in from the left; MenuActivity plays the mirrored
			// slide_in_right/slide_out_left pair when it closes.
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.layAddAccount:
			intent = new Intent(MainActivity.this, ActivityAddAccount.class);
			startActivity(intent);
			break;
		case R.id.layAdminAddAccount:
			intent = new Intent(MainActivity.this, ActivityAddAccount.class);
			startActivity(intent);
			break;
		case R.id.layChildList:
			openChildList();
			break;
		case R.id.layTariff:
			openTariff();
			break;
		case R.id.layAdminClientList:
			openChildList();
			break;
		case R.id.layAdminTariff:
			openTariff();
			break;
		case R.id.layActiveCallReseller:
			connectionChecker = new NetworkChecker(getApplicationContext());
			isConnected = connectionChecker.isConnected();
			if (isConnected) {
				intent = new Intent(MainActivity.this, ActiveCall.class);
				startActivity(intent);
			} else {
				alertHelper.showConfirmDialog(
						"Internet connection is not available", "Cancel",
						"Settings");
			}
			break;
		case R.id.layPaymentHistoryReseller:
			connectionChecker = new NetworkChecker(getApplicationContext());
			isConnected = connectionChecker.isConnected();
			if (isConnected) {
				intent = new Intent(MainActivity.this, PaymentHistory.class);
				startActivity(intent);
			} else {
				alertHelper.showConfirmDialog(
						"Internet connection is not available", "Cancel",
						"Settings");
			}
			break;
		case R.id.layChangePasswordReseller:
			connectionChecker = new NetworkChecker(getApplicationContext());
			isConnected = connectionChecker.isConnected();
			if (isConnected) {
				intent = new Intent(MainActivity.this, ChangePassword.class);
				startActivity(intent);
			} else {
				alertHelper.showConfirmDialog(
						"Internet connection is not available", "Cancel",
						"Settings");
			}
			break;
		// btnAbout is the header button held in logoutButton; it asks for logout confirmation
		// rather than opening About.
		case R.id.btnAbout:
			alertHelper.showConfirmDialog("Are you sure you want to logout ?",
					"Cancel", "Yes");
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring here runs stateSaver.restoreFromBundle before the rest of onCreate reads
		// AppSession. The framework still makes its own onRestoreInstanceState call after onStart,
		// so the restore runs again then.
		if (savedInstanceState != null) {
			onRestoreInstanceState(savedInstanceState);
		}
		setContentView(R.layout.activity_main);
		// An intent carrying EXIT=true closes this screen. finish() only schedules the close, so
		// the view lookups and AppSession reads below still run once.
		boolean exit = getIntent().getBooleanExtra("EXIT", false);
		if (exit) {
			finish();
		}
		callHistoryLayout = (RelativeLayout) findViewById(R.id.layCallHistory);
		aboutLayout = (RelativeLayout) findViewById(R.id.layAboutUs);
		callHistoryLayout = (RelativeLayout) findViewById(R.id.layCallHistory);
		refillLayout = (RelativeLayout) findViewById(R.id.layRefill);
		activeCallLayout = (RelativeLayout) findViewById(R.id.layActiveCall);
		paymentHistoryLayout = (RelativeLayout) findViewById(R.id.layPaymentHistory);
		changePasswordLayout = (RelativeLayout) findViewById(R.id.layChangePassword);
		menuLayout = (RelativeLayout) findViewById(R.id.layMenu);
		adminAddAccountLayout = (RelativeLayout) findViewById(R.id.layAdminAddAccount);
		childListLayout = (RelativeLayout) findViewById(R.id.layChildList);
		activeCallResellerLayout = (RelativeLayout) findViewById(R.id.layActiveCallReseller);
		paymentHistoryResellerLayout = (RelativeLayout) findViewById(R.id.layPaymentHistoryReseller);
		changePasswordResellerLayout = (RelativeLayout) findViewById(R.id.layChangePasswordReseller);
		adminClientListLayout = (RelativeLayout) findViewById(R.id.layAdminClientList);
		adminTariffLayout = (RelativeLayout) findViewById(R.id.layAdminTariff);
		tariffLayout = (RelativeLayout) findViewById(R.id.layTariff);
		addAccountLayout = (RelativeLayout) findViewById(R.id.layAddAccount);
		logoutButton = (ImageButton) findViewById(R.id.btnAbout);
		childListText = (TextView) findViewById(R.id.txtChildList);

		// Every tile and the header button share this activity as their listener, so every click
		// ends in onClick.
		aboutLayout.setOnClickListener(this);
		callHistoryLayout.setOnClickListener(this);
		refillLayout.setOnClickListener(this);
		activeCallLayout.setOnClickListener(this);
		paymentHistoryLayout.setOnClickListener(this);
		changePasswordLayout.setOnClickListener(this);
		menuLayout.setOnClickListener(this);
		adminAddAccountLayout.setOnClickListener(this);
		childListLayout.setOnClickListener(this);
		activeCallResellerLayout.setOnClickListener(this);
		paymentHistoryResellerLayout.setOnClickListener(this);
		changePasswordResellerLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		adminClientListLayout.setOnClickListener(this);
		tariffLayout.setOnClickListener(this);
		adminTariffLayout.setOnClickListener(this);
		addAccountLayout.setOnClickListener(this);
		// each user type has its own page in the flipper
		viewFlipper = (ViewFlipper) this.findViewById(R.id.ViewFlipper);
		// AppSession.userType must be non-null here. endpoint shows flipper page 0, reseller page
		// 1 and admin page 2; any other value leaves the flipper on its default page.
		if(AppSession.userType.equals("endpoint")){
			viewFlipper.setDisplayedChild(0);
		}
		else if(AppSession.userType.equals("reseller")){
			viewFlipper.setDisplayedChild(1);
		}
		else if(AppSession.userType.equals("admin")){
			viewFlipper.setDisplayedChild(2);
		}
		// The title stays null when the user type or reseller level matches no branch, and that
		// null is still stored. Example: userType "reseller" with resellerLevel "3" gives
		// "Resellers 3", while an endpoint with level "2" gives null. resellerLevel must be
		// non-null for endpoint and reseller users.
		String menuTitle = null;
		if(AppSession.userType.equals("endpoint")){
			if(AppSession.resellerLevel.equals("0")){
				menuTitle = "GW Clients";
			}else if(AppSession.resellerLevel.equals("1")){
				menuTitle = "Gk/Register Clients";
			}
		}
		else if(AppSession.userType.equals("reseller")){
			if(AppSession.resellerLevel.equals("1")){
    			menuTitle = "Resellers 1";
    			}
    			else if(AppSession.resellerLevel.equals("2")){
    			menuTitle = "Resellers 2";
    			}else if(AppSession.resellerLevel.equals("3")){
    			menuTitle = "Resellers 3";
    			}else if(AppSession.resellerLevel.equals("4")){
    			menuTitle = "Resellers 4";
    			}else if(AppSession.resellerLevel.equals("5")){
    			menuTitle = "Resellers 5";
    			}
		}
		else if(AppSession.userType.equals("admin")){
			menuTitle = "Admin";
		}
		// MenuActivity shows this value as its user-type line.
		AppSession.menuTitle = menuTitle;
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		stateSaver.restoreFromBundle(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// super runs first so the framework's view state goes into outState;
		// stateSaver.saveToBundle then receives the same bundle.
		super.onSaveInstanceState(outState);
		stateSaver.saveToBundle(outState);
	}
}
