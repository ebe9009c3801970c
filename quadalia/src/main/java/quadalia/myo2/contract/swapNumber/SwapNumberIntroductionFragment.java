/*
 * Shows the first step of the swap: condition bullets from the CMS, three numbered instructions
 * and an optional disclaimer from the CMS, all built once when the view is created. The apply
 * button moves on at once only while re-authentication is still valid. Otherwise it starts
 * re-authentication with REAUTH_SWAP_NUMBER and continues from onActivityResult if that reports
 * success and the re-authentication has not expired meanwhile. Moving on asks the host activity,
 * through SwapNumberCommunicator, for the apply step with a back-stack entry, so back returns
 * here.
 */
package quadalia.myo2.contract.swapNumber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.swapNumber.SwapNumeration;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.login.ReauthActivity;
import quadalia.myo2.login.ReauthData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import subclasses.ExtButton;

public class SwapNumberIntroductionFragment extends BaseNavFragment
{
    public final static String TAG = SwapNumberIntroductionFragment.class.getSimpleName();
    /**
     * Must equal the activity's APPLY tag.
     */
    private static final int APPLY           = 2;
    /**
     * Request code that onActivityResult matches to recognise the re-authentication started from
     * the apply button.
     */
    private static final int REAUTH_SWAP_NUMBER = 101;
    /**
     * Kept from onCreateView so the row builders can inflate rows against the container's layout
     * parameters.
     */
    LayoutInflater            mInflater;
    ViewGroup                 mContainer;
    SwapNumberCommunicator    mListener;
    View                      mMainLayout;

    public static SwapNumberIntroductionFragment newInstance()
    {
        return new SwapNumberIntroductionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTrackScreenname("change_phone_number_start");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
        getActivity().setTitle(getResources().getString(R.string.Cont_SIM_Swap_Number_Name));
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Both are stored before initLayout, which reads them.
        mContainer = container;
        mInflater = inflater;
        mMainLayout = inflater.inflate(R.layout.o2theme_contract_swap_number_intro, null);
        initLayout();
        return mMainLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 1001: successful re-authentication
        if (requestCode == REAUTH_SWAP_NUMBER && resultCode == ReauthActivity.RESULT_REAUTH_DONE)
        {
            // Expiry is checked again, so a finished re-authentication that has already expired
            // leaves the user on this step. Any other request code or result also does nothing.
            if (!ReauthData.getInstance(getActivityContext()).isReauthExpired())
                startApplyFragment();
        }
    }

    private void initLayout()
    {
        createConditions();
        createInstructions();
    }

    private void createConditions()
    {
        LinearLayout conditions_layout = (LinearLayout) mMainLayout.findViewById(R.id.conditions_layout);
        // If the CMS array or the conditions layout is null, the NullPointerException is caught
        // and no bullets are shown.
        JSONArray jsonArray = CMSResourceHelper.getInstance(getActivityContext()).GetCMSArray("numberSwapConditions");
        try
        {
            // One bullet row is built per array entry, in array order. Rows are inflated with
            // attachToRoot false and added to conditions_layout, not to the container.
            for (int i = 0; i < jsonArray.length(); i++)
            {
                View bulletPointsView = mInflater.inflate(R.layout.o2theme_bulletpoints, mContainer, false);
                ((TextView) bulletPointsView.findViewById(R.id.bulletPointsTV)).setText(jsonArray.getString(i));
                conditions_layout.addView(bulletPointsView);
            }
        }
        catch (JSONException e)
        {
            // An entry that cannot be read as a string stops the loop, and the rows added so far
            // stay.
            e.printStackTrace();
        }
        catch (NullPointerException e)
        {

        }
    }

    private void createInstructions()
    {
        LinearLayout instructions_layout = (LinearLayout) mMainLayout.findViewById(R.id.number_list);
        ArrayList<String> instructions = new ArrayList<>();

        instructions.add(getResources().getString(R.string.Cont_SIM_Swap_Number_Instruction_1));
        instructions.add(getResources().getString(R.string.Cont_SIM_Swap_Number_Instruction_2));
        instructions.add(getResources().getString(R.string.Cont_SIM_Swap_Number_Instruction_3));
        TextView number_text;
        ImageView number_icon;
        // Numbering is one-based: i = 0 takes the icon of SwapNumeration.fromIndex(1), so the
        // three instructions show the icons for 1, 2 and 3.
        for (int i = 0; i < instructions.size(); i++)
        {
            View numberView = mInflater.inflate(R.layout.o2theme_numeration_list_item, mContainer, false);
            number_text = (TextView) numberView.findViewById(R.id.number_text);
            number_text.setText(instructions.get(i));
            number_icon = (ImageView) numberView.findViewById(R.id.number_icon);
            number_icon.setImageResource(SwapNumeration.fromIndex(i + 1).getDrawable());
            instructions_layout.addView(numberView);
        }

        ExtButton applyButton = (ExtButton) mMainLayout.findViewById(R.id.swapNumberApplyButton);
        applyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // StartReauth comes from the base fragment, and its result arrives in
                // onActivityResult with REAUTH_SWAP_NUMBER.
                if (ReauthData.getInstance(getActivityContext()).isReauthExpired())
                {
                    StartReauth(REAUTH_SWAP_NUMBER);
                }
                else
                startApplyFragment();
            }
        });


        LinearLayout price_layout = (LinearLayout) mMainLayout.findViewById(R.id.price_additional);
        TextView price_foot_note = (TextView) price_layout.findViewById(R.id.price_text);
        String price_additional_text = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("numberSwapDisclaimer");
        // A missing or empty disclaimer hides the foot-note view instead of leaving the layout's
        // text.
        if (price_additional_text != null && !price_additional_text.isEmpty())
        {
            price_foot_note.setText(price_additional_text);
        }
        else
        {
            price_foot_note.setVisibility(View.GONE);
        }
    }

    private void startApplyFragment()
    {
        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "phone_number_exchange_move_clicked");
        // addToBackStack true creates the first back-stack entry, which
        // SwapNumberActivity.onBackPressed relies on when it counts entries.
        mListener.onStartFragment(APPLY, true);
    }
}
