/*
 * Handles the last step of the proof flow: it fetches the customer's email, lets the user confirm
 * or edit it and passes it to the container's onUploadProof. The view is inflated at once, but the
 * button and the email box are wired only in initLayout, which fetchCustomerEmail's callback runs
 * once the address is known. The container must implement ProofNavigationController and can call
 * showConfirmation or trackFailure. The confirmation dialog restarts either the customer data
 * screen or the contract screen, depending on the flag stored by newInstance.
 */
package quadalia.myo2.contract.proofs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.proofs.OptionModel;
import quadalia.myo2.app_datamodels.contract.proofs.OptionType;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests.customer.CustomerEmailGetter;
import quadalia.myo2.contract.ContractActivity;
import quadalia.myo2.customer.CustomerDataMainActivity;
import quadalia.myo2.utils.InputBoxes.EmailInputBox;
import quadalia.myo2.utils.InputBoxes.InputBoxModel;
import quadalia.myo2.utils.InputBoxes.InputBoxValidationListener;

import subclasses.ExtButton;

public class ProofCheckEmailFragment extends BaseNavFragment implements InputBoxValidationListener {

    /**
     * Extra key set to true on the screen started after the user confirms the success dialog.
     */
    public static final String RESTART = "restart";

    public static final String TAG = ProofCheckEmailFragment.class.getSimpleName();

    /**
     * Argument key for whether the flow is a name change; showConfirmation reads it to choose the
     * return screen.
     */
    private static final String ARG_NAMECHANGE = "namechange";

    private View mMainLayout;
    private ProofNavigationController mListener;
    /**
     * Address delivered by CustomerEmailGetter, used as the input box's starting text.
     */
    private String mEmail;
    /**
     * Both stay null until initLayout runs after the email fetch.
     */
    private EmailInputBox mEmailInput;
    private ExtButton mConfirmButton;

    public ProofCheckEmailFragment() {
    }

    public static ProofCheckEmailFragment newInstance(OptionModel option) {
        ProofCheckEmailFragment frag = new ProofCheckEmailFragment();
        Bundle args = new Bundle();
        // A null option or any other type stores false, which leads back to the contract screen.
        args.putBoolean(ARG_NAMECHANGE, option != null && option.getOptionType() == OptionType.NAMECHANGE);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname("e_mail_check");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        mMainLayout = inflater.inflate(R.layout.o2theme_proof_check_email, null);
        // Wiring waits for the email, so the fragment has no working controls until onDone runs.
        fetchCustomerEmail();
        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle( R.string.Proof_Check_Email_Title);
        GATracker.getInstance(getActivity().getApplicationContext()).trackScreenView(getTrackScreenname());
    }


    // Container Activity must implement this interface
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProofNavigationController) {
            mListener = (ProofNavigationController) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ProofNavigationController");
        }
    }

    private void initLayout() {
        // The button is assigned before the EmailInputBox is built, so any callback from the box
        // into onEmailChanged or onValidationFailed finds it set.
        mConfirmButton = (ExtButton) mMainLayout.findViewById(R.id.use_photo);
        View view = mMainLayout.findViewById(R.id.proof_messageholder_email);
        String errorMsg = getResources().getString(R.string.Generic_Contact_Data_Confirmation_Mail_Error);

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              GATracker.getInstance(getActivity().getApplicationContext()).trackButtonClick(getTrackScreenname(), "confirm_and_change_now_clicked");
                              // The upload proceeds only when the box validates; otherwise the
                              // click just records tracking.
                              if (mEmailInput.isValid()) {
                                  mListener.onUploadProof(mEmailInput.getText());
                              }
                          }
                      }
        );

        // The model holds the hint, the fetched email as starting text, the context, the message
        // holder view for feedback and the error text.
        InputBoxModel inputBoxModel = new InputBoxModel(getResources().
                getString(R.string.Callback_Engine_Contact_Data_Confirmation_Mail_Hint), mEmail,   getActivityContext(), view,errorMsg);
        mEmailInput = new EmailInputBox(mMainLayout.findViewById(R.id.edit_inputbox_email), true, inputBoxModel, ProofCheckEmailFragment.this);
    }

    @Override
    public void onEmailChanged(String newConfirmedEmail) {
        // Empty text disables the confirm button and any other text enables it.
        if (newConfirmedEmail.length() > 0 ) {
            mConfirmButton.setEnabled(true);
        } else {
            mConfirmButton.setEnabled(false);
        }
    }

    private void fetchCustomerEmail() {
        new CustomerEmailGetter(getActivityContext()) {

            @Override
            protected void onDone(String email) {
                mEmail = email;
                // The user may have left this step meanwhile; no layout is built then.
                if (!isAdded()) {
                    return;
                }
                initLayout();
            }
        }.get();
    }

    public void showConfirmation() {
        GATracker.getInstance(getActivityContext()).trackEvent(getTrackScreenname(), "image_upload_success");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(getString(R.string.Proof_Check_Email_Confirmation_Message)).setTitle(getString(R.string.Packbooker_MsgSuccessTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The activity finishes before the next screen starts; CLEAR_TOP removes
                        // screens stacked above an existing instance of the target.
                        getActivity().finish();
                        Intent intent;
                        Bundle args = getArguments();
                        // Missing arguments count as no name change.
                        if (args != null && args.getBoolean(ARG_NAMECHANGE)) {
                            intent = new Intent(getActivityContext(), CustomerDataMainActivity.class);
                        } else {
                        intent = new Intent(getActivityContext(), ContractActivity.class);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra(RESTART, true);
                        startActivity(intent);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        }

    @Override
    public void onValidationFailed(int tag, boolean state) {
        // A true state means validation failed, so the button is disabled; false re-enables it.
        if (state)
            mConfirmButton.setEnabled(false);
        else
            mConfirmButton.setEnabled(true);
    }

    public void trackFailure() {
        GATracker.getInstance(getActivityContext()).trackEvent(getTrackScreenname(), "image_upload_failed");
    }
}
