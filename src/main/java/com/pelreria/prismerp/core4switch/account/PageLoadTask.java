/*
 * Sends one request through ApiClient on a background thread, then, on the UI thread, turns the
 * JSON reply into list rows for the screen picked by mode and shows either the list or the empty
 * view. The AsyncTask callbacks run in order: onPreExecute shows the progress dialog,
 * doInBackground passes the first parameter to fetchData, and onPostExecute hands the reply to
 * showResult. showResult parses in two passes, first by the keys listData and rows and then by the
 * status field, so mode 2 can be filled by either reply format. Rows, running numbers, adapters
 * and has-more flags live in static fields on the screen classes and on this class, so each later
 * task appends to what earlier tasks loaded.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.ActiveCall;
import com.pelreria.prismerp.core4switch.ActivityChildList;
import com.pelreria.prismerp.core4switch.CallHistory;
import com.pelreria.prismerp.core4switch.PaymentHistory;
import com.pelreria.prismerp.core4switch.R;
import com.pelreria.prismerp.core4switch.ViewTariffActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw AsyncTask: execute must get an ArrayList as its first argument, and the result passed on is
 * whatever fetchData returned, treated as a JSONObject.
 */
public class PageLoadTask extends AsyncTask {

	/**
	 * Created in the constructor, shown in onPreExecute and dismissed in showResult after the
	 * first parsing pass, including when the reply is null.
	 */
	private ProgressDialog progressDialog;
	private Context context;
	private Activity activity;
	ListView listView;
	TextView emptyView;
	/**
	 * Picks the parse branch: 1 payment history, 2 call records, 3 tariffs, 6 active calls, 7
	 * account list; any other value fills no list.
	 */
	int mode;

	/**
	 * Static, so account rows from every mode 7 task pile up here across pages; currentAdapter
	 * wraps this same list.
	 */
	public static ArrayList<AccountRecord> items = new ArrayList<AccountRecord>();
	ArrayList<CdrRecord> list = new ArrayList<CdrRecord>();

	/**
	 * Kept across instances so later pages can notify the existing adapter instead of replacing
	 * it.
	 */
	public static ChildListAdapter currentAdapter;
	/**
	 * Formats seconds as minutes:seconds by printing a Date that far past the epoch in UTC, so no
	 * local offset shifts it; e.g. 125 becomes 125000 ms and "02:05", while 3725 (one hour and 125
	 * seconds) also prints "02:05" because hours are not in the pattern.
	 */
	private String formatDuration(int durationInSeconds) {
		TimeZone utc = TimeZone.getTimeZone("UTC");
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
		sdf.setTimeZone(utc);

		Date date = new Date(durationInSeconds * 1000L); // Multiply by 1000 to
															// convert seconds
															// to milliseconds
		return sdf.format(date);
	}
	/**
	 * The empty view is hidden at once so it stays out of sight while the request runs; emptyView
	 * and activity must be non-null here.
	 */
	public PageLoadTask(Context context, Activity activity, ListView listView,
			TextView emptyView, int mode) {
		this.context = context;
		this.activity = activity;
		this.listView = listView;
		this.emptyView = emptyView;
		this.mode = mode;
		emptyView.setVisibility(View.GONE);

		progressDialog = new ProgressDialog(activity,
				R.style.ProgressBarTheme);
		progressDialog.getWindow().setGravity(Gravity.BOTTOM);
	}

	/**
	 * Only the first list in params is sent; showResult copes with a null result by skipping all
	 * parsing.
	 */
	protected JSONObject fetchData(ArrayList... params) {
		ArrayList values = params[0];
		JSONObject jsonObject = null;
		ApiClient apiClient = new ApiClient();
		jsonObject = apiClient.sendRequest(values);
		return jsonObject;
	}

	/**
	 * A reply with listData is read as sent payments whatever the mode; otherwise the rows array
	 * is parsed for the current mode, and afterwards a success or error status is handled
	 * separately.
	 */
	protected void showResult(JSONObject jsons) {
		if (jsons != null) {

			if (jsons.has("listData")) {
				try {
					JSONObject jsonObject = jsons.getJSONObject("rows");

					JSONArray jsonArray = jsonObject.getJSONArray("rows");
					ArrayList<PaymentItem> sentPayments = new ArrayList<PaymentItem>();

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonPaymentData = jsonArray.getJSONObject(i)
								.getJSONObject("Payment");
						JSONObject jsonPaymentBy = jsonArray.getJSONObject(i)
								.getJSONObject("Reseller");

						String paymentAmount = jsonPaymentData
								.getString("amount");
						String paymentDate = jsonPaymentData
								.getString("created");
						String paymentType = jsonPaymentData
								.getString("payment_type");

						String paymentBy = jsonPaymentBy.getString("username");
						// A JSON null read with getString comes back as the text null, which is
						// shown as Admin.
						if (paymentBy.equals("null"))
							paymentBy = "Admin";

						PaymentItem sentPayment = new PaymentItem();
						sentPayment.setDate(paymentDate);
						sentPayment.setMoney(paymentAmount);
						sentPayment.setPaymentBy(paymentBy);
						sentPayment.setType(paymentType);
						// Sent payments are numbered from 1 within each reply and the list is
						// rebuilt each time rather than appended.
						sentPayment.setNumber(i + 1);
						sentPayments.add(sentPayment);
					}

					if (sentPayments.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
						SentPaymentAdapter sentPaymentAdapter = new SentPaymentAdapter(
								activity, sentPayments);
						 listView.setAdapter(sentPaymentAdapter);

					} else {
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			} else {

				try {
					// A reply without a rows array throws here, which skips every mode branch
					// below.
					JSONArray jsonArray = jsons.getJSONArray("rows");

					// Only the row count is logged; rows may carry account passwords
					Log.d("TAG_LOCATIONS", String.valueOf(jsonArray.length()));
					if (mode == 1) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonPaymentData = jsonArray
									.getJSONObject(i).getJSONObject("Payment");
							JSONObject jsonPaymentBy = jsonArray
									.getJSONObject(i)
									.getJSONObject("Reseller");

							String paymentAmount = jsonPaymentData
									.getString("amount");
							String paymentType = jsonPaymentData.getString("payment_type");
							String paymentBy = jsonPaymentBy
									.getString("username");
							String createdDate = jsonPaymentData
									.getString("created");

							ClientPayment clientPayment = new ClientPayment();
							// PaymentHistory.currentPage goes up once per row, so it serves as a
							// running row number across pages, e.g. 10 rows from a first page
							// leave it 10 higher.
							clientPayment.setNr(PaymentHistory.currentPage + "");
							clientPayment.setAmount(paymentAmount);
							clientPayment.setDate(createdDate);
							clientPayment.setPaymentBy(paymentBy);
							clientPayment.setType(paymentType);

							PaymentHistory.historyItems.add(clientPayment);
							PaymentHistory.currentPage++;

						}
						if (PaymentHistory.historyItems.size() > 0) {
							listView.setVisibility(View.VISIBLE);                              
							emptyView.setVisibility(View.GONE);

							// loadMode 1 means the adapter already wraps historyItems, so it is
							// only told the list grew; any other value builds and sets a new
							// adapter.
							if (PaymentHistory.loadMode == 1) {
								PaymentHistory.listAdapter
										.notifyDataSetChanged();
							} else {
								PaymentHistory.listAdapter = new ClientPaymentAdapter(
										activity, PaymentHistory.historyItems);
								listView.setAdapter(PaymentHistory.listAdapter);

							}
						} else {
							listView.setVisibility(View.GONE);
							emptyView.setVisibility(View.VISIBLE);
						}
						// More pages may be scrolled in while pageNum is below totalPages, e.g.
						// page 2 of 5 enables it and page 5 of 5 disables it; both come as strings
						// and are parsed to int.
						int currentPage = Integer.parseInt((jsons
								.getString("pageNum")));
						int totalPages = Integer.parseInt(jsons
								.getString("totalPages"));
						if (currentPage < totalPages)
							PaymentHistory.scrollEnabled = true;
						else
							PaymentHistory.scrollEnabled = false;

					} else if (mode == 6) {
						System.out.println("--------------------------");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonActiveCall = jsonArray
									.getJSONObject(i).getJSONObject(
											"ActiveCall");

							String callStartTime = jsonActiveCall
									.getString("call_established");
							String from = jsonActiveCall
									.getString("caller_id");
							String to = jsonActiveCall
									.getString("called_number");
							String duration = jsonActiveCall
									.getString("duration");

							CallRecord callRecord = new CallRecord();
							callRecord.setDate(callStartTime);
							callRecord.setLogin(from);
							callRecord.setDestination(to);
							callRecord.setDuration(duration);

							// activeFlag gives each active call a running number across loads and
							// goes up once per row.
							callRecord.setNumber(ActiveCall.activeFlag);
							ActiveCall.selectedCalls.add(callRecord);
							ActiveCall.activeFlag++;

						}

						if (ActiveCall.selectedCalls.size() > 0) {
							listView.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);

							// Unlike the paged lists, active calls always get a fresh adapter over
							// the shared selectedCalls list.
							ActiveCall.callAdapter = new CallListAdapter(
									activity, ActiveCall.selectedCalls);
							listView.setAdapter(ActiveCall.callAdapter);

						} else {
							listView.setVisibility(View.GONE);
							emptyView.setVisibility(View.VISIBLE);
						}
						int currentPage = Integer.parseInt((jsons
								.getString("pageNum")));
						int totalPages = Integer.parseInt(jsons
								.getString("totalPages"));
						System.out.println("Total Pages: " + totalPages);
						if (currentPage < totalPages)
							ActiveCall.firstLoad = true;
						else
							ActiveCall.firstLoad = false;

					} else if (mode == 3) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject tariffObj = jsonArray.getJSONObject(i)
									.getJSONObject("TariffName");

							Tariff tariff = new Tariff();
							String name = tariffObj.getString("name");
							String id = tariffObj.getString("id");
							String minimalTime = tariffObj
									.getString("minimum_time");
							String seconds = tariffObj.getString("resolution");

							// pageIndex numbers tariffs across pages in the same way as the other
							// running counters.
							tariff.setNumber(ViewTariffActivity.pageIndex);
							tariff.setId(id);
							tariff.setName(name);
							tariff.setMinimalDuration(minimalTime);
							tariff.setDuration(seconds);
							ViewTariffActivity.tariffList.add(tariff);
							ViewTariffActivity.pageIndex++;

						}
						if (ViewTariffActivity.tariffList.size() > 0) {
							listView.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);
							ViewTariffActivity.tariffAdapter = new TariffListAdapter(
									activity, ViewTariffActivity.tariffList);
							listView.setAdapter(ViewTariffActivity.tariffAdapter);

						} else {
							listView.setVisibility(View.GONE);
							emptyView.setVisibility(View.VISIBLE);
						}
						int currentPage = Integer.parseInt((jsons
								.getString("pageNum")));
						int totalPages = Integer.parseInt(jsons
								.getString("totalPages"));
						if (currentPage < totalPages)
							ViewTariffActivity.hasMore = true;
						else
							ViewTariffActivity.hasMore = false;
					} else if (mode == 7) {
						int accountCount = Integer
								.parseInt(jsons.getString("count"));
						String id = null;
						String login = null;
						String password = null;
						String status = null;
						String balance = null;
						for (int i = 0; i < jsonArray.length(); i++) {
							if (AppSession.resellerLevel.equals("1")) {
							}

							// The nested object is chosen by role: level 1 resellers read Endpoint
							// fields, other resellers read Reseller fields, and both also read
							// Balance; admins branch on ActivityChildList.editTarget.
							if (AppSession.userType.equals("reseller")) {

								if (AppSession.resellerLevel.equals("1")) {
									// The nested value is fetched with getString and parsed again
									// with new JSONObject, so it must be valid JSON text.
									JSONObject jsonClient = new JSONObject(
											jsonArray.getJSONObject(i).getString(
													"Endpoint"));
									id = jsonClient.getString("id");
									login = jsonClient.getString("web_login");
									password = jsonClient.getString("web_pass");
									status = jsonClient
											.getString("inactive_str");
								} else {
									JSONObject jsonClient = new JSONObject(
											jsonArray.getJSONObject(i).getString(
													"Reseller"));
									id = jsonClient.getString("id");
									login = jsonClient.getString("username");
									password = jsonClient.getString("password");
									status = jsonClient.getString("inactive");
								}
								JSONObject jsonClientBalance = new JSONObject(
										jsonArray.getJSONObject(i).getString(
												"Balance"));
								balance = jsonClientBalance.getString("balance");

							} else if (AppSession.userType.equals("admin")) {
								if (ActivityChildList.editTarget.equals("GkClientEdit")
										|| ActivityChildList.editTarget
												.equals("GwClientEdit")) {
									JSONObject jsonClient = new JSONObject(
											jsonArray.getJSONObject(i).getString(
													"Endpoint"));
									id = jsonClient.getString("id");
									login = jsonClient.getString("web_login");
									password = jsonClient.getString("web_pass");
									status = jsonClient
											.getString("inactive_str");

									JSONObject jsonClientBalance = new JSONObject(
											jsonArray.getJSONObject(i)
													.getString("Balance"));
									balance = jsonClientBalance
											.getString("balance");
								} else if (ActivityChildList.editTarget.equals("adminServer")) {
									JSONObject jsonClient = new JSONObject(
											jsonArray.getJSONObject(i).getString(
													"Reseller"));
									id = jsonClient.getString("id");
									login = jsonClient.getString("username");
									password = jsonClient.getString("password");
									status = jsonClient.getString("inactive");

									JSONObject jsonClientBalance = new JSONObject(
											jsonArray.getJSONObject(i)
													.getString("Balance"));
									balance = jsonClientBalance
											.getString("balance");
								}             
								else if (ActivityChildList.editTarget
												.equals("adminList")) {
									// Admin rows carry no Balance object, so their balance is
									// fixed to "0".
									JSONObject jsonClient = new JSONObject(
											jsonArray.getJSONObject(i).getString(
													"Admin"));
									id = jsonClient.getString("id");
									login = jsonClient.getString("user_name");
									password = jsonClient.getString("password");
									status = jsonClient
											.getString("status_text");
									balance = "0";

								} else {
									id = "";
								}
							} else {
								id = "";
							}

							AccountRecord rec = new AccountRecord();
							rec.setClientId(id);
							// Record numbers continue from loadedCount, e.g. with 20 rows already
							// loaded the next row is numbered "21".
							rec.setRecordNumber(ActivityChildList.loadedCount + 1 + "");
							rec.setLogin(login);
							rec.setPassword(password);
							rec.setStatus(status);
							rec.setBalance(balance);
							items.add(rec);
							ActivityChildList.loadedCount++;

						}

						if (items.size() > 0) {
							listView.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);
							// selectedPosition 1 marks that currentAdapter is already attached;
							// after the first attach it is set to 1 so later pages only notify.
							if (ActivityChildList.selectedPosition == 1)
								currentAdapter.notifyDataSetChanged();
							else {
								currentAdapter = new ChildListAdapter(activity, items);

								listView.setAdapter(currentAdapter);             
								ActivityChildList.selectedPosition = 1;

							}
						} else {
							listView.setVisibility(View.GONE);
							emptyView.setVisibility(View.VISIBLE);
						}
						int currentPage = Integer.parseInt((jsons
								.getString("pageNum")));
						int totalPages = Integer.parseInt(jsons
								.getString("totalPages"));
						System.out.println("---------CurrentPage-----------"+currentPage);
						// isLoading is true here while more pages remain, so it marks that another
						// page can be loaded.
						if (currentPage < totalPages)
							ActivityChildList.isLoading = true;
						else
							ActivityChildList.isLoading = false;

					}

					else if (mode == 2) {

						// Call records use count, the total number of records, not a page count
						// from the server.
						int totalCdrCount = Integer
								.parseInt(jsons.getString("count"));
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonCdrData = jsonArray
									.getJSONObject(i);
							String newPhone = jsonCdrData
									.getString("called_number");
							String speed = jsonCdrData.getString("duration");
							String jsonCost = jsonCdrData
									.getString("cost_origin");
							String jsonStartDate = jsonCdrData
									.getString("call_established");

							CdrRecord cdrRecord = new CdrRecord();
							cdrRecord.setNumber(CallHistory.searchState + 1 + "");
							cdrRecord.setDate(jsonStartDate);
							cdrRecord.setDestination(newPhone);
							cdrRecord.setDuration(speed);
							cdrRecord.setCost(jsonCost);

							CallHistory.callRecords.add(cdrRecord);
							CallHistory.searchState++;

						}
						if (CallHistory.callRecords.size() > 0) {
							listView.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);

							if (CallHistory.loadState == 1) {
								CallHistory.dataAccess.notifyDataSetChanged();
							} else {
								CallHistory.dataAccess = new CdrListAdapter(activity,
										CallHistory.callRecords);
								listView.setAdapter(CallHistory.dataAccess);

							}
						} else {
							listView.setVisibility(View.GONE);
							emptyView.setVisibility(View.VISIBLE);
						}
						// Ten records per page, rounded up: 25 records give 3 pages, 30 give 3 and
						// 0 give 0.
						int totalPages = (totalCdrCount % 10 == 0) ? totalCdrCount / 10 : totalCdrCount / 10 + 1;
						// Loading more stops once the last page is reached or pageNum is above 51.
						if (CallHistory.pageNum < totalPages
								&& CallHistory.pageNum <= 51)
							CallHistory.active = true;
						else
							CallHistory.active = false;
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}

		}
		// The dialog closes before the null check so a failed request does not leave it blocking
		// the screen.
		progressDialog.dismiss();

		if (jsons == null)
			return;

		// optString gives an empty string when status is missing, so such a reply reaches neither
		// branch below.
		String status = jsons.optString("status");
		if (status.equals("success")) {

			try {
				if (mode == 1) {

				} else if (mode == 2) {
					// A second reply format for call records: totalCount plus a list whose items
					// hold a CallClientReport object.
					int totalCdrCount = Integer.parseInt(jsons
							.getString("totalCount"));
					System.out.println("-------------jsonDataArray-------------");
					JSONArray jsonDataArray = jsons.getJSONArray("list");
					System.out.println("-------------jsonDataArray-------------"+jsonDataArray);
					for (int i = 0; i < jsonDataArray.length(); i++) {
						JSONObject jsonCdrData = new JSONObject(
								jsonDataArray.getJSONObject(i).getString(
										"CallClientReport"));

						System.out.println("-------------jsonPaymentData-------------"+jsonCdrData);
						
						String currency = String.valueOf(i + 1);

						String cdrDate = jsonCdrData.getString("call_start");

						// call_start must hold a date part and a time part split by a space; the
						// date's HTML hyphen entity is turned into "-" and its fields reordered,
						// so a value shaped like A-B-C hh:mm:ss shows as B/A hh:mm:ss.
						String[] cdrDateInfo = cdrDate.split(" ");
						String cdrDate1 = cdrDateInfo[0].replace("&#45;", "-");
						String[] cdrDate2 = cdrDate1.split("-");

						cdrDate = cdrDate2[1] + "/" + cdrDate2[0] + " "
								+ cdrDateInfo[1];
						String jsonCost = jsonCdrData.getString("cost");
						String jsonPhone = jsonCdrData
								.getString("called_number");
						String jsonSpeed = jsonCdrData.getString("duration");

						CdrRecord cdrRecord = new CdrRecord();
						cdrRecord.setNumber(CallHistory.searchState + 1 + "");
						// The call id receives the cleaned date text, not an identifier from the
						// reply.
						cdrRecord.setCallId(cdrDate1);
						cdrRecord.setDate(cdrDate);
						cdrRecord.setDestination(jsonPhone);
						// duration must be whole seconds; it is shown as minutes:seconds through
						// formatDuration.
						cdrRecord.setDuration(formatDuration(Integer
								.parseInt(jsonSpeed)));
						cdrRecord.setCost(jsonCost);

						CallHistory.callRecords.add(cdrRecord);
						CallHistory.searchState++;

					}
					if (CallHistory.callRecords.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);

						if (CallHistory.loadState == 1) {
							CallHistory.dataAccess.notifyDataSetChanged();
						} else {
							CallHistory.dataAccess = new CdrListAdapter(
									activity, CallHistory.callRecords);
							listView.setAdapter(CallHistory.dataAccess);

						}
					} else {
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					}

					int totalPages = (totalCdrCount % 10 == 0) ? totalCdrCount / 10
							: totalCdrCount / 10 + 1;
					if (CallHistory.pageNum < totalPages
							&& CallHistory.pageNum <= 51)
						CallHistory.active = true;
					else
						CallHistory.active = false;
				}

			} catch (JSONException e) {

				e.printStackTrace();

			}
		} else if (status.equals("error")) {
			// On an error status the server's flash message is shown in a ConfirmDialog.
			String msg = jsons.optString("flash");
			ConfirmDialog dialog = new ConfirmDialog(activity, activity);
			dialog.show(msg);
		}

	}

	/**
	 * Runs off the UI thread, so it touches no views; params[0] is cast to ArrayList.
	 */
	@Override
	protected Object doInBackground(Object... params) {

		JSONObject result = fetchData((ArrayList) params[0]);
		return result;

	}

	/**
	 * Runs on the UI thread, which is why showResult can change the list and empty views.
	 */
	@Override
	protected void onPostExecute(Object result) {

		JSONObject json = (JSONObject) result;
		showResult(json);

	}

	/**
	 * Not cancelable, so the user cannot dismiss the dialog while the request is in flight.
	 */
	@Override
	protected void onPreExecute() {

		progressDialog.show();
		progressDialog.setCancelable(false);

	}

}
