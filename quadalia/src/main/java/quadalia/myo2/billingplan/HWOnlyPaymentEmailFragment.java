/*
 * Collects a contact email and submits a termination order request for the payment model held by
 * the attached activity. When the view is created, the model's email prefills an email input box,
 * and this fragment, as the box's listener, enables or disables the send button from its change
 * and validation callbacks. Pressing send posts the order at once when the typed email equals the
 * stored one; otherwise it first writes the new email to the customer record and posts only after
 * that succeeds. Success shows a dialog that closes the activity, a 400 error gets a specific
 * alert, and other failures go to generic handling.
 */
package quadalia.myo2.billingplan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels._errors.ErrorModel;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests.billing.PostTerminationOrderRequest;
import quadalia.myo2.app_requests.customer.PutCustomerRequest;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.InputBoxes.EmailInputBox;
import quadalia.myo2.utils.InputBoxes.InputBoxModel;
import quadalia.myo2.utils.InputBoxes.InputBoxValidationListener;

import org.json.JSONObject;

import subclasses.ExtButton;

public class HWOnlyPaymentEmailFragment extends BaseNavFragment implements InputBoxValidationListener {

	public static final String TAG = HWOnlyPaymentEmailFragment.class.getSimpleName();
	/**
	 * Set in onAttach and must be non-null before onCreateView, because fetchCustomerEmail reads
	 * the payment model from it there.
	 */
	private HWOnlyPaymentCommunicator mListener;
	private View mMainLayout;
	/**
	 * Prefill for the input box, set only in fetchCustomerEmail; it is an empty string when the
	 * model or its email is missing.
	 */
	private String mEmail;
	private ExtButton mSendButton;
	private EmailInputBox mEmailInput;

	public static HWOnlyPaymentEmailFragment newInstance() {
		HWOnlyPaymentEmailFragment f = new HWOnlyPaymentEmailFragment();
		return f;	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainLayout = inflater.inflate(R.layout.o2theme_myhandy_payment_email, null);
		// This runs after onAttach has set mListener, and it also builds the button handler and
		// input box through initLayout.
		fetchCustomerEmail();
		return mMainLayout;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(R.string.Cont_HWOnly_Payment_Email_Title);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Any host that does not implement the communicator fails here at attach time instead of
		// later on a null listener.
		if (context instanceof HWOnlyPaymentCommunicator) {
			mListener = (HWOnlyPaymentCommunicator) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement HWOnlyPaymentCommunicator");
        }
	}
	
	private void initLayout() {
		mSendButton = (ExtButton) mMainLayout.findViewById(R.id.send_button);
		View emailMessageHolder = mMainLayout.findViewById(R.id.payment_messageholder_email);

		String emailErrorText = getResources().getString(R.string.Generic_Contact_Data_Confirmation_Mail_Error);


		// A click only validates; the whole request chain starts from validateEmail.
		if(mSendButton != null) {
			mSendButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					validateEmail();
				}
			});
		}


		// The model carries the hint, the prefill, the context, the view for messages and the
		// error text; this fragment is passed as the InputBoxValidationListener whose callbacks
		// below toggle the send button.
		InputBoxModel emailInputBoxModel = new InputBoxModel(getResources().getString(R.string.Callback_Engine_Contact_Data_Confirmation_Mail_Hint),
				mEmail, getActivityContext(), emailMessageHolder, emailErrorText);
		mEmailInput = new EmailInputBox(mMainLayout.findViewById(R.id.edit_inputbox_email), true, emailInputBoxModel, this);



	}
	
	private void fetchCustomerEmail() {
		// The empty-string fallback means the input box never gets a null prefill.
		if(mListener.getPaymentModel() != null && mListener.getPaymentModel().getEmail() != null)
			mEmail = mListener.getPaymentModel().getEmail();
		else 
		mEmail = "";
		
		initLayout();
	}

	@Override
	public void onEmailChanged(String mail) {
		// Any non-empty text, even one character, enables send and empty text disables it; the
		// format itself is checked through isValid and onValidationFailed.
		if (mail.length() > 0) {
			mSendButton.setEnabled(true);
		} else {
			mSendButton.setEnabled(false);
		}
	}

	@Override
	public void onValidationFailed(int tag, boolean isNotValid) {
		// The button follows the last validation result: true disables it, false enables it again.
		if(isNotValid) {
			mSendButton.setEnabled(false);
		} else {
			mSendButton.setEnabled(true);
		}
	}

	private void showSuccess() {
		// 1. Instantiate an AlertDialog.Builder with its constructor
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());

		// 2. Chain together various setter methods to set the dialog characteristics
		builder.setMessage(getString(R.string.Cont_HWOnly_Payment_Success_Message))
				.setTitle(getString(R.string.Cont_Order_SIM_Success_Header))
				.setCancelable(false)
				.setPositiveButton(
						getActivityContext().getResources().getString(R.string.Generic_MsgButtonOK),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						// Confirming success also finishes the hosting activity, which ends the
						// flow.
						getActivity().finish();
					}
				}
				);

		// 3. Get the AlertDialog from create()
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void sendPayment(String writeData) {
		PostTerminationOrderRequest request = new PostTerminationOrderRequest(getActivityContext(), true) {

			@Override
			protected void onSuccess(int what, int statusCode, String content) {
				L.w("Status code: " + statusCode + " Content: " + content);
				showSuccess();
			}

			@Override
			protected void onFailure(int what, int statusCode, String content) {
				// The failure body is parsed as an ErrorModel; only a parsed model with error code
				// 400 reaches mceErrorHandling, while for example code 500 or a null parse result
				// falls to the generic handler.
				ErrorModel errorModel = GsonFactory.getGson().fromJson(content, ErrorModel.class);
				if (errorModel != null && errorModel.getErrorCode() == 400) {
					mceErrorHandling(errorModel);
				}
				else {
					GenericRequestFailedHandling(what, statusCode, content);
				}
			}

			// Cancellation shows nothing and changes no state.
			@Override
			protected void onCancel() {
			}
		};
		request.Execute(writeData);
	}

	private void updateCustomerEmail(String customerId, String writeData) {
		PutCustomerRequest request = new PutCustomerRequest(getActivityContext(), true) {

			@Override
			protected void onSuccess(int what, int statusCode, String content) {
				// The order is posted only after the customer update succeeds, with the same empty
				// body as the unchanged-email path.
				sendPayment("");
			}

			@Override
			protected void onFailure(int what, int statusCode, String content) {
				GenericRequestFailedHandling(what, statusCode, content);
			}

			@Override
			protected void onCancel() {
			}
		};
		request.Execute(customerId, writeData);
	}

	private JSONObject createWriteData() {
		JSONObject jData = new JSONObject();
		try {
			// Builds a body with the single key "email" holding the typed text; any exception from
			// put is rethrown unchecked, so callers need no try block.
			return jData.put("email", mEmailInput.getText());
		} catch (Exception e) {
			throw new RuntimeException("Cannot create Write Data", e);
		}
	}

	private void validateEmail() {
		// Invalid input does nothing. Text equal to the stored email posts the order directly; any
		// other text first sends the new email for the model's customer id, then posts from that
		// request's success callback.
		if(mEmailInput.isValid()) {
			if(mEmailInput.getText().equals(mListener.getPaymentModel().getEmail()))
				sendPayment("");
			else
				updateCustomerEmail(mListener.getPaymentModel().getCustomerId(), createWriteData().toString());
		}

	}


	/**
	 * Starts from the default title and technical-error message; only the two handled first-error
	 * values replace them, and only the already-exists case finishes the activity after the alert.
	 */
	private void mceErrorHandling(ErrorModel errorModel) {
		String title = "";
		String message = "";
		boolean finish = false;
		title = getString(R.string.Cont_HWOnly_Payment_Error_Title_Default);
		message = getString(R.string.Cont_HWOnly_Payment_Error_Message_Technical_Error);

		switch (errorModel.getFirstErrorMessage()) {
			case MCE_TERMINATION_ORDER_ALREADY_EXISTS: {
				finish = true;
				title = getString(R.string.Cont_HWOnly_Payment_Error_Title_In_Progress);
				message = getString(R.string.Cont_HWOnly_Payment_Error_Message_Already_Exists);
			}
			break;
			case MCE_TERMINATION_ORDER_MISSING_CONTACT_EMAIL: {
				finish = false;
				title = getString(R.string.Cont_HWOnly_Payment_Error_Title_Email_Required);
				message = getString(R.string.Cont_HWOnly_Payment_Error_Message_Missing_Email);
			}
			break;
			default:
				break;
		}

		showAlert(title, message, finish);
	}

	/**
	 * finish is final so the click listener can read it; the dialog is not cancelable, so it
	 * closes only through OK.
	 */
	private void showAlert(String title, String message, final boolean finish) {
		// 1. Instantiate an AlertDialog.Builder with its constructor
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());

		// 2. Chain together various setter methods to set the dialog characteristics
		builder.setMessage(message)
				.setTitle(title)
				.setCancelable(false)
				.setPositiveButton(
						getActivityContext().getResources().getString(R.string.Generic_MsgButtonOK),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								if (finish)
									getActivity().finish();
							}
						}
				);

		// 3. Get the AlertDialog from create()
		AlertDialog alert = builder.create();
		alert.show();
	}

}
