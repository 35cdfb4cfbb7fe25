/*
 * Runs a login request off the UI thread and applies the reply. onPreExecute shows a progress
 * dialog, and doInBackground hands the list given to execute to LoginApiClient. onPostExecute
 * dismisses the dialog, then either fills AppSession, stores the user line in preferences and
 * opens MainActivity, or shows the server's flash message.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.pelreria.prismerp.core4switch.MainActivity;
import com.pelreria.prismerp.core4switch.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordLoginTask extends AsyncTask {

	 
	private ProgressDialog progressDialog;
	private Activity activity;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	public PasswordLoginTask(Activity activity) {
		this.activity = activity;

		progressDialog = new ProgressDialog(activity,R.style.ProgressBarTheme);
		prefs = activity.getSharedPreferences("login_credential",Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

	}

	protected JSONObject fetchData(ArrayList... params) {
		ArrayList urls = params[0];
		LoginApiClient apiClient = new LoginApiClient(activity);
		JSONObject jsonObject = apiClient.sendRequest(urls);
		return jsonObject;
	}

	protected void showResult(JSONObject jsons) {
		if (progressDialog.isShowing())
			progressDialog.dismiss();

		// A null reply only dismisses the dialog, and no message is shown.
		if (jsons != null) {
			// The response holds the access token, so it is not printed
			System.out.println("--------obj-------------");
			// optString gives an empty string when status is missing, which matches neither
			// branch, so nothing further happens.
			String status = jsons.optString("status");

			if (status.equals("success")) {
				AppSession.accessToken = jsons.optString("access_token");
				AppSession.userId = jsons.optString("user_id");
				AppSession.balance = jsons.optString("balance");
				// userTypeKey must already be set, since it names the field to read.
				AppSession.resellerLevel = jsons.optString(AppSession.userTypeKey);
				AppSession.loginTime = jsons.optString("login_time");
				System.out.println("--------Const.BALANCE-------------"
						+ AppSession.balance);
				try {
					// getJSONObject throws when urls is missing, and the catch then leaves
					// AppSession.baseUrl at its earlier value.
					String baseUrl = jsons.getJSONObject("urls").optString(
							"base_url");
					AppSession.baseUrl = "http://"+baseUrl+"/";
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Nine fields are joined by ||, with the literal false in sixth place and the user
				// name repeated in seventh. A null field appears as the text null.
				String userInfo = AppSession.userName + "||"
						+ AppSession.resellerLevel + "||" + AppSession.brandName
						+ "||" + AppSession.accessToken + "||"
						+ AppSession.userId + "||" + "false" + "||"
						+ AppSession.userName + "||" + AppSession.userType +
			    "||" + AppSession.loginTime;
				
				// The same user name and id give the same key, so logging in again overwrites the
				// earlier entry.
				String key = "User_"+AppSession.userName+"_"+ AppSession.userId;
				prefsEditor.putString(key, userInfo);
				prefsEditor.putString("LastBrandName", AppSession.brandName);
				prefsEditor.commit();          
				
				Intent i = new Intent(activity, MainActivity.class);
				// CLEAR_TOP removes any activities above an existing MainActivity. finish then
				// drops this screen, so Back does not return to the login screen.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("user_type", AppSession.userType);
				activity.startActivity(i);
				activity.finish();

			} else if (status.equals("error")) {

				String msg = jsons.optString("flash");
				ConfirmDialog dialog = new ConfirmDialog(activity, activity);
				dialog.show(msg);

			}

		}

	}

	@Override
	protected Object doInBackground(Object... params) {

		// A first argument that is not an ArrayList throws ClassCastException on the worker
		// thread.
		JSONObject result = fetchData((ArrayList) params[0]);
		return result;

	}

	@Override
	protected void onPostExecute(Object result) {

		JSONObject json = (JSONObject) result;
		showResult(json);

	}

	@Override
	protected void onPreExecute() {

		progressDialog.show();
		// Not cancelable, so Back cannot dismiss the dialog while the request runs.
		progressDialog.setCancelable(false);

	}

}
