/*
 * Shows and edits the user's profile. The read-only labels come from AppSession fields, and the
 * country spinner is built from the SpinnerCountryData string array with "United States"
 * preselected. Save requires a connection, non-empty trimmed name, email and phone, and an email
 * matching Android's address pattern. It then runs ChildRequestTask with a "PROFILE" tag followed
 * by the values. Cancel and the back key both go through the layBack case, which finishes the
 * activity.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ChildRequestTask;
import com.pelreria.prismerp.core4switch.account.ConfirmDialog;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.CountryAdapter;
import com.pelreria.prismerp.core4switch.account.CountryItem;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;

import java.net.URLEncoder;
import java.util.ArrayList;

public class ActivityProfile extends Activity implements OnClickListener{
	
	TextView headerText,usernameText,brandNameText,userTypeText,balanceText;
	RelativeLayout cancelLayout,saveLayout,backLayout,countryLayout;
	ImageButton logoutButton;
	EditText fullNameField,emailField,phoneField;
	Spinner countrySpinner;
	/**
	 * Stays 0, so the first entry is selected, when no entry's name field is "United States".
	 */
	int countryIndex;
	String[] countryEntries;

	Resources resources;
	CountryAdapter countryAdapter;
	Boolean isOnline=false;
	NetworkChecker networkChecker;
	public ArrayList countries=new ArrayList();
	
	/**
	 * Requires the whole input to match Patterns.EMAIL_ADDRESS, not just a part of it.
	 */
	public final static boolean isValidEmail(CharSequence target) {
	    if (target == null) {
	        return false;
	    } else {
	        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	    }
	}
	
	/**
	 * Each entry is split on a literal "|" (escaped because split takes a regex). Field 0 is the
	 * dial code, field 1 the name and field 3 the flag drawable; field 2 is not read. Every entry
	 * therefore needs at least four fields. For example, "1|United States|x|flag" yields dial code
	 * "1", name "United States" and flag "flag".
	 */
	public void loadCountries(){
		for (int i = 0; i < countryEntries.length; i++) {

			String entry = countryEntries[i];

			String[] result = entry.split("\\|");

			CountryItem item = new CountryItem();
			// If more than one entry matches, the last one wins.
			if(result[1].equals("United States"))
				countryIndex = i; // setting the index for US
			if (result[0]!= null)
				item.setDialCode(result[0]);
			if (result[1] != null)
				item.setCountryName(result[1]);

			if (result[3]!= null)
				item.setFlagDrawable(result[3]);
			
			countries.add(item);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		onClick(backLayout);
		return;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){

		case R.id.layCountryName:
			// Lets a tap on the whole row open the spinner's dropdown.
			countrySpinner.performClick();
			break;
		case R.id.layCancel:
			// Cancel behaves exactly like back and closes the screen without saving.
			onClick(backLayout);
			break;
			
		case R.id.laySave:
			// Checks connectivity on every save, so going offline after the screen opened is
			// caught.
			networkChecker=new NetworkChecker(getApplicationContext());
			isOnline=networkChecker.isConnected();
	        if(isOnline)
	        {
	        	String name=fullNameField.getText().toString().trim();
	            String email=emailField.getText().toString().trim();
	            String phone=phoneField.getText().toString().trim();
	            // The address is always sent as an empty string.
	            String address="";
	            
	            if(name.length()>0 && email.length()>0 && phone.length()>0){
	            	
	                if(isValidEmail(email)){
						// Order matters: the tag, then name, email, phone and address. Name, phone
						// and address are form-encoded, so "a b" becomes "a+b" and "+1 555"
						// becomes "%2B1+555". The validated email goes in as typed.
						ArrayList arrayList=new ArrayList();
						arrayList.add("PROFILE");
						arrayList.add(URLEncoder.encode(name));
						arrayList.add(email);
						arrayList.add(URLEncoder.encode(phone));
						arrayList.add(URLEncoder.encode(address));
						
						ChildRequestTask getRequest=new ChildRequestTask(this,this,"PROFILE");
						getRequest.execute(arrayList);
	                }	             	
	                else
		             {
		            	 ConfirmDialog dlg=new ConfirmDialog(this, this);
		        		 dlg.show("Email is invalid");	
		             }
	            }
	             else
	             {
	            	 ConfirmDialog dlg=new ConfirmDialog(this, this);
	        		 dlg.show("Please fillup all field");	
	             }

	        }
	        else
	        {
	        	// When offline, the dialog offers a Settings button instead of saving.
	        	ConfirmDialogHelper helper=new ConfirmDialogHelper(this,this);
				helper.showConfirmDialog("Internet connection is not available","Cancel","Settings");		
		
	        }
			
			
			
		break;
		
		case R.id.layBack:
			finish();
			break;
			
		case R.id.btnLogout:
			ConfirmDialogHelper logoutHelper=new ConfirmDialogHelper(this,this);
			logoutHelper.showConfirmDialog("Are you sure you want to logout ?","Cancel","Yes");		
			
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_profile);

		headerText=(TextView)findViewById(R.id.txtHeader);
		fullNameField=(EditText)findViewById(R.id.EtFullName);
		emailField=(EditText)findViewById(R.id.EtEmail);
		phoneField=(EditText)findViewById(R.id.EtPhone);
		usernameText=(TextView)findViewById(R.id.txtUsername);
		brandNameText=(TextView)findViewById(R.id.txtBrandName);
		userTypeText=(TextView)findViewById(R.id.txtUserType);
		balanceText=(TextView)findViewById(R.id.txtBalanceValue);
		cancelLayout=(RelativeLayout)findViewById(R.id.layCancel);
		saveLayout=(RelativeLayout)findViewById(R.id.laySave);
		backLayout=(RelativeLayout)findViewById(R.id.layBack);
		countryLayout=(RelativeLayout)findViewById(R.id.layCountryName);
		logoutButton=(ImageButton)findViewById(R.id.btnLogout);
		
		headerText.setText("Profile");
		
		usernameText.setText(AppSession.userName);
		brandNameText.setText(AppSession.brandName);
		userTypeText.setText(AppSession.menuTitle);
		balanceText.setText(AppSession.balance);
	    
		 // Must be loaded before loadCountries, which reads countryEntries.
		 countryEntries = getResources().getStringArray(R.array.SpinnerCountryData);
		 countrySpinner=(Spinner)findViewById(R.id.spinnerCountry);
		 
		 loadCountries();
         
		 resources = getResources();
         
		// Built after loadCountries so the adapter starts with the full country list.
		countryAdapter = new CountryAdapter(ActivityProfile.this,
				R.layout.spinner_rows, countries, resources,1);
		
		countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countrySpinner.setAdapter(countryAdapter);
		
		// The US index is selected before the selection listener is attached.
		countrySpinner.setSelection(countryIndex);
		countrySpinner.setOnItemSelectedListener(new ProfileSpinnerListener(this));
	    
	    
		cancelLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);

		// The country row tap opens the spinner; see the layCountryName case.
		countryLayout.setOnClickListener(this);
	}
}
