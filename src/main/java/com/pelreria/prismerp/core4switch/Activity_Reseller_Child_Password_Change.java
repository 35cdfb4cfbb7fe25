/*
 * Lets a reseller or admin set a new password for one client or sub-reseller. On opening, it reads
 * client_id from the intent extras, publishes it as ActivityChildList.editId and, when online,
 * fetches that record through ResellerDataTask. The endpoint is chosen by user type, reseller
 * level and ActivityChildList.editTarget. Apply sends the trimmed password to ChildRequestTask
 * under a result tag picked by the same rules and keeps a copy in the static newPassword.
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

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ChildRequestTask;
import com.pelreria.prismerp.core4switch.account.ConfirmDialog;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;
import com.pelreria.prismerp.core4switch.account.ResellerDataTask;

import java.util.ArrayList;

public class Activity_Reseller_Child_Password_Change extends Activity implements View.OnClickListener {

	RelativeLayout applyLayout,backLayout;
	LinearLayout hideFocusLayout;
	EditText passwordEdit;
	ImageButton logoutButton;
	TextView headerText;
	Boolean connected=false;
	String clientId;
	NetworkChecker networkChecker;
	/**
	 * Set just before the change request starts, so it holds the last password submitted, not
	 * necessarily one the server accepted.
	 */
	public static String newPassword;

	/**
	 * Builds a request list of result tag then URL, with the endpoint chosen by who is logged in.
	 * A level-1 reseller uses Clients with ActivityChildList.lastEditTarget as a path segment. A
	 * deeper reseller uses Resellers/edit with its own level minus one, so level 3 sends 2. If
	 * userType is neither reseller nor admin, only the tag is added.
	 */
	void loadDetails() {
		ArrayList list = new ArrayList();
		list.add("ResellerChildDetails");
		if(AppSession.userType.equals("reseller")){
			if(AppSession.resellerLevel.equals("1")){
				list.add(AppSession.baseUrl
						+ "www/api.php/core4switch/Clients/"+ ActivityChildList.lastEditTarget+ "/"+clientId
						+"?api_user=reseller&access_token="+AppSession.accessToken);
			}else{
				// resellerLevel must hold a number here; Integer.parseInt throws otherwise.
				int resellerLevel = Integer.parseInt(AppSession.resellerLevel) - 1;
				list.add(AppSession.baseUrl
						+ "www/api.php/core4switch/Resellers/edit/"+ clientId + "/" + String.valueOf(resellerLevel) + "?"
						+"api_user=reseller&access_token="+AppSession.accessToken);
			}
		}else if(AppSession.userType.equals("admin")){
			// Admins get the Gw or Gk client edit endpoint by editTarget, and any other target is
			// treated as a reseller edit.
			if (ActivityChildList.editTarget.equals("GwClientEdit")) {
				list.add(AppSession.baseUrl
						+ "www/api.php/core4switch/Clients/GwClientEdit/"+ clientId + "?"
						+"api_user=admin&access_token="+AppSession.accessToken);
			}else if (ActivityChildList.editTarget.equals("GkClientEdit")) {
				list.add(AppSession.baseUrl
						+ "www/api.php/core4switch/Clients/GkClientEdit/"+ clientId + "?"
						+"api_user=admin&access_token="+AppSession.accessToken);
			}else{
				list.add(AppSession.baseUrl
						+ "www/api.php/core4switch/Resellers/Edit/"+ clientId + "?"
						+"api_user=admin&access_token="+AppSession.accessToken);
			}
		}
		new ResellerDataTask(this,"ResellerChildDetails").execute(list);
	}
	
	@Override
	public void onBackPressed() {
		onClick(backLayout);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnLogout:
			new ConfirmDialogHelper(Activity_Reseller_Child_Password_Change.this,Activity_Reseller_Child_Password_Change.this).showConfirmDialog("Are you sure you want to logout ?", "Cancel","Yes");
			break;
		case R.id.layApply:
			networkChecker=new NetworkChecker(getApplicationContext());
			connected=networkChecker.isConnected();
			if(connected){
				// Surrounding spaces are trimmed, so a password made only of spaces counts as
				// empty.
				String password=passwordEdit.getText().toString().trim();
				if(password.length()>0){
					ArrayList list=new ArrayList();
					// The tag is Reseller1StatusChanged for a level-1 reseller or for an admin
					// editing a Gw or Gk client, and ResellerStatusChanged otherwise. The list
					// then ends with the password and the action name.
					if(AppSession.userType.equals("reseller")){
						if(AppSession.resellerLevel.equals("1")){
							list.add("Reseller1StatusChanged");
						}else{
							list.add("ResellerStatusChanged");
						}
					}else if(AppSession.userType.equals("admin")){
						if(ActivityChildList.editTarget.equals("GwClientEdit")){
							list.add("Reseller1StatusChanged");
						}else if(ActivityChildList.editTarget.equals("GkClientEdit")){
							list.add("Reseller1StatusChanged");
						}else{
							list.add("ResellerStatusChanged");
						}
					}
					list.add(password);
					list.add("changepassword");
					newPassword=password;
					new ChildRequestTask(this, Activity_Reseller_Child_Password_Change.this,"changepassword").execute(list);
				}else{
					new ConfirmDialog(Activity_Reseller_Child_Password_Change.this,Activity_Reseller_Child_Password_Change.this).show("Password field is empty");
				}
			}else{
				new ConfirmDialogHelper(Activity_Reseller_Child_Password_Change.this,Activity_Reseller_Child_Password_Change.this).showConfirmDialog("Internet connection is not available", "Cancel","Settings");
			}
			break;
		case R.id.layBack:
			// Back only closes the screen; no shared state is changed.
			finish();
			break;
		default:
			break;	
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_reseller_child_pass_changed);

		passwordEdit=(EditText) findViewById(R.id.etNewPassword);
		headerText=(TextView) findViewById(R.id.txtHeader);
		headerText.setText("Clients Password Change");
		hideFocusLayout=(LinearLayout) findViewById(R.id.hideFocusLayout);
		logoutButton=(ImageButton) findViewById(R.id.btnLogout);
		applyLayout=(RelativeLayout) findViewById(R.id.layApply);
		backLayout=(RelativeLayout) findViewById(R.id.layBack);

		// The logout button is hidden but still wired to the logout confirmation.
		logoutButton.setVisibility(View.GONE);
		logoutButton.setOnClickListener(this);
		applyLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		// Keyboard actions on the password field go to ResellerPasswordEditorListener, which is
		// given this activity.
		passwordEdit.setOnEditorActionListener(new ResellerPasswordEditorListener(Activity_Reseller_Child_Password_Change.this));
		//receiving data from previous
		Bundle extras = getIntent().getExtras();
		// Without extras, clientId stays null and ActivityChildList.editId is left as it was, and
		// string concatenation in loadDetails then writes the text null into the URL.
		if(extras!=null)
		{
			clientId= extras.getString("client_id");
			ActivityChildList.editId=clientId;
		}	
		// Details are fetched only when a connection exists at creation; otherwise the
		// Cancel/Settings dialog is shown instead.
		networkChecker=new NetworkChecker(getApplicationContext());
		connected=networkChecker.isConnected();
		if(connected){
			loadDetails();
		}else{
			new ConfirmDialogHelper(Activity_Reseller_Child_Password_Change.this,
					Activity_Reseller_Child_Password_Change.this).
					showConfirmDialog("Internet connection is not available", "Cancel","Settings");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		switch(keyCode)
		{
		// The menu key opens MenuActivity the same way as the other screens and consumes the key;
		// other keys go to the default handling.
		case KeyEvent.KEYCODE_MENU: 
			Intent intent = new Intent(this, MenuActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
