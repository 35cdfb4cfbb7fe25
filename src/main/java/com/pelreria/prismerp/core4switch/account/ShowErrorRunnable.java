/*
 * Runs on the UI thread to show the message in a ConfirmDialog, passing the client's activity for
 * both constructor arguments.
 */
package com.pelreria.prismerp.core4switch.account;

class ShowErrorRunnable implements Runnable {
	private final String  message;

	final LoginApiClient loginApiClient;

	ShowErrorRunnable(LoginApiClient loginApiClient, String message) {
		this.loginApiClient = loginApiClient;
		this.message=message;
	}

	@Override
	public void run() {

		new ConfirmDialog(loginApiClient.activity, loginApiClient.activity).show(message);
	}
}
