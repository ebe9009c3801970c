/*
 * Lets the user choose which subscription type a new callback request is for. Entries are built
 * from the global subscription selector, one for each run of consecutive same-type subscriptions.
 * Each subscription's forbidden use case decides whether its entry is selectable. Entries are
 * sorted by state, then type, and one button is inflated for each shown entry, with the first one
 * highlighted. A tap stores the matching subscription's id in the request from the arguments and
 * asks the host to move on. In failure mode the buttons are disabled, the FAQ box is shown, and an
 * alert appears after one second.
 */
package quadalia.myo2.callback_engine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.callback_engine.CallbackRequest;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseReasonEnum;
import quadalia.myo2.app_datamodels.customer.ForbiddenUseCase;
import quadalia.myo2.app_datamodels.subscription.SubscriptionCoreModel;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.help.FAQOverviewActivity;
import quadalia.myo2.utils.HTML_Util;

import crouton.Crouton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import subclasses.ExtButton;

/**
 * Fragment class for the book new callback fragment
 */
public class BookNewCallbackFragment extends BaseNavFragment implements View.OnClickListener
{
    public static final String TAG = BookNewCallbackFragment.class.getSimpleName();
    private static final String CALLBACK_REQUEST_KEY = "CALLBACK_REQUEST_KEY";
    /**
     * Bundle key for the failure flag read back in onCreate.
     */
    private static final String CALLBACK_FAILURE = "CALLBACK_FAILURE";

    private CallbackRequest mCallbackRequest;
    private BookCallbackCommunicator mListener;
    private boolean mFailure;

    // layout related
    private View mainLayout;
    /**
     * Kept from onCreateView so createButton can inflate button layouts later.
     */
    private LayoutInflater layoutInflater;
    /**
     * Sorted entries and the buttons made from them; onClick maps a button to its entry by the
     * shared index.
     */
    private List<CallbackSubscription> callbackSubscriptions;
    private List<ExtButton> buttons;

    /**
     * Get a new instance of the book new callback fragment
     *
     * @param callbackRequest the used callback request
     * @param failure indicates whether this instance is a
     *                failure instance. If true the ui will
     *                be adjusted.
     * @return a new instance of book new callback fragment
     */
    public static BookNewCallbackFragment newInstance(CallbackRequest callbackRequest, boolean failure)
    {
        BookNewCallbackFragment fragment = new BookNewCallbackFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable(CALLBACK_REQUEST_KEY, callbackRequest);
        bundle.putBoolean(CALLBACK_FAILURE, failure);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mCallbackRequest = (CallbackRequest) getArguments().getSerializable(CALLBACK_REQUEST_KEY);
        mFailure = getArguments().getBoolean(CALLBACK_FAILURE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View fragmentView;

        mainLayout = inflater.inflate(R.layout.o2theme_book_new_callback_fragment, container,
                                      false);
        // Must be stored before initLayout runs, because building the buttons inflates through
        // this field.
        layoutInflater = inflater;

        fragmentView = mainLayout;
        initLayout();

        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (mFailure) {
            // The not-available alert is delayed by 1000 ms after the activity is created.
            Crouton.with(this).forAlert()
                   .asSimpleView(getString(R.string.Callback_Engine_Not_Available))
                   .showDelayed(this, 1000L);
        }
    }

    private void initLayout()
    {
        BaseSubSelector subSelector;
        List<SubscriptionCoreModel> subs;
        String currSubTypeStr;
        String cmsText;

        getActivity().setTitle(getResources().getString(R.string.Callback_Engine_Main_Title));

        subSelector = BaseSubSelector.getInstance();
        subs = subSelector.getSubscriptions();
        currSubTypeStr = subSelector.getCurrentSubscriptionType();

        // Buttons are built before the failure check below, which either attaches click listeners
        // or disables them.
        initialiseCallbackButtons(subs, currSubTypeStr);

        // The CMS text replaces the layout's description only when the resource exists; otherwise
        // the layout text stays.
        cmsText = CMSResourceHelper.getInstance(getContext()).GetCMSResource("callbackDescription");
        if (cmsText != null) {
            TextView textView =
                (TextView) mainLayout.findViewById(R.id.book_new_callback_description);

            textView.setText(HTML_Util.fromHtml(cmsText));
        }

        View faqBox = mainLayout.findViewById(R.id.faqBox);
        // In normal mode the FAQ box is hidden and the buttons get listeners. In failure mode the
        // buttons are disabled and never get a listener, so only the FAQ box reacts to taps.
        if ( ! mFailure) {
            faqBox.setVisibility(View.GONE);
            if (buttons != null) {
                for (ExtButton button : buttons) {
                    button.setOnClickListener(this);
                }
            }
        } else {
            faqBox.setVisibility(View.VISIBLE);
            faqBox.setOnClickListener(this);
            if (buttons != null) {
                for (ExtButton button : buttons) {
                    button.setEnabled(false);
                }
            }
        }
    }

    /**
     * Initialise the buttons for selection of the contract type
     */
    private void initialiseCallbackButtons(List<SubscriptionCoreModel> subs, String currSubTypeStr)
    {
        // Counts only enabled buttons, so shown but disabled entries (state 2) do not trigger the
        // multi-subscription hint.
        int amtOfActiveButtons = 0;

        callbackSubscriptions = generateButtonContent(subs, currSubTypeStr);
        buttons = new ArrayList<>();

        LinearLayout buttonContainer = (LinearLayout) mainLayout.findViewById(R.id.button_container);

        // Clears buttons from an earlier view, since initLayout runs again each time the view is
        // created.
        buttonContainer.removeAllViews();

        // order by state, then by type
        Collections.sort(callbackSubscriptions, new Comparator<CallbackSubscription>() {
            @Override
            public int compare(CallbackSubscription cs0, CallbackSubscription cs1)
            {
                int res;

                res = Integer.valueOf(cs0.state).compareTo(Integer.valueOf(cs1.state));
                if (res == 0) {
                    res = Integer.valueOf(cs0.type).compareTo(cs1.type);
                }
                return res;
            }
        });

        for (CallbackSubscription sub : callbackSubscriptions) {
            // Only the first button actually created gets the highlight layout, which after
            // sorting is the lowest-state entry.
            ExtButton button = createButton(sub, buttons.isEmpty());

            // Only state 3 yields null, and those entries sort after all others, so buttons.get(i)
            // always belongs to callbackSubscriptions.get(i).
            if (button != null) {
                buttons.add(button);
                buttonContainer.addView(button);

                if (button.isEnabled()) {
                    amtOfActiveButtons++;
                }
            }
        }

        // check if the text for subscription selection is necessary
        if (amtOfActiveButtons > 1) {
            View v = mainLayout.findViewById(R.id.book_callback_multisubscription_text);
            v.setVisibility(View.VISIBLE);
        } else {
            View v = mainLayout.findViewById(R.id.book_callback_multisubscription_text);
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Create the button with the correct text and state
     *
     * @param sub one of the subscription variations
     * @param highLight indicates whether a highlighted button should be used
     * @return a new button with appropriate text and state
     */
    @Nullable
    private ExtButton createButton(CallbackSubscription sub, boolean highLight)
    {
        ExtButton button;

        if (highLight) {
            button = (ExtButton) layoutInflater.inflate(R.layout.o2theme_button_hightlight, null);
        } else {
            button = (ExtButton) layoutInflater.inflate(R.layout.o2theme_button_default, null);
        }

        button.setText(sub.buttonText);
        // State 0 (current subscription type, allowed) and 1 (other type, allowed) give an enabled
        // button. State 2 (disabled) gives a visible but inactive one. Any other state returns
        // null, so no button is shown.
        switch (sub.state) {
            case 0:
            case 1:
                button.setEnabled(true);
                break;

            case 2:
                button.setEnabled(false);
                break;

            default:
                button = null;
                break;
        }
        return button;
    }

    /**
     * Generate the button content for the callback subscriptions. In this
     * function is is determined if and which callback subscriptions can be
     * selected and the text for the buttons is created.
     *
     * @param subs list of subscriptions, must not be null
     * @return a list of callback subscriptions
     */
    @NonNull
    private List<CallbackSubscription> generateButtonContent(List<SubscriptionCoreModel> subs,
                                                             String currSubTypeStr)
    {
        List<CallbackSubscription> callbackSubs = new ArrayList<>();
        String lastSubtype = null;

        for (SubscriptionCoreModel sub : subs) {
            if (sub != null) {
                // Only the previous subscription's type is compared, so repeats separated by
                // another type give separate entries. For example, MOBILE, DSL, MOBILE yields
                // three entries. The first subscription always starts an entry, because
                // lastSubtype begins as null.
                if ( ! sub.getSubscriptionType().name().equals(lastSubtype)) {
                    CallbackSubscription cbSub;

                    lastSubtype = sub.getSubscriptionType().name();
                    cbSub = new CallbackSubscription();
                    cbSub.subscription = sub;
                    // Types other than these three keep whatever buttonText and type the new
                    // object starts with.
                    switch (sub.getSubscriptionType()) {
                        case MOBILE:
                            cbSub.buttonText = getString(R.string.Callback_Engine_Book_New_Callback_Mobile_Button);
                            cbSub.type = 0;
                            break;

                        case PREPAID_MOBILE:
                            cbSub.buttonText = getString(R.string.Callback_Engine_Book_New_Callback_Mobile_Button);
                            cbSub.type = 1;
                            break;

                        case DSL:
                            cbSub.buttonText =
                                getString(R.string.Callback_Engine_Book_New_Callback_DSL_Button);
                            cbSub.type = 2;
                            break;

                        default:
                            break;
                    }

                    ForbiddenUseCase forbiddenUseCase =
                        sub.getForbiddenUseCase(ForbiddenUseCaseEnum.SUBSCRIPTION_CALLBACK_REQUEST_SHOW);

                    if (forbiddenUseCase == null) {
                        // currSubTypeStr must be non-null and is matched against the enum name. If
                        // the current type is MOBILE, an allowed mobile entry gets state 0 and an
                        // allowed DSL entry gets state 1.
                        if (currSubTypeStr.equals(lastSubtype)) {
                            cbSub.state = 0;
                        } else {
                            cbSub.state = 1;
                        }
                    } else {
                        String reason;
                        
                        // A missing reason becomes an empty string. It matches neither enum name
                        // and falls through to state 3, as NOT_AUTHORIZED and any unknown reason
                        // do, so such entries get no button.
                        reason = forbiddenUseCase.getReason() != null ? forbiddenUseCase.getReason() : "";
                        if (reason.equals(ForbiddenUseCaseReasonEnum.DISABLED.name())) {
                            cbSub.state = 2;

                        } else if (reason.equals(ForbiddenUseCaseReasonEnum.NOT_AUTHORIZED.name())) {
                            cbSub.state = 3;

                        } else {
                            cbSub.state = 3;
                        }
                    }

                    callbackSubs.add(cbSub);
                }
            }
        }

        return callbackSubs;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Fails at attach time if the host does not implement BookCallbackCommunicator, so onClick
        // can use mListener directly.
        if (context instanceof BookCallbackCommunicator) {
            mListener = (BookCallbackCommunicator) context;

        } else {
            throw new RuntimeException(context.toString() + " must implement BookCallbackCommunicator");
        }
    }

    @Override
    public void onClick(View v)
    {
        int buttonIdx;

        // The FAQ box is told apart by its id; any other clicked view is searched for among the
        // subscription buttons.
        if (v.getId() != R.id.faqBox) {
            for (buttonIdx = 0; buttonIdx < buttons.size(); ++buttonIdx) {
                if (v.equals(buttons.get(buttonIdx))) {
                    // Looks up the entry by the button's index, relying on both lists sharing
                    // order; the loop stops at the first match.
                    mCallbackRequest.setCallbackSubscriptionId(callbackSubscriptions.get(buttonIdx).subscription.getId());
                    GATracker.getInstance(getActivityContext())
                             .trackButtonClick(getTrackScreenname(), "recall_appointments_clicked");
                    mListener.onSwitchFragment(TAG);
                    break;
                }
            }

        } else {
            // help button
            GATracker.getInstance(getActivityContext())
                     .trackButtonClick(getTrackScreenname(), "faq_collection_clicked");
            Intent intent = new Intent(getContext(), FAQOverviewActivity.class);
            startActivity(intent);
        }
    }
}
