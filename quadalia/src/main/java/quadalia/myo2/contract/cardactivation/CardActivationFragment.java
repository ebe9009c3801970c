/*
 * Shows the details of one inactive SIM card and submits its activation. The card arrives as a
 * serialized fragment argument and is shown through a data-binding layout. On a button press it is
 * sent as JSON in a POST request, and a successful response makes the host, reached through
 * CardActivationCommunicator, swap in the success screen. Texts for the number hint come from a
 * CMS object when one exists.
 */
package quadalia.myo2.contract.cardactivation;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.orderSIM.InactiveSimCardModel;
import quadalia.myo2.app_datamodels.contract.orderSIM.SIMType;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests.sim.PostSIMCardActivationRequest;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.databinding.O2themeCardActivationActivatingBinding;
import quadalia.myo2.logging.L;

import crouton.Crouton;
import crouton.CroutonState;

import org.json.JSONException;
import org.json.JSONObject;

public class CardActivationFragment extends BaseNavFragment {

    public final static String TAG = CardActivationFragment.class.getSimpleName();

    private CardActivationCommunicator mListener;

    private O2themeCardActivationActivatingBinding mBinding;

    private SIMType mCardType;
    private InactiveSimCardModel mSimCard;


    /**
     * Passes the card through arguments so it survives fragment recreation; a null card is stored
     * as is.
     */
    public static CardActivationFragment newInstance(InactiveSimCardModel simCard) {
        CardActivationFragment f = new CardActivationFragment();
        Bundle b = new Bundle();
        b.putSerializable(CardActivationActivity.EXTRA_SIM_CARD, simCard);
        f.setArguments(b);
        return f;
    }

    public CardActivationFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned root to the
        // container.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.o2theme_card_activation_activating, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must implement CardActivationCommunicator, or this cast throws
        // ClassCastException.
        mListener = (CardActivationCommunicator) getActivity();

        Bundle args = getArguments();
        if (args != null) {
            mSimCard = (InactiveSimCardModel) args
                    .getSerializable(CardActivationActivity.EXTRA_SIM_CARD);
            if (mSimCard != null) {
                mCardType = mSimCard.getType();
            }
            // The hint banner is shown only when arguments exist, which newInstance always sets.
            Crouton.with(this)
                    .forAlert()
                    .setTitle(getString(R.string.Cont_SIM_Card_Activation_Link))
                    .setText(getString(R.string.Cont_SIM_Card_Activation_Alert_Message))
                    .asLayoutChild()
                    .withoutAnimation()
                    .withState(CroutonState.HINT)
                    .show(this);
        }
        getActivity().setTitle(getString(R.string.Cont_SIM_Card_Activation));

        initLayout();
    }

    /**
     * Does nothing when no card was passed, so the layout keeps its defaults and the button gets
     * no listener.
     */
    private void initLayout() {

        if (mSimCard != null) {
            String simCardName = null;
            boolean nameNeeded = true;
            final String tariffName = BaseSubSelector.getInstance(getActivityContext())
                    .getCurrentSubscriptionFrontendName();

            // A card label takes priority, and only unlabelled cards get a type-specific
            // placeholder. For example, an unlabelled REPLACE_SIM card gets the replacement
            // placeholder, while a labelled one keeps its label.
            if (mSimCard.getLabel() != null) {
                simCardName = mSimCard.getLabel();
                nameNeeded = false;
            }

            mBinding.setSimType(mCardType);

            if (mCardType == SIMType.REPLACE_SIM) {
                if (nameNeeded) {
                    simCardName = getString(R.string.Cont_SIM_Card_Activation_Replacement_Placeholder);
                }
                // Only replacement cards show the ICCID of the card being replaced.
                mBinding.currentNumber.setText(mSimCard.getOldIccId());
            } else if (mCardType == SIMType.NEW_SIM) {
                if (nameNeeded) {
                    simCardName = getString(R.string.Cont_SIM_Card_Activation_Multi_Placeholder);
                }
            }

            mBinding.newNumber.setText(mSimCard.getIccid());
            // The format string receives the card name first and the tariff's frontend name
            // second.
            mBinding.cardName.setText(String.format(
                    getString(R.string.Cont_SIM_Card_Activation_Card_Name_Placeholder),
                    simCardName, tariffName));

            mBinding.activationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request body is built at click time from the same card the screen
                    // displays.
                    submitCardActivation(createWriteData(mSimCard).toString());
                }
            });

            JSONObject simCardNumberInfo = CMSResourceHelper.getInstance(getActivityContext())
                    .GetCMSObject("simCardNumberInfo");

            if (simCardNumberInfo != null) {
                String question = JSONUtils.getJSONStringDef(simCardNumberInfo, "question");
                String answer = JSONUtils.getJSONStringDef(simCardNumberInfo, "answer");

                // Each CMS text is applied only when it is non-null; otherwise the layout's own
                // text stays.
                if (question != null) {
                    mBinding.numberInfo.setText(question);
                }

                if (answer != null) {
                    mBinding.numberInfoText.setText(answer);
                }

            } else {
                // Without the CMS object the whole number-info block is hidden.
                mBinding.numberInfoLl.setVisibility(View.GONE);
            }
        }
    }

    private void submitCardActivation(String inactiveCard) {
        PostSIMCardActivationRequest request = new PostSIMCardActivationRequest(
                getActivityContext(), true, mSimCard.getOldIccId()) {
            @Override
            protected void onSuccess(int what,
                    int statusCode, String content) {
                // Passing false keeps the success screen off the back stack.
                mListener.onStartFragment(CardActivationActivity.SUCCESS, false);
            }

            @Override
            protected void onFailure(int what,
                    int statusCode, String content) {
                // Failures go to the base fragment's shared error handling, and the user stays on
                // this form.
                GenericRequestFailedHandling(what, statusCode, content);
            }
        };
        request.Execute(inactiveCard);
    }

    /**
     * Builds {"pendingSimcard": {"iccid": ..., "multicard": ...}}. On a JSONException it logs and
     * returns the outer object, which is then empty because pendingSimcard is added last.
     */
    private JSONObject createWriteData(InactiveSimCardModel inactiveSimCard) {
        JSONObject object = new JSONObject();
        try {
            JSONObject model = new JSONObject();
            model.put(CardActivationActivity.EXTRA_ICCID_KEY, inactiveSimCard.getIccid());
            model.put("multicard", inactiveSimCard.isMulticard());
            object.put("pendingSimcard", model);
        } catch (JSONException e) {
            L.d("Cannot create write data", e);
        }
        return object;
    }
}
