/*
 * Shows a one-time welcome screen to subscribers after migration and records that it has been
 * seen. CheckMigrationInfo is the entry point: it starts the activity only when BaseSubSelector
 * reports the subscriber as migrated, the CMS flag "MigrationWelcomeScreenEnabled" is on, and
 * AppGlobalDataProvider says the screen was not shown yet. onCreate sets that shown flag, so later
 * checks stop launching it. The close button and screen views are tracked under the "welcome_page"
 * screen name.
 */
package quadalia.myo2.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseDisabledNavActivity;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.cms.CMSResourceHelper;

public class MigrationInfoActivity extends BaseDisabledNavActivity {

    private View mMainLayout;

    private AppGlobalDataProvider mDataProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTrackScreenname("welcome_page");
        mDataProvider = AppGlobalDataProvider.getInstance(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = inflater.inflate(R.layout.o2theme_home_migration_info, null);

        setContentView(mMainLayout);

        // The close button logs its own click event under the current screen name before
        // finishing, so the tap is recorded even though the activity then closes.
        mMainLayout.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(), "welcome_here_we_go_clicked");
                finish();
            }
        });

        // This second check keeps the screen to a single showing even when it is started twice
        // before the first launch has stored the flag; the flag is set here in onCreate, not when
        // the user closes the screen.
        if (mDataProvider.IsMigrationInfoShown()) {
            finish();
        } else {
            mDataProvider.SetMigationInfoShown(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    /**
     * Each of the three conditions must hold, checked in order; if any fails, nothing is started
     * and the caller continues normally.
     */
    public static void CheckMigrationInfo(Context pContext) {
        if (BaseSubSelector.getInstance(pContext).isMigrated()) {
            if (CMSResourceHelper.getInstance(pContext).GetCMSResourceFlag("MigrationWelcomeScreenEnabled", false)) {
                if (AppGlobalDataProvider.getInstance(pContext).IsMigrationInfoShown() == false) {
                    Intent i = new Intent(pContext, MigrationInfoActivity.class);
                    pContext.startActivity(i);
                }
            }
        }
    }

}
