/*
 * Shows the category step of the feedback flow. It inflates the shared feedback list layout and
 * asks the host NetspeedFeedbackActivity to fill it through populateItems with index 0. Under any
 * other host the layout is returned unfilled.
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

public class FeedbackCategoriesFragment extends BaseNavFragment {

    /**
     * Matches the index passed to populateItems below; the sibling steps in this package use 1
     * through 4.
     */
    public static final int ID = 0;
    public static final String TAG = FeedbackCategoriesFragment.class.getSimpleName();
    private View mMainLayout;

    public static FeedbackCategoriesFragment newInstance() {
        return new FeedbackCategoriesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mMainLayout = inflater.inflate(R.layout.o2theme_netspeed_feedback_fragment, null);
        populateCategoryItems();

        return mMainLayout;
    }

    private void populateCategoryItems() {
        Activity activity = getActivity();
        if (activity instanceof NetspeedFeedbackActivity) {
            NetspeedFeedbackActivity reportActivity = (NetspeedFeedbackActivity) activity;
            reportActivity.populateItems(mMainLayout, 0);
        }
    }
}
