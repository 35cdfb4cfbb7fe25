/*
 * Lists tariffs page by page, with a search panel and a dialog for each tariff. onCreate wires the
 * views and loads page 1 through loadTariffs, which builds the request URL from the search text
 * and the static page number and runs a PageLoadTask on the list view. onScroll asks for the next
 * page when the end of the list comes into view, the apply button restarts from page 1 with new
 * text, and a row tap opens a TariffDialog. The paging state and the list data are static, so they
 * outlive one activity instance until the back action resets them.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;
import com.pelreria.prismerp.core4switch.account.PageLoadTask;
import com.pelreria.prismerp.core4switch.account.TariffDialog;
import com.pelreria.prismerp.core4switch.account.TariffListAdapter;
import com.pelreria.prismerp.core4switch.account.Tariff;

import java.net.URLEncoder;
import java.util.ArrayList;

public class ViewTariffActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    RelativeLayout backLayout, applyLayout;
    TextView headerText, noDataText;
    EditText tariffNameEdit;
    ListView tariffListView;
    LinearLayout searchLayout;
    /**
     * The list position that last triggered a page load; a new load waits until the end of the
     * list moves past it. It is reset to 0 with each new search.
     */
    int lastScrollPosition;
    /**
     * Text of the last search, reused by onScroll so that later pages match it.
     */
    String searchText = "";
    String accountType;
    Activity activity;
    NetworkChecker connectionChecker;
    Boolean connected;
    ImageButton searchButton, logoutButton;
    /**
     * Static, so one copy serves every instance. Apply clears the list, and the back action clears
     * it and drops the adapter.
     */
    public static ArrayList tariffList = new ArrayList();
    public static TariffListAdapter tariffAdapter;

    /**
     * Paging gate read by onScroll; nothing in this class changes it.
     */
    public static boolean hasMore = true;
    public static int pageIndex = 1;
    /**
     * The page number put in the next request. It starts at 1, rises by one with each scroll load,
     * and goes back to 1 on a new search or on leaving.
     */
    public static int pageNum = 1;
    boolean searchVisible;

    public ViewTariffActivity() {
        searchVisible = false;
        connected = false;
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the soft keyboard opened for the tariff name field, using that field's window
        // token.
        inputManager.hideSoftInputFromWindow(this.tariffNameEdit.getWindowToken(), 0);
    }

    public void loadTariffs(String name) {
        ArrayList<String> list = new ArrayList<String>();
        list.add("ViewTariff");
        // Each request asks for up to 500 rows of page pageNum whose name holds the search text;
        // later pages keep the text of the last search.
        searchText = name;
        // The name is URL-encoded before it goes into the query, and accountType fills api_user.
        list.add(AppSession.baseUrl+AppSession.basePath+ "www/api.php/core4switch/tariffNames/list?data[Search][name]="+URLEncoder.encode(name)+"&pageSize=500&pageNum="+pageNum+"&api_user="+accountType+"&access_token="+AppSession.accessToken);
        // The task receives both the list view and the no-data text view, plus 3 where the payment
        // history screen passes 5.
        PageLoadTask tariffLoadTask = new PageLoadTask(this, ViewTariffActivity.this, tariffListView, noDataText, 3);
        tariffLoadTask.execute(list);
    }

    @Override
    public void onBackPressed() {
        onClick(backLayout);
    }

    @Override
    public void onClick(View view) {
        String tariffNameText;
        switch(view.getId()) {
            case R.id.layApply:
                connectionChecker = new NetworkChecker(getApplicationContext());
                connected = connectionChecker.isConnected();
                if(connected) {
                    tariffNameText = tariffNameEdit.getText().toString().trim();
                    // Only a non-empty trimmed name starts a search; blank input does nothing, not
                    // even closing the panel.
                    if(tariffNameText.length()>0) {
                        // The page number and scroll marker are reset before loadTariffs, because
                        // the URL reads pageNum and onScroll compares against lastScrollPosition.
                        pageNum = 1;
                        pageIndex = 1;
                        lastScrollPosition = 0;
                        tariffList.clear();
                        loadTariffs(tariffNameText);
                        searchVisible = false;
                        searchLayout.setVisibility(View.GONE);
                        hideKeyboard();
                    }
                }
                else{
                    ConfirmDialogHelper alertDialogMaker = new ConfirmDialogHelper(ViewTariffActivity.this, ViewTariffActivity.this);
                    alertDialogMaker.showConfirmDialog("Internet connection is not available", "Cancel", "Settings");
                }
            break;
            case R.id.layBack:
                // Back first closes an open search panel; only a second press, with the panel
                // closed, resets the static paging state and finishes.
                if(searchVisible) {
                    searchVisible = false;
                    searchLayout.setVisibility(View.GONE);
                } else {
                    pageIndex = 1;
                    pageNum = 1;
                    tariffList.clear();
                    tariffAdapter = null;
                    finish();
                }
            break;
            case R.id.btnSearch:
                if(searchVisible) {
                    searchVisible = false;
                    searchLayout.setVisibility(View.GONE);
                } else {
                    searchVisible = true;
                    searchLayout.setVisibility(View.VISIBLE);
                }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_view_tariff);
        activity = this;
        backLayout = (RelativeLayout) findViewById(R.id.layBack);
        applyLayout = (RelativeLayout) findViewById(R.id.layApply);
        headerText = (TextView) findViewById(R.id.txtHeader);
        noDataText = (TextView)findViewById(R.id.txtNoData);

        searchButton = (ImageButton) findViewById(R.id.btnSearch);

        logoutButton = (ImageButton) findViewById(R.id.btnLogout);
        searchLayout = (LinearLayout) findViewById(R.id.Search_lay);
        this.tariffListView = (ListView)findViewById(R.id.ShowTariffListView);
        this.tariffNameEdit = (EditText)findViewById(R.id.etTariffName);

        this.headerText.setText("View Tariff");
        this.searchButton.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        this.applyLayout.setOnClickListener(this);
        this.logoutButton.setVisibility(View.GONE);

        if(AppSession.userType.equals("reseller")) {
            accountType = "reseller";
        } else if(AppSession.userType.equals("admin")) {
            accountType = "admin";
        }

        // The first load runs with an empty name before the list listeners are set.
        loadTariffs("");
        this.tariffListView.setOnItemClickListener(this);
        this.tariffListView.setOnScrollListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter must hold Tariff objects, or this cast fails.
        Tariff item = (Tariff)adapterView.getAdapter().getItem(position);
        String tariffId = item.getId();
        String tariffName = item.getName();
        TariffDialog tariffDialog = new TariffDialog(ViewTariffActivity.this, activity);
        tariffDialog.showDialog(tariffName,tariffId);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the end of the list becomes visible
        int lastInScreen= firstVisibleItem + visibleItemCount;
       // Example: 490 first visible plus 10 visible makes 500, equal to the total, so the end is
       // shown. lastScrollPosition becomes 500, pageNum rises to 2, and the next page loads with
       // the same search text. Later calls with the same counts are skipped, because the marker
       // already holds 500.
       if (lastInScreen == totalItemCount) {
           if(lastScrollPosition!=lastInScreen && hasMore) {
                lastScrollPosition = lastInScreen;
                pageNum++ ;
                loadTariffs(searchText);
           }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
