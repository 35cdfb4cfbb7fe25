/*
 * Sends one refill request off the UI thread. On success it adds the refill amount to the balance
 * of ActivityChildList.selectedClient, then shows the server's message. The flow matches
 * ChildRequestTask: a progress dialog in onPreExecute, ApiClient in doInBackground with the
 * ArrayList passed first to execute, and result handling in onPostExecute.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;

import com.pelreria.prismerp.core4switch.ActivityChildList;
import com.pelreria.prismerp.core4switch.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class RefillTask extends AsyncTask {
    private Context context;
    private Activity activity;
    private ProgressDialog pDialog;
    /**
     * Added to the local balance only after a success reply. The request itself sends whatever the
     * caller put in the parameter list.
     */
    private int amount;


    public RefillTask(Context context, Activity activity, int amount) {
        this.context = context;
        this.activity = activity;
        this.amount = amount;

        pDialog = new ProgressDialog(this.activity, R.style.ProgressBarTheme);
        pDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    protected JSONObject requestInBackground(ArrayList... requestParams) {
        ArrayList params = requestParams[0];
        ApiClient apiClient = new ApiClient(this.activity);
        JSONObject obj = apiClient.sendRequest(params);
        return obj;
    }

    protected void handleResult(JSONObject jsonObject) {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }

        if (jsonObject != null) {
            System.out.println("------obj--------" + jsonObject);
            String response_status = jsonObject.optString("status");

            if (response_status.equals("success")) {

                // The balance is stored as text and must parse as an int. For example, "150" with
                // amount 50 becomes "200", while "150.5" throws NumberFormatException.
                int currentBalance = Integer.parseInt(ActivityChildList.selectedClient.getBalance()) + amount;

                ActivityChildList.selectedClient.setBalance(currentBalance+"");
                FinishDialog finishDialog = new FinishDialog(context, activity);
                // Replaces the HTML-escaped line-break tag in the data text with a period.
                finishDialog.show(jsonObject.optString("data").replace("&lt;br /&gt;","."));
            }

            else if (response_status.equals("error")) {
                // The error text is chosen in this order: a non-empty "data" with escaped
                // apostrophes restored, then "flash", then a fixed message.
                if (jsonObject.optString("data").length() > 0) {
                    FinishDialog finishDialog = new FinishDialog(context, activity);
                    finishDialog.show(jsonObject.optString("data").replace("&#39;", "'"));
                } else {

                    // has checks only that the key is present, so a "flash" key with an empty
                    // value still wins over the fixed text.
                    if (jsonObject.has("flash")) {
                        FinishDialog finishDialog = new FinishDialog(context, activity);
                        finishDialog.show(jsonObject.optString("flash"));
                    }else{
                        FinishDialog finishDialog = new FinishDialog(context, activity);
                        finishDialog.show("Request Failed");
                    }
                }
            }
        }
    }

    /**
     * The parameters are the ArrayList passed first to execute.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        return requestInBackground((ArrayList) objects[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((JSONObject) o);
    }

    @Override
    protected void onPreExecute() {
        pDialog.show();
        pDialog.setCancelable(false);
    }
}
