/*
 * Builds and sends one form-encoded HTTP POST per call to sendRequest, turning the action name at
 * index 0 of the argument list into a URL and a set of form fields, then returns the reply as a
 * JSONObject. URLs, user type and access token come from AppSession static fields. Several actions
 * also read record values that ActivityChildList or ActivityAddAccount must have stored in their
 * static fields before the call. Timeouts, I/O errors and replies that are not JSON are turned,
 * through parseJson, into objects with status "error" and a flash message, so callers can read
 * those two keys for most outcomes. isValidJson gates the final parse of the reply text.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.text.Html;

import com.pelreria.prismerp.core4switch.ActivityAddAccount;
import com.pelreria.prismerp.core4switch.ActivityChildList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class ApiClient {

	
	AppSession config = new AppSession();
	String ivParam = "myuniqueivparam";
	String secretKey = "mysecretkey";


	static InputStream inputStream = null;
	static JSONArray jsonArray = null;
	static String responseText = "";
	private Activity activity;

	// constructor
	public ApiClient() {

	}

	public ApiClient(Activity activity) {
		this.activity = activity;
	}

	/** send the request */
	public JSONObject sendRequest(ArrayList<String> arrayList) {
		// jObj stays null only when the reply text passes isValidJson but cannot become a
		// JSONObject, for example a top-level array such as [1,2].
		JSONObject jObj = null;
		// Each call reads its own reply, so a failed request never parses an earlier one.
		String responseText = "";
		String url = null;
		// Index 0 always names the action, and the meaning of every later index depends on it; the
		// list must be long enough for the branch taken, or get throws IndexOutOfBoundsException.
		String action = arrayList.get(0);

		// The 2 is only an initial capacity; the list grows as branches add fields, and the
		// read-only actions leave it empty.
		List<NameValuePair> formParams = new ArrayList<NameValuePair>(2);


		// check for resetting url
		if (action.equals("PaymentResellerReceivedHistory")) {
			// For these read actions the caller passes the complete URL at index 1 and no form
			// fields are added, so the POST body is empty.
			url = arrayList.get(1);
		}else if(action.equals("PaymentHistory")){
			url =arrayList.get(1);
		}

		// This if-chain is separate from the one above but follows the same rule, index 1 holds
		// the full URL; the else-if branches below run only when the action is none of these.
		if (action.equals("ClientList")) {
			url = arrayList.get(1);
		}else if(action.equals("ViewTariff")){
			url = arrayList.get(1);
		}else if(action.equals("SentPaymentHistory")){
			url = arrayList.get(1);
		}else if(action.equals("CallHistory")){
			url = arrayList.get(1);
		}else if(action.equals("ActiveCall")){
			url = arrayList.get(1);
		}else if(action.equals("ResellerChildDetails"))
		{
			url =arrayList.get(1);
		}else if(action.equals("PrefillAddAccount")){
			url = arrayList.get(1);
		}


		else if(action.equals("AddPayment")){

			// AddPayment expects index 1 amount, 2 payment type, 3 description and 4 the target
			// id, which becomes a URL path segment; the endpoint is chosen from the session user
			// type and, for resellers, from the reseller level and the list being shown.
			if(AppSession.userType.equals("reseller")){
				if(AppSession.resellerLevel.equals("1"))
				{

					// Level-1 resellers use the Gk payment endpoint only while ActivityChildList
					// shows the GkClientList; any other list uses Payments/Add.
					if(ActivityChildList.listType.equals("GkClientList"))
					{
						url=AppSession.baseUrl+"www/api.php/core4switch/Payments/GkPaymentAdd/"+arrayList.get(4)+"?api_user="+AppSession.userType+"&access_token="+AppSession.accessToken;

					}else
					{
						url=AppSession.baseUrl+"www/api.php/core4switch/Payments/Add/"+arrayList.get(4)+"?api_user="+AppSession.userType+"&access_token="+AppSession.accessToken;

					}
				}else{

					// Deeper resellers pay into the level above them: a level of "3" gives 2, so
					// the path ends in /<id>/2. A non-numeric level throws NumberFormatException.
					int resellerLevel = Integer.parseInt(AppSession.resellerLevel)-1;
					url=AppSession.baseUrl+"www/api.php/core4switch/ResellerPayments/Add/"+arrayList.get(4)+"/"+String.valueOf(resellerLevel)+"?api_user="+AppSession.userType+"&access_token="+AppSession.accessToken;

				}
			}else if(AppSession.userType.equals("admin")){

				// Admins choose by the record being edited: GwClientEdit and GkClientEdit use the
				// client payment endpoints, any other target pays the reseller held in
				// ActivityChildList.resellerId.
				if(ActivityChildList.editTarget.equals("GwClientEdit"))
				{
					url=AppSession.baseUrl+"www/api.php/core4switch/Payments/Add/"+arrayList.get(4)+"?"+"api_user="+AppSession.userType+"&access_token="+AppSession.accessToken;
				}else if(ActivityChildList.editTarget.equals("GkClientEdit"))
				{
					url=AppSession.baseUrl+"www/api.php/core4switch/Payments/GkPaymentAdd/"+arrayList.get(4)+"?"+"api_user="+AppSession.userType+"&access_token="+AppSession.accessToken;
				}else{
					url=AppSession.baseUrl+"www/api.php/core4switch/ResellerPayments/Add/"+arrayList.get(4)+"/"+ActivityChildList.resellerId+"?api_user="+AppSession.userType+"&access_token="+AppSession.accessToken;


				}
			}

			// The payment fields are the same for every endpoint, so they are added once after the
			// URL is chosen.
			formParams.add(new BasicNameValuePair("data[Payment][amount]", arrayList.get(1)));
			formParams.add(new BasicNameValuePair("data[Payment][payment_type]", arrayList.get(2)));
			formParams.add(new BasicNameValuePair("data[Payment][description]", arrayList.get(3)));
		}

		else if(action.equals("SubmitAddClient")){

			// Index 6 is either the marker "ResellerAdd" or, for clients, the path segment
			// appended after Clients/, so its value selects both the form model and the endpoint.
			if(arrayList.get(6).equals("ResellerAdd")){

				if(AppSession.userType.equals("reseller")){
					url=AppSession.baseUrl+"www/api.php/core4switch/resellers/add?api_user="+AppSession.userType+"&"+"access_token="+AppSession.accessToken;

				}else{
					// Non-reseller sessions create the reseller under
					// ActivityAddAccount.resellerId and send api_user=admin whatever the session
					// user type holds.
					url=AppSession.baseUrl+"www/api.php/core4switch/Resellers/Add/"+ActivityAddAccount.resellerId+"?"+"api_user=admin&access_token="+AppSession.accessToken;		
				}

				// Reseller layout: 1 username, 2 password, 3 over-limit, 4 tariff list id, 5
				// inactive, 7 full name, 8 address, 9 city, 10 zip, 11 email, 12 phone, 13 and 14
				// flags; index 6 is the marker, so the list needs at least 15 entries.
				formParams.add(new BasicNameValuePair("data[Reseller][username]", arrayList.get(1)));
				formParams.add(new BasicNameValuePair("data[Reseller][password]", arrayList.get(2)));
				formParams.add(new BasicNameValuePair("data[Reseller][reseller_over_limit]", arrayList.get(3)));
				formParams.add(new BasicNameValuePair("data[Reseller][tariff_lists_id]", arrayList.get(4)));

				formParams.add(new BasicNameValuePair("data[Reseller][inactive]", arrayList.get(5)));
				formParams.add(new BasicNameValuePair("data[Reseller][full_name]", arrayList.get(7)));
				formParams.add(new BasicNameValuePair("data[Reseller][address]", arrayList.get(8)));
				formParams.add(new BasicNameValuePair("data[Reseller][city]", arrayList.get(9)));
				formParams.add(new BasicNameValuePair("data[Reseller][zip_code]", arrayList.get(10)));
				formParams.add(new BasicNameValuePair("data[Reseller][email_address]", arrayList.get(11)));
				formParams.add(new BasicNameValuePair("data[Reseller][phone_no]", arrayList.get(12)));

					// Each permission flag is sent only when it equals "1"; any other value leaves
					// that field out of the form entirely.
					if(arrayList.get(13).equals("1"))
					{
						formParams.add(new BasicNameValuePair("data[Reseller][check][GWClients]", arrayList.get(13)));
					}if(arrayList.get(14).equals("1")){
						formParams.add(new BasicNameValuePair("data[Reseller][check][GKRegistrar]", arrayList.get(14)));
					}

			}else{
				if(AppSession.userType.equals("reseller")){
					url=AppSession.baseUrl+"www/api.php/core4switch/Clients/"+arrayList.get(6)+"?api_user="+AppSession.userType+"&"+"access_token="+AppSession.accessToken;
				}else{
					url=AppSession.baseUrl+"www/api.php/core4switch/Clients/"+arrayList.get(6)+"?api_user=admin&"+"access_token="+AppSession.accessToken;
				}

				// Client layout uses indexes 1 to 5 and 7 for the email; codec and currency are
				// added with null values.
				formParams.add(new BasicNameValuePair("data[Endpoint][web_login]", arrayList.get(1)));
				formParams.add(new BasicNameValuePair("data[Endpoint][web_pass]", arrayList.get(2)));
				formParams.add(new BasicNameValuePair("data[Endpoint][call_limit]", arrayList.get(3)));
				formParams.add(new BasicNameValuePair("data[Endpoint][tariff_lists_id]", arrayList.get(4)));
				formParams.add(new BasicNameValuePair("data[Client][codec]", null));
				formParams.add(new BasicNameValuePair("data[Client][currency]", null));
				formParams.add(new BasicNameValuePair("data[Endpoint][inactive]", arrayList.get(5)));
				formParams.add(new BasicNameValuePair("data[Endpoint][email]", arrayList.get(7)));
				
			
			}

		}
		
		else if(action.equals("Reseller1StatusChanged")){

			// Status and password edits resend the whole record from the values ActivityChildList
			// holds for the row being edited and replace a single field, so those statics must be
			// filled for the same record before this call.
			if(AppSession.userType.equals("reseller"))
			{
				// Reseller sessions use lastEditTarget as the Clients sub-path and editId as the
				// record id.
				url=AppSession.baseUrl+"www/api.php/core4switch/Clients/"+ActivityChildList.lastEditTarget+"/"+ActivityChildList.editId+"?api_user="+AppSession.userType+"&access_token="+AppSession.accessToken;
				formParams.add(new BasicNameValuePair("data[Endpoint][web_login]", ActivityChildList.login));

				// Index 2 selects the mode: "changepassword" makes index 1 the new password and
				// keeps the stored inactive flag; any other value keeps the stored password and
				// makes index 1 the new inactive value.
				if(arrayList.get(2).equals("changepassword")){

					formParams.add(new BasicNameValuePair("data[Endpoint][web_pass]", arrayList.get(1)));
					formParams.add(new BasicNameValuePair("data[Endpoint][inactive]", ActivityChildList.inactive));
				}else
				{
					formParams.add(new BasicNameValuePair("data[Endpoint][web_pass]", ActivityChildList.password));
					formParams.add(new BasicNameValuePair("data[Endpoint][inactive]", arrayList.get(1)));
				}

				formParams.add(new BasicNameValuePair("data[Endpoint][call_limit]", ActivityChildList.limit));
				formParams.add(new BasicNameValuePair("data[Endpoint][tariff_lists_id]", ActivityChildList.tariffListId));

				// The email field is left out when the stored email is null, sent empty when it
				// holds the text "null", and trimmed otherwise.
				if(ActivityChildList.email!=null)
				{
					if (ActivityChildList.email.equals("null")){
						formParams.add(new BasicNameValuePair("data[Endpoint][email]", ""));
					}else{
						formParams.add(new BasicNameValuePair("data[Endpoint][email]", ActivityChildList.email.trim()));
					}
				}
				// Thousands separators are removed, so a stored balance of "1,250.00" is sent as
				// "1250.00"; a null balance throws NullPointerException here.
				formParams.add(new BasicNameValuePair("data[Balance][balance]", ActivityChildList.balance.replace(",", "")));
				formParams.add(new BasicNameValuePair("data[Client][codec]", ""));
				formParams.add(new BasicNameValuePair("data[Client][currency]", ""));
				formParams.add(new BasicNameValuePair("data[Endpoint][reseller_status]", "0"));				
			}else if(AppSession.userType.equals("admin"))
			{
				if(ActivityChildList.editTarget.equals("GwClientEdit"))
				{
					url=AppSession.baseUrl+"www/api.php/core4switch/Clients/GwClientEdit/"+ActivityChildList.editId+"?"+"api_user="+AppSession.userType+"&access_token="+AppSession.accessToken;
				}else if(ActivityChildList.editTarget.equals("GkClientEdit"))
				{
					url=AppSession.baseUrl+"www/api.php/core4switch/Clients/GkClientEdit/"+ActivityChildList.editId+"?"+"api_user="+AppSession.userType+"&access_token="+AppSession.accessToken;
				}
			

				// The admin branch sends the stored email and balance unchanged, without the
				// "null" or comma handling of the reseller branch, and adds the IVR, IMEI, NPA and
				// incoming-number fields.
				formParams.add(new BasicNameValuePair("data[Endpoint][web_login]", ActivityChildList.login));				

				if(arrayList.get(2).equals("changepassword")){

					formParams.add(new BasicNameValuePair("data[Endpoint][web_pass]", arrayList.get(1)));
					formParams.add(new BasicNameValuePair("data[Endpoint][inactive]", ActivityChildList.inactive));
				}else
				{
					formParams.add(new BasicNameValuePair("data[Endpoint][web_pass]", ActivityChildList.password));
					formParams.add(new BasicNameValuePair("data[Endpoint][inactive]", arrayList.get(1)));
				}

				formParams.add(new BasicNameValuePair("data[Endpoint][call_limit]", ActivityChildList.limit));
				formParams.add(new BasicNameValuePair("data[Endpoint][tariff_lists_id]", ActivityChildList.tariffListId));			
				formParams.add(new BasicNameValuePair("data[Endpoint][email]", ActivityChildList.email));
				formParams.add(new BasicNameValuePair("data[Balance][balance]", ActivityChildList.balance));
				formParams.add(new BasicNameValuePair("data[Endpoint][minute_ivr]", ActivityChildList.minuteIvr));
				formParams.add(new BasicNameValuePair("data[Endpoint][imei]", ActivityChildList.imei));
				formParams.add(new BasicNameValuePair("data[Endpoint][NPA]", ActivityChildList.npa));
				formParams.add(new BasicNameValuePair("data[Endpoint][inc_number]", ActivityChildList.incNumber));

			}
			
			System.out.println("data[Endpoint][web_login]: "+ActivityChildList.login);
			System.out.println("data[Endpoint][call_limit]: "+ActivityChildList.limit);
			System.out.println("data[Endpoint][tariff_lists_id]: "+ActivityChildList.tariffListId);
			System.out.println("data[Balance][balance]: "+ActivityChildList.balance);	
			System.out.println("data[Endpoint][inactive]: "+ActivityChildList.inactive);	

		}
		else if(action.equals("ResellerStatusChanged")){

			if(AppSession.userType.equals("reseller"))
			{
				int resellerLevel = Integer.parseInt(AppSession.resellerLevel)-1;

				// Reseller and admin sessions differ only in the letter case of the edit path
				// segment; both address the reseller by ActivityChildList.editId.
				url=AppSession.baseUrl+"www/api.php/core4switch/Resellers/edit/"+ActivityChildList.editId+"?"+"api_user="+AppSession.userType+"&access_token="+AppSession.accessToken;
			}else if(AppSession.userType.equals("admin"))
			{

				System.out.println("Admin------------------------------------------");
				url=AppSession.baseUrl+"www/api.php/core4switch/Resellers/Edit/"+ActivityChildList.editId+"?"+"api_user="+AppSession.userType+"&access_token="+AppSession.accessToken;

			}

			formParams.add(new BasicNameValuePair("data[Reseller][username]", ActivityChildList.login));

			// Same mode switch as the client edit: "changepassword" at index 2 puts the new
			// password at index 1, otherwise index 1 is the new inactive value.
			if(arrayList.get(2).equals("changepassword")){

				formParams.add(new BasicNameValuePair("data[Reseller][password]", arrayList.get(1)));
				formParams.add(new BasicNameValuePair("data[Reseller][inactive]", ActivityChildList.inactive));
			}else
			{
				formParams.add(new BasicNameValuePair("data[Reseller][password]", ActivityChildList.password));
				formParams.add(new BasicNameValuePair("data[Reseller][inactive]", arrayList.get(1)));
			}

			formParams.add(new BasicNameValuePair("data[Reseller][reseller_over_limit]", ActivityChildList.limit));
			formParams.add(new BasicNameValuePair("data[Reseller][tariff_lists_id]", ActivityChildList.tariffListId));
			formParams.add(new BasicNameValuePair("data[Balance][balance]", ActivityChildList.balance));
			formParams.add(new BasicNameValuePair("data[Reseller][full_name]", ActivityChildList.fullName));
			formParams.add(new BasicNameValuePair("data[Reseller][address]", ActivityChildList.address));
			formParams.add(new BasicNameValuePair("data[Reseller][city]", ActivityChildList.city));
			// Zip code and email follow the same rule: left out when null, sent empty when the
			// text is "null", and the email is trimmed.
			if (ActivityChildList.zipCode!=null){
				if (ActivityChildList.zipCode.equals("null")){
					formParams.add(new BasicNameValuePair("data[Reseller][zip_code]", ""));
				}else{
					formParams.add(new BasicNameValuePair("data[Reseller][zip_code]", ActivityChildList.zipCode));
				}
			}
			formParams.add(new BasicNameValuePair("data[Reseller][minute_ivr]", ActivityChildList.minuteIvr));
			formParams.add(new BasicNameValuePair("data[Reseller][check][GWClients]", ActivityChildList.gwClients));
			formParams.add(new BasicNameValuePair("data[Reseller][check][GKRegistrar]", ActivityChildList.gkRegistrar));
			if (ActivityChildList.email!=null){
				if (ActivityChildList.email.equals("null")){
					formParams.add(new BasicNameValuePair("data[Reseller][email_address]", ""));
				}else{
					formParams.add(new BasicNameValuePair("data[Reseller][email_address]", ActivityChildList.email.trim()));
				}
			}
			formParams.add(new BasicNameValuePair("data[Reseller][phone_no]", ActivityChildList.phoneNo));

		}
		//-for change password
		else if(action.equals("ChangePassword")){

			// ChangePassword expects 1 current password, 2 new password and 3 confirmation; the
			// model name in the field keys and the URL depend on user type.
			if(AppSession.userType.equals("endpoint")){
				url=AppSession.baseUrl+"www/api.php/core4switch/"+"clients"+"/changepassword?api_user="+AppSession.userType+"&"+"access_token="+AppSession.accessToken;
				formParams.add(new BasicNameValuePair("data[Endpoint][cur_password]", arrayList.get(1)));
				formParams.add(new BasicNameValuePair("data[Endpoint][web_pass]", arrayList.get(2)));
				formParams.add(new BasicNameValuePair("data[Endpoint][confirm_pass]", arrayList.get(3)));

			}else if(AppSession.userType.equals("reseller")){
				url=AppSession.baseUrl+"www/api.php/core4switch/"+"resellers"+"/changepassword?api_user="+AppSession.userType+"&access_token="+AppSession.accessToken;
				formParams.add(new BasicNameValuePair("data[Reseller][cur_password]", arrayList.get(1)));
				formParams.add(new BasicNameValuePair("data[Reseller][password]", arrayList.get(2)));
				formParams.add(new BasicNameValuePair("data[Reseller][confirm_pass]", arrayList.get(3)));
			}
			else if(AppSession.userType.equals("admin")){

				url=AppSession.baseUrl+"www/api.php/core4switch/admins/ChangePassword?api_user="+AppSession.userType+"&"+"access_token="+AppSession.accessToken;
				formParams.add(new BasicNameValuePair("data[Admin][cur_password]", arrayList.get(1)));
				formParams.add(new BasicNameValuePair("data[Admin][password]", arrayList.get(2)));
				formParams.add(new BasicNameValuePair("data[Admin][confirm_pass]", arrayList.get(3)));
			}

		}else if(action.equals("Refill")){
			// The address concatenates refillUrl and serverUrl before the API path; api_user is
			// fixed to endpoint and index 1 carries the PIN.
			url=AppSession.refillUrl+AppSession.serverUrl+"www/api.php/core4switch/Clients/PinRecharge?api_user=endpoint&access_token="+AppSession.accessToken;
			formParams.add(new BasicNameValuePair("data[Pin][name]", arrayList.get(1)));
		}			
		else if (action.equals("PROFILE"))
		{
			// PROFILE posts to AppSession.profileUrl as given, with indexes 1 to 4 under plain
			// field names rather than the data[Model][field] form.
			url = AppSession.profileUrl;
			formParams.add(new BasicNameValuePair("full_name", arrayList.get(1)));
			formParams.add(new BasicNameValuePair("email", arrayList.get(2)));
			formParams.add(new BasicNameValuePair("phone", arrayList.get(3)));
			formParams.add(new BasicNameValuePair("country", arrayList.get(4)));
		}

		// Every branch ends here: one POST whose body is formParams URL-encoded, even when the
		// list is empty.
		HttpPost httpPost = new HttpPost(url);
		InputStream responseStream = null;
		try {

			httpPost.setEntity(new UrlEncodedFormEntity(formParams));
			// Custom IMEI and UserAgent headers carry device values from AppSession on every
			// request.
			httpPost.setHeader("IMEI", AppSession.imei);
			httpPost.setHeader("UserAgent",AppSession.userAgent);

			// The socket timeout limits the wait for data once connected (52 s); the connection
			// timeout limits setting up the connection (50 s).
			int timeoutSocket = 52 * 1000; //52sec
			int timeoutConnection = 50 * 1000; //50sec

			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);



			// A new client is created per call, so no connections or cookies are shared between
			// requests.
			HttpResponse httpResponse = new DefaultHttpClient(httpParameters).execute(httpPost);

			System.out.println("-------response----------"+httpResponse);


			// The stream is read after this try so that each failure can first return its own
			// error object.
			responseStream = httpResponse.getEntity().getContent();


		}
		//catch any timeout
		catch (ConnectTimeoutException cte) {

			// Catch order matters: both timeout types are subclasses of IOException, so they are
			// caught first to get the time-out message instead of the server-error one.
			return parseJson("{\"status\":\"error\",\"flash\":\"Connection time out, Please try again\"}");

		}  
		//catch any timeout
		catch (SocketTimeoutException ste) {

			return parseJson("{\"status\":\"error\",\"flash\":\"Connection time out, Please try again\"}");

		} 

		catch (ClientProtocolException e) {
			return parseJson("{\"status\":\"error\",\"flash\":\"Server error, please try again\"}");
		} catch (IOException e) {
			return parseJson("{\"status\":\"error\",\"flash\":\"Server error, please try again\"}");
		}

		try {
			// UTF-8 is assumed whatever charset the response declares, and each line is rejoined
			// with "\n".
			BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"),8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
				System.out.println("-----------line--------"+line);

			}
			responseStream.close();
			responseText = sb.toString();
			// Html.fromHtml turns the text into styled text and toString keeps only its
			// characters, so entities such as &quot; are decoded and markup tags dropped before
			// parsing.
			responseText = Html.fromHtml(responseText).toString();
			System.out.println("-----------json--------"+responseText);

		} catch (Exception e) {
		}


		// Any exception while reading is swallowed and responseText keeps what it held, so this
		// validity check alone decides between the parsed reply and the Invalid response object.
		if (isValidJson(responseText)) {
			try {
				// isValidJson also accepts a top-level array, which this constructor rejects, so
				// an array reply makes the method return null.
				jObj = new JSONObject(responseText);
			} catch (JSONException e) {
			}

		}else{

			jObj=parseJson("{\"status\":\"error\",\"flash\":\"Invalid response, please try again\"}");
		}


		return jObj;

	}

	/**
	 * Tries an object first and then an array; text is invalid only when neither parser accepts
	 * it.
	 */
	public boolean isValidJson(String jsonString){
		boolean valid = false;
		// try json object
		try {
			JSONObject json = new JSONObject(jsonString);
			valid=true;
		} catch (JSONException ex) {
			// a JSON array is valid as well
			try {
				JSONArray json = new JSONArray(jsonString);
				valid=true;
			} catch (JSONException ex1) {
				valid=false;
			}
		}
		return valid;
	}


	/**
	 * Returns null instead of throwing when the text is not a JSON object; callers here pass only
	 * fixed literals.
	 */
	public JSONObject parseJson(String json) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);

		} catch (JSONException jsonerror) {
		}
		return jsonObject;
	}

}
