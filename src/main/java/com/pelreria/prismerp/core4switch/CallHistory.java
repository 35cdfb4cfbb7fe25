/*
 * Shows a paged list of call records fetched from the server, filtered by a date range. onCreate
 * builds the views, prefills the from and to date fields, and loads the first page with empty
 * bounds. Apply turns the date fields into ISO text with DateConverter, resets the paging state,
 * and loads again. More raises pageNum and reloads with the last bounds. PageLoadTask gets the
 * list view and the no-data text and fills them. The paging fields and callRecords are static, so
 * they outlive one instance, and leaving the screen resets them.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.CdrListAdapter;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.DateConverter;
import com.pelreria.prismerp.core4switch.account.DateTimePicker;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;
import com.pelreria.prismerp.core4switch.account.PageLoadTask;
import com.pelreria.prismerp.core4switch.account.TimePickerHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Every control on the screen reports to the single onClick below, which switches on the view id.
 */
public class CallHistory extends Activity implements View.OnClickListener {
	TextView headerText, noDataText;
	Context context;
	Activity activity;
	RelativeLayout backLayout, applyLayout;
	ListView cdrListView;
	private String [] cdrData;
	ImageButton searchButton, logoutButton;
	LinearLayout searchLayout;
	/**
	 * Starts hidden in onCreate. Being static, code outside this class can reach it.
	 */
	public static Button moreButton;
	ArrayList tempList = new ArrayList();
	/**
	 * Cleared on Apply and on the final back press. Because it is static, records stay between
	 * instances until one of those runs.
	 */
	public static ArrayList callRecords = new ArrayList();
	boolean searchVisible = false;
	boolean dateSelecting = false;
	boolean toDateSelected = true;
	EditText dateFromField,dateToField,timeFromField,timeToField;
	String[] monthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul","Aug", "Sep", "Oct", "Nov", "Dec" };
	/**
	 * searchState 0, pageNum 1 and loadState -1 form the starting paging state. Apply and the
	 * leaving back press both restore these values.
	 */
	public static int  searchState =0;
	public static int loadState = -1;//1=more button click
	public static int pageNum = 1; 
	public static boolean active = true;
	String lastQuery = null;
	/**
	 * Both start empty, the same as the bounds of the first load in onCreate.
	 */
	String lastFrom = "", lastTo = "";
	NetworkChecker connectionChecker;
	Boolean isConnected = false;
	int status;
	public static CdrListAdapter dataAccess;
	int appliedCount = 0;
	/**
	 * Builds one GET URL for the call list with a custom date filter and a fixed page size of 10.
	 * It reads the page number from the static pageNum, so callers set pageNum before calling.
	 * Each bound and the access token are URL-encoded.
	 */
	public void loadCalls(String calledFrom,String calledTo){
		// Later pages keep the bounds of the search that listed the first one.
		lastFrom = calledFrom;
		lastTo = calledTo;
		
		// The first element is the request tag and the second is the URL.
		ArrayList params = new ArrayList();
		params.add("CallHistory");
		params.add(AppSession.baseUrl + AppSession.basePath + "www/api.php/core4switch/calls/"
				+ "CallList?data[Search][called_number]=&data[Search][duration_sign]=-1&data[Search][duration_value]=&data[Search][date_filter]=custom&" +
						"data[Search][call_established]="
				+ URLEncoder.encode(calledFrom) + "&"
				+ "data[Search][call_end]=" + URLEncoder.encode(calledTo) + "&"
				+ "pageSize=10&" + "pageNum=" + pageNum + "&"
				+ "api_user=endpoint&access_token="
				+ URLEncoder.encode(AppSession.accessToken));
		
		// The task is handed the list view and the no-data label so it can fill one or show the
		// other.
		PageLoadTask task = new PageLoadTask(this,this,cdrListView,noDataText,2);
		task.execute(params);
	
	}
	
	/**
	 * The back key runs the same path as the back layout. A first press closes an open search
	 * panel, and only a press with the panel closed leaves the screen.
	 */
	public void onBackPressed(){
		onClick(backLayout);
	}
	
	public void onClick(View clickReceive) {

		switch (clickReceive.getId()) {

		// Toggles the search panel and keeps searchVisible in step with its visibility.
		case R.id.btnSearch:
			
			if(searchVisible){
				
				searchVisible = false;
				searchLayout.setVisibility(View.GONE);
			}else{
				searchVisible = true; 
				searchLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.layBack:

			
			if(searchVisible){
				searchVisible = false;
				searchLayout.setVisibility(View.GONE);
			}else{
				// The static state is reset before finish, so a later visit starts from page 1
				// with an empty list.
				searchState = 0;
				pageNum = 1;
				loadState = -1;
				callRecords.clear();
				finish();
			}
			break;
		case R.id.btnLogout: {

			ConfirmDialogHelper lConfirmHelper = new ConfirmDialogHelper(this, this);
			lConfirmHelper.showConfirmDialog("Are you sure you want to logout ?", "Cancel", "Yes");			
			break;
		}
			
		case R.id.etDateFrom:
			
			dateSelecting = true;			
			DateTimePicker dtp = new DateTimePicker(this, this);
			dtp.showPicker(dateFromField, "Date", "from");
			break;
		case R.id.etDateto:
			
			toDateSelected = true;
			DateTimePicker dtpto = new DateTimePicker(this, this);
			dtpto.showPicker(dateToField, "Date", "to");
			break;
		case R.id.etTimeFrom:
			
			TimePickerHelper time = new TimePickerHelper(this, this);
			time.showTimePicker(timeFromField, "from");
			break;
		case R.id.etTimeto:
			
			TimePickerHelper timeto = new TimePickerHelper(this, this);
			timeto.showTimePicker(timeToField, "to");
			break;
		case R.id.layApply:
			

			// Connectivity is checked on each Apply. When offline, nothing is reset and a dialog
			// offers Settings instead.
			connectionChecker = new NetworkChecker(getApplicationContext());
			isConnected = connectionChecker.isConnected();
			
			
			if (isConnected) {
				
				// The fields hold day/Mon/year text, such as the values onCreate writes.
				String mCallFrom = DateConverter.toIsoDate(dateFromField
						.getText().toString());
				String mCallTo = DateConverter.toIsoDate(dateToField.getText().toString());	
				// A new search starts from page 1 with an empty list.
				callRecords.clear();
				searchState = 0;
				pageNum = 1;
				loadState = -1;
				status = 0;
				loadCalls(mCallFrom,mCallTo);
				appliedCount = 1;
				 // The panel closes once the request has started.
				 searchVisible = false;
					searchLayout.setVisibility(View.GONE);				
			} else {
				ConfirmDialogHelper lConfirmHelper = new ConfirmDialogHelper(this, this);
				lConfirmHelper.showConfirmDialog("Internet connection is not available", "Cancel", "Settings");
			}					
			break;
			
		case R.id.btnMore:
			loadState = 1;
			// The next page keeps the dates of the last search. pageNum is static and is read by
			// loadCalls, so it must be bumped first.
			pageNum++;
			loadCalls(lastFrom,lastTo);
			break;
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen is locked to portrait.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.layout_call_history);
		context = this;
		activity = this;			
		noDataText = (TextView) findViewById(R.id.txtNoData);
		cdrListView = (ListView) findViewById(R.id.cdrListView);
		headerText = (TextView) findViewById(R.id.txtHeader);
		headerText.setText("CDR");
		cdrData = getResources().getStringArray(R.array.cdr_data);
		searchLayout = (LinearLayout) findViewById(R.id.Search_lay);

		backLayout = (RelativeLayout) findViewById(R.id.layBack);
		applyLayout = (RelativeLayout) findViewById(R.id.layApply);
		searchButton = (ImageButton) findViewById(R.id.btnSearch);
		logoutButton = (ImageButton) findViewById(R.id.btnLogout);
		moreButton = (Button) findViewById(R.id.btnMore);
		moreButton.setVisibility(View.GONE);
		dateFromField = (EditText) findViewById(R.id.etDateFrom);
		timeFromField = (EditText) findViewById(R.id.etTimeFrom);
		// The time fields are hidden but still get 00:00 and 23:59 below.
		timeFromField.setVisibility(View.GONE);
		dateToField = (EditText) findViewById(R.id.etDateto);
		timeToField = (EditText) findViewById(R.id.etTimeto);
		timeToField.setVisibility(View.GONE);

		// Builds the default range: the to field is today and the from field is two days earlier.
		// Calendar.MONTH is zero-based, so it indexes monthNames directly, with January at 0.
		// Calendar.add rolls the month and year back when needed. On the 1st of a month, the from
		// date lands on the second-to-last day of the previous month.
		Calendar cal = Calendar.getInstance();
		String currentDay = "" + cal.get(Calendar.DAY_OF_MONTH);
		String currentMonth = monthNames[cal.get(Calendar.MONTH)];
		String currentYear = "" + cal.get(Calendar.YEAR);

		String todayDate = currentDay + "/" + currentMonth + "/" + currentYear;
		cal.add(Calendar.DAY_OF_MONTH, -2); 
		currentDay = "" + cal.get(Calendar.DAY_OF_MONTH);
		currentMonth = monthNames[cal.get(Calendar.MONTH)];
		currentYear = "" + cal.get(Calendar.YEAR);

		String previusdate = currentDay + "/" + currentMonth + "/" + currentYear;
		dateFromField.setText(previusdate);
		dateToField.setText(todayDate);
		timeFromField.setText("00:00");
		timeToField.setText("23:59");

		TextView day_Text = (TextView) findViewById(R.id.dayText);
		TextView month_Text = (TextView) findViewById(R.id.monthText);

		backLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		dateFromField.setOnClickListener(this);
		timeFromField.setOnClickListener(this);
		dateToField.setOnClickListener(this);
		timeToField.setOnClickListener(this);
		applyLayout.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		
		// The first load ignores the prefilled dates and uses empty bounds. A More press before
		// any Apply therefore keeps those empty bounds.
		loadCalls("","");
		cdrListView.setOnItemClickListener(new CallHistoryItemClickListener(this));
		cdrListView.setOnScrollListener(new CallHistoryScrollListener(this));

	}

	/**
	 * The Menu key opens MenuActivity with CLEAR_TOP and a slide animation. Other keys get the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		switch (keyCode) {

		case KeyEvent.KEYCODE_MENU:
			Intent i = new Intent(CallHistory.this, MenuActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}
	
	
	
}
