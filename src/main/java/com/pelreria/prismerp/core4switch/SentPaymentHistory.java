/*
 * Shows the payment history of one client in a list. onCreate reads the client id and client type
 * from the launching intent, sets up the header, and calls loadPayments. loadPayments picks a
 * request URL from the session's user type and reseller level, or for admins from
 * ActivityChildList's edit target, and hands it to a PageLoadTask together with the list and
 * no-data views. Back and the back layout both finish the activity, and logout goes through a
 * confirmation dialog.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.PageLoadTask;

import java.util.ArrayList;

public class SentPaymentHistory extends Activity implements View.OnClickListener{

    RelativeLayout backLayout;
    TextView headerText, noDataText;
    ImageButton searchButton, logoutButton;
    /**
     * Both come from the intent extras "client_id" and "ClientTypeNumber" and stay null when the
     * intent carries no extras; loadPayments builds its URL from them.
     */
    String clientId, clientTypeNumber;
    ListView listView;

    @Override
    public void onBackPressed() {
        // Back goes through the same path as tapping the back layout, which just finishes this
        // screen.
        onClick(backLayout); 
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.layBack: {
                finish();
            }
            break;
            case R.id.btnLogout: {
                ConfirmDialogHelper alertDialogMaker = new ConfirmDialogHelper(SentPaymentHistory.this, SentPaymentHistory.this);
                alertDialogMaker.showConfirmDialog("Are you sure you want to logout ?", "Cancel", "Yes");
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sent_payment_history);
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            clientId = extras.getString("client_id");
            clientTypeNumber = extras.getString("ClientTypeNumber");
        }
        headerText = ((TextView)findViewById(R.id.txtHeader));
        headerText.setText("Payment History");
        logoutButton = ((ImageButton)findViewById(R.id.btnLogout));
        searchButton = ((ImageButton)findViewById(R.id.btnSearch));
        // The shared header's search button is hidden, and this screen never gives it a listener.
        searchButton.setVisibility(View.GONE);
        listView = (ListView)findViewById(R.id.lvSentPaymentHistory);
        noDataText = (TextView)findViewById(R.id.txtNoData);
        backLayout = (RelativeLayout)findViewById(R.id.layBack);
        loadPayments();
        backLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    public void loadPayments() {
        // The request URL depends on the account type and, for resellers, on the reseller level
        ArrayList<String> list = new ArrayList<String>();
        // The first element is the name "SentPaymentHistory", and each case below appends one URL
        // after it; if no case matches, the task receives the name alone.
        list.add("SentPaymentHistory");
        if(AppSession.userType.equals("reseller")){
            if(AppSession.resellerLevel.equals("1")){
                // At reseller level 1 the client type picks the path: "0" uses Payments/List and
                // "1" uses GkPaymentList.
                if(clientTypeNumber.equals("0")) {
                    list.add(AppSession.baseUrl+AppSession.basePath+"www/api.php/core4switch/Payments/List/"+clientId+"?api_user=reseller&access_token="+AppSession.accessToken);
                }
                else if(clientTypeNumber.equals("1")) {
                    list.add(AppSession.baseUrl+AppSession.basePath+"www/api.php/core4switch/Payments/GkPaymentList/"+clientId+"?api_user=reseller&access_token="+AppSession.accessToken);
                }
            }
            else if(AppSession.resellerLevel.equals("2")){
                // Levels 2, 3 and 4 share ResellerPayments/list with a trailing segment one below
                // the level; for example, level 3 builds .../list/<clientId>/2/.
                list.add(AppSession.baseUrl+AppSession.basePath+"www/api.php/core4switch/ResellerPayments/list/"+clientId+"/1/?api_user=reseller&access_token="+AppSession.accessToken);
            }
            else if(AppSession.resellerLevel.equals("3")){
                list.add(AppSession.baseUrl+AppSession.basePath+"www/api.php/core4switch/ResellerPayments/list/"+clientId+"/2/?api_user=reseller&access_token="+AppSession.accessToken);
            }
            else if(AppSession.resellerLevel.equals("4")){
                list.add(AppSession.baseUrl+AppSession.basePath+"www/api.php/core4switch/ResellerPayments/list/"+clientId+"/3/?api_user=reseller&access_token="+AppSession.accessToken);
            }
        }
        else if(AppSession.userType.equals("admin")){
            // Admin requests use adminBaseUrl in place of baseUrl plus basePath, and the path
            // follows ActivityChildList.editTarget: GwClientEdit and GkClientEdit mirror the two
            // level-1 reseller paths, and anything else lists reseller payments for
            // ActivityChildList.resellerId.
            if (ActivityChildList.editTarget.equals("GwClientEdit")) {
                list.add(AppSession.adminBaseUrl+"www/api.php/core4switch/Payments/List/"+clientId+
                        "?"+"api_user=admin&access_token="+AppSession.accessToken);
                }
            else if (ActivityChildList.editTarget.equals("GkClientEdit")) {
                list.add(AppSession.adminBaseUrl+"www/api.php/core4switch/Payments/GkPaymentList/"+clientId+
                        "?"+"api_user=admin&access_token="+AppSession.accessToken);
                }
            else {
                list.add(AppSession.adminBaseUrl+"www/api.php/core4switch/ResellerPayments/List/"+clientId+"/"+ActivityChildList.resellerId+
                        "?"+"api_user=admin&access_token="+AppSession.accessToken);
                 }
        }

        // The task receives both the list view and the no-data text view, plus 5 where the tariff
        // screen passes 3.
        PageLoadTask paymentHistoryListLoadTask = new PageLoadTask(SentPaymentHistory.this, this, listView, noDataText, 5);
        paymentHistoryListLoadTask.execute(list);
    }
}
