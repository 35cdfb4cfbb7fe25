/*
 * Lists payment history ten rows per page, choosing the endpoint or reseller API from
 * AppSession.userType. The URL goes to PageLoadTask together with the list view and the no-data
 * label. The paging state (pageNum, currentPage, loadMode, scrollEnabled, historyItems,
 * listAdapter, moreButton) is public static, so it is shared with other classes and survives after
 * this activity finishes, and only the back path resets it. Reaching the end of the list or
 * pressing More increments pageNum, sets loadMode to 1 and loads the next page.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ClientPaymentAdapter;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.DateTimePicker;
import com.pelreria.prismerp.core4switch.account.PageLoadTask;

import java.util.ArrayList;
import java.util.Calendar;

public class PaymentHistory extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {

    RelativeLayout backLayout;
    RelativeLayout applyLayout;
    TextView dateText;
    public ListView historyListView;
    public static ClientPaymentAdapter listAdapter;
    LinearLayout searchLayout;
    TextView headerText;
    AppSession session;
    EditText dateFromEdit, dateToEdit;
    ImageButton logoutButton;
    /**
     * Static, so the rows kept here outlive the activity until the back path clears them.
     */
    public static ArrayList historyItems = new ArrayList();
    boolean loading = false;
    boolean fromDatePicked = false;
    boolean toDatePicked = true;
    /**
     * The end position that last triggered a load. Starting at 0 keeps an empty list (0 first + 0
     * visible == 0 total) from requesting a page.
     */
    int lastScrollItem;
    public static Button moreButton;
    int scrollCount = 0;
    public static int currentPage = 1;
    TextView noDataText;
    public static int pageNum = 1;
    /**
     * Indexed by Calendar.MONTH, which is zero-based, so index 0 maps to "Jan".
     */
    String[] monthNames = {
        "Jan",
        "Feb",
        "Mar",
        "Apr",
        "May",
        "Jun",
        "Jul",
        "Aug",
        "Sep",
        "Oct",
        "Nov",
        "Dec"
    };
    public static int loadMode = -1;
    public static boolean scrollEnabled = true;
    String selectedFilter = null;
    /**
     * Example: an endpoint user on pageNum 3 requests
     * .../payments/History?&pageSize=10&pageNum=3&api_user=endpoint&access_token=<token>. For a
     * user type other than endpoint or reseller, the list holds only the "PaymentHistory" tag when
     * the task runs.
     */
    public void loadHistory(String fromDate, String toDate) {
        ArrayList < String > inputArray = new ArrayList < String > ();
        inputArray.add("PaymentHistory");
        if (AppSession.userType.equals("endpoint")) {
            inputArray.add(AppSession.baseUrl + AppSession.pathSeparator + "www/api.php/core4switch/payments/History?" + "&pageSize=10&pageNum=" + pageNum + "&api_user=endpoint&access_token=" + AppSession.accessToken);
        } else if (AppSession.userType.equals("reseller")) {
            inputArray.add(AppSession.baseUrl + AppSession.pathSeparator + "www/api.php/core4switch/ResellerPayments/History?" + "&pageSize=10&pageNum=" + pageNum + "&api_user=reseller&access_token=" + AppSession.accessToken);
        }
        PageLoadTask pageLoadTask = new PageLoadTask(this, this, historyListView, noDataText, 1);
        pageLoadTask.execute(inputArray);
    }
    @Override
    public void onBackPressed() {
        // Routed through the back case so the paging state is reset on every exit.
        onClick(backLayout);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layBack:
                // These fields are static, so without this reset the next visit would continue
                // from the old page number and keep the old rows.
                currentPage = 1;
                pageNum = 1;
                loadMode = -1;
                historyItems.clear();
                finish();
                break;
            case R.id.etDateFrom:
                // The picker is handed the field it belongs to and a "from" or "to" tag, and the
                // matching flag records that this picker was opened.
                fromDatePicked = true;
                DateTimePicker dateTimePicker = new DateTimePicker(this, this);
                dateTimePicker.showPicker(dateFromEdit, "Date", "from");
                break;
            case R.id.etDateto:
                toDatePicked = true;
                DateTimePicker dueDateTimePicker = new DateTimePicker(this, this);
                dueDateTimePicker.showPicker(dateToEdit, "Date", "to");
                break;
            case R.id.btnLogout:
                ConfirmDialogHelper alertHelper = new ConfirmDialogHelper(this, this);
                alertHelper.showConfirmDialog("Are you sure you want to logout ?", "Cancel", "Yes");
                break;
            case R.id.btnMore:
                // Same request as reaching the end of the list: move to the next page and load it
                // with loadMode 1.
                loadMode = 1;
                pageNum++;
                loadHistory(null, null);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.layout_pament_history);
        session = new AppSession();
        historyListView = (ListView) findViewById(R.id.paymentHistoryListView);
        noDataText = (TextView) findViewById(R.id.txtNoData);
        dateText = (TextView) findViewById(R.id.txtDate);
        headerText = (TextView) findViewById(R.id.txtHeader);
        backLayout = (RelativeLayout) findViewById(R.id.layBack);
        applyLayout = (RelativeLayout) findViewById(R.id.layApply);
        searchLayout = (LinearLayout) findViewById(R.id.Search_lay);
        dateFromEdit = (EditText) findViewById(R.id.etDateFrom);
        dateToEdit = (EditText) findViewById(R.id.etDateto);
        logoutButton = (ImageButton) findViewById(R.id.btnLogout);
        moreButton = (Button) findViewById(R.id.btnMore);
        // Starts hidden; the field is static, so code outside this activity can reach the button.
        moreButton.setVisibility(View.GONE);
        backLayout.setOnClickListener(this);
        applyLayout.setOnClickListener(this);
        dateFromEdit.setOnClickListener(this);
        dateToEdit.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        headerText.setText("Payment History");
        Calendar c = Calendar.getInstance();
        // The day is not zero-padded, so the 5th of January reads "5/Jan/" followed by the year.
        String currentDate = String.valueOf(c.get(Calendar.DAY_OF_MONTH)) + "/" + monthNames[c.get(Calendar.MONTH)] + "/" + String.valueOf(c.get(Calendar.YEAR));
        // Calendar.add rolls across month and year boundaries, so on the 1st of a month the from
        // date lands two days earlier, in the previous month.
        c.add(Calendar.DAY_OF_MONTH, -2);
        String fromDate = String.valueOf(c.get(Calendar.DAY_OF_MONTH)) + "/" + monthNames[c.get(Calendar.MONTH)] + "/" + String.valueOf(c.get(Calendar.YEAR));
        dateFromEdit.setText(fromDate);
        dateToEdit.setText(currentDate);
        // The first page is requested before the scroll listener is attached.
        loadHistory("", "");
        historyListView.setOnScrollListener(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventHandled = false;
        switch (keyCode) {
            // The menu key opens MenuActivity over this screen with the slide-from-left animation
            // and consumes the event.
            case KeyEvent.KEYCODE_MENU:
                Intent i = new Intent(this, MenuActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                eventHandled = true;
                break;
            default:
                eventHandled = super.onKeyDown(keyCode, event);
                break;
        }
        return eventHandled;
    }
    // loads the next page once the end of the list becomes visible
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int itemLastIndex = firstVisibleItem + visibleItemCount;
        // Example: with 10 rows, the first visible at 4 and 6 visible, 4 + 6 == 10, and
        // lastScrollItem was 0, so it becomes 10 and the next page is requested. Later callbacks
        // at the same end see 10 again and skip until a new page grows the total.
        if (itemLastIndex == totalItemCount) {
            if (lastScrollItem != itemLastIndex) {
                // scrollEnabled is static and can be switched off by other code to stop paging.
                if (scrollEnabled) {
                    lastScrollItem = itemLastIndex;
                    loadMode = 1;
                    pageNum++;
                    loadHistory(null, null);
                }
            }
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
