/*
 * Checks signing in and the screens around it: each role reaches its own page of the home
 * ViewFlipper and its credentials are saved, empty fields, a wrong password and a server that
 * cannot be reached give messages, a saved account can be set as default, used to sign in again
 * and deleted, and the home tiles, menu, logout, about page and settings behave as expected. Saved
 * accounts live in the "login_credential" preferences under keys such as "User_gw1_8", each
 * holding nine fields separated by "||".
 */
package com.pelreria.prismerp.core4switch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.pelreria.prismerp.core4switch.account.AppSession;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SignInTest extends Harness {


	SharedPreferences prefs(String name) {
		// Reads the same preference file the app writes, through the application Robolectric
		// creates for this test.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void eachUserTypeSignsInToItsOwnPageAndIsSaved() {
		// Each pair holds the login tile and the ViewFlipper child that role should see: 0 for
		// client, 1 for reseller, 2 for admin.
		int[][] cases = { { R.id.layClient, 0 }, { R.id.layReseller, 1 }, { R.id.layAdmin, 2 } };
		// Login, password, expected user id for the preference key, and the user kind expected in
		// saved field 7.
		String[][] users = { { "gw1", "gwpass1", "8", "endpoint" }, { "res1", "pass1", "6", "reseller" },
				{ "admin", "admin123", "1", "admin" } };
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures everything printed during the sign-ins, so the test can check that the access
		// token never appears in the output.
		System.setOut(new PrintStream(printed, true));
		for (int i = 0; i < 3; i++) {
			MainActivity main = login(cases[i][0], users[i][0], users[i][1]);
			assertFalse(printed.toString().contains(AppSession.accessToken));
			assertEquals(cases[i][1], ((ViewFlipper) main.findViewById(R.id.ViewFlipper)).getDisplayedChild());
			// The regex escapes the pipes because "|" is a regex metacharacter. "a||b" splits into
			// "a" and "b".
			String[] saved = prefs("login_credential").getString("User_" + users[i][0] + "_" + users[i][2], "")
					.split("\\|\\|");
			assertEquals(9, saved.length);
			assertEquals(users[i][3], saved[7]);
			// Field 3 holds the token of the session that was just opened.
			assertEquals(AppSession.accessToken, saved[3]);
		}
		System.setOut(out);
		assertEquals("brand", prefs("login_credential").getString("LastBrandName", null));
		// A new login screen fills in the remembered brand by itself.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("brand", text(again.getWindow().getDecorView(), R.id.etBrand));
	}

	@Test
	public void emptyFieldsAndWrongPasswordAreReported() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.layReseller);
		click(login, R.id.LayLogin);
		// With all three fields empty, one message names every missing field.
		assertEquals("'Brand name' 'Username' 'Password' is empty", dialogText());
		type(login, R.id.etBrand, "b");
		type(login, R.id.etUserName, "res1");
		type(login, R.id.etPassword, "wrong");
		click(login, R.id.LayLogin);
		assertEquals("Invalid username or password", dialogText());
		// A failed sign-in starts no activity.
		assertEquals(null, shadowOf(login).getNextStartedActivity());

		// After a sign-in, a request that can't reach the server fails, not the earlier reply.
		login(R.id.layReseller, "res1", "pass1");
		// The first login activity's last attempt succeeded, so the next request fails only
		// because the server is gone, and no screen opens.
		server.stop();
		type(login, R.id.etPassword, "pass1");
		click(login, R.id.LayLogin);
		assertEquals("Server error, please try again", dialogText());
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void savedAccountIsListedSetDefaultLoggedInAndDeleted() {
		login(R.id.layClient, "gw1", "gwpass1");
		// Clearing the token means the length check after the automatic sign-in proves a new token
		// was obtained.
		AppSession.accessToken = null;
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// With a saved account, the splash screen opens the account list instead of the login
		// screen.
		AnotherAccount accounts = next(splash, AnotherAccount.class);
		ListView list = accounts.findViewById(R.id.lvAccount);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView().getRootView(), R.id.LayAddDefault);
		// Field 5 turns "true" once the account is made the default.
		assertEquals("true", prefs("login_credential").getString("User_gw1_8", "").split("\\|\\|")[5]);

		// The next start signs in with the default account by itself, and the session has a token.
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		next(splash, MainActivity.class);
		assertTrue(AppSession.accessToken.length() > 0);
		assertEquals("8", AppSession.userId);

		// The list still belongs to the earlier account screen. Signing in from its dialog opens
		// MainActivity again.
		shadowOf(list).performItemClick(0);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.LayLogin);
		next(accounts, MainActivity.class);

		shadowOf(list).performItemClick(0);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.LayDelete);
		// Deleting needs a confirmation. After it, the row and the preference key are both gone.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.LayoutYes);
		assertEquals(0, list.getAdapter().getCount());
		assertFalse(prefs("login_credential").contains("User_gw1_8"));
	}

	@Test
	public void homeTilesMenuAndSettings() {
		// Parallel to screens. Tiles 0–4 are tested as the client, 5–7 as admin and 8–15 as
		// reseller, and the loop signs in again at 5 and 8.
		int[] tiles = { R.id.layCallHistory, R.id.layRefill, R.id.layActiveCall, R.id.layPaymentHistory,
				R.id.layChangePassword, R.id.layAdminClientList, R.id.layAdminTariff, R.id.layAdminAddAccount,
				R.id.layChildList, R.id.layActiveCallReseller, R.id.layPaymentHistoryReseller,
				R.id.layChangePasswordReseller, R.id.layTariff, R.id.layAddAccount, R.id.layMenu, R.id.layAboutUs };
		Class<?>[] screens = { CallHistory.class, RefillActivity.class, ActivityProfile.class, PaymentHistory.class,
				ChangePassword.class, ActivityChildList.class, TariffActivity.class, ActivityAddAccount.class,
				ActivityChildList.class, ActiveCall.class, PaymentHistory.class, ChangePassword.class,
				TariffActivity.class, ActivityAddAccount.class, MenuActivity.class, About.class };
		MainActivity main = login(R.id.layClient, "gw1", "gwpass1");
		for (int i = 0; i < tiles.length; i++) {
			if (i == 5) main = login(R.id.layAdmin, "admin", "admin123");
			if (i == 8) main = login(R.id.layReseller, "res1", "pass1");
			click(main, tiles[i]);
			// Tiles start their screen during the click itself, so the intent is read without
			// waiting.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// A new menu shows the latest session, res1 as a reseller of level 1.
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertEquals("res1", text(menu.getWindow().getDecorView(), R.id.txtUserNameMenu));
		assertEquals("Resellers 1", text(menu.getWindow().getDecorView(), R.id.txtUserType));
		assertEquals("brand", text(menu.getWindow().getDecorView(), R.id.txtBrand));
		click(menu, R.id.LaySwitchAccount);
		assertEquals(AnotherAccount.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		click(menu, R.id.LayLogout);
		assertEquals("Are you sure you want to logout ?", dialogText());
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.LayoutYes);
		Intent exit = shadowOf(menu).getNextStartedActivity();
		assertTrue(exit.getBooleanExtra("EXIT", false));
		// Logout starts MainActivity with EXIT set, and that instance finishes itself as soon as
		// it is created.
		assertTrue(Robolectric.buildActivity(MainActivity.class, exit).setup().get().isFinishing());

		click(menu, R.id.LayAbout);
		About about = next(menu, About.class);
		click(about, R.id.LaytxtHotline);
		assertEquals("tel:+15550000000", shadowOf(about).getNextStartedActivity().getDataString());

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The checkbox state is stored, so a new SettingsActivity shows it checked; clicking aFRL
		// clears it again.
		click(settings, R.id.chkAutoFocus);
		SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertTrue(((CheckBox) reopened.findViewById(R.id.chkAutoFocus)).isChecked());
		click(reopened, R.id.aFRL);
		reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertFalse(((CheckBox) reopened.findViewById(R.id.chkAutoFocus)).isChecked());
	}
}
