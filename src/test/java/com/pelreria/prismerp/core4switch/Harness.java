/*
 * Base class for the Robolectric tests that sign in and move between screens. Before each test it
 * starts a BillingServer on a free port, points every AppSession address at it and resets the
 * static state of the child list. The static helpers drive the UI the way a user would: click or
 * type, idle the main looper, then wait by polling. Work the app does in the background only
 * reaches the main thread when the looper is idled, which is why waitFor, click and next all idle
 * it. login chains these helpers and returns the MainActivity that a successful sign-in opens.
 */
package com.pelreria.prismerp.core4switch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.PageLoadTask;

import java.util.function.BooleanSupplier;

import billing.BillingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the job tests: a fresh stand-in server for each test, and helpers for waiting for
 * AsyncTasks and following the app's intents.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

	/**
	 * Replaced before every test and stopped after it; tests read its accounts map to check what
	 * the app saved.
	 */
	BillingServer server;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		// The child list keeps its rows in statics that only its back button resets.
		PageLoadTask.items.clear();
		ActivityChildList.loadedCount = 0;
		ActivityChildList.selectedPosition = -1;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Starts a fresh stand-in server on a free port and points the app's settings at it. */
	public static BillingServer startServer() throws Exception {
		BillingServer server = new BillingServer();
		String url = "http://127.0.0.1:" + server.start(0) + "/";
		// These are static fields, so every activity the test builds afterwards sends its login,
		// profile and API requests to this server.
		AppSession.serverUrl = url;
		AppSession.adminBaseUrl = url;
		AppSession.loginUrl = url + "login.php";
		AppSession.profileUrl = url + "profile.php";
		return server;
	}

	/**
	 * Polls up to 200 times with a 50 ms sleep, about ten seconds, idling the main looper each
	 * round so results posted back from background tasks are delivered. The last idle and check
	 * catch a condition that became true during the final sleep; otherwise it throws an
	 * AssertionError reading "timed out".
	 */
	public static void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		if (!done.getAsBoolean()) throw new AssertionError("timed out");
	}

	/** Waits for the activity that {@code from} starts, checks its class and opens it. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// A one-element array lets the lambda keep the intent it found, because a captured local
		// must be effectively final. Once found, the first test in the condition stops the lambda
		// from asking Robolectric again, since getNextStartedActivity removes the intent it
		// returns.
		Intent[] intent = new Intent[1];
		waitFor(() -> intent[0] != null || (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), intent[0].getComponent().getClassName());
		// setup() takes the activity through create, start and resume with the app's own intent,
		// so its views and extras are ready.
		return Robolectric.buildActivity(type, intent[0]).setup().get();
	}

	/** Waits until the dialog on top is a message dialog and returns its text. */
	public static String dialogText() {
		// Requires the txtConfr view as well as a dialog, so an earlier dialog that lacks that
		// view is not taken for the message.
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txtConfr) != null);
		TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.txtConfr);
		return text.getText().toString();
	}

	public static void click(Activity activity, int id) {
		click(activity.getWindow().getDecorView(), id);
	}

	public static void click(View root, int id) {
		root.findViewById(id).performClick();
		// Runs the work the click posted to the main thread, such as showing a dialog, before the
		// caller inspects the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Signs in through the login form; tile is R.id.layClient, layReseller or layAdmin. */
	public static MainActivity login(int tile, String user, String password) {
		// Builds a new LoginActivity on every call, so one test can sign in several times under
		// different roles.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, tile);
		type(login, R.id.etBrand, "brand");
		type(login, R.id.etUserName, user);
		type(login, R.id.etPassword, password);
		click(login, R.id.LayLogin);
		// A sign-in the app rejects starts no activity, so this fails with "timed out".
		return next(login, MainActivity.class);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
