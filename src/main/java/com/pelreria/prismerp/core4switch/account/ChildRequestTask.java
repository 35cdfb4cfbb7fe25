/*
 * Runs one account request off the UI thread and turns the JSON reply into a dialog. The caller
 * passes an ArrayList of request parameters as the first argument to execute. onPreExecute shows a
 * progress dialog the user cannot cancel, doInBackground hands the list to ApiClient, and
 * onPostExecute dismisses the progress dialog before branching on the reply's "status" and on
 * requestType. Two request types also change ActivityChildList.selectedClient, a static field, so
 * it must be set before those requests run.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;

import com.pelreria.prismerp.core4switch.ActivityChildList;
import com.pelreria.prismerp.core4switch.Activity_Reseller_Child_Password_Change;
import com.pelreria.prismerp.core4switch.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ChildRequestTask extends AsyncTask {
    private Context context;
    private Activity activity;
    private ProgressDialog pDialog;
    /**
     * Matched case-sensitively against fixed names in handleResult, so "ChangePassword" and
     * "changepassword" take separate branches. A name that matches no branch shows nothing on
     * success.
     */
    String requestType;


    public ChildRequestTask(Context context, Activity activity, String requestType) {
        this.context = context;
        this.activity = activity;
        this.requestType = requestType;

        // Built here but shown only in onPreExecute. Bottom gravity places it at the foot of the
        // screen.
        pDialog = new ProgressDialog(this.activity, R.style.ProgressBarTheme);
        pDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Runs on the background thread. Only the first list is used, so an empty varargs call throws
     * ArrayIndexOutOfBoundsException.
     */
    protected JSONObject requestInBackground(ArrayList... requestParams) {
        ArrayList params = requestParams[0];
        ApiClient apiClient = new ApiClient(this.activity);
        JSONObject obj = apiClient.sendRequest(params);
        return obj;
    }

    protected void handleResult(JSONObject jsonObject) {
        // Dismissed first so the progress dialog also closes when the reply is null or its status
        // is neither "success" nor "error". In those cases nothing else is shown.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }


        if (jsonObject != null) {
            System.out.println("------obj--------" + jsonObject);
            String response_status = jsonObject.optString("status");

            // optString returns "" for a missing status, so such a reply matches neither branch.
            if (response_status.equals("success")) {
                if (requestType.equals("ChangePassword")) {
                    FinishDialog finishDialog = new FinishDialog(context, activity);
                    finishDialog.show(jsonObject.optString("flash"));
                } else if (requestType.equals("Refill")) {
                    FinishDialog finishDialog = new FinishDialog(context, activity);
                    finishDialog.show(jsonObject.optString("flash"));
                } else if (requestType.equals("PROFILE")) {
                    FinishDialog finishDialog = new FinishDialog(context, activity);
                    finishDialog.show(jsonObject.optString("flash"));
                } else if (requestType.equals("SubmitAddClient")) {
                    FinishDialog finishDialog = new FinishDialog(context, activity);
                    finishDialog.show(jsonObject.optString("flash"));
                } else if (requestType.equals("ResellerStatusChanged")) {

                    FinishDialog finishDialog = new FinishDialog(context, activity);
                    finishDialog.show(jsonObject.optString("flash"));
                    // Flips the shared client's status locally after the server reports success.
                    // Any value other than "Active" becomes "Active".
                    if (ActivityChildList.selectedClient.getStatus().equals("Active")) {
                        ActivityChildList.selectedClient.setStatus("Inactive");
                    } else {
                        ActivityChildList.selectedClient.setStatus("Active");
                    }
                } else if (requestType.equals("changepassword")) {
                    FinishDialog finishDialog = new FinishDialog(context, activity);
                    finishDialog.show(jsonObject.optString("flash"));
                    // Takes the new password from the static field on the password-change screen,
                    // which must already hold it when this reply arrives.
                    ActivityChildList.selectedClient.setPassword(Activity_Reseller_Child_Password_Change.newPassword);
                }
            } else if (response_status.equals("error")) {
                // For these two types, "error" must be an object of objects. Each inner pair
                // becomes a "key:value" line, and the outer keys are dropped. For example,
                // {"name":{"required":"empty"}} gives "required:empty\n".
                if (requestType.equals("SubmitAddClient") || requestType.equals("ResellerStatusChanged")) {
                    try {
                        JSONObject json = jsonObject.getJSONObject("error");
                        Iterator<?> keysItr = json.keys();
                        String message = "";
                        while (keysItr.hasNext()) {
                            String key = (String) keysItr.next();
                            JSONObject jsonObject2 = json.getJSONObject(key);
                            Iterator<?> keysItr2 = jsonObject2.keys();
                            while (keysItr2.hasNext()) {
                                String key2 = (String) keysItr2.next();
                                String value = jsonObject2.optString(key2);
                                message = message + key2 + ":" + value;
                                message = message + "\n";
                            }
                        }

                        ConfirmDialog confirmDialog = new ConfirmDialog(context, activity);
                        confirmDialog.show(message);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context, activity);
                    confirmDialog.show(jsonObject.optString("flash"));
                }
            }
        }
    }

    /**
     * The parameters are the ArrayList passed first to execute.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        // The first execute argument must be an ArrayList, or this cast throws ClassCastException.
        return requestInBackground((ArrayList) objects[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((JSONObject) o);
    }

    @Override
    protected void onPreExecute() {
        pDialog.show();
        // Made non-cancellable after showing, so the user cannot close it until handleResult
        // dismisses it.
        pDialog.setCancelable(false);
    }
}
