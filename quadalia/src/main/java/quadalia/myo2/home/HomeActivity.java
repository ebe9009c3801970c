/*
 * Home screen that shows one of two postpaid fragments, depending on the selected subscription.
 * Both fragment references are fetched once in onCreate. UpdateContent runs on every resume and on
 * every subscription change. It sets the title and activates the fragment for a mobile or a
 * hardware-only postpaid subscription, deactivating the other one. For any other subscription type
 * the activity finishes.
 */
package quadalia.myo2.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_navigation.BaseSubSelector;

public class HomeActivity extends BaseHomeActivity {

    private AppGlobalDataProvider mDataProvider;

    private PostpaidMobileHomeFragment postpaidMobileHomeFragment;
    private PostpaidHWOnlyHomeFragment postpaidHWOnlyHomeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMainLayout = inflater.inflate(R.layout.o2theme_home, null);

        // The fragments are looked up once and then reused by every later UpdateContent call.
        postpaidMobileHomeFragment = (PostpaidMobileHomeFragment) getFragment(R.id.postpaidMobileHomeFragment);
        postpaidHWOnlyHomeFragment = (PostpaidHWOnlyHomeFragment) getFragment(R.id.postpaidHWOnlyHomeFragment);

        setContentView(mMainLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UpdateContent();
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
        UpdateContent();
    }

    private void showPostpaidMobileHomeFragment() {
        // One fragment is activated and the other deactivated, so only one is active at a time;
        // the hardware-only variant mirrors this.
        setFragmentToActive(true, postpaidMobileHomeFragment);
        setFragmentToActive(false, postpaidHWOnlyHomeFragment);
    }

    private void showPostpaidHWOnlyHomeFragment() {
        setFragmentToActive(false, postpaidMobileHomeFragment);
        setFragmentToActive(true, postpaidHWOnlyHomeFragment);
    }

    private void UpdateContent() {
        BaseSubSelector selecthelper = BaseSubSelector.getInstance(this);

        // The mobile check comes first, so it takes priority if both checks were true.
        if (selecthelper.isCurrentSubscriptionPostpaidMobile()) {
            setTitle(getString(R.string.Nav_MenuItem_Home_Mobile));
            showPostpaidMobileHomeFragment();
        } else if (selecthelper.isCurrentSubscriptionPostpaidHWOnly()) {
            setTitle(getString(R.string.Nav_MenuItem_Home_HWOnly));
            showPostpaidHWOnlyHomeFragment();
        } else {
            // neither postpaid mobile nor hardware-only: leave this screen
            finish();
        }
    }
}
