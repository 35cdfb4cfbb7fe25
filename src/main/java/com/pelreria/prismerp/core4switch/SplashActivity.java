/*
 * Startup screen that decides where the user goes. onCreate stores the device id in AppSession,
 * scans the saved accounts in the "login_credential" preferences, and checks the network. When
 * online, an account flagged for auto-login is logged in at once through directLogin; otherwise
 * the app opens AnotherAccount if any account is saved, or LoginActivity if none is. When offline
 * it shows a dialog offering Settings and stays on this screen.
 */
package com.pelreria.prismerp.core4switch;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.LoginTask;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

public class SplashActivity extends Activity{

    /**
     * Counts saved accounts only, to choose between AnotherAccount and LoginActivity.
     */
    int userCount;
    SharedPreferences loginPrefs;
    SharedPreferences.Editor loginPrefsEditor;
    boolean autoLogin;
    String[] lastUserSplit, autoLoginSplit;
    NetworkChecker connectionChecker;
    Boolean connected;

    public SplashActivity() {
        userCount = 0;
        autoLogin = false;
        connected = false;
    }

    /**
     * Expects one saved account entry split into at least eight fields: 0 account name, 1 reseller
     * level, 2 brand name, 7 user type. Fields 3 and 4 go to the login task.
     */
    public void directLogin(String[] strs) {
        // The session fields are set before the LoginTask starts, so they already hold this
        // account when the task runs.
        AppSession.brandName = strs[2];
        AppSession.userName = strs[0];
        AppSession.userType = strs[7];
        AppSession.resellerLevel = strs[1];
        ArrayList<String> list = new ArrayList<String>();
        // The task list holds the name "DirectLogin", then field 3, the user type and field 4, in
        // that order.
        list.add("DirectLogin");
        list.add(strs[3]);
        list.add(AppSession.userType);
        list.add(strs[4]);

        LoginTask loginTask = new LoginTask(SplashActivity.this);
        loginTask.execute(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // The device id from TelephonyManager is stored in AppSession.imei on every launch.
        AppSession.imei = telephonyManager.getDeviceId();
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccounts();
        String possibleEmail = null;

        // When several accounts look like email addresses, the last match wins.
        for(Account account : accounts) {
            if(pattern.matcher(account.name).matches()) {
                possibleEmail = account.name;
            }
        }
        System.out.println("---------possibleEmail----------"+possibleEmail);
        loginPrefs = getApplicationContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPrefs.edit();
        Map<String, ?> allEntries = loginPrefs.getAll();
        // Saved accounts are stored as "||"-separated values under keys starting with "User"
        for(String key : allEntries.keySet()) {
            // Each entry is split on the literal "||". Field 5 is read as the auto-login flag, and
            // parseBoolean yields true only for the text "true" in any letter case.
            if(key.startsWith("User")) {
                this.userCount++;
                lastUserSplit = loginPrefs.getString(key, null).split("\\|\\|");
                // If several entries carry the flag, autoLoginSplit keeps the one visited last,
                // and the map's iteration order decides which entry that is.
                if(Boolean.parseBoolean(lastUserSplit[5])) {
                    autoLoginSplit = lastUserSplit;
                    autoLogin = true;
                }
            }
        }
        connectionChecker = new NetworkChecker(getApplicationContext());
        connected = connectionChecker.isConnected();
        if (connected) {
            if (autoLogin) {
                directLogin(autoLoginSplit);
                // The flag is cleared once the login starts; this activity is not finished on this
                // path.
                autoLogin = false;
            } else {
                // With at least one saved account the user picks from AnotherAccount; with none,
                // LoginActivity opens. Either way this screen finishes.
                if(userCount >= 1) {
                    Intent anotherAccActivity = new Intent(SplashActivity.this, AnotherAccount.class);
                    anotherAccActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    anotherAccActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(anotherAccActivity);
                    finish();
                } else {
                    Intent loginActivity = new Intent(SplashActivity.this, LoginActivity.class);
                    loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    loginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(loginActivity);
                    finish();
                }
            }
        } 
        else {
            ConfirmDialogHelper alertDialogMaker = new ConfirmDialogHelper(SplashActivity.this, SplashActivity.this);
            alertDialogMaker.showConfirmDialog("Internet connection is not available", "Cancel", "Settings");
        }
    }
}
