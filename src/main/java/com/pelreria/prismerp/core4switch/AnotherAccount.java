/*
 * Lists accounts saved in the login_credential preferences and offers actions for each. onCreate
 * turns each preference whose key starts with User into a SavedAccount by splitting its value on
 * literal || into nine fields, then hands the list to AccountListAdapter. Tapping a row opens a
 * dialog whose default, login and delete actions are separate listener classes, each given this
 * activity, the row position and, where needed, the dialog. The about button opens a home/exit
 * dialog, and the add-account row starts LoginActivity in a fresh task.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.SavedAccount;
import com.pelreria.prismerp.core4switch.account.AccountListAdapter;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;

import java.util.ArrayList;
import java.util.Map;

public class AnotherAccount extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	ListView accountList;
	
	RelativeLayout anotherAccountLayout;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	
	int index=0;
	ArrayList<SavedAccount> accounts=new ArrayList<SavedAccount>();
	AccountListAdapter accountAdapter;
	NetworkChecker networkChecker;
	Boolean connected=false;
	ImageButton aboutButton;
	
	/**
	 * Builds a cancelable, translucent, title-less menu for one account. Each action listener gets
	 * the list position as index to find the matching account, and the delete listener also gets
	 * the name and userId.
	 */
	public void showAccountMenu(String name,String brand,String type,String userId,int index){
		final Dialog accountMenuDialog=new Dialog(AnotherAccount.this,android.R.style.Theme_Translucent_NoTitleBar);
		accountMenuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		accountMenuDialog.setContentView(R.layout.account_menu);
		accountMenuDialog.setCancelable(true);
		TextView txtUserName=(TextView) accountMenuDialog.findViewById(R.id.txtUserName);
		TextView txtBrand=(TextView) accountMenuDialog.findViewById(R.id.txtBrand);
		txtUserName.setText(name);
		txtBrand.setText(brand);
		RelativeLayout addDefaultLayout=(RelativeLayout) accountMenuDialog.findViewById(R.id.LayAddDefault);
		RelativeLayout deleteLayout=(RelativeLayout) accountMenuDialog.findViewById(R.id.LayDelete);
		ImageButton cancelButton=(ImageButton) accountMenuDialog.findViewById(R.id.btnCancel);
		RelativeLayout accountLoginLayout=(RelativeLayout) accountMenuDialog.findViewById(R.id.LayLogin);
		
		addDefaultLayout.setOnClickListener(new AccountSelectListener(AnotherAccount.this,index,accountMenuDialog));
		accountLoginLayout.setOnClickListener(new AccountLoginClickListener(AnotherAccount.this, index));
		deleteLayout.setOnClickListener(new AccountDeleteClickListener(AnotherAccount.this,accountMenuDialog,index,name,userId));
		cancelButton.setOnClickListener(new AnotherAccountDismissListener(AnotherAccount.this,accountMenuDialog));
		accountMenuDialog.show();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnAbout:
			// The login_exit_menu layout is reused with its switch-account row hidden, leaving
			// home, exit and cancel.
			final Dialog exitMenuDialog=new Dialog(AnotherAccount.this,android.R.style.Theme_Translucent_NoTitleBar);
			exitMenuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitMenuDialog.setContentView(R.layout.login_exit_menu);
			exitMenuDialog.setCancelable(true);
			// The LayHome row is held in a local named anotherAccountLayout, which hides the field
			// of the same name in this case, and is wired to AnotherAccountLoginListener.
			RelativeLayout anotherAccountLayout=(RelativeLayout) exitMenuDialog.findViewById(R.id.LayHome);
			RelativeLayout switchAccountLayout=(RelativeLayout)exitMenuDialog.findViewById(R.id.LaySwitch);
			RelativeLayout exitLayout=(RelativeLayout) exitMenuDialog.findViewById(R.id.LayExit);
			ImageButton cancelButton=(ImageButton) exitMenuDialog.findViewById(R.id.btnCancel);
			TextView txtHome=(TextView) exitMenuDialog.findViewById(R.id.Home);
			TextView txtAnotherAccount=(TextView) exitMenuDialog.findViewById(R.id.SwitchAccount);
			TextView txtExit=(TextView) exitMenuDialog.findViewById(R.id.Exit);
			switchAccountLayout.setVisibility(View.GONE);
			txtHome.setText("Home");
			txtAnotherAccount.setText("Switch Account");
			txtExit.setText("Exit");

			anotherAccountLayout.setOnClickListener(new AnotherAccountLoginListener(AnotherAccount.this,exitMenuDialog));
			exitLayout.setOnClickListener(new AnotherAccountExitListener(AnotherAccount.this,exitMenuDialog));
			cancelButton.setOnClickListener(new AnotherAccountCancelListener(AnotherAccount.this,exitMenuDialog));
			exitMenuDialog.show();
		break;
		case R.id.LayAnotherAccount:
			// NEW_TASK together with CLEAR_TASK empties the current task, so back from
			// LoginActivity does not return to this list.
			Intent intent=new Intent(AnotherAccount.this,LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			break;
		default:break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_another_account);
		
		aboutButton=(ImageButton) findViewById(R.id.btnAbout);
		accountList=(ListView) findViewById(R.id.lvAccount);
		anotherAccountLayout=(RelativeLayout) findViewById(R.id.LayAnotherAccount);
		anotherAccountLayout.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		
		preferences = getApplicationContext().getSharedPreferences(
				"login_credential", Context.MODE_PRIVATE);

		preferencesEditor = preferences.edit();

		Map<String, ?> keys = preferences.getAll();
		// Only keys starting with User are read as accounts; other keys in the same file are
		// ignored. Rows follow the map's iteration order.
		for (String key : keys.keySet()) {
			if(key.startsWith("User")){
				 SavedAccount account=new SavedAccount();
				 // Each value needs at least nine ||-separated fields in this order, or the
				 // indexing throws. The pipes are escaped because split takes a regular
				 // expression.
				 String[] values=preferences.getString(key, null).split("\\|\\|");
				 account.setName(values[0]);
				 account.setGroup(values[1]);
				 account.setBrand(values[2]);
				 account.setAccessToken(values[3]);
				 account.setUserId(values[4]);
				 // Boolean.parseBoolean returns false for any text other than true, in any letter
				 // case.
				 account.setUseDefaultImage(Boolean.parseBoolean(values[5]));
				 account.setUserName(values[6]);
				 account.setType(values[7]);
				 account.setLoginTime(values[8]);
				 accounts.add(account);
			}
		}
		accountAdapter=new AccountListAdapter(AnotherAccount.this, accounts);
		accountList.setAdapter(accountAdapter);
		accountList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the adapter, and position is passed on as the index that the menu
		// listeners use.
		SavedAccount account=(SavedAccount) parent.getAdapter().getItem(position);
		showAccountMenu(account.getName(), account.getBrand(), account.getType(),account.getUserId(),position);
	}

}
