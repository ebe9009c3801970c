/*
 * Shows the entry screen for number porting, with a start button and an optional FAQ link. It
 * hands off to the form through the host activity, which must implement
 * NumberPortabilityNavigationController; onAttach enforces this. A tap on the button checks
 * whether reauthentication has expired. If it has, reauthentication starts with request code
 * REAUTH, and onActivityResult continues to the form only after a completed, still-valid
 * reauthentication. Otherwise the form opens at once.
 */
package quadalia.myo2.contract.numberPortability;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.login.ReauthActivity;
import quadalia.myo2.login.ReauthData;

import extcontrols.ExtTextLink;

public class NumberPortabilityEntryFragment extends BaseNavFragment  {

    public static final String TAG = NumberPortabilityEntryFragment.class.getSimpleName();

    private NumberPortabilityNavigationController mListener;
    private View mMainLayout;

    /**
     * Request code passed to StartReauth and matched again in onActivityResult.
     */
    public static final int REAUTH = 42;

    public static NumberPortabilityEntryFragment newInstance() {
        NumberPortabilityEntryFragment fragment = new NumberPortabilityEntryFragment();
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTrackScreenname("call_number_to_o2");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mMainLayout = inflater.inflate(R.layout.o2theme_number_portability_entry, null);
        initLayout();

        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // track GA only if fragment is currently in foreground
        GATracker.getInstance(getActivity().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NumberPortabilityNavigationController) {
            mListener = (NumberPortabilityNavigationController) context;
        } else {
            // Attaching to an activity without the navigation interface fails immediately, so
            // mListener is never null in startFormFragment.
            throw new RuntimeException(context.toString()
                    + " must implement NavigationController");
        }
    }

    public void initLayout() {

        mMainLayout.findViewById(R.id.entryBtn).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Check for reauth here, then start the actual form
                if (ReauthData.getInstance(getActivityContext()).isReauthExpired())
                {
                    // The result of this step returns through onActivityResult, not this click
                    // handler.
                    StartReauth(REAUTH);
                }
                else
                {
                    startFormFragment();
                }
            }
        });

        initFAQ();
    }

    public void initFAQ() {
        ExtTextLink faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.Number_Portability_FAQ);

        // The FAQ link is optional; layouts without it simply get no FAQ configuration.
        if (faq_link != null) {
            configureFaq(faq_link, R.string.number_portability_faq, FAQType.NUMBER_PORTABILITY, "call_pickup_help_clicked", getTrackScreenname());
        }
    }

    private void startFormFragment() {
        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "form_number_to_o2_clicked");
        // Leaves the change of screen to the host activity.
        mListener.onStartForm();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REAUTH && resultCode == ReauthActivity.RESULT_REAUTH_DONE) {
            // Expiry is checked again after reauthentication. If it is still expired, or the
            // result is anything else, nothing happens and the entry screen stays.
            if (!ReauthData.getInstance(getActivityContext()).isReauthExpired()) {
                startFormFragment();
            }
        }
    }
}
