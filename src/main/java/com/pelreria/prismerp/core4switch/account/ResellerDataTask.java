/*
 * Fetches reseller-related JSON off the UI thread and copies the parts each request type needs
 * into static fields of other screens. execute is given one ArrayList of request parameters.
 * doInBackground passes that list to JsonRequester.fetchJson, and onPostExecute hands the returned
 * JSONObject to handleResponse on the UI thread. A progress dialog at the bottom of the screen is
 * shown before the request and closed when the reply arrives. requestType picks the branch: the
 * two client-add types and ResellerAdd refill ActivityAddAccount's tariff lists, and
 * ResellerChildDetails fills ActivityChildList's edit fields.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.Gravity;

import com.pelreria.prismerp.core4switch.ActivityAddAccount;
import com.pelreria.prismerp.core4switch.ActivityChildList;
import com.pelreria.prismerp.core4switch.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw AsyncTask, so parameters and result are typed Object. doInBackground and onPostExecute cast
 * them to ArrayList and JSONObject.
 */
public class ResellerDataTask extends AsyncTask{

    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Chooses how handleResponse reads the reply. It is compared with equals, so it must be
     * non-null and match a type exactly, such as "ResellerAdd". Any other value leaves every field
     * unchanged, and only the progress dialog is closed.
     */
    String requestType;

    public ResellerDataTask(Activity activity, String requestType) {
        this.activity =activity;
        // Built here with gravity set to the bottom of the screen; onPreExecute shows it and
        // handleResponse closes it.
        progressDialog = new ProgressDialog(activity,R.style.ProgressBarTheme);
        progressDialog.getWindow().setGravity(Gravity.BOTTOM);
        this.requestType = requestType;

    }

    /**
     * Only the first parameter list is used, and any further lists are ignored. If fetchJson
     * returns null, that null reaches handleResponse, which then only closes the progress dialog.
     */
    protected JSONObject request(ArrayList... parameters) {
        ArrayList params = parameters[0];
        JsonRequester jsonParser = new JsonRequester();
        JSONObject json = jsonParser.fetchJson(params);
        return json;
    }

    protected void handleResponse(JSONObject response) {
        // Closed before any checks, so it goes away even when the reply is null, has no data key,
        // or fails to parse.
        if(progressDialog.isShowing()) progressDialog.dismiss();

        if(response!=null){
            if(response.has("data")){
                try {
                    // Both client-add types read the tariff map under data.tariffArr. ResellerAdd
                    // reads the same shape under data.tarrif_name_list.
                    if(requestType.equals("GkClientAdd")||requestType.equals("GwClientAdd")){

                        JSONObject data = response.getJSONObject("data");
                        JSONObject tariffArr = data.getJSONObject("tariffArr");
                        // Each key is taken as a tariff id and its value as the display name.
                        Iterator<?> keys = tariffArr.keys();
                        System.out.println("test3");
                        // Both static lists are cleared first, so a new reply replaces the old
                        // entries instead of adding to them. Names and ids are then appended in
                        // the same order, so index i in one matches index i in the other. Example:
                        // {"7":"Basic","9":"Gold"} yields tariffIds [7, 9] and tariffNames [Basic,
                        // Gold], in whatever order keys returns them.
                        ActivityAddAccount.tariffIds.clear();
                        ActivityAddAccount.tariffNames.clear();
                        while( keys.hasNext() ){
                            String key = (String)keys.next();
                            String value = tariffArr.optString(key);
                            ActivityAddAccount.tariffNames.add(value);
                            ActivityAddAccount.tariffIds.add(key);
                            System.out.println(key + ":" + value);
                        }
                        // The adapter is notified only after both lists are fully rebuilt, so it
                        // never draws a half-filled list.
                        ActivityAddAccount.tariffAdapter.notifyDataSetChanged();
                    }else if(requestType.equals("ResellerAdd")){
                        JSONObject data = response.getJSONObject("data");
                        JSONObject tariffArr = data.getJSONObject("tarrif_name_list");
                        Iterator<?> keys = tariffArr.keys();
                        System.out.println("test3");
                        ActivityAddAccount.tariffIds.clear();
                        ActivityAddAccount.tariffNames.clear();
                        while( keys.hasNext() ){
                            String key = (String)keys.next();
                            String value = tariffArr.optString(key);
                            ActivityAddAccount.tariffNames.add(value);
                            ActivityAddAccount.tariffIds.add(key);
                            System.out.println(key + ":" + value);
                        }
                        ActivityAddAccount.tariffAdapter.notifyDataSetChanged();
                    }else if(requestType.equals("ResellerChildDetails")){

                        // An admin picks the endpoint or reseller shape by
                        // ActivityChildList.editTarget. A reseller picks it by
                        // AppSession.resellerLevel: "1", a level-1 reseller whose children are
                        // endpoints, takes the Endpoint branch. Any other
                        // role stores nothing. The fields are static, so a field that the taken
                        // branch does not set, such as imei for a reseller or fullName for an
                        // endpoint, keeps whatever an earlier reply left.
                        if(AppSession.userType.equals("admin")) {
                            // Only these two edit targets read an Endpoint object; any other
                            // editTarget value takes the reseller branch.
                            if(ActivityChildList.editTarget.equals("GwClientEdit") || ActivityChildList.editTarget.equals("GkClientEdit")){ // endpoint details
                                JSONObject data = response.getJSONObject("data");
                                // Details sit two levels down, at data.data. A missing level
                                // throws JSONException before any field is written.
                                JSONObject data_array = data.getJSONObject("data");
                                JSONObject info = data_array.getJSONObject("Endpoint");

                                // optString returns a default instead of throwing for a missing
                                // key, so an absent field overwrites the old value instead of
                                // keeping it.
                                ActivityChildList.login = info.optString("web_login");
                                ActivityChildList.password = info.optString("web_pass");
                                ActivityChildList.limit = info.optString("call_limit");
                                ActivityChildList.tariffListId = info.optString("tariff_lists_id");
                                ActivityChildList.inactive = info.optString("inactive");
                                ActivityChildList.email = info.optString("email");
                                ActivityChildList.imei = info.optString("imei");
                                ActivityChildList.npa = info.optString("NPA");
                                ActivityChildList.incNumber = info.optString("inc_number");
                                ActivityChildList.minuteIvr = info.optString("minute_ivr");
                                // Balance is read last. If it is missing, the JSONException leaves
                                // the fields above already updated and balance unchanged.
                                JSONObject balance_data = data_array.getJSONObject("Balance");
                                ActivityChildList.balance = balance_data.optString("balance");
                            }else{ // reseller details
                                JSONObject data = response.getJSONObject("data");
                                JSONObject data_array = data.getJSONObject("data");
                                JSONObject info = data_array.getJSONObject("Reseller");

                                ActivityChildList.login =  info.optString("username");
                                ActivityChildList.password =  info.optString("password");
                                ActivityChildList.limit =  info.optString("reseller_over_limit");
                                ActivityChildList.tariffListId =  info.optString("tariff_lists_id");
                                ActivityChildList.inactive =  info.optString("inactive");
                                // Unlike the optString reads, a missing check object throws
                                // JSONException. The five fields above stay updated, while the
                                // check values, balance and the fields below keep their old
                                // values.
                                JSONObject check = info.getJSONObject("check");
                                ActivityChildList.gkRegistrar = check.optString("GKRegistrar");
                                ActivityChildList.gwClients = check.optString("GWClients");
                                JSONObject balance_data = data_array.getJSONObject("Balance");
                                ActivityChildList.balance = balance_data.optString("balance");
                                // These fields come after both getJSONObject calls, so they are
                                // set only when check and Balance both exist.
                                ActivityChildList.fullName =  info.optString("full_name");
                                ActivityChildList.address =  info.optString("address");
                                ActivityChildList.city =  info.optString("city");
                                ActivityChildList.zipCode =  info.optString("zip_code");
                                ActivityChildList.minuteIvr =  info.optString("minute_ivr");
                                ActivityChildList.email =  info.optString("email_address");
                                ActivityChildList.phoneNo =  info.optString("phone_no");
                            }
                        }else if(AppSession.userType.equals("reseller")){
                            JSONObject data = response.getJSONObject("data");
                            // Unlike the admin path, data.data is read once before the branch is
                            // chosen, so a missing level throws before any field changes.
                            JSONObject data_array = data.getJSONObject("data");

                            if(AppSession.resellerLevel.equals("1")) { // endpoint details
                                JSONObject info = data_array.getJSONObject("Endpoint");
                                ActivityChildList.login = info.optString("web_login");
                                ActivityChildList.password = info.optString("web_pass");
                                ActivityChildList.limit = info.optString("call_limit");
                                ActivityChildList.tariffListId = info.optString("tariff_lists_id");
                                ActivityChildList.inactive = info.optString("inactive");
                                ActivityChildList.email = info.optString("email");
                                ActivityChildList.imei = info.optString("imei");
                                ActivityChildList.npa = info.optString("NPA");
                                ActivityChildList.incNumber = info.optString("inc_number");
                                ActivityChildList.minuteIvr = info.optString("minute_ivr");
                                JSONObject balance_data = data_array.getJSONObject("Balance");
                                ActivityChildList.balance = balance_data.optString("balance");
                            }else{ // reseller details
                                JSONObject info = data_array.getJSONObject("Reseller");
                                ActivityChildList.login =  info.optString("username");
                                ActivityChildList.password =  info.optString("password");
                                ActivityChildList.limit =  info.optString("reseller_over_limit");
                                ActivityChildList.tariffListId =  info.optString("tariff_lists_id");
                                ActivityChildList.inactive =  info.optString("inactive");
                                // As in the admin branch, a missing check or Balance object stops
                                // the copy at that point, and only the fields already assigned
                                // keep their new values.
                                JSONObject check = info.getJSONObject("check");
                                ActivityChildList.gkRegistrar = check.optString("GKRegistrar");
                                ActivityChildList.gwClients = check.optString("GWClients");
                                JSONObject balance_data = data_array.getJSONObject("Balance");
                                ActivityChildList.balance = balance_data.optString("balance");
                                ActivityChildList.fullName =  info.optString("full_name");
                                ActivityChildList.address =  info.optString("address");
                                ActivityChildList.city =  info.optString("city");
                                ActivityChildList.zipCode =  info.optString("zip_code");
                                ActivityChildList.minuteIvr =  info.optString("minute_ivr");
                                ActivityChildList.email =  info.optString("email_address");
                                ActivityChildList.phoneNo =  info.optString("phone_no");
                            }
                        }
                    }

                } catch (JSONException e) {
                    // Parse failures are only printed. Static fields assigned before the failing
                    // read keep their new values, and the rest keep their old ones.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] arrayLists) {
        // Runs on a worker thread. The cast assumes execute received an ArrayList as its first
        // argument.
        return request((ArrayList) arrayLists[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        // Runs on the UI thread, where the progress dialog, adapters and static UI state may be
        // touched. The cast expects the JSONObject that request returned, or null.
        handleResponse((JSONObject) o);
    }

    @Override
    protected void onPreExecute() {
        // Shown on the UI thread before doInBackground starts. Making it not cancelable stops the
        // back key from closing it while the request runs.
        progressDialog.show();
        progressDialog.setCancelable(false);
    }
}
