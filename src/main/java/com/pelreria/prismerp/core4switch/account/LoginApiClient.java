/*
 * Sends the login request: everything, including credentials or an access token, travels in the
 * query string of a POST whose form body stays empty, and the reply is parsed into a JSONObject.
 * Network errors are reported to the user through showError, which needs the Activity given to the
 * one-argument constructor. After such an error the method returns null rather than a synthetic
 * error object, so callers must check for null.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class LoginApiClient{

	Activity activity;

	static InputStream inputStream = null;
	static JSONArray jsonArray = null;
	static String responseText = "";

	// constructor
	public LoginApiClient() {

	}

	public LoginApiClient(Activity activity) {
		this.activity = activity;
	}

	/** send the request */
	public JSONObject sendRequest(ArrayList<String> arrayList) {
		JSONObject jObj = null;
		// Each call reads its own reply, so a failed request never parses an earlier one.
		String responseText = "";
		String url = null;
		// Index 0 is DirectLogin or Login; DirectLogin also needs the access token at index 1,
		// while Login reads user name and password from AppSession.
		String action = arrayList.get(0);

		ArrayList<NameValuePair> formParams = new ArrayList<NameValuePair>(2);
		
		if (action.equals("DirectLogin")) {
			// Built as loginUrl plus loginQuery, then &url= followed by the server API address
			// with its own query, all as one string.
			url = AppSession.loginUrl+AppSession.loginQuery+"&url="+AppSession.serverUrl+"www/api.php?api_user="+AppSession.userType+"&access_token="+arrayList.get(1);
			


		}
		else if (action.equals("Login")) {
			
			// The model and field names in the query depend on user type; the user name is
			// URL-encoded with the platform default charset.
			if(AppSession.userType.equals("endpoint")){				
				url = AppSession.loginUrl+AppSession.loginQuery+"&url="+AppSession.serverUrl+"www/api.php?api_user="+AppSession.userType+"&data[Endpoint][web_login]="
				+URLEncoder.encode(AppSession.userName)+"&data[Endpoint][web_pass]="+AppSession.password;
				
			}else if(AppSession.userType.equals("reseller")){
				url = AppSession.loginUrl+AppSession.loginQuery+"&url="+AppSession.serverUrl+"www/api.php?api_user="+AppSession.userType+"&data[Reseller][username]="
				+URLEncoder.encode(AppSession.userName)+"&data[Reseller][password]="+AppSession.password;
			}
			else if(AppSession.userType.equals("admin")){
				url = AppSession.loginUrl+AppSession.loginQuery+"&url="+AppSession.serverUrl+"www/api.php?api_user="+AppSession.userType+"&data[Admin][user_name]="
				+URLEncoder.encode(AppSession.userName)+"&data[Admin][password]="+AppSession.password;
			}
			else{
				// unknown user type: model and field names are left unset
				url = AppSession.loginUrl+AppSession.loginQuery+"&url="+AppSession.serverUrl+"www/api.php?api_user="+AppSession.userType+"&data[null][null]="
				+URLEncoder.encode(AppSession.userName)+"&data[null][null]="+AppSession.password;
			}
			
			
		}



		HttpPost httpPost = new HttpPost(url);
		InputStream responseStream = null;

		try {
			httpPost.setEntity(new UrlEncodedFormEntity(formParams));
			httpPost.setHeader("IMEI", AppSession.imei);  //setting extra http header
			httpPost.setHeader("UserAgent",AppSession.userAgent);  //setting extra http header
			
			// Shorter than the general API client: 10 s to connect and 12 s of waiting for data.
			int timeoutSocket = 12 * 1000; //12sec
			int timeoutConnection = 10 * 1000; //10sec
			
			HttpParams httpParameters = new BasicHttpParams();  
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);  
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);  
			
			HttpResponse httpResponse = new DefaultHttpClient(httpParameters).execute(httpPost);  
			responseStream = httpResponse.getEntity().getContent();

		} 
		//catch any timeout
		catch (ConnectTimeoutException cte) {

			// Each failure shows a dialog and leaves responseStream null, so opening the reader
			// below throws, that is swallowed, and null is returned.
			showError("Connection time out, Please try again");
			responseStream=null;
		}  
		//catch any timeout
		catch (SocketTimeoutException ste) {

			showError("Connection time out, Please try again");
			responseStream=null;
		}   catch (ClientProtocolException e) {
			showError("Server error, please try again");
		} catch (IOException e) {
			showError("Server error, please try again");
		}
		catch (Exception e)
		{
			// Any other exception from building or executing the request is reported as a server
			// error as well.
			showError("Server error, please try again");
			responseStream=null;
		}

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"),8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
				// The reply holds the access token, so it is not printed.
				System.out.println("---------line------------");

			}
			responseStream.close();
			responseText = sb.toString();
			System.out.println("---------json------------");

		} catch (Exception e) {
		}	

		// When the reply is missing or not a JSON object, the JSONException is swallowed and null
		// is returned.
		try {
			jObj = new JSONObject(responseText);
		} catch (JSONException e) {
		}

		return jObj;

	}

	/**
	 * Dialogs must be shown on the UI thread, so the message is handed to ShowErrorRunnable
	 * through runOnUiThread, which also works when sendRequest runs off it; activity must be set.
	 */
	public void showError(String message) {
		activity.runOnUiThread(new ShowErrorRunnable(LoginApiClient.this, message));
	}

}
