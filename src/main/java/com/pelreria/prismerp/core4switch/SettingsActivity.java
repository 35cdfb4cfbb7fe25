/*
 * Settings screen with one switch, stored as "0" or "1" under "auto_hide" in the
 * "settings_shared_pref" preferences. onCreate binds the views, registers this activity as the
 * click listener for the row, check box, back layout and logout button, and ticks the box when the
 * saved value is "1". Clicks on the row or the box write the new value at once, the back action
 * returns to MainActivity, and the menu key opens MenuActivity.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;

public class SettingsActivity extends Activity implements View.OnClickListener {
    RelativeLayout backLayout, autoFocusLayout;
    ImageButton logoutButton, searchButton;
    TextView headerText;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    String autoHideValue;
    CheckBox autoFocusCheckBox;
    /**
     * Mirrors the check box: 1 when ticked, 0 otherwise. It starts at 0 and is raised in onCreate
     * only when the stored value is "1".
     */
    int autoFocusState = 0;

    @Override
    public void onBackPressed() {
        // Back takes the same route as the back layout, so it reopens MainActivity rather than
        // just closing this screen.
        onClick(backLayout);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            // Tapping the row flips the in-memory state and the check box together, then saves the
            // new value under "auto_hide", the key read at startup.
            case R.id.aFRL: {
                if (this.autoFocusState == 0) {
                    this.autoFocusState = 1;
                    autoFocusCheckBox.setChecked(true);
                    preferencesEditor.putString("auto_hide", "1");
                    preferencesEditor.commit();
                } else {
                    this.autoFocusState = 0;
                    autoFocusCheckBox.setChecked(false);
                    preferencesEditor.putString("auto_hide", "0");
                    preferencesEditor.commit();
                }
            }
            break;
            case R.id.chkAutoFocus: {
                // By the time a click listener runs, the check box has already toggled, so
                // isChecked gives the new state. This branch saves under "auto_hide" and keeps
                // autoFocusState in step with the box.
                if (((CheckBox)view).isChecked()) {
                    this.autoFocusState = 1;
                    preferencesEditor.putString("auto_hide", "1");
                    preferencesEditor.commit();
                } else {
                    this.autoFocusState = 0;
                    preferencesEditor.putString("auto_hide", "0");
                    preferencesEditor.commit();
                }
            }
            break;
            case R.id.layBack: {
                // MainActivity is started with NEW_TASK and CLEAR_TOP, which removes any
                // activities above an existing MainActivity in its task, and then this screen
                // finishes.
                Intent mainactivity = new Intent(SettingsActivity.this, MainActivity.class);
                    mainactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainactivity);
                    finish();
            }
            break;
            case R.id.btnLogout: {
                // Logout is only confirmed here; ConfirmDialogHelper decides what Yes does.
                ConfirmDialogHelper alertDialogMaker = new ConfirmDialogHelper(SettingsActivity.this, SettingsActivity.this);
                alertDialogMaker.showConfirmDialog("Are you sure you want to logout ?", "Cancel", "Yes");
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_settings);
        this.autoFocusCheckBox = ((CheckBox)findViewById(R.id.chkAutoFocus));
        this.backLayout = ((RelativeLayout)findViewById(R.id.layBack));
        this.searchButton = ((ImageButton)findViewById(R.id.btnSearch));
        this.logoutButton = ((ImageButton)findViewById(R.id.btnLogout));
        this.autoFocusLayout = ((RelativeLayout)findViewById(R.id.aFRL));
        this.searchButton.setVisibility(View.GONE);
        this.headerText = ((TextView)findViewById(R.id.txtHeader));
        this.headerText.setText("Settings");
        this.logoutButton.setOnClickListener(this);
        // The check box has its own click listener, so tapping the box directly runs the
        // chkAutoFocus case and not the row's case.
        this.autoFocusCheckBox.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        this.autoFocusLayout.setOnClickListener(this);
        // Reads and writes reach the same store, because the application context and this activity
        // open the same preferences file by name.
        preferences = getApplicationContext().getSharedPreferences("settings_shared_pref", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        this.autoHideValue = getSharedPreferences("settings_shared_pref", Context.MODE_PRIVATE).getString("auto_hide", null);
        // A missing value (null), or anything other than "1", leaves the box unticked and
        // autoFocusState at 0.
        if ((this.autoHideValue != null) && (this.autoHideValue.equals("1"))) {
            this.autoFocusState = 1;
            this.autoFocusCheckBox.setChecked(true);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventHandled;
        switch(keyCode) {
            // The hardware menu key opens MenuActivity with a slide animation and reports the key
            // as handled; unlike the back action, it does not call finish.
            case KeyEvent.KEYCODE_MENU: {
                Intent menuActivity = new Intent(SettingsActivity.this, MenuActivity.class);
                menuActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menuActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(menuActivity);
                overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_right);
                eventHandled = true;
            }
            break;
            default:
                // Every other key goes to the default handling.
                eventHandled = super.onKeyDown(keyCode, event);
                break;
        }
        return eventHandled;
    }
}
