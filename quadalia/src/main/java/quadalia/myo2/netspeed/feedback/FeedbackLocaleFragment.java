/*
 * Location-type step of the feedback flow. It inflates the shared feedback list layout and has the
 * host NetspeedFeedbackActivity fill it via populateItems with index 3. When hosted by another
 * activity, nothing is added to the layout.
 */
package quadalia.myo2.netspeed.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;

public class FeedbackLocaleFragment extends BaseNavFragment {

    /**
     * Same number as passed to populateItems below; sibling steps cover 0, 1, 2 and 4.
     */
    public static final int ID = 3;
    public static final String TAG = FeedbackLocaleFragment.class.getSimpleName();
    private View mMainLayout;

    public static FeedbackLocaleFragment newInstance() {
        return new FeedbackLocaleFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mMainLayout = inflater.inflate(R.layout.o2theme_netspeed_feedback_fragment, null);
        populateLocaleItems();

        return mMainLayout;
    }

    private void populateLocaleItems() {
        Activity activity = getActivity();
        if (activity instanceof NetspeedFeedbackActivity) {
            NetspeedFeedbackActivity reportActivity = (NetspeedFeedbackActivity) activity;
            reportActivity.populateItems(mMainLayout, 3);
        }
    }
}
