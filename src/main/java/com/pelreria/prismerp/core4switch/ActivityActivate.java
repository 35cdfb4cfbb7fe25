/*
 * Lets a reseller or admin switch one child account between active and inactive. onCreate reads
 * client_id and status from the extras, checks the matching radio button and records that choice
 * as originalStatus. When online, it also fetches the account's details through loadClientDetails
 * and ResellerDataTask. Apply compares the checked radio's index with originalStatus and sends a
 * ChildRequestTask only when they differ. The endpoint and request tag depend on
 * AppSession.userType, AppSession.resellerLevel and the static edit targets in ActivityChildList,
 * so those must be set before this screen opens.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ChildRequestTask;
import com.pelreria.prismerp.core4switch.account.ConfirmDialog;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;
import com.pelreria.prismerp.core4switch.account.ResellerDataTask;

import java.util.ArrayList;

public class ActivityActivate extends Activity implements View.OnClickListener {
	 TextView headerText;
	 RelativeLayout applyLayout,backLayout;
	 ImageButton logoutButton;
	 
	 RadioButton activateRadio,deactivateRadio;
	 
	 NetworkChecker networkChecker;
	 String clientId;  
	 String status;
	 
	Boolean hasNetwork = false;
	
	
	/**
	 * Index of the radio button checked on arrival: 0 when the status extra is Deactivate, 1
	 * otherwise. Apply compares it with the index checked at that moment.
	 */
	int originalStatus;
	
	/********************************************************************************************************************************************
     * Function to load the HttpResponse From The Api
     ********************************************************************************************************************************************/

    void loadClientDetails ()
    {
    	// The first entry names the request and matches the tag given to ResellerDataTask; the URL
    	// is the second entry.
    	ArrayList params = new ArrayList();
        params.add("ResellerChildDetails");
 
        if(AppSession.userType.equals("reseller"))
        {
        	if(AppSession.resellerLevel.equals("1"))
            {
        		
        		// First-level resellers fetch a client record under the path segment held in
        		// ActivityChildList.lastEditTarget.
        		params.add(AppSession.baseUrl+"www/api.php/core4switch/Clients/"+ActivityChildList.lastEditTarget+"/"+clientId+"?api_user="+AppSession.userType+"&access_token="+AppSession.accessToken);
        		
            }
        	else
        	{
        		// Deeper resellers ask for the level below their own, so a resellerLevel of 3
        		// requests edit type 2.
        		int editTypeInt = Integer.parseInt(AppSession.resellerLevel) - 1;
            	String editType = String.valueOf(editTypeInt);
            	
                params.add(AppSession.baseUrl+"www/api.php/core4switch/Resellers/edit/"+clientId+"/"+editType +"?"+"api_user="+AppSession.userType+ "&access_token="+ AppSession.accessToken);
        	}
        	
        }
        
        else if(AppSession.userType.equals("admin")){
            
            // The GwClientEdit and GkClientEdit targets get client endpoints of the same name; any
            // other value uses the Resellers/Edit path.
            if(ActivityChildList.editTarget.equals("GwClientEdit")){
                
                // Clients/GwClientEdit/ClientId
                params.add(AppSession.baseUrl+ "www/api.php/core4switch/Clients/" + "GwClientEdit/" + this.clientId + "?" +"api_user="+AppSession.userType+"&access_token="+AppSession.accessToken);
            }
            else if(ActivityChildList.editTarget.equals("GkClientEdit")){
                
                // Clients/GkClientEdit/ClientId
                params.add(AppSession.baseUrl + "www/api.php/core4switch/Clients/" + "GkClientEdit/" + this.clientId +"?" +"api_user="+AppSession.userType+"&access_token="+AppSession.accessToken);

            }
            else{
                
                // Resellers/Edit/ResellerId
                params.add(AppSession.baseUrl+ "www/api.php/core4switch/Resellers/" + "Edit/" + this.clientId +"?" +"api_user="+AppSession.userType+"&access_token="+AppSession.accessToken);

            }
            
            
        }

        

        ResellerDataTask task = new ResellerDataTask(ActivityActivate.this,"ResellerChildDetails");
        task.execute(params);
    }


	@Override
	public void onBackPressed() {
		onClick(backLayout);
		
	}
	public void onClick(View v) {
		
		SharedPreferences settings = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
		settings.getString("Token", null);
		settings.getString("UserId", null);
		settings.getString("username", null);
		settings.getString("api_user", null);
		settings.getString("user_type", null);   
		
		switch (v.getId()) {
		case R.id.btnLogout:
			
			ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(this,ActivityActivate.this);
			confirmDialog.showConfirmDialog("Are you sure you want to logout ?", "Cancel", "Yes");
			break;

		case R.id.layBack:
			finish();
			break;
		case R.id.layApply:
			
			// Connectivity is checked again at apply time, since it can change after onCreate;
			// when offline, a dialog offers Cancel and Settings instead of sending.
			networkChecker = new NetworkChecker(getApplicationContext());
			hasNetwork=networkChecker.isConnected();
			
			if(hasNetwork){
			
				RadioGroup rg = (RadioGroup) findViewById(R.id.radio_satus);
				
				// getCheckedRadioButtonId gives a view id, and indexOfChild turns it into the
				// button's position in the group; both the status sent and the comparison use that
				// position.
				int radioId = rg.indexOfChild(findViewById(rg.getCheckedRadioButtonId()));
				
				String status;
				
				// Position 0 sends status "0"; any other position sends "1".
				if(radioId == 0){
					status = "0";
				}else{
					status = "1";
				}
				
				// An unchanged choice sends nothing and only shows a dialog asking for a different
				// status.
				if(originalStatus == radioId){
					
					new ConfirmDialog(ActivityActivate.this, ActivityActivate.this).show("Please change the status! ");
				}else{
						
					ArrayList params = new ArrayList();
					
					// The first entry is a tag. Level-1 resellers and admins editing GwClientEdit
					// or GkClientEdit clients use Reseller1StatusChanged, while other resellers
					// and admin reseller edits use ResellerStatusChanged.
					if(AppSession.userType.equals("reseller"))
					{
						if(AppSession.resellerLevel.equals("1")){
							params.add("Reseller1StatusChanged");
						}
						else
							params.add("ResellerStatusChanged");
					}
					else if(AppSession.userType.equals("admin")){
						
						
						if(ActivityChildList.editTarget.equals("GwClientEdit")){
							
							params.add("Reseller1StatusChanged");
						}
						else if(ActivityChildList.editTarget.equals("GkClientEdit")){
							
							params.add("Reseller1StatusChanged");
						}
						else{
							
							params.add("ResellerStatusChanged");

						}
						
					}
					
					// The tag is followed by the new status and the fixed action name
					// changestatus; the task itself is constructed with ResellerStatusChanged
					// whatever the tag.
					params.add(status);
					params.add("changestatus");
					
					new ChildRequestTask(ActivityActivate.this, ActivityActivate.this, "ResellerStatusChanged").execute(params);
					
				}
			}
			else{
				
				ConfirmDialogHelper dialog =  new ConfirmDialogHelper(this, ActivityActivate.this);
				
				dialog.showConfirmDialog("Internet connection is not available","Cancel","Settings");
			}
			
			break;
			
		}
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_activate_client);
		
		headerText = (TextView)findViewById(R.id.txtHeader);
		headerText.setText("Client Status");
		applyLayout = (RelativeLayout)findViewById(R.id.layApply);
		backLayout = (RelativeLayout) findViewById(R.id.layBack);
		logoutButton = (ImageButton) findViewById(R.id.btnLogout);
		
		activateRadio = (RadioButton) findViewById(R.id.radio_activate);
		deactivateRadio = (RadioButton) findViewById (R.id.radio_deactivate);
		
		logoutButton.setVisibility(View.GONE);
		
		applyLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		
		Bundle extras = getIntent().getExtras();
		if(extras!=null)
		{
			clientId =  extras.getString("client_id");
			
			// The id is also published in the static ActivityChildList.editId, where code outside
			// this activity can read it.
			ActivityChildList.editId = clientId;
			
			status = extras.getString("status");
			
			
			// Deactivate checks the activate radio and sets originalStatus to 0; any other status
			// checks the deactivate radio and sets it to 1.
			if(status.equals("Deactivate")){

				originalStatus = 0;
				deactivateRadio.setChecked(false);
				activateRadio.setChecked(true);
			}
			else{
				
				originalStatus = 1;
				deactivateRadio.setChecked(true);
				activateRadio.setChecked(false);
			}
		}
		
		networkChecker = new NetworkChecker(getApplicationContext());
		hasNetwork=networkChecker.isConnected();
		
		// Details are requested only when online; otherwise the same Cancel/Settings dialog
		// appears and the radios keep the state set from the extras.
		if(hasNetwork)
			loadClientDetails();
		else{
			
			ConfirmDialogHelper dialog =  new ConfirmDialogHelper(this, ActivityActivate.this);
			
			dialog.showConfirmDialog("Internet connection is not available","Cancel","Settings");
		}
		

	} 
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode){

            case KeyEvent.KEYCODE_MENU:
            	
            	// The menu key brings MenuActivity forward with CLEAR_TOP and a slide-in
            	// animation; every other key goes to the default handling.
            	Intent intent = new Intent(ActivityActivate.this, MenuActivity.class);
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			startActivity(intent);
    			
    			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            	
                return true;

        }

       return super.onKeyDown(keyCode, event);
    
	}
	
}
