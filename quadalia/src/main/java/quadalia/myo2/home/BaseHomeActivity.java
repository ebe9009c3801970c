/*
 * Shared base for home screens. On creation it sets the tracking name "startpage", marks the
 * screen as home and allows refresh on first start and by manual request. On each start it checks
 * for migration info. On each resume it runs the rating prompt logic if the user is logged in and
 * no rating dialog is open, then tracks the screen view.
 */
package quadalia.myo2.home;

import android.os.Bundle;

import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.rating.RatingProvider;

public class BaseHomeActivity extends BaseNavActivity {

    private AppGlobalDataProvider mDataProvider;
    private RatingProvider mRatingProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname("startpage");
        mDataProvider = AppGlobalDataProvider.getInstance(this);
        mRatingProvider = new RatingProvider(this);
        SetAsHome(true);
        // The first argument enables a refresh on first start and the second allows the user to
        // trigger one manually.
        setRefreshing(RefreshType.REFRESH_ON_FIRST_START, RefreshType.REFRESH_MANUAL_ALLOWED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MigrationInfoActivity.CheckMigrationInfo(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both the login check and the check for already opened dialogs must pass, so repeated
        // resumes do not start the rating logic while a dialog is still showing.
        if (mDataProvider.CheckLogin(this) && !mRatingProvider.hasOpenedDialogs(this)) {
            mRatingProvider.doRateMeLogic();
        }
        GATracker.getInstance(getApplicationContext()).trackScreenView(
                getTrackScreenname());
    }

    @Override
    public void onUpdateData(boolean forceRefresh) {
        // A data update only clears the recorded request failures; nothing is loaded here, and
        // forceRefresh is not read.
        resetRequestFailures();
    }
}
