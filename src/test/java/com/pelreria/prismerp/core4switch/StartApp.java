/*
 * Calls Harness's helpers statically without extending it, so Harness's setUp and tearDown never
 * run for this test.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs SplashActivity, the app's launcher, under Robolectric with the stand-in billing
 * server, and prints the screen it reaches; then signs in there as the seeded client gw1 and prints
 * the home screen. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The returned server is not kept; starting it has already pointed AppSession at its port.
		Harness.startServer();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Fails with "timed out" if the splash screen opens anything other than the login screen.
		Activity screen = Harness.next(splash, LoginActivity.class);
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		Harness.click(screen, R.id.layClient);
		Harness.type(screen, R.id.etBrand, "demo");
		Harness.type(screen, R.id.etUserName, "gw1");
		Harness.type(screen, R.id.etPassword, "gwpass1");
		Harness.click(screen, R.id.LayLogin);
		screen = Harness.next(screen, MainActivity.class);
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	/**
	 * Walks the view tree depth first and prints every visible TextView, EditText included. An
	 * empty field with a hint prints the hint in square brackets, and a field with neither prints
	 * nothing.
	 */
	static void print(View view) {
		// Stopping here also skips every child of a hidden group, so hidden pages print nothing.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String shown = text.length() > 0 ? text.getText().toString() : text.getHint() != null ? "[" + text.getHint() + "]" : "";
			if (!shown.isEmpty()) System.out.println("  " + shown);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}
}
