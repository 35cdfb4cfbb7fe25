/*
 * Runs the client and reseller self-service screens against the same BillingServer: call history
 * with paging and a date filter, payment history, refill, password change and profile. Each step
 * asserts on list rows, dialog text or the server's stored records, so the seeded data fixes every
 * expected value.
 */
package com.pelreria.prismerp.core4switch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CustomerTest extends Harness {


	/**
	 * Finds the OK button of the most recent dialog, used to check what a screen does after its
	 * message is closed.
	 */
	static View okButton() {
		return ShadowDialog.getLatestDialog().findViewById(R.id.LayoutOk);
	}

	@Test
	public void callHistoryPagesAndFiltersByDate() {
		MainActivity main = login(R.id.layClient, "gw1", "gwpass1");
		click(main, R.id.layCallHistory);
		CallHistory history = next(main, CallHistory.class);
		ListView list = history.findViewById(R.id.cdrListView);
		// Ten or more rows means the first page has arrived; the server holds twelve calls for
		// gw1.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
		View first = list.getAdapter().getView(0, null, list);
		// Rows show month/day and time, for example 12/01 09:00:00 for the first call.
		assertEquals("12/01 09:00:00", text(first, R.id.txtDate));
		assertEquals("01:05", text(first, R.id.txtDuration));
		assertEquals("15551230001", text(first, R.id.txtDestination));
		// The next page comes on scrolling to the end (the list shows all ten rows) or on More.
		if (list.getAdapter().getCount() == 10) click(history, R.id.btnMore);
		// The second page adds the last two calls, bringing the total to twelve.
		waitFor(() -> list.getAdapter().getCount() == 12);

		type(history, R.id.etDateFrom, "12/Dec/2026");
		// Clicking the field opens the picker on the typed date.
		click(history, R.id.etDateFrom);
		// A month step sets the month's day range. A typed day replaces the selected one, and the
		// range check reads the result.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.monthDownLayout);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.monthUpLayout);
		EditText day = ShadowDialog.getLatestDialog().findViewById(R.id.dayText);
		day.getText().replace(0, day.length(), "3");
		// Set writes 3/Dec/2026 back into the field, the value asserted below.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.setLayoutPicker);
		type(history, R.id.etDateto, "6/Dec/2026");
		click(history, R.id.etDateto);
		// The day-down step moves the end date back one day before it is set.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dayDownLayout);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.setLayoutPicker);
		assertEquals("3/Dec/2026", text(history.getWindow().getDecorView(), R.id.etDateFrom));
		click(history, R.id.layApply);
		// Only calls inside the chosen range remain: four of them, the earliest on 12/03.
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals("12/03 10:10:00", text(list.getAdapter().getView(0, null, list), R.id.txtDate));
	}

	@Test
	public void paymentHistoryOfClientAndReseller() {
		MainActivity main = login(R.id.layClient, "gw1", "gwpass1");
		click(main, R.id.layPaymentHistory);
		PaymentHistory history = next(main, PaymentHistory.class);
		ListView list = history.findViewById(R.id.paymentHistoryListView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// The second payment, at position 1, is for 60.
		assertEquals("60", text(list.getAdapter().getView(1, null, list), R.id.txtAmount));
		click(history, R.id.layBack);

		main = login(R.id.layReseller, "res1", "pass1");
		click(main, R.id.layPaymentHistoryReseller);
		PaymentHistory reseller = next(main, PaymentHistory.class);
		ListView resellerList = reseller.findViewById(R.id.paymentHistoryListView);
		waitFor(() -> resellerList.getAdapter() != null && resellerList.getAdapter().getCount() == 2);
		// Reseller rows show who made the payment, with res2 first.
		assertEquals("res2", text(resellerList.getAdapter().getView(0, null, resellerList), R.id.txtPaymentBy));
	}

	@Test
	public void refillTopsUpAndRejectsEmptyOrSpentPins() {
		MainActivity main = login(R.id.layClient, "gw1", "gwpass1");
		click(main, R.id.layRefill);
		RefillActivity refill = next(main, RefillActivity.class);
		click(refill, R.id.laySubmit);
		// An empty pin is refused with its own message.
		assertEquals("Please enter pin number", dialogText());
		type(refill, R.id.data_User_pinnumber, "7777888899");
		click(refill, R.id.laySubmit);
		assertEquals("This pin is already used", dialogText());
		type(refill, R.id.data_User_pinnumber, "1111222233");
		click(refill, R.id.laySubmit);
		// The unused pin raises account 8's balance to 125, the value shown in the message.
		assertEquals("Refill successful, new balance 125", dialogText());
		assertEquals(125, server.accounts.get(8).balance);
		okButton().performClick();
		// Closing the success message finishes the refill screen.
		assertTrue(refill.isFinishing());

		// A request that can't reach the server fails, and doesn't repeat the earlier reply.
		server.stop();
		// A new activity is built because the old one is already finishing.
		refill = Robolectric.buildActivity(RefillActivity.class).setup().get();
		type(refill, R.id.data_User_pinnumber, "4444555566");
		click(refill, R.id.laySubmit);
		assertEquals("Server error, please try again", dialogText());
	}

	/**
	 * Runs the same checks for any user type: empty fields, then a wrong current password, then
	 * success. The final login with fresh1 proves the server stored the new password, which stays
	 * changed for the rest of the test.
	 */
	void changePassword(int tile, int passwordTile, String user, String old) {
		MainActivity main = login(tile, user, old);
		click(main, passwordTile);
		ChangePassword change = next(main, ChangePassword.class);
		click(change, R.id.laySave);
		assertEquals("Please fillup all field", dialogText());
		type(change, R.id.data_User_currentpassword, "nope");
		type(change, R.id.data_User_newpassword, "fresh1");
		type(change, R.id.data_User_confirm, "fresh1");
		click(change, R.id.laySave);
		assertEquals("Current password is wrong", dialogText());
		type(change, R.id.data_User_currentpassword, old);
		click(change, R.id.laySave);
		assertEquals("Password changed successfully", dialogText());
		login(tile, user, "fresh1");
	}

	@Test
	public void changePasswordForEachUserType() {
		changePassword(R.id.layClient, R.id.layChangePassword, "gw1", "gwpass1");
		changePassword(R.id.layReseller, R.id.layChangePasswordReseller, "res1", "pass1");
		// The admin's tile uses the same password id as the client's.
		changePassword(R.id.layAdmin, R.id.layChangePassword, "admin", "admin123");
	}

	@Test
	public void profileShowsSessionAndSaves() {
		MainActivity main = login(R.id.layClient, "gw1", "gwpass1");
		click(main, R.id.layActiveCall);
		ActivityProfile profile = next(main, ActivityProfile.class);
		View screen = profile.getWindow().getDecorView();
		// The header shows the session values set when gw1 logged in.
		assertEquals("gw1", text(screen, R.id.txtUsername));
		assertEquals("brand", text(screen, R.id.txtBrandName));
		assertEquals("GW Clients", text(screen, R.id.txtUserType));
		assertEquals("100", text(screen, R.id.txtBalanceValue));
		type(profile, R.id.EtFullName, "Gail Wu");
		type(profile, R.id.EtEmail, "not-an-email");
		type(profile, R.id.EtPhone, "15550001111");
		click(profile, R.id.laySave);
		// The invalid email stops the save, so the later assertions see only the second attempt.
		assertEquals("Email is invalid", dialogText());
		type(profile, R.id.EtEmail, "gail@example.com");
		click(profile, R.id.laySave);
		assertEquals("Profile updated", dialogText());
		// Email, phone and name all reach account 8 on the server.
		assertEquals("gail@example.com", server.accounts.get(8).email);
		assertEquals("15550001111", server.accounts.get(8).phone);
		assertEquals("Gail Wu", server.accounts.get(8).fullName);
	}
}
