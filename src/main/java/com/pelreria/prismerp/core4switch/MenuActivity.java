/*
 * Shows a slide-in account menu whose header comes from AppSession: the user name, the title
 * MainActivity computed, and the brand name. Each entry except logout opens its screen with
 * NEW_TASK and CLEAR_TOP and then finishes the menu, so the menu does not stay under the screen it
 * opened. Back, the hardware menu key and a touch outside any view all close it with the same
 * slide_in_right/slide_out_left animation.
 */
package com.pelreria.prismerp.core4switch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;

@SuppressLint("NewApi")
public class MenuActivity extends Activity implements View.OnClickListener,View.OnTouchListener {
	EditText userNameEdit;
	TextView userTypeText;
	TextView brandText;
	RelativeLayout aboutLayout;
	RelativeLayout settingsLayout;
	RelativeLayout switchAccountLayout;
	RelativeLayout logoutLayout;
	RelativeLayout userInfoLayout;
	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.LayAbout:
			intent = new Intent(MenuActivity.this, About.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The "frommenu" extra, with the value "fromMenu", marks this launch of About as
			// coming from the menu.
			intent.putExtra("frommenu", "fromMenu");
			startActivity(intent);
			finish();
			break;
		case R.id.LaySettings:
			intent = new Intent(MenuActivity.this, SettingsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.LaySwitchAccount:
			intent = new Intent(MenuActivity.this, AnotherAccount.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		// Logout only shows a confirmation; the menu stays open and the outcome is handled by
		// ConfirmDialogHelper.
		case R.id.LayLogout:
			ConfirmDialogHelper alertHelper = new ConfirmDialogHelper(this, this);
			alertHelper.showConfirmDialog("Are you sure you want to logout ?",
					"Cancel", "Yes");
			break;
		case R.id.LayUserInfo:
			intent = new Intent(MenuActivity.this, ActivityProfile.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;

		}
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locked to portrait before the layout is inflated.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.menu_activity);
		aboutLayout = (RelativeLayout) findViewById(R.id.LayAbout);
		settingsLayout = (RelativeLayout) findViewById(R.id.LaySettings);
		switchAccountLayout = (RelativeLayout) findViewById(R.id.LaySwitchAccount);
		logoutLayout = (RelativeLayout) findViewById(R.id.LayLogout);
		userInfoLayout = (RelativeLayout) findViewById(R.id.LayUserInfo);
		userNameEdit = (EditText) findViewById(R.id.txtUserNameMenu);
		userTypeText = (TextView) findViewById(R.id.txtUserType);
		brandText = (TextView) findViewById(R.id.txtBrand);

		// AppSession.menuTitle can be null when MainActivity matched no user type, and
		// setText(null) leaves that line empty.
		userNameEdit.setText(AppSession.userName);
		userTypeText.setText(AppSession.menuTitle);
		brandText.setText(AppSession.brandName);

		aboutLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		switchAccountLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);
	}
	
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		   boolean eventHandled = false;
		   switch(keyCode){
		      case KeyEvent.KEYCODE_MENU:
		    	  finish();
				  overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		         eventHandled = true;
		         break;

		      default:
		         eventHandled = super.onKeyDown(keyCode, event);
		         break;
		   }
		   return eventHandled;
		}
	// closes the menu on a touch outside its views
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no view consumed. ACTION_DOWN closes
		// the menu with the same slide animation, and every action, including moves and ups, is
		// reported as consumed.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		default:
			break;
		}
		return true;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
