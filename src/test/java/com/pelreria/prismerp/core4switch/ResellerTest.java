/*
 * Signs in as a reseller or an admin and works through the child-account screens: the lists for
 * each role, a client's payment history, adding and returning payments, changing status and
 * password, and the active calls page. Each check looks at the screen and, where data changes, at
 * the server's accounts map as well. childList, row and option wrap the tap-and-wait sequences the
 * tests repeat. Account 8 is gw1, the first row of res1's gateway client list.
 */
package com.pelreria.prismerp.core4switch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import android.widget.AbsListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class ResellerTest extends Harness {


	/** Signs in, opens the child list tile and, where given, the list under that menu entry. */
	static ActivityChildList childList(int loginTile, String user, String password, int tile, int entry, int rows) {
		MainActivity main = login(loginTile, user, password);
		click(main, tile);
		ActivityChildList list = next(main, ActivityChildList.class);
		// An entry of 0 clicks no menu entry and keeps the list the tile opens.
		if (entry != 0) click(list, entry);
		// Waits for exactly the expected count, so a list that is still filling, or still holds
		// another entry's rows, is never checked.
		waitFor(() -> list.childListView.getAdapter() != null && list.childListView.getAdapter().getCount() == rows);
		return list;
	}

	static View row(ActivityChildList list, int i) {
		// A null convertView makes the adapter build a new row each time, so the text read
		// reflects the adapter's current data, for example the balance after a payment.
		return list.childListView.getAdapter().getView(i, null, list.childListView);
	}

	/** Taps a row, then the option of the client dialog, and opens the screen it starts. */
	static <T extends android.app.Activity> T option(ActivityChildList list, int i, int option, Class<T> screen) {
		// Tapping a row opens the client dialog, and the option is then looked up in that dialog's
		// window.
		shadowOf(list.childListView).performItemClick(i);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
		return next(list, screen);
	}

	@Test
	public void childListsOfEachRole() {
		ActivityChildList list = childList(R.id.layReseller, "res1", "pass1", R.id.layChildList, R.id.txtGwClient, 2);
		assertEquals("gw1", text(row(list, 0), R.id.txtLogin));
		assertEquals("gwpass1", text(row(list, 0), R.id.txtPass));
		assertEquals("100", text(row(list, 0), R.id.txtBal));
		assertEquals(Color.RED, ((TextView) row(list, 1).findViewById(R.id.txtStatus)).getCurrentTextColor());
		shadowOf(list.childListView).performItemClick(0);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("gw1", text(dialog, R.id.txtBrac));
		// For a gateway client these views carry "Payment history" and "Change password", whatever
		// their ids suggest.
		assertEquals("Payment history", text(dialog, R.id.txtViewDetails));
		assertEquals("Change password", text(dialog, R.id.txtEditTariff));
		// Back resets the list's static rows, which the next childList call needs so that it waits
		// for fresh data.
		click(list, R.id.layBack);

		// With no entry chosen, res2's list has two rows, and the first one is res1.
		list = childList(R.id.layReseller, "res2", "pass2", R.id.layChildList, 0, 2);
		assertEquals("res1", text(row(list, 0), R.id.txtLogin));
		click(list, R.id.layBack);

		ActivityChildList admin = childList(R.id.layAdmin, "admin", "admin123", R.id.layAdminClientList, R.id.txtRes3, 1);
		assertEquals("res3", text(row(admin, 0), R.id.txtLogin));
		click(admin, R.id.layBack);
		// The same activity reloads in place when another entry is clicked. The adapter already
		// exists, so only the new count is awaited.
		click(admin, R.id.txtGwClient);
		waitFor(() -> admin.childListView.getAdapter().getCount() == 3);
		assertEquals("gw3", text(row(admin, 2), R.id.txtLogin));
		click(admin, R.id.layBack);
		click(admin, R.id.txtAdmin);
		waitFor(() -> admin.childListView.getAdapter().getCount() == 1);
		Dialog before = ShadowDialog.getLatestDialog();
		shadowOf(admin.childListView).performItemClick(0);
		// Tapping an admin row opens no dialog, so the latest dialog is still the one from before.
		assertSame(before, ShadowDialog.getLatestDialog());
	}

	@Test
	public void sentPaymentsAndAddPayment() {
		ActivityChildList list = childList(R.id.layReseller, "res1", "pass1", R.id.layChildList, R.id.txtGwClient, 2);
		SentPaymentHistory sent = option(list, 0, R.id.layPaymentHistory, SentPaymentHistory.class);
		ListView payments = sent.findViewById(R.id.lvSentPaymentHistory);
		waitFor(() -> payments.getAdapter() != null && payments.getAdapter().getCount() == 3);
		// Row 2 of gw1's three payments is the return.
		assertEquals("Return", text(payments.getAdapter().getView(2, null, payments), R.id.txtType));

		ActivityAddPayment pay = option(list, 0, R.id.layAddPayment, ActivityAddPayment.class);
		click(pay, R.id.laySubmit);
		// An empty amount gives a message and changes nothing.
		assertEquals("Amount field is empty", dialogText());
		type(pay, R.id.etAmount, "20");
		click(pay, R.id.laySubmit);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.LayoutYes);
		assertEquals("Payment saved", dialogText());
		// The seeded balance of 100 plus 20 gives 120, and the row shown afterwards also reads
		// 120, which proves the list refreshed after saving.
		assertEquals(120, server.accounts.get(8).balance);
		assertEquals("120", text(row(list, 0), R.id.txtBal));

		ActivityAddPayment refund = option(list, 0, R.id.layAddPayment, ActivityAddPayment.class);
		((Spinner) refund.findViewById(R.id.sp_payment_type)).setSelection(1);
		type(refund, R.id.etAmount, "30");
		click(refund, R.id.laySubmit);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.LayoutYes);
		assertEquals("Payment saved", dialogText());
		assertEquals(90, server.accounts.get(8).balance);
		assertEquals("90", text(row(list, 0), R.id.txtBal));
	}

	@Test
	public void changeStatusAndChildPassword() {
		ActivityChildList list = childList(R.id.layReseller, "res1", "pass1", R.id.layChildList, R.id.txtGwClient, 2);
		ActivityActivate activate = option(list, 0, R.id.layStatus, ActivityActivate.class);
		click(activate, R.id.layApply);
		// Applying while the status is unchanged only gives a message. The deactivate radio button
		// must be chosen first.
		assertEquals("Please change the status! ", dialogText());
		click(activate, R.id.radio_deactivate);
		click(activate, R.id.layApply);
		assertEquals("The account has been saved", dialogText());
		assertTrue(server.accounts.get(8).inactive);
		assertEquals("Inactive", text(row(list, 0), R.id.txtStatus));

		Activity_Reseller_Child_Password_Change change = option(list, 0, R.id.layChangePass,
				Activity_Reseller_Child_Password_Change.class);
		click(change, R.id.layApply);
		assertEquals("Password field is empty", dialogText());
		type(change, R.id.etNewPassword, "newgw1");
		click(change, R.id.layApply);
		assertEquals("The account has been saved", dialogText());
		// The server's stored password and the list row both show the new value.
		assertEquals("newgw1", server.accounts.get(8).password);
		assertEquals("newgw1", text(row(list, 0), R.id.txtPass));
	}

	@Test
	public void activeCallsPage() {
		MainActivity main = login(R.id.layReseller, "res1", "pass1");
		click(main, R.id.layActiveCallReseller);
		ActiveCall calls = next(main, ActiveCall.class);
		ListView list = calls.findViewById(R.id.activeCallListView);
		// The first page holds at least ten calls, the page size, before scrolling is simulated.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
		assertEquals("15552220001", text(list.getAdapter().getView(0, null, list), R.id.txtDest));
		// ListView offers no getter for its scroll listener, so the field is read by reflection.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		// Reports the first 10 of 10 items as visible, that is the end of the list, which makes
		// the listener fetch the next page: 12 rows in all.
		scroll.onScroll(list, 0, 10, 10);
		waitFor(() -> list.getAdapter().getCount() == 12);

		click(calls, R.id.btnSearch);
		type(calls, R.id.etAccName, "gw2");
		click(calls, R.id.layApply);
		// Searching for account gw2 replaces the rows with that account's 4 calls.
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals("15552220003", text(list.getAdapter().getView(0, null, list), R.id.txtDest));
	}
}
