/*
 * Lists child accounts on a ViewFlipper. Child 0 is a menu of category buttons: GK and GW clients,
 * plus, for admins, reseller 1 to 5 and admin. Child 1 is the paged list. A tap sets public static
 * state (resellerId, listType, editTarget, pageNum, loadedCount, selectedPosition) and calls
 * loadClients or loadClientsFor. Each of these builds a list holding the tag "ClientList" and one
 * URL, then runs PageLoadTask to fill childListView or noDataText. The item-click and scroll
 * listeners receive this activity, and the static fields let other classes read the current
 * selection. The back key resets the paging counters and clears PageLoadTask.items so the next
 * list starts empty.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelreria.prismerp.core4switch.account.AccountRecord;
import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.PageLoadTask;
import com.pelreria.prismerp.core4switch.account.SessionStateSaver;

import java.util.ArrayList;

public class ActivityChildList extends Activity implements OnClickListener {
    /**
     * Static fields belong to the process, not to one screen, so their values carry over to later
     * instances of this activity.
     */
    public static int selectedItemIndex = -1;
    public static int selectedRowIndex = -1;
    public static boolean isLoading = false;
    TextView header, gkClientButton, gwClientButton, noDataText,
                      res1Button, res2Button, res3Button, res4Button,
                      res5Button, adminButton;
    RelativeLayout backLayout, userListContainer, messageLayout;
    ImageButton logoutButton;
    Activity activity;
    Context context;   
    public ListView childListView;
    /**
     * Shared, process-wide strings. resellerId and listType go into the request URLs, and
     * editTarget/lastEditTarget are set per category chosen.
     */
    public static String login,password,limit,tariffListId,inactive,email,imei,npa,incNumber,minuteIvr,balance,gkRegistrar,gwClients,fullName,address,city,zipCode,phoneNo,editId, resellerId, editTarget,lastEditTarget, listType;
    public static AccountRecord selectedClient;
    int itemCount;
    /**
     * Page number starting at 1; every request asks for pageSize=10.
     */
    public static int pageNum=1;
    public static int selectedPosition=-1;
    public static int loadedCount=0;
    View res1Container, res2Container, res3Container, res4Container, res5Container, adminContainer;
    String clientListData, reseller1Data, reseller2Data, reseller3Data;
    /**
     * Set to 1 after choosing GK clients and 0 after GW clients; -1 until one is chosen.
     */
    int clientType = -1;
    /**
     * When 1, back returns from the list to the menu instead of closing the screen; see the
     * layBack case.
     */
    int resellerLevel = 0;
    int flag = 0;
    ViewFlipper viewFlipper;
    ArrayList pendingItems = new ArrayList();
    ArrayList items=new ArrayList();
    SessionStateSaver stateHolder = new SessionStateSaver();
    
    /**
     * Picks the list URL by role. For an admin with resellerId "admin", the path is appended to
     * AppSession.adminBaseUrl. For an admin with any other resellerId, it is
     * resellers/list/<resellerId> under serverUrl+serverPath. Non-admins get resellers/list with
     * api_user=reseller. resellerId is read only in the admin branch, which runs only after a
     * reseller or admin button has set it. With pageNum 2 the query carries "pageNum=2".
     */
    void loadClients()
    {
    	ArrayList arrayList=new ArrayList();
    	
    	
	    arrayList.add("ClientList");
	    	
	           if(AppSession.userType.equals("admin"))
	           {
	        	   if(resellerId.equals("admin")){
		        	   String url = "www/api.php/core4switch/admins/list?pageSize=10&"
		   		        	+ "pageNum="+String.valueOf(pageNum)+"&api_user=admin&access_token="+AppSession.accessToken;
	   		   arrayList.add(AppSession.adminBaseUrl+url);
	        	   }
	        	   else {
	        	          String url=AppSession.serverUrl+AppSession.serverPath+ "www/api.php/core4switch/resellers/list/"+resellerId
	   		        		+"?api_user=admin&pageSize=10&"
	   		        		+ "pageNum="+String.valueOf(pageNum)+"&access_token="+AppSession.accessToken;
		   		   arrayList.add(url);
	        	    }
	           }
	           else {
	        	          String url= AppSession.serverUrl+AppSession.serverPath+ "www/api.php/core4switch/resellers/list?api_user=reseller&pageSize=10&"
		        		+ "pageNum="+String.valueOf(pageNum)+"&access_token="+AppSession.accessToken;
	        	          arrayList.add(url);
	                }
	    	       	    	
	    
	    // The list is passed as the task's single argument: element 0 is the tag and element 1 the
	    // URL.
	    new PageLoadTask(context, this, childListView, noDataText, 7)
				.execute(arrayList);
    }
    
    /**
     * Same request shape as loadClients, but with the path Clients/<client>. For client
     * "GkClientList" as a reseller on page 1, the URL ends in
     * "Clients/GkClientList?api_user=reseller&pageSize=10&pageNum=1&access_token=" followed by the
     * token.
     */
    void loadClientsFor(String client)
    {
    	ArrayList arrayList=new ArrayList();
    	
	    arrayList.add("ClientList");
	    
        if(AppSession.userType.equals("admin"))
        {
	    	 String url=AppSession.serverUrl+AppSession.serverPath+ "www/api.php/core4switch/Clients/"+client
	        		+"?api_user=admin&pageSize=10&"
	        		+ "pageNum="+String.valueOf(pageNum)+"&access_token="+AppSession.accessToken;  
	    	 
	    	 arrayList.add(url);
        }
        else
        {
        	String url=AppSession.serverUrl+AppSession.serverPath+ "www/api.php/core4switch/Clients/"+client
	        		+"?api_user=reseller&pageSize=10&"
	        		+ "pageNum="+String.valueOf(pageNum)+"&access_token="+AppSession.accessToken;
        	
	    	 arrayList.add(url);	        	      			       	        	
        }
        
        
        new PageLoadTask(context, this, childListView, noDataText,7).execute(arrayList);
    }
    
	@Override
	public void onBackPressed() {
		onClick(backLayout);
		return;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layBack:
			// 0 means the category menu is showing, 1 means the list.
			int viewFlipperDisplayedChild = viewFlipper.indexOfChild(viewFlipper.getCurrentView());
			// Back returns to the menu only for admins, or for a level-1 reseller viewing the
			// list, and only if the menu is not already showing. Example: a reseller of another
			// level starts on the list with resellerLevel 0, so back finishes the screen. An admin
			// already on the menu also finishes.
			if((viewFlipperDisplayedChild == 1 && resellerLevel == 1) || AppSession.userType.equals("admin")){
				if(viewFlipperDisplayedChild != 0){
					viewFlipper.setDisplayedChild(0);
					header.setText("Child List");
				}
				else 
			   finish();
			}
			else finish();
			
			// Runs on every back, whether the screen closes or not, so the next list request
			// starts at page 1 with an empty shared item list.
			pageNum=1;
			loadedCount=0;
			selectedPosition=-1;
			PageLoadTask.items.clear();
			break;

		// loadClients builds its URL with pageNum as it stands. The reset to 1 happens after the
		// call, so the earlier back reset is what makes the request ask for page 1.
		case R.id.txtRes1:
			resellerId = "1";
			header.setText("Reseller1");
			editTarget= "adminServer";
			
			loadClients();
			viewFlipper.setDisplayedChild(1);
			selectedPosition=0;
			pageNum=1;
			loadedCount=0;
			resellerLevel = 0;
			break;

		case R.id.txtRes2:
			resellerId = "2";
			header.setText("Reseller2");
			editTarget= "adminServer";
			
			loadClients();
			viewFlipper.setDisplayedChild(1);
			selectedPosition=0;
			pageNum=1;
			loadedCount=0;
			resellerLevel = 0;
			break;
			

		case R.id.txtRes3:
			resellerId = "3";
			header.setText("Reseller3");
			editTarget= "adminServer";
			
			loadClients();
			viewFlipper.setDisplayedChild(1);
			selectedPosition=0;
			pageNum=1;
			loadedCount=0;
			resellerLevel = 0;
			break;
			

		case R.id.txtRes4:
			resellerId = "4";
			header.setText("Reseller4");
			editTarget= "adminServer";
			
			loadClients();
			viewFlipper.setDisplayedChild(1);
			selectedPosition=0;
			pageNum=1;
			loadedCount=0;
			resellerLevel = 0;
			break;
			

		case R.id.txtRes5:
			resellerId = "5";
			header.setText("Reseller5");
			editTarget= "adminServer";
			
			loadClients();
			viewFlipper.setDisplayedChild(1);
			selectedPosition=0;
			pageNum=1;
			loadedCount=0;
			resellerLevel = 0;
			break;
			

		// resellerId "admin" sends loadClients down the adminBaseUrl branch, and editTarget
		// becomes "adminList" instead of "adminServer".
		case R.id.txtAdmin:
			resellerId = "admin";
			header.setText("Admin");
			editTarget= "adminList";
			
			loadClients();
			viewFlipper.setDisplayedChild(1);
			selectedPosition=0;
			pageNum=1;
			loadedCount=0;
			resellerLevel = 0;
			break;
			
		// Only admins get editTarget and resellerLevel changed here. resellerLevel 1 makes back
		// return to the menu. lastEditTarget is set for every user type.
		case R.id.txtGkClient:
			listType = "GkClientList";
			header.setText("GK/Register Clients");
			if(AppSession.userType.equals("admin")){
				 editTarget= "GkClientEdit";
				 resellerLevel = 1;
			}
			loadClientsFor(listType);
			viewFlipper.setDisplayedChild(1);
			clientType = 1;
			
			lastEditTarget = "GkClientEdit";
			selectedPosition=0;
			pageNum=1;
			loadedCount=0;
			
			break;
			
		// Mirrors the GK case with the GwClientList path, the GW edit target and clientType 0.
		case R.id.txtGwClient:
     		listType = "GwClientList";
			header.setText("GW Clients");
			if(AppSession.userType.equals("admin")){
				 editTarget= "GwClientEdit";resellerLevel = 1;
			}
			loadClientsFor(listType);
			viewFlipper.setDisplayedChild(1);
			clientType = 0;
			
			lastEditTarget = "GwClientEdit";
			selectedPosition=0;
			pageNum=1;
			loadedCount=0;
			break;

		case R.id.btnLogout:
			ConfirmDialogHelper helper = new ConfirmDialogHelper(this, this);
			helper.showConfirmDialog("Are you sure you want to logout ?",
					"Cancel", "Yes");

			break;


		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This restores SessionStateSaver's values before setContentView. When the bundle is
		// non-null, the framework calls onRestoreInstanceState again after onStart, so the restore
		// runs twice on recreation.
		if (savedInstanceState != null) {
			onRestoreInstanceState(savedInstanceState);
		}

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_child_list);
		activity=this;
		
		clientListData = getResources().getString(R.string.clientListData);
		reseller1Data = getResources().getString(R.string.reseller1Data);
		reseller2Data = getResources().getString(R.string.reseller2Data);
		reseller3Data = getResources().getString(R.string.reseller3Data);
		
		viewFlipper = (ViewFlipper) findViewById(R.id.ViewFlipper);		
		backLayout = (RelativeLayout) findViewById(R.id.layBack);
		
		header = (TextView) findViewById(R.id.txtHeader);
		header.setText("Clients");
		gkClientButton = (TextView) findViewById(R.id.txtGkClient);
		gwClientButton = (TextView) findViewById(R.id.txtGwClient);
		childListView = (ListView) findViewById(R.id.childListView);
		noDataText = (TextView) findViewById(R.id.txtNoData);
		logoutButton=(ImageButton) findViewById(R.id.btnLogout);
		messageLayout=(RelativeLayout) findViewById(R.id.LayMessage);
		userListContainer=(RelativeLayout) findViewById(R.id.LayUserListContainer);
		// Used only in the admin branch below, to reposition the scroll area.
		ScrollView lst = (ScrollView) findViewById(R.id.scrollView);
		
		res1Container = (View) findViewById(R.id.vRes1);
		res2Container = (View) findViewById(R.id.vRes2);
		res3Container = (View) findViewById(R.id.vRes3);
		res4Container = (View) findViewById(R.id.vRes4);
		res5Container = (View) findViewById(R.id.vRes5);
		adminContainer = (View) findViewById(R.id.vAdmin);
				
		res1Button = (TextView) findViewById(R.id.txtRes1); 
		res2Button = (TextView) findViewById(R.id.txtRes2);
		res3Button = (TextView) findViewById(R.id.txtRes3);
		res4Button = (TextView) findViewById(R.id.txtRes4);
		res5Button = (TextView) findViewById(R.id.txtRes5);
		adminButton = (TextView) findViewById(R.id.txtAdmin);
	
		logoutButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		gkClientButton.setOnClickListener(this);
		gwClientButton.setOnClickListener(this);
		res1Button.setOnClickListener(this);
		res2Button.setOnClickListener(this);
		res3Button.setOnClickListener(this);
		res4Button.setOnClickListener(this);
		res5Button.setOnClickListener(this);
		adminButton.setOnClickListener(this);
		
		
		// At start, a reseller whose level is "1" sees the menu. Any other reseller loads the list
		// at once, using the current static pageNum. Other user types match neither branch and get
		// no setup.
		if (AppSession.userType.equals("reseller")) {
			if(AppSession.resellerLevel.equals("1")){
				viewFlipper.setDisplayedChild(0);
				resellerLevel = 1;
			}
			else{
				loadClients();
				viewFlipper.setDisplayedChild(1);	
			}
					
		}

		else if(AppSession.userType.equals("admin"))
		{
			// For admins, places the scroll view below LayMessage with a top margin of 5;
			// setMargins takes pixels.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
				     lst.getLayoutParams();
				    params.addRule(RelativeLayout.BELOW, R.id.LayMessage);
				    params.setMargins(0, 5, 0, 0);
				    lst.setLayoutParams(params);
			
			res1Container.setVisibility(View.VISIBLE);
			res2Container.setVisibility(View.VISIBLE);
			res3Container.setVisibility(View.VISIBLE);
			res4Container.setVisibility(View.VISIBLE);
			res5Container.setVisibility(View.VISIBLE);
			adminContainer.setVisibility(View.VISIBLE);
			
			res1Button.setVisibility(View.VISIBLE); 
			res2Button.setVisibility(View.VISIBLE);
			res3Button.setVisibility(View.VISIBLE);
			res4Button.setVisibility(View.VISIBLE);
			res5Button.setVisibility(View.VISIBLE);
			adminButton.setVisibility(View.VISIBLE);
			
			viewFlipper.setDisplayedChild(0);	
		}
		
		// Both listeners get this activity, so they can reach its list view and the shared static
		// fields.
		childListView.setOnItemClickListener(new ChildListItemClickListener(this));
		childListView.setOnScrollListener(new ChildListScrollListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:

			// Same Menu-key handling as the other screens: bring MenuActivity forward with
			// CLEAR_TOP and consume the key.
			Intent i = new Intent(this, MenuActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Always call the superclass so it can restore the view hierarchy
		super.onRestoreInstanceState(savedInstanceState);
		// Super runs first so the view hierarchy is restored, then the session values are loaded
		// from the same bundle.
		stateHolder.restoreFromBundle(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// PageLoadTask.currentAdapter is static and may be null before any load, so the refresh is
		// guarded.
		if (PageLoadTask.currentAdapter != null)
			PageLoadTask.currentAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Always call the superclass so it can save the view hierarchy state
		super.onSaveInstanceState(savedInstanceState);
		// Writes session values into the bundle that onCreate and onRestoreInstanceState later
		// read.
		stateHolder.saveToBundle(savedInstanceState);
	}
}
