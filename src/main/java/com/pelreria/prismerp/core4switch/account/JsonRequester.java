/*
 * Fetches a URL with an HTTP GET and parses the response body as one JSON object. Element 0 of the
 * list names the request, and element 1 holds the URL. Only "PrefillAddAccount" and
 * "ResellerChildDetails" take a URL from the list.
 */
package com.pelreria.prismerp.core4switch.account;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class JsonRequester

{

	public JsonRequester() {
	}

	public JSONObject fetchJson(ArrayList arrayList) {

		JSONObject jObject = null;

		// For any other request name, url stays null and building the HttpGet throws inside the
		// try, so null is returned.
		String url = null;
		String postData = (String) arrayList.get(0);
		if (postData.equals("PrefillAddAccount")) {

			url = (String) arrayList.get(1);
		} else if (postData.equals("ResellerChildDetails")) {
			url = (String) arrayList.get(1);

		}

		HttpClient httpClient = new DefaultHttpClient();

		String responseHandler;
		try {

			HttpGet httpGet = new HttpGet(url);

			/*
			 * The ResponseHandler to use when executing the request . BasicResponseHandler takes care of basic status
			 * processing. It will cause an exception to be thrown for any status code that is not in the 200 range. If
			 * the response is successful, then the HttpEntity is consumed. This is necessary in order to ensure
			 * connection reuse. The execute method will return the entity content as a String.
			 */

			responseHandler = httpClient.execute(httpGet, new BasicResponseHandler());

			System.out.println("Response is: +++++++++++++++++++++++++++++++++++++");
			System.out.println(responseHandler);

			// A status outside the 200 range, a network failure or a body that is not a JSON
			// object all reach the empty catch, so the caller gets null.
			jObject = new JSONObject(responseHandler);

		} catch (Exception e) {

		}

		return jObject;
	}

}
