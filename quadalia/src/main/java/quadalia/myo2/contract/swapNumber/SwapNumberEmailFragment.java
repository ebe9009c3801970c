/*
 * Collects the contact e-mail address for the swap. After the view is inflated, the customer's
 * stored address is fetched, and only then is the layout wired, with that address passed into the
 * input box model. The input box reports validation results and text changes back through
 * InputBoxValidationListener, and these enable or disable the send button. Pressing send checks
 * validity once more and passes the text to the host activity, which posts the request. Until the
 * fetch's onDone has run, sendButton and mEmailInput are null.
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
import quadalia.myo2.app_requests.customer.CustomerEmailGetter;
import quadalia.myo2.utils.InputBoxes.EmailInputBox;
import quadalia.myo2.utils.InputBoxes.InputBoxModel;
import quadalia.myo2.utils.InputBoxes.InputBoxValidationListener;

import subclasses.ExtButton;

public class SwapNumberEmailFragment extends BaseNavFragment implements InputBoxValidationListener
{

    public static final String     TAG = SwapNumberEmailFragment.class.getSimpleName();
    private EmailInputBox          mEmailInput;
    private View                   mMainLayout;
    /**
     * Holds the fetched address. It is set in onDone just before initLayout reads it.
     */
    private String                 mEmail;
    private ExtButton sendButton;
    private SwapNumberCommunicator mListener;

    public static SwapNumberEmailFragment newInstance()
    {
        return new SwapNumberEmailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTrackScreenname("e_mail_check");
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
    public void onStart()
    {
        super.onStart();
        startViewStateMonitoring();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        getActivity().setTitle(R.string.Cont_SIM_Swap_Number_Email_Title);
        GATracker.getInstance(getActivity().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mMainLayout = inflater.inflate(R.layout.o2theme_contract_swap_number_email, null);
        // The layout is initialised once the customer e-mail has been fetched
        fetchCustomerEmail();
        return mMainLayout;
    }

    private void initLayout()
    {
        sendButton = (ExtButton) mMainLayout.findViewById(R.id.send_number_swap_button);
        if (sendButton != null)
        {
            sendButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "send_now_clicked");
                    // Focus is cleared and the keyboard hidden before the validity check, and an
                    // invalid address sends nothing.
                    mEmailInput.clearFocus();
                    hideKeyboard();
                    if (mEmailInput.isValid())
                    {
                        mListener.onSendNumberSwap(mEmailInput.getText());
                    }
                }
            });
        }

        View emailMessageHolder = mMainLayout.findViewById(R.id.proof_messageholder_email);
        String emailErrorText = getResources().getString(R.string.Generic_Contact_Data_Confirmation_Mail_Error);
        // The fetched address goes into the model together with the hint, the error text and the
        // message holder view.
        InputBoxModel emailInputBoxModel = new InputBoxModel(getResources().getString(R.string.Callback_Engine_Contact_Data_Confirmation_Mail_Hint), mEmail,
                getActivityContext(), emailMessageHolder, emailErrorText);
        // Passing this registers the fragment for onValidationFailed and onEmailChanged.
        mEmailInput = new EmailInputBox(mMainLayout.findViewById(R.id.edit_inputbox_email), true, emailInputBoxModel, this);
    }

    @Override
    public void onValidationFailed(int tag, boolean isNotValid)
    {
        // The tag argument is ignored; isNotValid alone decides the button state.
        if (isNotValid)
        {
            sendButton.setEnabled(false);
        }
        else
        {
            sendButton.setEnabled(true);
        }
    }

    @Override
    public void onEmailChanged(String mail)
    {
        // Any non-empty text enables sending, even before validation has run, which is why the
        // click handler checks isValid again.
        if (mail.length() > 0)
        {
            sendButton.setEnabled(true);
        }
        else
        {
            sendButton.setEnabled(false);
        }
    }

    private void fetchCustomerEmail()
    {
        new CustomerEmailGetter(getActivityContext())
        {
            @Override
            protected void onDone(String customerEmail)
            {
                // The address is stored even when the fragment is no longer added; only building
                // the layout is skipped then.
                mEmail = customerEmail;
                // The user may have left this step meanwhile; no layout is built then.
                if (!isAdded())
                {
                    return;
                }
                initLayout();
            }
        }.get();
    }
}
