/*
 * Runs the add-account and tariff screens end to end against the in-process BillingServer through
 * the Harness helpers. Each test logs in from a tile, opens a screen, types and submits, then
 * checks the dialog text and the accounts stored on the server. The expected values come from
 * seeded data, such as three tariffs and the first created account landing at index 12.
 */
package com.pelreria.prismerp.core4switch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import billing.BillingServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddAccountTest extends Harness {


	@Test
	public void level1ResellerAddsClientThatShowsInItsList() {
		MainActivity main = login(R.id.layReseller, "res1", "pass1");
		click(main, R.id.layAddAccount);
		ActivityAddAccount add = next(main, ActivityAddAccount.class);
		click(add, R.id.txtGwClient);
		Spinner tariffs = add.findViewById(R.id.sp_tariff_type);
		// Waits until the tariff spinner holds all three tariffs; submitting earlier would meet
		// the empty-tariff rule checked further down.
		waitFor(() -> tariffs.getAdapter().getCount() == 3);
		type(add, R.id.etCallLimit, "");
		click(add, R.id.laySubmit);
		assertEquals("Login, Password, Calls limit field can't be empty", dialogText());
		type(add, R.id.etLogin, "gw1");
		type(add, R.id.etPass, "secret");
		type(add, R.id.etCallLimit, "2");
		type(add, R.id.etEmail, "bad");
		// Checks run in this order: empty fields first, then the email format, then the server's
		// login-taken rule.
		click(add, R.id.laySubmit);
		assertEquals("Invalid email address", dialogText());
		type(add, R.id.etEmail, "new@example.com");
		click(add, R.id.laySubmit);
		// gw1 already exists, so the server's rejection is shown with its rule: prefix and
		// trailing newline.
		assertEquals("rule:This login is already taken\n", dialogText());
		type(add, R.id.etLogin, "gwnew");
		click(add, R.id.laySubmit);
		assertEquals("The account has been created", dialogText());
		// The tariff lists are static fields, so the test empties them directly and notifies the
		// adapter, leaving no tariff to pick.
		ActivityAddAccount.tariffIds.clear();
		ActivityAddAccount.tariffNames.clear();
		ActivityAddAccount.tariffAdapter.notifyDataSetChanged();
		type(add, R.id.etLogin, "gwnone");
		click(add, R.id.laySubmit);
		assertEquals("rule:Please select a tariff\n", dialogText());
		// gwnew is the account the successful submit created, stored with the email typed for it.
		BillingServer.Account created = server.accounts.get(12);
		assertEquals("gwnew", created.login);
		assertEquals("new@example.com", created.email);

		click(main, R.id.layChildList);
		ActivityChildList list = next(main, ActivityChildList.class);
		click(list, R.id.txtGwClient);
		// The reseller's list must reach three rows, with the new account as the third.
		waitFor(() -> list.childListView.getAdapter() != null && list.childListView.getAdapter().getCount() == 3);
		assertEquals("gwnew", text(list.childListView.getAdapter().getView(2, null, list.childListView), R.id.txtLogin));
	}

	@Test
	public void higherResellerAndAdminGetTheResellerForm() {
		MainActivity main = login(R.id.layReseller, "res2", "pass2");
		click(main, R.id.layAddAccount);
		ActivityAddAccount add = next(main, ActivityAddAccount.class);
		// Child 2 of the flipper is the reseller form, which a res2 login reaches directly.
		assertEquals(2, ((ViewFlipper) add.findViewById(R.id.ViewFlipper)).getDisplayedChild());
		waitFor(() -> ((Spinner) add.findViewById(R.id.sp_rtariff_type)).getAdapter().getCount() == 3);
		type(add, R.id.etRLogin, "res1c");
		type(add, R.id.etRPass, "pw");
		click(add, R.id.layRSubmit);
		assertEquals("The account has been created", dialogText());
		// The new reseller gets level 1 and parent 5, the id the test expects for res2.
		assertEquals(1, server.accounts.get(12).level);
		assertEquals(5, server.accounts.get(12).parent);

		main = login(R.id.layAdmin, "admin", "admin123");
		click(main, R.id.layAdminAddAccount);
		ActivityAddAccount admin = next(main, ActivityAddAccount.class);
		assertEquals(0, ((ViewFlipper) admin.findViewById(R.id.ViewFlipper)).getDisplayedChild());
		click(admin, R.id.txtRes4);
		// Admin starts on child 0 and reaches the same reseller form through txtRes4.
		assertEquals(2, ((ViewFlipper) admin.findViewById(R.id.ViewFlipper)).getDisplayedChild());
	}

	@Test
	public void tariffListDialogAndAddNotice() {
		MainActivity main = login(R.id.layAdmin, "admin", "admin123");
		click(main, R.id.layAdminTariff);
		TariffActivity tariff = next(main, TariffActivity.class);
		click(tariff, R.id.LayAddTariff);
		assertEquals("Add tariff is not available in this version", ShadowToast.getTextOfLatestToast());
		click(tariff, R.id.LayViewTariff);
		ViewTariffActivity view = next(tariff, ViewTariffActivity.class);
		ListView list = view.findViewById(R.id.ShowTariffListView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("Premium", text(list.getAdapter().getView(1, null, list), R.id.txtTariffName));
		org.robolectric.Shadows.shadowOf(list).performItemClick(1);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("Premium", text(dialog, R.id.txtBrac));
		assertEquals("Show Details", text(dialog, R.id.txtViewDetails));
		assertEquals("Edit Tariff", text(dialog, R.id.txtEditTariff));
		// Both relabelled rows stay visible; only the add-payment and status rows are hidden.
		assertTrue(dialog.findViewById(R.id.txtViewDetails).isShown() && dialog.findViewById(R.id.txtEditTariff).isShown());

		ShadowDialog.getLatestDialog().dismiss();
		click(view, R.id.btnSearch);
		// nig matches only Night, so the name filter matches part of a name and ignores case.
		type(view, R.id.etTariffName, "nig");
		click(view, R.id.layApply);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("Night", text(list.getAdapter().getView(0, null, list), R.id.txtTariffName));
	}
}
