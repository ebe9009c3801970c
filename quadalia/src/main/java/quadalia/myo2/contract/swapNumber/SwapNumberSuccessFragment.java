/*
 * Shows the final confirmation after the swap request succeeds. Its close button reports the click
 * to GATracker and asks the host activity, through SwapNumberCommunicator, to return to the
 * overview, and the activity then finishes. The host is checked for that interface at attach time,
 * and a host without it throws.
 */
package quadalia.myo2.contract.swapNumber;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;

import subclasses.ExtButton;

public class SwapNumberSuccessFragment extends BaseNavFragment
{
    public static final String     TAG = SwapNumberSuccessFragment.class.getSimpleName();
    private SwapNumberCommunicator mListener;
    private View                   mMainLayout;

    public static SwapNumberSuccessFragment newInstance()
    {
        return new SwapNumberSuccessFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // One screen name serves both the view tracking in onResume and the close-click tracking.
        setTrackScreenname("change_phone_number_end");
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
        mMainLayout = inflater.inflate(R.layout.o2theme_contract_swap_number_success, null);
        initLayout();
        return mMainLayout;
    }

    private void initLayout()
    {
        ExtButton close_button = (ExtButton) mMainLayout.findViewById(R.id.close_button);
        // If the layout has no close button, the step has no way out of its own.
        if (close_button != null)
        {
            close_button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "close_clicked");
                    // SwapNumberActivity answers by calling finish(), which closes the whole flow
                    // instead of popping a step.
                    mListener.returnToOverview();
                }
            });
        }
    }
}
