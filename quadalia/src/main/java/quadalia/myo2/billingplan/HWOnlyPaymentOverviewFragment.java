/*
 * Shows a summary of a device contract from the payment model supplied by the attached activity
 * and gates the next step of the flow. initLayout fills model name, IMEI, contract number and
 * start date, hiding each row whose view or value is missing, then setState maps the contract
 * termination status to a label, icon and colour and decides whether the confirmation switch and
 * send button appear. The send button starts disabled and follows the switch's checked state;
 * pressing it asks the activity to start the EMAIL step.
 */
package quadalia.myo2.billingplan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.subscription.ContractTerminationStatus;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.utils.StringUtils;

import subclasses.ExtButton;
import subclasses.ExtSwitch;

public class HWOnlyPaymentOverviewFragment extends BaseNavFragment {

	/**
	 * Step identifier passed to onStartFragment to open the email step.
	 */
	private static final int EMAIL = 2;
	/**
	 * Sentinel for no chosen status icon; setState sets the image only when img differs from it.
	 */
	private static final int NOT_SET = -1;
	public static final String TAG = HWOnlyPaymentOverviewFragment.class.getSimpleName();
	/**
	 * Set in onAttach and read in initLayout, so attachment must precede onCreateView.
	 */
	private HWOnlyPaymentCommunicator mListener;
	private View mMainLayout;
	private LinearLayout mStateLayout;
    private ExtSwitch mSwitcher;
	private ExtButton mSendButton;
	
	public static HWOnlyPaymentOverviewFragment newInstance() {
		HWOnlyPaymentOverviewFragment f = new HWOnlyPaymentOverviewFragment();
		return f;	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainLayout = inflater.inflate(R.layout.o2theme_myhandy_payment_overview, null);
		initLayout();
		return mMainLayout;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof HWOnlyPaymentCommunicator) {
			mListener = (HWOnlyPaymentCommunicator) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement HWOnlyPaymentCommunicator");
        }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(R.string.Billingplan_MyHandy_Payment_Name);
	}
	
	private void initLayout() {
		TextView modelView = (TextView)mMainLayout.findViewById(R.id.model_name);
		TextView imeiView = (TextView)mMainLayout.findViewById(R.id.phone_imei);
		TextView contractNumberView = (TextView)mMainLayout.findViewById(R.id.contract_number);
		TextView contractDateView = (TextView)mMainLayout.findViewById(R.id.contract_date);
		mStateLayout = (LinearLayout) mMainLayout.findViewById(R.id.state_layout);
		mSwitcher = (ExtSwitch) mMainLayout.findViewById(R.id.switcher);
        mSendButton = (ExtButton) mMainLayout.findViewById(R.id.send_button);
		// Disabled until the switch is checked, so the email step cannot be opened without it.
		mSendButton.setEnabled(false);

        // Without a model or status the rows stay as inflated and setState is skipped, leaving the
        // switch and button with their layout visibility.
        if (mListener.getPaymentModel() != null && mListener.getPaymentModel().getStatus() != null) {

			// Each row hides when its TextView is absent or its value is null, for example a null
			// IMEI hides imei_layout.
			if (modelView != null && mListener.getPaymentModel().getModelName() != null)
				modelView.setText(mListener.getPaymentModel().getModelName());
			else
				mMainLayout.findViewById(R.id.name_layout).setVisibility(View.GONE);

			if (imeiView != null && mListener.getPaymentModel().getIMEI() != null)
				imeiView.setText(mListener.getPaymentModel().getIMEI());
			else
				mMainLayout.findViewById(R.id.imei_layout).setVisibility(View.GONE);

			if (contractNumberView != null && mListener.getPaymentModel().getContractNumber() != null)
				contractNumberView.setText(mListener.getPaymentModel().getContractNumber());
			else
				mMainLayout.findViewById(R.id.contract_number_layout).setVisibility(View.GONE);

			if (contractDateView != null && mListener.getPaymentModel().getContractStartDate() != null)
				contractDateView.setText(mListener.getPaymentModel().getContractStartDate());
			else
				mMainLayout.findViewById(R.id.contract_date_layout).setVisibility(View.GONE);

			setState(mListener.getPaymentModel().getStatus());
        }

        if(mSwitcher != null) {
			// Checking the switch enables send and unchecking disables it again.
			mSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					doButtonToggle(isChecked);
				}
			});
        }
		
		if(mSendButton != null) {
			mSendButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onStartFragment(EMAIL, true);
				}
			});
		}
		
	}
	
	private void doButtonToggle(boolean enable) {
		mSendButton.setEnabled(enable);
	}
	
	private void setState(ContractTerminationStatus state) {
		
		LinearLayout switcherLayout = (LinearLayout) mMainLayout.findViewById(R.id.switcher_layout);
		String text = "";
		int img = NOT_SET;
        // -1 marks no colour chosen; it is only applied together with a non-empty text, so it
        // never reaches the label on its own.
        int color = -1;
        int stateVisibility = View.GONE;
        int imageVisibility = View.GONE;
        int switcherVisibility = View.VISIBLE;
        int buttonVisibility = View.VISIBLE;
		
		// Defaults above match NO_EARLY_DEACTIVATION_ENTRY: no status row, switch and button
		// visible; each case overrides them.
		switch (state) {
            case NO_EARLY_DEACTIVATION_ENTRY:
                stateVisibility = View.GONE;
                imageVisibility = View.GONE;
                switcherVisibility = View.VISIBLE;
                buttonVisibility = View.VISIBLE;
                break;
			// A cancelled order shows only the label in brand colour, with no icon, and keeps
			// switch and button so a new request can be started.
			case CANCELLED:
				  stateVisibility = View.VISIBLE;
                  imageVisibility = View.GONE;
                  switcherVisibility = View.VISIBLE;
                  buttonVisibility = View.VISIBLE;
				  text = getString(R.string.Cont_HWOnly_Payment_Status_Cancelled_Title);
				  color = ContextCompat.getColor(getActivityContext(), R.color.color_brand_1);
                break;
			// For created, in-progress, completed and failed orders the switch and button are
			// hidden, so the email step cannot be opened from this screen, and an icon with a
			// coloured label is shown instead.
			case CREATED: case SUBMITTED_INPROGRESS:
                stateVisibility = View.VISIBLE;
                imageVisibility = View.VISIBLE;
                switcherVisibility = View.GONE;
                buttonVisibility = View.GONE;
				img=R.drawable.o2theme_pack_state_inactive_circle;
				text = getString(R.string.Cont_HWOnly_Payment_Status_In_Progress_Title);
				color = ContextCompat.getColor(getActivityContext(), R.color.color_warning);
                break;
			case SUCCESSFUL_COMPLETED:
                stateVisibility = View.VISIBLE;
                imageVisibility = View.VISIBLE;
                switcherVisibility = View.GONE;
                buttonVisibility = View.GONE;
				img=R.drawable.o2theme_pack_state_active_circle;
				text = getString(R.string.Cont_HWOnly_Payment_Status_Completed_Title);
				color = ContextCompat.getColor(getActivityContext(), R.color.color_success);
                break;
			case FAILED:
                stateVisibility = View.VISIBLE;
                imageVisibility = View.VISIBLE;
                switcherVisibility = View.GONE;
                buttonVisibility = View.GONE;
				img=R.drawable.o2theme_pack_state_inactive_circle;
				text = getString(R.string.Cont_HWOnly_Payment_Status_In_Progress_Title);
				color = ContextCompat.getColor(getActivityContext(), R.color.color_warning);
				break;
		// Unlisted statuses keep all defaults, as for NO_EARLY_DEACTIVATION_ENTRY.
		default:
				break;
		}

        // Visibility is applied for every status before the icon and text are set.
        mStateLayout.setVisibility(stateVisibility);
        mStateLayout.findViewById(R.id.state_image).setVisibility(imageVisibility);
		switcherLayout.setVisibility(switcherVisibility);
        mSendButton.setVisibility(buttonVisibility);

		if(img != NOT_SET)
			((ImageView)mStateLayout.findViewById(R.id.state_image)).setImageResource(img);
		
		// Label and colour are written only when a case set text; with the initial empty string,
		// as for NO_EARLY_DEACTIVATION_ENTRY, the layout's text and colour remain.
		if ( text != null && StringUtils.isNotEmpty(text)) {
			((TextView) mStateLayout.findViewById(R.id.state_text)).setText(text);
			((TextView) mStateLayout.findViewById(R.id.state_text)).setTextColor(color);
		}
	}
}
