/*
 * Runs a login request in the background and acts on the reply on the UI thread. onPreExecute
 * shows a bottom-anchored progress dialog, and doInBackground passes the argument list to
 * LoginApiClient. onPostExecute then dismisses the dialog and branches on "status". For
 * "successfull" it stores the base URL, token, user id and balance in AppSession, starts
 * MainActivity and finishes this activity. For "error" it shows the "flash" text in a
 * ConfirmDialog.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.Gravity;

import com.pelreria.prismerp.core4switch.MainActivity;
import com.pelreria.prismerp.core4switch.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask

{

	private Activity activity;

	final ProgressDialog progressDialog;

	/**
	 * Set from the request list in doInBackground and read in onPostExecute, which AsyncTask
	 * always runs afterwards.
	 */
	String accessToken, userType, userId;

	SharedPreferences prefs;
	SharedPreferences.Editor preferencesEditor;

	public LoginTask(Activity activity) {
		this.activity = activity;

		this.progressDialog = new ProgressDialog(activity,
				R.style.ProgressBarTheme);
		progressDialog.getWindow().setGravity(Gravity.BOTTOM);
		prefs = activity.getSharedPreferences("login_credential",
				Context.MODE_PRIVATE);

		preferencesEditor = prefs.edit();

	}

	protected JSONObject request(ArrayList... params) {

		// Element 1 is the token, element 2 the user type and element 3 the user id; the whole
		// list is still passed to the client.
		ArrayList arrayList = params[0];

		accessToken = (String) arrayList.get(1);
		userType = (String) arrayList.get(2);
		userId = (String) arrayList.get(3);

		LoginApiClient loginApiClient = new LoginApiClient(activity);

		return loginApiClient.sendRequest(arrayList);
	}

	protected void handleResponse(JSONObject jsonObject) {
		if (progressDialog.isShowing())

		{

			progressDialog.dismiss();

		}
		
		// A null reply, or a status other than the two handled, only closes the dialog.
		if (jsonObject != null) {
			
			System.out.println("---------obj--------" + jsonObject);
			String status = jsonObject.optString("status");

			// The comparison is exact, so the status must be spelled "successfull".
			if (status.equals("successfull")) {

				System.out.println("---------obj-success-------" + jsonObject);
				try {
					AppSession.baseUrl = "http://"
							+ jsonObject.getJSONObject("urls").optString(
									"base_url") + "/";

				} catch (JSONException e) {
					e.printStackTrace();
				}

				AppSession.accessToken = accessToken;
				AppSession.userId = userId;

				AppSession.balance = jsonObject.optString("balance");

				Intent mainIntent = new Intent(activity, MainActivity.class);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mainIntent.putExtra("user_type", AppSession.userType);
				activity.startActivity(mainIntent);
				activity.finish();

			} else if (status.equals("error")) {

				String flash = jsonObject.optString("flash");
				ConfirmDialog errorDialog = new ConfirmDialog(activity, activity);
				errorDialog.show(flash);

			}

		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		return request((ArrayList) params[0]);
	}

	@Override
	protected void onPostExecute(Object result)

	{
		handleResponse((JSONObject) result);
	}

	@Override
	protected void onPreExecute()

	{

		progressDialog.show();

	}
}
