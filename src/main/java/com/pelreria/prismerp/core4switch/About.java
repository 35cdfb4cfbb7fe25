/*
 * Shows a portrait-only information screen whose rows hand off to other apps: a browser for the
 * help desk and the logo, an email chooser for support mail and the dialer for the hotline.
 * onCreate binds every clickable view to the single onClick switch, which dispatches on the view
 * id. The back key and the back row share that path. The optional AnotherActivity extra decides
 * whether the logout button just closes this screen or asks to log out, and the menu key jumps to
 * MenuActivity.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;

public class About extends Activity implements View.OnClickListener{
	
	TextView headerText; 
	RelativeLayout backLayout,helpDeskLayout,emailLayout,hotlineLayout;
	ImageButton logoutButton;
	/**
	 * Holds the AnotherActivity extra; it stays null when the screen was opened without extras or
	 * without that key.
	 */
	String callerActivity;
	LinearLayout logoLayout;
	
    WebView webView = null;       
    String dataUrl =  null;
    

	@Override
	public void onBackPressed() {
		// Back is routed through the same click handler as the back row, so both simply finish.
		onClick(backLayout);
		
	}
	
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btnLogout:
			
			// Only a missing extra asks to log out; the value "true" closes the screen, and any
			// other non-null value makes the button do nothing.
			if(callerActivity != null)
			{
				if(callerActivity.equals("true")){
					
					finish();
				}
			}
			else{
				ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(this,About.this);
				confirmDialog.showConfirmDialog("Are you sure you want to logout ?", "Cancel", "Yes");
			}
			
			break;

		case R.id.layBack:
			finish();
			break;
		case R.id.layHelpDesk:
			
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			browserIntent.setData(Uri.parse("http://support.vendor.example/"));
			startActivity(browserIntent);
			
			break;
		case R.id.LaytxtEmail:
			
			// ACTION_SEND with the message/rfc822 type narrows the chooser to apps that handle
			// email, with the recipient filled in and an empty subject and body.
			Intent Email = new Intent(Intent.ACTION_SEND);
			Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
			Email.putExtra(Intent.EXTRA_SUBJECT, "");
			Email.putExtra(Intent.EXTRA_TEXT, "");
			Email.setType("message/rfc822");
			startActivity(Intent.createChooser(Email, "Choose an Email client"));
			
			break;

		case R.id.LaytxtHotline:
			
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			callIntent.setData(Uri.parse("tel:+15550000000"));
			
			startActivity(callIntent);
			
			break;
			
		case R.id.layLogo:
			
			Intent siteIntent = new Intent(Intent.ACTION_VIEW);
			siteIntent.setData(Uri.parse("https://www.vendor.example/"));
			startActivity(siteIntent);
			
			break;
			

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.layout_about);
		
		Bundle extras = getIntent().getExtras();
	    if(extras !=null)
	    {
	    	callerActivity = extras.getString("AnotherActivity");
	    }

		headerText = (TextView)findViewById(R.id.txtHeader);
		logoLayout = (LinearLayout) findViewById(R.id.layLogo);
		backLayout = (RelativeLayout) findViewById(R.id.layBack);
		helpDeskLayout = (RelativeLayout) findViewById(R.id.layHelpDesk);
		emailLayout = (RelativeLayout) findViewById(R.id.LaytxtEmail);
		hotlineLayout = (RelativeLayout)findViewById(R.id.LaytxtHotline);
		logoutButton = (ImageButton)findViewById(R.id.btnLogout);
		
		headerText.setText("About");
		
		backLayout.setOnClickListener(this);
		helpDeskLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		hotlineLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		logoLayout.setOnClickListener(this);

		
		
		
	}
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode){

            case KeyEvent.KEYCODE_MENU:

            	// CLEAR_TOP closes any activities above an existing MenuActivity in the task
            	// rather than stacking a new copy; every other key falls through to the default
            	// handling.
            	Intent intent = new Intent(About.this, MenuActivity.class);
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			startActivity(intent);
    			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;

        }

       return super.onKeyDown(keyCode, event);
    } 

}
