/*
 * Tariff menu with two rows and a back layout, all handled by onClick. View tariff opens
 * ViewTariffActivity when the network is up and otherwise shows a dialog offering Settings. Add
 * tariff only shows a short toast, and back finishes.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;

public class TariffActivity extends Activity implements View.OnClickListener {
    RelativeLayout viewTariffLayout, addTariffLayout, backLayout;
    TextView headerText;
    Boolean connected;
    NetworkChecker connectionChecker;

    public TariffActivity() {
        // connected starts false and is replaced by a fresh check on every click.
        connected = false;
    }

    @Override
    public void onBackPressed() {
        // Back follows the same path as the back layout and finishes the activity.
        onClick(this.backLayout);
    }

    @Override
    public void onClick(View view) {
        // The network is checked on every click, including back and add tariff, although only the
        // view tariff case reads the result.
        this.connectionChecker = new NetworkChecker(getApplicationContext());
        this.connected = Boolean.valueOf(this.connectionChecker.isConnected());
        switch(view.getId()) {
            case R.id.LayViewTariff:
                if (connected) {
                    Intent viewTariff = new Intent(TariffActivity.this, ViewTariffActivity.class);
                    // NEW_TASK and CLEAR_TOP are combined into one flag value here; the result
                    // matches adding them one at a time, as the other screens do.
                    viewTariff.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(viewTariff);
                } else {
                    ConfirmDialogHelper alertDialogMaker = new ConfirmDialogHelper(
                        TariffActivity.this, TariffActivity.this);

                    alertDialogMaker.showConfirmDialog(
                        "Internet connection is not available", "Cancel", "Settings");
                }
            break;
            case R.id.LayAddTariff:
                Toast.makeText(getApplicationContext(), "Add tariff is not available in this version", Toast.LENGTH_SHORT).show();
            break;
            case R.id.layBack:
                finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait before its layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_tariff);
        this.headerText = ((TextView)findViewById(R.id.txtHeader));
        this.viewTariffLayout = ((RelativeLayout)findViewById(R.id.LayViewTariff));
        this.addTariffLayout = ((RelativeLayout)findViewById(R.id.LayAddTariff));
        this.backLayout = ((RelativeLayout)findViewById(R.id.layBack));
        this.headerText.setText("Tariff");
        this.viewTariffLayout.setOnClickListener(this);
        this.addTariffLayout.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
    }
}
