/*
 * Adds a client or reseller account from a form shown in pages of a view flipper. onCreate binds
 * the widgets and fills the spinners from string-array resources and the country data. It then
 * picks the starting page from AppSession's user type and reseller level, and some of those paths
 * call sendAddRequest at once, which builds a prefill URL and runs ResellerDataTask. onClick
 * handles every tappable view: choosing an account kind sets requestName (and resellerId for
 * resellers), triggers the prefill and flips the page, while the two submit buttons validate input
 * and pass an ordered list to ChildRequestTask. requestName must be set before sendAddRequest or a
 * submit runs, because both read it; the tariff lists, tariffAdapter, viewFlipper and resellerId
 * are public static and reachable from other classes.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ChildRequestTask;
import com.pelreria.prismerp.core4switch.account.ConfirmDialog;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.CountryAdapter;
import com.pelreria.prismerp.core4switch.account.CountryItem;
import com.pelreria.prismerp.core4switch.account.FinishDialog;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;
import com.pelreria.prismerp.core4switch.account.ResellerDataTask;

import java.util.ArrayList;

/**
 * Implements OnClickListener itself, so one onClick method serves every button, text row and
 * layout registered in onCreate, dispatching on the view id.
 */
public class ActivityAddAccount extends Activity implements View.OnClickListener {
	Spinner rTariffSpinner;
	Spinner rStatusSpinner;
	Spinner countrySpinner;
	RelativeLayout resellerSubmitLayout;
	RelativeLayout phoneSpinnerLayout;
	ArrayAdapter codecAdapter;
	ArrayAdapter currencyAdapter;
	ArrayAdapter statusAdapter;
	ArrayAdapter countryAdapter;
	NetworkChecker networkChecker;
	CountryAdapter phoneAdapter;
	/**
	 * Raw country entries from R.array.SpinnerData, parsed by loadCountries into countryItems.
	 */
	String[] spinnerData;
	Spinner phoneSpinner;
	Resources resources;
	CheckBox gwClientCheck;
	CheckBox gkClientCheck;
	/**
	 * Index in countryItems of the entry named "United States", used as the phone spinner's
	 * initial selection; it stays 0 (the first entry) when no such entry exists.
	 */
	int usaIndex;
	View resView1;
	View resView2;
	View resView3;
	View resView4;
	View resView5;
	View adminView;
	TextView resText1;
	TextView resText2;
	TextView resText3;
	TextView resText4;
	TextView resText5;
	TextView adminText;
	ScrollView scrollView;
	private String[] codecTypes;
	private String[] currencyTypes;
	private String[] statusTypes;
	private String[] countryTypes;
	TextView headerText;
	RelativeLayout backLayout;
	RelativeLayout messageLayout;
	RelativeLayout userListLayout;
	ImageButton logoutButton;
	TextView gkClientText;
	TextView gwClientText;
	EditText loginInput;
	EditText passInput;
	EditText callLimitInput;
	EditText emailInput;
	Spinner tariffSpinner;
	Spinner codecSpinner;
	Spinner currencySpinner;
	Spinner statusSpinner;
	RelativeLayout submitLayout;
	EditText rLoginInput;
	EditText rPassInput;
	EditText rCallLimitInput;
	EditText nameInput;
	EditText addressInput;
	EditText cityInput;
	EditText zipInput;
	EditText rEmailInput;
	EditText phoneInput;
	ArrayList codecList = new ArrayList();
	ArrayList currencyList = new ArrayList();
	ArrayList statusList = new ArrayList();
	ArrayList countryList = new ArrayList();
	/**
	 * Display names for the tariff spinners. Static, so the list outlives a single activity
	 * instance and is shared by everything that references it.
	 */
	public static ArrayList tariffNames = new ArrayList();
	/**
	 * Tariff ids read at the tariff spinner's selected position on submit, so entry i must belong
	 * to tariffNames entry i.
	 */
	public static ArrayList tariffIds = new ArrayList();
	/**
	 * Static reference to the flipper: page 0 is the account-kind menu, 1 the client form and 2
	 * the reseller form, as chosen in onClick and onCreate.
	 */
	public static ViewFlipper viewFlipper;
	public static ArrayAdapter tariffAdapter;
	/**
	 * Set only by the txtRes1 to txtRes5 rows ("1" to "5"), and only used in the admin reseller
	 * URL built by sendAddRequest.
	 */
	public static String resellerId;
	Boolean connected = false;
	/**
	 * Account kind ("GwClientAdd", "GkClientAdd", "ResellerAdd", "AdminAdd"), or empty until one
	 * is chosen; it goes into the prefill URL for clients and is sent as a field on submit.
	 */
	String requestName = "";
	Boolean enabled = true;

	/**
	 * Filled once by loadCountries and handed to CountryAdapter, so it must be loaded before the
	 * adapter is built.
	 */
	public ArrayList<CountryItem> countryItems = new ArrayList<CountryItem>();

	/**
	 * Patterns.EMAIL_ADDRESS must match the whole text, so an empty string fails; callers pair
	 * this with a length check so a blank email is still accepted.
	 */
	public static final boolean isValidEmail(CharSequence target) {
		if (target == null)
			return false;
		else
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	/**
	 * Builds a two-element list, a "PrefillAddAccount" tag then a URL, and runs it with the
	 * current requestName. If userType is neither "reseller" nor "admin", only the tag is sent and
	 * the dialog counters are left unchanged.
	 */
	public void sendAddRequest() {

		ArrayList requestData = new ArrayList();
		requestData.add("PrefillAddAccount");

		// Level-1 resellers get a client URL that embeds requestName, e.g. "GwClientAdd" gives
		// ".../Clients/GwClientAdd?api_user=reseller&access_token=..."; other levels get the
		// reseller-add URL.
		if (AppSession.userType.equals("reseller")) {
			if (AppSession.resellerLevel.equals("1")) {

				requestData
						.add(AppSession.baseUrl + "www/api.php/core4switch/Clients/"
								+ requestName + "?api_user=reseller&"
								+ "access_token="
								+ AppSession.accessToken);
				
				// Counters on ConfirmDialog are set before the task starts: client paths set
				// pendingCount 1 and activeCount 0, reseller paths the reverse.
				ConfirmDialog.activeCount = 0;
				ConfirmDialog.pendingCount = 1;
				
			} else {

				requestData.add(AppSession.baseUrl
						+ "www/api.php/core4switch/resellers/add?api_user=reseller&"
						+ "access_token="
						+ AppSession.accessToken);
				
				ConfirmDialog.pendingCount = 0;
				ConfirmDialog.activeCount = 1;
			}
		} else if (AppSession.userType.equals("admin")) {
			// Admin client kinds use the Clients URL like level-1 resellers; any other
			// requestName, including "ResellerAdd", takes the reseller branch.
			if (requestName.equals("GkClientAdd")
					|| requestName.equals("GwClientAdd")) {
				requestData
						.add(AppSession.baseUrl + "www/api.php/core4switch/Clients/"
								+ requestName + "?api_user=admin&"
								+ "access_token="
								+ AppSession.accessToken);
				ConfirmDialog.activeCount = 0;
				ConfirmDialog.pendingCount = 1;
			} else {
				// resellerId is appended as a path segment, e.g. after tapping txtRes3 the URL is
				// ".../Resellers/Add/3?api_user=admin&access_token=...".
				requestData.add(AppSession.baseUrl
						+ "www/api.php/core4switch/Resellers/Add/" + resellerId
						+ "?" + "api_user=admin&access_token="
						+ AppSession.accessToken);
				
				ConfirmDialog.pendingCount = 0;
				ConfirmDialog.activeCount = 1;
			}
		}

		new ResellerDataTask(this, requestName).execute(requestData);
	}

	/**
	 * Splits each entry on "|" (escaped because split takes a regex) and uses field 0 as dial
	 * code, field 1 as name and field 3 as flag; field 2 is not read. Each entry needs a non-empty
	 * fourth field, since split drops trailing empty fields and the index would then be out of
	 * range. Calling this twice would append every country again.
	 */
	public void loadCountries() {
		for (int i = 0; i < spinnerData.length; i++) {
			String[] countryData = spinnerData[i].split("\\|");
			CountryItem country = new CountryItem();
			
			// Compared before the fields are copied; if several entries match, the last one wins.
			if(countryData[1].equals("United States")){
				
				usaIndex = i;
			}

			if (countryData[0] != null) {
				country.setDialCode(countryData[0]);
			}

			if (countryData[1] != null) {
				country.setCountryName(countryData[1]);
			}

			if (countryData[3] != null) {
				country.setFlagDrawable(countryData[3]);
			}

			countryItems.add(country);
		}
	}

	/**
	 * Sends the hardware back key through the header back button's logic, so both act the same
	 * way.
	 */
	@Override
	public void onBackPressed() {

		onClick(backLayout);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.laySubmit:
			

				// check network connection
				networkChecker = new NetworkChecker(this.getApplicationContext());

				// Connectivity is checked again on every submit tap, not cached from an earlier
				// check.
				connected = networkChecker.isConnected();

				if (connected) {
					String login = loginInput.getText()
							.toString().trim();
					String pass = passInput.getText().toString()
							.trim();
					String callLimit = callLimitInput.getText()
							.toString().trim();
					String email = emailInput.getText().toString()
							.trim();

					// Inputs are trimmed first, so text made only of spaces counts as empty for
					// the login, password and calls limit checks.
					if (login.length() > 0 && pass.length() > 0
							&& callLimit.length() > 0) {

						// A blank email is allowed; only non-blank text that fails the pattern
						// shows the error dialog.
						if (!isValidEmail(email) && email.length() > 0) {

							ConfirmDialog resultDialog = new ConfirmDialog(
									this, this);
							resultDialog.show("Invalid email address");

						} else {
							// tariffIds must stay index-aligned with tariffNames, which the tariff
							// adapter displays. With no tariff listed, no id is sent and the server
							// answers.
							int tariffPosition = tariffSpinner.getSelectedItemPosition();
							String tariff = tariffPosition >= 0 && tariffPosition < tariffIds.size()
									? (String) tariffIds.get(tariffPosition) : "";
							// The first status entry sends "0" and any other position sends "1";
							// both status spinners share statusAdapter, so the mapping is the same
							// on both forms.
							String status;
							if (statusSpinner.getSelectedItemPosition() == 0) {
								status = "0";
							} else {
								status = "1";
							}

							// build the request data and send the submit request
							ArrayList requestData = new ArrayList();
							requestData.add("SubmitAddClient");
							requestData.add(login);
							requestData.add(pass);
							requestData.add(callLimit);
							requestData.add(tariff);
							requestData.add(status);
							requestData.add(requestName);
							requestData.add(email);
							
							// Set just before the submit task starts, once per valid submit.
							FinishDialog.activeCount = 1;

							new ChildRequestTask(this, this, "SubmitAddClient").execute(requestData);
						}

					} else {
						// Both ConfirmDialog counters are cleared before the missing-fields dialog
						// is shown.
						ConfirmDialog.pendingCount = 0;
						ConfirmDialog.activeCount = 0;
						
						// Lists each empty required field, then drops the trailing ", ". Example:
						// empty login and calls limit give "Login, Calls limit, ", then "Login,
						// Calls limit", then "Login, Calls limit field can't be empty".
						boolean missing = false;
						String missingFields = "";
						if (login.length() <= 0) {
							missing = true;
							missingFields += "Login, ";
						}
						if (pass.length() <= 0) {
							missing = true;

							missingFields += "Password, ";
						}
						if (callLimit.length() <= 0) {
							missing = true;

							missingFields += "Calls limit, ";
						}

						if (missing) {
							missingFields = missingFields.substring(0,
									missingFields.length() - 2);

							missingFields += " field can't be empty";

							ConfirmDialog resultDialog = new ConfirmDialog(
									this, this);
							resultDialog.show(missingFields);
						}
					}

				} else {

					// show alert message
					ConfirmDialogHelper confirmScreen = new ConfirmDialogHelper(
							this, this);
					// Shown when offline instead of validating; the second button is labelled
					// "Settings".
					confirmScreen.showConfirmDialog(
							"Internet connection is not available", "Cancel",
							"Settings");
				}
			
			break;
		case R.id.layBack:
			// Only level-1 resellers step back from the client form to page 0 in place; every
			// other user, admins included, closes the activity on back whatever page is showing.
			if (AppSession.resellerLevel.equals("1")) {
				if (viewFlipper.getDisplayedChild() == 0) {
					finish();
				} else {
					// Returning to the menu clears the three text inputs, sets every spinner to
					// its first entry and restores the menu header.
					viewFlipper.setDisplayedChild(0);

					// clear edit text inputs
					loginInput.setText("");
					passInput.setText("");
					callLimitInput.setText("");

					loginInput = (EditText) findViewById(R.id.etLogin);
					passInput = (EditText) findViewById(R.id.etPass);
					callLimitInput = (EditText) findViewById(R.id.etCallLimit);

					// reset tariff spinner
					tariffSpinner.setSelection(0);

					// reset codec spinner
					codecSpinner.setSelection(0);

					// reset currency spinner
					currencySpinner.setSelection(0);

					// reset status spinner
					statusSpinner.setSelection(0);

					headerText.setText("Add Clients");

				}
			} else {
				finish();
			}

			break;

		case R.id.btnLogout:
			// logout dialog
			ConfirmDialogHelper confirmScreen = new ConfirmDialogHelper(this,
					this);
			confirmScreen.showConfirmDialog(
					"Are you sure you want to logout ?", "Cancel", "Yes");

			break;

		case R.id.txtGwClient:
			// requestName must be set before sendAddRequest, because the prefill URL embeds it;
			// page 1 is the client form.
			requestName = "GwClientAdd";
			headerText.setText("Add GW Client");
			sendAddRequest();

			viewFlipper.setDisplayedChild(1);

			break;

		case R.id.txtGkClient:

			// Same as the GW row, but with the "GkClientAdd" kind in the URL and in the submitted
			// data.
			requestName = "GkClientAdd";
			headerText.setText("Add GK Client");
			sendAddRequest();

			viewFlipper.setDisplayedChild(1);

			break;

		case R.id.txtRes1:

			// Each reseller row sets "ResellerAdd" and its own resellerId before the prefill, then
			// shows page 2, the reseller form.
			requestName = "ResellerAdd";
			resellerId = "1";
			headerText.setText("Reseller 1");
			sendAddRequest();

			viewFlipper.setDisplayedChild(2);

			break;

		case R.id.txtRes2:

			requestName = "ResellerAdd";
			resellerId = "2";
			headerText.setText("Reseller 2");
			sendAddRequest();

			viewFlipper.setDisplayedChild(2);

			break;
		case R.id.txtRes3:

			requestName = "ResellerAdd";
			resellerId = "3";
			headerText.setText("Reseller 3");
			sendAddRequest();

			viewFlipper.setDisplayedChild(2);

			break;

		case R.id.txtRes4:

			requestName = "ResellerAdd";
			resellerId = "4";
			headerText.setText("Reseller 4");
			sendAddRequest();

			viewFlipper.setDisplayedChild(2);

			break;

		case R.id.txtRes5:

			requestName = "ResellerAdd";
			resellerId = "5";
			headerText.setText("Reseller 5");
			sendAddRequest();

			viewFlipper.setDisplayedChild(2);

			break;

		case R.id.txtAdmin:
			// Only records the kind: no prefill is sent and the page does not change.
			requestName = "AdminAdd";
			
			
			break;

		case R.id.layPhoneSpinner:
			// Makes the whole phone row open the country-code spinner's dropdown, not just the
			// spinner itself.
			phoneSpinner.performClick();
			
			break;
			
		case R.id.layRSubmit:
			
			// check network connection
			networkChecker = new NetworkChecker(this.getApplicationContext());

			connected = networkChecker.isConnected();

			// Applies the same required-field and email rules as the client submit, to the
			// reseller form's inputs.
			if (connected) {
				String rLogin = rLoginInput.getText()
						.toString().trim();
				String rPass = rPassInput.getText().toString()
						.trim();
				String rCallLimit = rCallLimitInput.getText()
						.toString().trim();
				String name = nameInput.getText().toString()
						.trim();
				String address = addressInput.getText()
						.toString().trim();
				String addressCity = cityInput.getText()
						.toString().trim();
				String addressZip = zipInput.getText()
						.toString().trim();
				String rEmail = rEmailInput.getText().toString()
						.trim();
				String phoneNumber = phoneInput.getText()
						.toString().trim();

				if (rLogin.length() > 0 && rPass.length() > 0
						&& rCallLimit.length() > 0) {

					if (!isValidEmail(rEmail) && rEmail.length() > 0) {

						ConfirmDialog resultDialog = new ConfirmDialog(
								this, this);
						resultDialog.show("Invalid email address");

					} else {
						int tariffPosition = rTariffSpinner.getSelectedItemPosition();
						String tariff = tariffPosition >= 0 && tariffPosition < tariffIds.size()
								? (String) tariffIds.get(tariffPosition) : "";
						String status;
						if (rStatusSpinner.getSelectedItemPosition() == 0) {
							status = "0";
						} else {
							status = "1";
						}

						// build the request data and send the submit request
						ArrayList requestData = new ArrayList();
						requestData.add("SubmitAddClient");
						requestData.add(rLogin);
						requestData.add(rPass);
						requestData.add(rCallLimit);
						requestData.add(tariff);
						requestData.add(status);
						requestData.add(requestName);
						requestData.add(name);
						requestData.add(address);
						requestData.add(addressCity);
						requestData.add(addressZip);
						requestData.add(rEmail);
						requestData.add(phoneNumber);

						if (gwClientCheck.isChecked()) {
							requestData.add("1");
						} else {
							requestData.add("0");
						}

						if (gkClientCheck.isChecked()) {
							requestData.add("1");
						} else {
							requestData.add("0");
						}

						FinishDialog.activeCount = 1;
						
						new ChildRequestTask(this, this, "SubmitAddClient").execute(requestData);
					}

				} else {
					
					// Same missing-field message building as the client form, applied to the
					// reseller inputs.
					ConfirmDialog.pendingCount = 0;
					ConfirmDialog.activeCount = 0;

					boolean missing = false;
					String missingFields = "";
					if (rLogin.length() <= 0) {
						missing = true;
						missingFields += "Login, ";
					}
					if (rPass.length() <= 0) {
						missing = true;

						missingFields += "Password, ";
					}
					if (rCallLimit.length() <= 0) {
						missing = true;

						missingFields += "Calls limit, ";
					}

					if (missing) {
						missingFields = missingFields.substring(0,
								missingFields.length() - 2);

						missingFields += " field can't be empty";

						ConfirmDialog resultDialog = new ConfirmDialog(
								this, this);
						resultDialog.show(missingFields);
					}
				}

			} else {

				// show alert message
				ConfirmDialogHelper offlineScreen = new ConfirmDialogHelper(
						this, this);
				offlineScreen.showConfirmDialog(
						"Internet connection is not available", "Cancel",
						"Settings");
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Layout is locked to portrait. Widgets must be bound before the adapters, the country load
	 * and the session-based page choice, since each of those uses them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.add_account_layout);

		spinnerData = this.getResources().getStringArray(R.array.SpinnerData);

		// declare widget variables for Add Clients
		headerText = (TextView) findViewById(R.id.txtHeader);
		logoutButton = (ImageButton) findViewById(R.id.btnLogout);
		loginInput = (EditText) findViewById(R.id.etLogin);
		passInput = (EditText) findViewById(R.id.etPass);
		callLimitInput = (EditText) findViewById(R.id.etCallLimit);
		emailInput = (EditText) findViewById(R.id.etEmail);
		tariffSpinner = (Spinner) findViewById(R.id.sp_tariff_type);
		codecSpinner = (Spinner) findViewById(R.id.sp_codec_type);
		currencySpinner = (Spinner) findViewById(R.id.sp_currency_type);
		statusSpinner = (Spinner) findViewById(R.id.sp_status_type);
		submitLayout = (RelativeLayout) findViewById(R.id.laySubmit);
		rLoginInput = (EditText) findViewById(R.id.etRLogin);
		rPassInput = (EditText) findViewById(R.id.etRPass);
		rCallLimitInput = (EditText) findViewById(R.id.etRCallLimit);
		nameInput = (EditText) findViewById(R.id.etName);
		addressInput = (EditText) findViewById(R.id.etAddress);
		cityInput = (EditText) findViewById(R.id.etCity);
		zipInput = (EditText) findViewById(R.id.etZCode);
		rEmailInput = (EditText) findViewById(R.id.etREmail);
		phoneInput = (EditText) findViewById(R.id.etPhoneNum);
		rTariffSpinner = (Spinner) findViewById(R.id.sp_rtariff_type);
		rStatusSpinner = (Spinner) findViewById(R.id.sp_rstatus_type);
		countrySpinner = (Spinner) findViewById(R.id.sp_country_type);
		gwClientCheck = (CheckBox) findViewById(R.id.chkGwClient);
		gkClientCheck = (CheckBox) findViewById(R.id.chkGkClient);
		phoneSpinnerLayout = (RelativeLayout) findViewById(R.id.layPhoneSpinner);
		resellerSubmitLayout = (RelativeLayout) findViewById(R.id.layRSubmit);

		gkClientText = (TextView) findViewById(R.id.txtGkClient);
		gwClientText = (TextView) findViewById(R.id.txtGwClient);

		viewFlipper = (ViewFlipper) findViewById(R.id.ViewFlipper);

		backLayout = (RelativeLayout) findViewById(R.id.layBack);

		// tariff adapter setting
		tariffAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, tariffNames);
		tariffAdapter
				.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		tariffSpinner.setAdapter(tariffAdapter);
		rTariffSpinner.setAdapter(tariffAdapter);

		// codec adapter setting
		codecTypes = this.getResources().getStringArray(R.array.codec_type);

		// Each string array is copied into its own list, which then backs that spinner's adapter.
		for (int i = 0; i < codecTypes.length; i++) {
			codecList.add(codecTypes[i]);
		}

		codecAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, codecList);
		codecAdapter
				.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		codecSpinner.setAdapter(codecAdapter);

		// currency adapter settings
		currencyTypes = this.getResources().getStringArray(R.array.currency_type);

		for (int i = 0; i < currencyTypes.length; i++) {
			currencyList.add(currencyTypes[i]);
		}

		currencyAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, currencyList);
		currencyAdapter
				.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		currencySpinner.setAdapter(currencyAdapter);

		// status adapter settings
		statusTypes = this.getResources().getStringArray(R.array.status_type);

		for (int i = 0; i < statusTypes.length; i++) {
			statusList.add(statusTypes[i]);
		}

		statusAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, statusList);
		statusAdapter
				.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		statusSpinner.setAdapter(statusAdapter);
		rStatusSpinner.setAdapter(statusAdapter);

		// country adapter settings
		countryTypes = this.getResources()
				.getStringArray(R.array.country_type);

		for (int i = 0; i < countryTypes.length; i++) {
			countryList.add(countryTypes[i]);
		}

		countryAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, countryList);
		countryAdapter
				.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		countrySpinner.setAdapter(countryAdapter);

		phoneSpinner = (Spinner) findViewById(R.id.spinnerPhoneNum);

		// Must run before CountryAdapter is built and before setSelection, since it fills
		// countryItems and sets usaIndex.
		loadCountries();

		// create an instance of CountryAdapter
		resources = getResources();
		phoneAdapter = new CountryAdapter(this, R.layout.spinner_rows,
				countryItems, resources);
		phoneSpinner.setAdapter(phoneAdapter);
		phoneSpinner.setSelection(usaIndex);

		phoneSpinner.setOnItemSelectedListener(new AddAccountSpinnerListener(this));

		// Puts the cursor after any text already in the calls-limit fields.
		rCallLimitInput.setSelection(rCallLimitInput.getText().length());
		callLimitInput.setSelection(callLimitInput.getText().length());

		messageLayout = (RelativeLayout) findViewById(R.id.LayMessage);
		userListLayout = (RelativeLayout) findViewById(R.id.LayUserListContainer);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		resView1 = findViewById(R.id.vRes1);
		resView2 = findViewById(R.id.vRes2);
		resView3 = findViewById(R.id.vRes3);
		resView4 = findViewById(R.id.vRes4);
		resView5 = findViewById(R.id.vRes5);
		adminView = findViewById(R.id.vAdmin);
		resText1 = (TextView) findViewById(R.id.txtRes1);
		resText2 = (TextView) findViewById(R.id.txtRes2);
		resText3 = (TextView) findViewById(R.id.txtRes3);
		resText4 = (TextView) findViewById(R.id.txtRes4);
		resText5 = (TextView) findViewById(R.id.txtRes5);
		adminText = (TextView) findViewById(R.id.txtAdmin);

		// Reseller and admin rows get their listener here, before the session check; the remaining
		// click listeners are registered at the end of onCreate.
		resText1.setOnClickListener(this);
		resText2.setOnClickListener(this);
		resText3.setOnClickListener(this);
		resText4.setOnClickListener(this);
		resText5.setOnClickListener(this);
		adminText.setOnClickListener(this);

		/*
		 * Check for Reseller/Admin session
		 */

		if (AppSession.userType.equals("reseller")) {

			// Level 1 starts on the menu. Levels 2 to 5 go straight to the reseller form with a
			// header naming the level below (e.g. level 3 shows "Add Reseller2") and send a
			// prefill through the reseller-add URL, which does not use resellerId. Any other level
			// changes neither the header nor the page.
			if (AppSession.resellerLevel.equals("1")) {
				// change the header text
				headerText.setText("Add Clients");

				// change the visible view flipper index value
				viewFlipper.setDisplayedChild(0);

			} else if (AppSession.resellerLevel.equals("2")) {

				// change the header text
				headerText.setText("Add Reseller1");

				requestName = "ResellerAdd";

				sendAddRequest();

				// change the visible view flipper index value
				viewFlipper.setDisplayedChild(2);

			} else if (AppSession.resellerLevel.equals("3")) {

				// change the header text
				headerText.setText("Add Reseller2");

				requestName = "ResellerAdd";

				sendAddRequest();

				// change the visible view flipper index value
				viewFlipper.setDisplayedChild(2);

			} else if (AppSession.resellerLevel.equals("4")) {

				// change the header text
				headerText.setText("Add Reseller3");

				requestName = "ResellerAdd";

				sendAddRequest();

				// change the visible view flipper index value
				viewFlipper.setDisplayedChild(2);

			} else if (AppSession.resellerLevel.equals("5")) {

				// change the header text
				headerText.setText("Add Reseller4");

				requestName = "ResellerAdd";

				sendAddRequest();

				// change the visible view flipper index value
				viewFlipper.setDisplayedChild(2);

			}
		} else if (AppSession.userType.equals("admin")) {

			// Admins get the scroll view placed below the message layout with a 5-pixel top margin
			// and scrolled to the top, so the reseller rows made visible next appear under the
			// message.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView
					.getLayoutParams();

			params.addRule(RelativeLayout.BELOW, R.id.LayMessage);

			params.setMargins(0, 5, 0, 0);

			scrollView.setLayoutParams(params);
			scrollView.scrollTo(0, 0);

			resView1.setVisibility(View.VISIBLE);
			resView2.setVisibility(View.VISIBLE);
			resView3.setVisibility(View.VISIBLE);
			resView4.setVisibility(View.VISIBLE);
			resView5.setVisibility(View.VISIBLE);

			resText1.setVisibility(View.VISIBLE);
			resText2.setVisibility(View.VISIBLE);
			resText3.setVisibility(View.VISIBLE);
			resText4.setVisibility(View.VISIBLE);
			resText5.setVisibility(View.VISIBLE);

			viewFlipper.setDisplayedChild(0);
		}

		// Editor-action listeners are attached to the text fields in form order, each built with
		// this activity as its argument.
		loginInput.setOnEditorActionListener(new AddAccountFocusPassListener(this));
		passInput.setOnEditorActionListener(new AddAccountFocusCallLimitListener(this));
		rLoginInput.setOnEditorActionListener(new AddAccountFocusResellerPassListener(this));
		rPassInput.setOnEditorActionListener(new AddAccountFocusResellerCallLimitListener(this));
		nameInput.setOnEditorActionListener(new AddAccountFocusAddressListener(this));
		addressInput.setOnEditorActionListener(new AddAccountFocusCityListener(this));
		cityInput.setOnEditorActionListener(new AddAccountFocusZipListener(this));
		rEmailInput.setOnEditorActionListener(new AddAccountFocusPhoneListener(this));

		// Listeners for the remaining views are registered last, so no click is handled before the
		// session-dependent setup above has run.
		gkClientText.setOnClickListener(this);
		gwClientText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
		resellerSubmitLayout.setOnClickListener(this);
		phoneSpinnerLayout.setOnClickListener(this);
	}
}
