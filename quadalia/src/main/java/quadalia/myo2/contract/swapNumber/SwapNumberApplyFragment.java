/*
 * Shows the apply step, where the user must turn on a switch before the apply button becomes
 * usable. Pressing the button asks the host activity to show the e-mail step with a back-stack
 * entry. The host must implement SwapNumberCommunicator, which is checked at attach time. The
 * activity calls toggleSwitcher(false) when the user comes back from the e-mail step, and through
 * the switch listener this disables the button again. Screen views, button clicks and the switch
 * turning on are reported to GATracker under the screen name set in onCreate.
 */
package quadalia.myo2.contract.swapNumber;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.cms.CMSResourceHelper;

import subclasses.ExtButton;
import subclasses.ExtSwitch;

public class SwapNumberApplyFragment extends BaseNavFragment
{
    public static final String        TAG    = SwapNumberApplyFragment.class.getSimpleName();
    /**
     * Must equal the activity's EMAIL tag.
     */
    private static final int          EMAIL  = 3;
    private View                      mMainLayout;
    private ExtButton                 mApplyButton;
    private SwapNumberCommunicator    mListener;
    private ExtSwitch mSwitcher;

    public static SwapNumberApplyFragment newInstance()
    {
        return new SwapNumberApplyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTrackScreenname("change_phone_number");
    }

    @Override
    public void onAttach(Context activity)
    {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        if (activity instanceof SwapNumberCommunicator)
        {
            mListener = (SwapNumberCommunicator) activity;
        }
        else
        {
            throw new RuntimeException(activity.toString() + " must implement SwapNumberCommunicator");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
        getActivity().setTitle(getResources().getString(R.string.Cont_SIM_Swap_Number_Name));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mMainLayout = inflater.inflate(R.layout.o2theme_contract_swap_number_apply, null);
        initLayout();
        return mMainLayout;
    }

    private void initLayout()
    {
        mApplyButton = (ExtButton) mMainLayout.findViewById(R.id.apply_number_swap_button);
        // Starts disabled; only the switch listener enables it.
        mApplyButton.setEnabled(false);
        mApplyButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "phone_number_exchange_move_clicked");
                mListener.onStartFragment(EMAIL, true);
            }
        });

        String price_info_text = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("numberSwapOrder");
        // The CMS text replaces the layout's price text only when it is present and non-empty;
        // otherwise the layout's own text stays.
        if (price_info_text != null && !price_info_text.isEmpty())
        {
            TextView price_info = (TextView) mMainLayout.findViewById(R.id.price_info_text);
            price_info.setText(price_info_text);
        }

        mSwitcher = (ExtSwitch) mMainLayout.findViewById(R.id.swap_number_toggle);
        // The null check lets a layout without the switch load, though the apply button then stays
        // disabled.
        if (mSwitcher != null)
        {
            mSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Runs for user taps and for toggleSwitcher calls alike, so the button always
                    // follows the switch. Tracking records only the switch turning on.
                    toggleButton(isChecked);
                    if (isChecked)
                    {
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "new_number_move");
                    }
                }
            });
        }
    }

    private void toggleButton(boolean state)
    {
        if (mApplyButton != null)
        {
            mApplyButton.setEnabled(state);
        }
    }

    /**
     * CompoundButton.setChecked notifies the listener only when the state changes, so calling this
     * with the current state has no effect on the button.
     */
    public void toggleSwitcher(boolean state)
    {
        if (mSwitcher != null)
        {
            mSwitcher.setChecked(state);
        }
    }
}
