/*
 * Lists the reseller's payment history page by page and offers a date-range search panel. Opening
 * the screen resets the shared static paging state, fills the date fields with a range from two
 * days ago to today, and requests page 1. The More button raises pageNum and requests again, so
 * each request URL uses the static pageNum as it is at call time. Fetching and filling the list
 * are handed to PageLoadTask, which receives the list view and the no-data label. Back first
 * closes the search panel if it is open; only a second back clears the paging state and closes the
 * screen.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ConfirmDialog;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.DateTimePicker;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;
import com.pelreria.prismerp.core4switch.account.PageLoadTask;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Shows the reseller's payment history ten rows per page. The paging state below is static, so it
 * outlives any one instance of this screen. Back and each new opening clear it.
 */
public class ActivityResellerPaymentHistory extends Activity implements View.OnClickListener {
	
	RelativeLayout backLayout,applyLayout,clientTypeLayout;
	RelativeLayout headerLayout,searchLayout;
	ListView historyListView;
	TextView noDataText,headerText;
	EditText dateFromEdit,dateToEdit,accountEdit;
	ArrayList historyItems=new ArrayList();
	ArrayList pendingItems=new ArrayList();
	Boolean connected=false;
	ViewFlipper viewFlipper;
	NetworkChecker networkChecker;
	int state;
	Spinner clientTypeSpinner;
	/**
	 * filterMode and canLoad keep their values across openings of this screen unless back resets
	 * them. Each opening starts again from page 1 with an empty itemList.
	 */
	public static ArrayList itemList=new ArrayList();
	/**
	 * pageNum counts from 1 and goes straight into the request URL. onCreate and back reset it to
	 * 1, and More raises it before each further request.
	 */
	public static int pageNum=1;
	/**
	 * loadState is -1 after a reset and set to 1 by More; these are the only values this class
	 * writes.
	 */
	public static int loadState=-1;
	public static int filterMode=0;
	public static boolean canLoad=true;
	boolean searching=false;
	ImageButton searchButton,logoutButton;
	/**
	 * moreButton is public and static and is hidden in onCreate; nothing in this class makes it
	 * visible again.
	 */
	public static Button moreButton;
	
	/**
	 * Indexed from 0 to match Calendar.MONTH, so months[0] is Jan; toApiDate maps a name back to a
	 * 1-based month number by its position.
	 */
	String months[]={ "Jan", "Feb", "Mar", "Apr","May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov","Dec"};

	/**
	 * Turns the d/Mon/yyyy text that onCreate writes into the date fields into yyyy-MM-dd for the
	 * API. It splits on slashes, matches the month name exactly and case-sensitively, and
	 * zero-pads month and day. For example, 5/Mar/yyyy gives month 3 and becomes yyyy-03-05, and
	 * 12/Nov/yyyy becomes yyyy-11-12. An unknown month name returns null, and the Apply handler
	 * then skips the search. The input needs at least three slash-separated parts.
	 */
	private String toApiDate(String date) {
		String[] dateArr=date.split("/");
		int month=0;
		for(int i=0;i<months.length;i++){
			if(dateArr[1].equals(months[i])) month=i+1;
		}
		if(month!=0){
			// Months below 10 and one-digit days each get a leading zero, which gives the four
			// return shapes below.
			if(month<10){
				if(dateArr[0].length()<=1){
					return dateArr[2]+"-"+"0"+String.valueOf(month)+"-"+"0"+dateArr[0];
				}else{
					return dateArr[2]+"-"+"0"+String.valueOf(month)+"-"+dateArr[0];
				}
				
			}else{
				 if(dateArr[0].length()<=1){
					return dateArr[2]+"-"+String.valueOf(month)+"-"+"0"+dateArr[0];
				}else{
					return dateArr[2]+"-"+String.valueOf(month)+"-"+dateArr[0];
				}
			}
		}else{
			return null;
		}
	}

	/**
	 * Only pageFeed 0 starts a request; any other value does nothing. The request list holds the
	 * result tag first and the URL second, asking for ten rows of page pageNum. When offline, a
	 * Cancel/Settings dialog is shown and no request is made.
	 */
	public void loadHistory(int pageFeed) {
		networkChecker=new NetworkChecker(ActivityResellerPaymentHistory.this);
		connected=networkChecker.isConnected();
		if(connected){
			switch(pageFeed){
			case 0:
				ArrayList list=new ArrayList();
				list.add("PaymentResellerReceivedHistory");
				list.add(AppSession.baseUrl+"www/api.php/core4switch/"+"ResellerPayments/History?api_user=reseller&pageSize=10&pageNum="+
						String.valueOf(pageNum)+"&access_token="+AppSession.accessToken);
				// PageLoadTask receives this activity twice, the list view and no-data label it
				// fills, and the constant 4.
				new PageLoadTask(this, ActivityResellerPaymentHistory.this, historyListView, noDataText, 4).execute(list);

				break;

			default:
				break;
			}
		}else{
			new ConfirmDialogHelper(ActivityResellerPaymentHistory.this,ActivityResellerPaymentHistory.this).showConfirmDialog("Internet connection is not available", "Cancel","Settings");
		}
	}

	void checkConnectionAndSearch(String account,String clientType,String dateFrom,String dateTo){
		networkChecker=new NetworkChecker(ActivityResellerPaymentHistory.this);
		connected=networkChecker.isConnected();
		if(connected){
		}else{
			new ConfirmDialogHelper(ActivityResellerPaymentHistory.this,ActivityResellerPaymentHistory.this).showConfirmDialog("Internet connection is not available", "Cancel","Settings");
		}
	}

	@Override
	public void onBackPressed() {
		// The hardware back key goes through the back-layout click, so both paths close the search
		// panel first.
		onClick(backLayout);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.layBack:
			// While the search panel is open, back only hides it and keeps the list and paging
			// state.
			if(searchLayout.getVisibility()==View.VISIBLE){
				searchLayout.setVisibility(View.GONE);
			}else{
				// This reset must happen here because the static state would otherwise carry into
				// the next opening.
				filterMode=0;
				pageNum=1;
				loadState=-1;
				itemList.clear();
				finish();
			}
			break;
		
		case R.id.btnLogout:
			new ConfirmDialogHelper(ActivityResellerPaymentHistory.this,ActivityResellerPaymentHistory.this).showConfirmDialog("Are you sure you want to logout ?", "Cancel","Yes");
			break;

		case R.id.etDateFrom:
			new DateTimePicker(ActivityResellerPaymentHistory.this,ActivityResellerPaymentHistory.this).showPicker(dateFromEdit, "Date", "from");
			break;

		case R.id.etDateto:
			new DateTimePicker(ActivityResellerPaymentHistory.this,ActivityResellerPaymentHistory.this).showPicker(dateToEdit, "Date", "to");
			break;

		case R.id.layApply:
				String account=accountEdit.getText().toString();
				String dateFrom=dateFromEdit.getText().toString();
				String dateTo=dateToEdit.getText().toString();
				// Both dates are required; the account text may be empty and is passed along
				// unchanged.
				if(dateFrom.length()>0 && dateTo.length()>0){
					// The spinner position picks an entry of login_data_array, which is split on
					// literal ||; its third field is used as the client type, so that entry needs
					// at least three fields.
					String[] clientType=getResources().getStringArray(R.array.login_data_array)[clientTypeSpinner.getSelectedItemPosition()].split("\\|\\|");
					String apiDateFrom=toApiDate(dateFromEdit.getText().toString());
					String apiDateTo=toApiDate(dateToEdit.getText().toString());
					// If either date fails to convert, no search starts and no dialog is shown.
					if(apiDateFrom!=null && apiDateTo!=null){
						checkConnectionAndSearch(account,clientType[2],apiDateFrom,apiDateTo);
					}
				}else{
					String error="";
					// Each missing field adds its label plus ", ", and the last two characters are
					// cut off afterwards. With both fields empty, "Date from, Date to, " becomes
					// "Date from, Date to field empty"; with only the end date empty, the message
					// is "Date to field empty".
					if(dateFrom.length()<=0) error+="Date from, ";
					if(dateTo.length()<=0) error+="Date to, ";
					error=error.substring(0, error.length()-2);
					error+=" field empty";
					new ConfirmDialog(ActivityResellerPaymentHistory.this,ActivityResellerPaymentHistory.this).show(error);
				}
				// The panel closes after Apply whether or not a search ran.
				searching=false;
				searchLayout.setVisibility(View.GONE);
			break;

		case R.id.btnMore:
			// pageNum must rise before loadHistory, which reads it when building the URL; after
			// page 1, More requests page 2.
			loadState=1;
			pageNum++;
			loadHistory(0);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_reseller_payment_history);

		viewFlipper=(ViewFlipper) findViewById(R.id.ViewFlipper);
		backLayout=(RelativeLayout) findViewById(R.id.layBack);
		applyLayout=(RelativeLayout) findViewById(R.id.layApply);
		searchLayout=(RelativeLayout) findViewById(R.id.Search_lay);
		clientTypeLayout=(RelativeLayout) findViewById(R.id.clientTypeLayout);
		headerLayout=(RelativeLayout) findViewById(R.id.header_layout);
		headerText=(TextView) findViewById(R.id.txtHeader);
		headerText.setText("Payment History");
		historyListView=(ListView) findViewById(R.id.paymentHistoryListView);
		noDataText=(TextView) findViewById(R.id.txtNoData);
		dateFromEdit=(EditText) findViewById(R.id.etDateFrom);
		dateToEdit=(EditText) findViewById(R.id.etDateto);
		accountEdit=(EditText) findViewById(R.id.etAccount);
		logoutButton=(ImageButton) findViewById(R.id.btnLogout);
		searchButton=(ImageButton) findViewById(R.id.btnSearch);
		moreButton=(Button) findViewById(R.id.btnMore);
		moreButton.setVisibility(View.GONE);
		// The search button is hidden and gets no click listener here.
		searchButton.setVisibility(View.GONE);
		clientTypeSpinner=(Spinner) findViewById(R.id.sp_client_type);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				ActivityResellerPaymentHistory.this,R.array.client_type, R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		clientTypeSpinner.setAdapter(adapter);
		// The spinner preselects the second client type, index 1.
		clientTypeSpinner.setSelection(1);

		applyLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		dateFromEdit.setOnClickListener(this);
		dateToEdit.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		Calendar cal=Calendar.getInstance();

		// default range: from two days ago until today
		String dateTo=String.valueOf(cal.get(Calendar.DATE))+"/"+months[cal.get(Calendar.MONTH)]+"/"+String.valueOf(cal.get(Calendar.YEAR));
		// dateTo has to be built before this subtraction because both strings read the same
		// Calendar. Calendar.add rolls the month and year over, so on the 1st of a month dateFrom
		// falls in the previous month.
		cal.add(Calendar.DATE, -2);
		String dateFrom=String.valueOf(cal.get(Calendar.DATE))+"/"+months[cal.get(Calendar.MONTH)]+"/"+String.valueOf(cal.get(Calendar.YEAR));

		dateFromEdit.setText(dateFrom);
		dateToEdit.setText(dateTo);
		// The reset has to come before loadHistory, which builds its URL from pageNum.
		pageNum=1;
		loadState=-1;
		itemList.clear();
		loadHistory(0);
		historyListView.setOnScrollListener(new PaymentHistoryScrollListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		//switch to respective functions if pressed.
		switch(keyCode)
		{
		// The menu key opens MenuActivity with CLEAR_TOP, which drops activities above an existing
		// MenuActivity. Returning true consumes the key; every other key goes to the default
		// handling.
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
