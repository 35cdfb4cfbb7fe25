/*
 * Lists the currently active calls page by page, fetched from the server's active call API with a
 * date and caller filter. onCreate fills the date field with a default and requests page 1 through
 * loadCalls. It then attaches item click and scroll listeners that receive this activity. The page
 * counter, selection list and flags are static, so they outlive the activity and are reachable
 * from those listeners; leaving the screen and applying a new search both reset them. A toggled
 * search panel holds the filters, and the menu key opens MenuActivity.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.CallListAdapter;
import com.pelreria.prismerp.core4switch.account.DateConverter;
import com.pelreria.prismerp.core4switch.account.DateTimePicker;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;
import com.pelreria.prismerp.core4switch.account.PageLoadTask;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

public class ActiveCall extends Activity implements View.OnClickListener  {
	
	public static CallListAdapter callAdapter;
	
	EditText dateFromField,accountNameField;
	
	public ListView callListView;
	
	boolean searchVisible = false;
	TextView headerText,noDataText;
    ImageButton logoutButton,searchButton;
	RelativeLayout backLayout, applyLayout,headerLayout;
	LinearLayout searchLayout;
	
	int currentYear,currentMonth,currentDay,pendingCount;

	Activity activity ;
	boolean loading = false,firstRun = true;
	NetworkChecker networkChecker;
	String filterName = null;

	/**
	 * Static paging and selection state: currentPage starts at 1 and selectedPosition at -1 for no
	 * selection. The back row restores these values and clears the list before finishing, because
	 * a later instance would otherwise inherit them.
	 */
	public static ArrayList selectedCalls = new ArrayList();
	
	public static int currentPage = 1,selectedPosition=-1,activeFlag=1;
	public static Button moreButton;
	
	
	public static boolean firstLoad = true;

	// fill the field with the date two days before today
	private void setDefaultDate(EditText editText){
		
		// Calendar.add rolls over month and year, so two days before the 1st lands near the end of
		// the previous month. Calendar months count from 0, which matches the index into
		// monthNames, so month 0 prints as Jan.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -2);
	    currentYear = calendar.get(Calendar.YEAR);
	    currentMonth = calendar.get(Calendar.MONTH);
	    currentDay = calendar.get(Calendar.DAY_OF_MONTH);
	    
	    editText.setText(currentDay+"/"+monthNames[currentMonth]+"/"+currentYear);
	}
	
	/**
	 * Declared after setDefaultDate, but as an instance field initializer it is set before
	 * onCreate runs and calls that method.
	 */
	String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
	
	Boolean hasNetwork = false;
	
	// hide keyboard
	public void hideKeyboard() {   
	        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        // Any view in this activity's window supplies a usable token; the account name field
	        // is the one typed into before Apply.
	        inputManager.hideSoftInputFromWindow(accountNameField.getWindowToken(), 0);
	}   
	
	// load call data through page load task
	public void loadCalls(String date,String filterName,int page){
		
		networkChecker = new NetworkChecker(ActiveCall.this);
		// With no connection the method returns without a request or a message, leaving the list
		// as it was.
		hasNetwork=networkChecker.isConnected();
		
		if(hasNetwork){
			ArrayList params = new ArrayList();
			
			// The first entry names the request; the URL follows as the second entry.
			params.add("ActiveCall");
			
			// The page size is fixed at 10, and page selects which block of ten is fetched. The
			// first page is 1. The date and account name narrow the list.
			params.add(AppSession.serverUrl+AppSession.serverPath+"www/api.php/core4switch/Calls/ActiveCallList?data[Search][call_established]="+URLEncoder.encode(date)
					+"&data[Search][caller_id]="+URLEncoder.encode(filterName)+"&pageSize=10&pageNum="+page+"&api_user=reseller&access_token="+AppSession.accessToken);
			new PageLoadTask(this,ActiveCall.this,callListView,noDataText,6).execute(params);
		}
	}
	


	@Override
	public void onBackPressed() {
		onClick(backLayout);
		
	}
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btnLogout:
			ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(this,ActiveCall.this);
			confirmDialog.showConfirmDialog("Are you sure you want to logout ?", "Cancel", "Yes");
			break;
			
		case R.id.layBack:
			
			// Back first closes an open search panel; only a back press with the panel hidden
			// resets the shared paging state and leaves the screen.
			if(searchLayout.getVisibility() == View.VISIBLE){
				searchLayout.setVisibility(View.GONE);
				this.searchVisible = false;
			}
			else{
				this.activeFlag = 0;
				currentPage = 1;
				selectedPosition = -1;
				selectedCalls.clear();
				finish();	
			}
			
			break;

		case R.id.etDateFrom:
			DateTimePicker datePicker = new DateTimePicker(ActiveCall.this, ActiveCall.this);
			datePicker.showPicker(dateFromField, "Date","to");
			break;
		case R.id.layApply:
			
			String dateFrom =  dateFromField.getText().toString();
			
			if(dateFrom.length()>0)
				dateFrom =   DateConverter.toIsoDate(dateFrom);
			
			String accountName = accountNameField.getText().toString();
			
			// A new search always restarts from the first page, with an empty list.
			currentPage = 1;
			// activeFlag goes back to 1 here, undoing the 0 that the back row sets on leaving.
			activeFlag = 1;
			pendingCount = 0;
			selectedCalls.clear();
			// reload the call list from the first page
			loadCalls(DateConverter.toIsoDate(dateFromField.getText().toString().trim()),accountName,currentPage);
			// hide keyboard after press ok
			hideKeyboard();
			
			// The panel closes after each apply, so the list is in view while the new page loads.
			searchLayout.setVisibility(View.GONE);
			searchVisible = false;
			break;
			
		case R.id.btnSearch:

			// searchVisible mirrors the panel's visibility so this button and the back row agree
			// on whether it is open.
			if(searchVisible){
				
				searchVisible = false;
				searchLayout.setVisibility(View.GONE);
			}
			else{
				
				searchVisible = true;
				searchLayout.setVisibility(View.VISIBLE);
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_active_call);

		callListView = (ListView) findViewById(R.id.activeCallListView);
		noDataText = (TextView)findViewById(R.id.txtNoData);
		headerText = (TextView)findViewById(R.id.txtHeader);
		backLayout = (RelativeLayout) findViewById(R.id.layBack);
		applyLayout = (RelativeLayout)findViewById(R.id.layApply);
		headerLayout = (RelativeLayout)findViewById(R.id.header_layout);

		dateFromField = (EditText)findViewById(R.id.etDateFrom);
		accountNameField = (EditText)findViewById(R.id.etAccName);
		searchLayout = (LinearLayout)findViewById(R.id.Search_lay);
		logoutButton = (ImageButton) findViewById(R.id.btnLogout);
		searchButton = (ImageButton)findViewById(R.id.btnSearch);
		
		// Hidden at start; being static, it can be reached without a reference to this activity.
		moreButton  = (Button)findViewById(R.id.btnMore);
		moreButton.setVisibility(View.GONE);
		
		backLayout.setOnClickListener(this);
		applyLayout.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		
		dateFromField.setOnClickListener(this);
		
		logoutButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		
		headerText.setText("Active Call");

		callListView.setOnItemClickListener(new ActiveCallItemClickListener(ActiveCall.this));
		
		
		// set default date to the field
		setDefaultDate(dateFromField);
		
		
		// load the first page of the call list
		loadCalls(DateConverter.toIsoDate(dateFromField.getText().toString().trim()),"",currentPage);

		callListView.setOnScrollListener(new ActiveCallScrollListener(ActiveCall.this));
		
		
	}
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode){

            case KeyEvent.KEYCODE_MENU:
            	
            	// The same menu shortcut as the other screens: MenuActivity is brought forward
            	// with CLEAR_TOP and slides in from the left.
            	Intent intent = new Intent(ActiveCall.this, MenuActivity.class);
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			startActivity(intent);
    			
    			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            	
                return true;

        }

       return super.onKeyDown(keyCode, event);
    }
	
}
