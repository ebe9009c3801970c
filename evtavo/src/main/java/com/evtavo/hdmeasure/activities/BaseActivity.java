/*
 * Base activity that keeps a running-tests indicator in the action bar and shows survey prompts
 * from local broadcasts. Receivers registered in onCreate and unregistered in onDestroy listen for
 * three actions. Test-start and test-finish broadcasts set the shared static testsRunning flag and
 * toggle the indicator item. Survey-test broadcasts show the survey dialog as user-activated.
 * onCreateOptionsMenu reads testsRunning, so a menu built later still shows the current state.
 * Subclasses get a centered custom title bar through setupActionBar and can react to outage clicks
 * through globalOutageClicked.
 */
package com.evtavo.hdmeasure.activities;

import com.evtavo.hdmeasure.R;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evtavo.hdmeasure.SurveyTest;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so every activity built on this class shares it; the receivers update it only once
     * this activity's menu has been created.
     */
    public static boolean testsRunning = false;

    public MenuItem runningInfoItem;
    public MenuItem outageWarningItem;

    /**
     * A start broadcast that arrives before onCreateOptionsMenu leaves both the flag and the item
     * unchanged; the finish receiver below behaves the same way.
     */
    public final BroadcastReceiver testsStartingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (runningInfoItem != null) {
                testsRunning = true;
                runningInfoItem.setVisible(true);
            }
        }
    };

    public final BroadcastReceiver testsFinishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (runningInfoItem != null) {
                testsRunning = false;
                runningInfoItem.setVisible(false);
            }
        }
    };

    /**
     * Passes true as userActivated, so showDialog skips the overlay-permission check; nothing
     * appears unless the subclass implements SurveyTestHandler.
     */
    public final BroadcastReceiver surveyTestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String test = intent.getStringExtra("com.evtavo.extras.EXTRA_TEST_TYPE");
            SurveyTest.showDialog(BaseActivity.this, test, true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocalBroadcastManager.getInstance(this).registerReceiver(
                testsStartingReceiver,
                new IntentFilter("com.evtavo.hdmeasure.TestRunService.ACTION_STARTING_TESTS"));
        LocalBroadcastManager.getInstance(this).registerReceiver(
                testsFinishedReceiver,
                new IntentFilter("com.evtavo.hdmeasure.TestRunService.ACTION_TESTS_FINISHED"));
        LocalBroadcastManager.getInstance(this).registerReceiver(
                surveyTestReceiver, new IntentFilter("com.evtavo.action.ACTION_SURVEY_TEST"));
    }

    /**
     * Declared final, as onStop is, so subclasses cannot override these lifecycle steps.
     */
    @Override
    final public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    final public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sb_actionbar, menu);
        runningInfoItem = menu.findItem(R.id.test_running_info);
        outageWarningItem = menu.findItem(R.id.global_outage_warning_icon);
        // The outage icon starts hidden each time the menu is built; its click goes to
        // globalOutageClicked.
        outageWarningItem.setVisible(false);
        outageWarningItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                globalOutageClicked();
                return true;
            }
        });
        // Restores the indicator from the static flag, because the menu may be built after the
        // start or finish broadcast arrived.
        runningInfoItem.setVisible(testsRunning);
        return true;
    }

    /**
     * Does nothing by default; called when the outage icon is clicked.
     */
    public void globalOutageClicked() {
        // implements in subclass
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(testsStartingReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(testsFinishedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(surveyTestReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.test_running_info) {
            Toast.makeText(this, "Tests are currently running", Toast.LENGTH_LONG).show();
        }
        // Returns true for every item, so no selection is passed on to other handlers.
        return true;
    }

    public void setupActionBar() {
        setupActionBar(getResources().getString(R.string.app_name));
    }

    public void setupActionBar(int titleRes) {
        setupActionBar(getString(titleRes));
    }

    public void setupActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        // Inflated with a null parent, so its size comes from the LayoutParams set below.
        View view = getLayoutInflater().inflate(R.layout.sb_view_custom_title_bar, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        TextView textView = view.findViewById(R.id.text1);
        textView.setText(title);
        // Without an action bar the title view is built but never attached.
        if (actionBar == null)
            return;
        actionBar.setElevation(0);
        actionBar.setCustomView(view, params);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.transparent);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump take part in view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
