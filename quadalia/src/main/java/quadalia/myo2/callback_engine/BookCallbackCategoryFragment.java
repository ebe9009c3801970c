/*
 * Shows one step of the callback booking flow, where the user picks a topic category for the
 * CallbackRequest passed in the fragment arguments. onCreateView inflates the layout, wires the
 * cancel and continue buttons and starts a categories request. When data arrives, updateLayout
 * adds one radio button per category, pre-checks the one already stored in the request and enables
 * continue only then. Clicking a radio button records its category in mCategoryChosen. Continue
 * writes it into the shared request and asks the host, which must implement
 * BookCallbackCommunicator, to switch fragments; cancel asks it to abort.
 */
package quadalia.myo2.callback_engine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.callback_engine.CallbackRequest;
import quadalia.myo2.app_datamodels.callback_engine.FrontendCategories;
import quadalia.myo2.app_datamodels.callback_engine.FrontendCategory;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.callback_engine.GetFrontendCategoriesRequest;

import java.util.Iterator;
import java.util.List;

import subclasses.ExtRadioButton;

public class BookCallbackCategoryFragment extends BaseNavFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final String CALLBACK_REQUEST_KEY = "CALLBACK_REQUEST_KEY";
    public static final String TAG = BookCallbackCategoryFragment.class.getSimpleName();
    private BookCallbackCommunicator mListener;
    private FrontendCategory mCategoryChosen;
    private LayoutInflater mInflater;
    private CallbackRequest mCallbackRequest;
    private View mMainLayout;
    private Button mCancelButton, mContinueButton;

    /**
     * The request travels as a Serializable argument, so the fragment can be rebuilt by the system
     * and still find it in onCreate.
     */
    public static BookCallbackCategoryFragment newInstance(CallbackRequest callbackRequest) {

        BookCallbackCategoryFragment fragment = new BookCallbackCategoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(CALLBACK_REQUEST_KEY, callbackRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails as soon as the fragment is attached, so the later mListener calls in onClick
        // always have a host with the callback interface.
        if (!(context instanceof BookCallbackCommunicator)) {
            throw new RuntimeException(context.toString()
                    + " must implement BookCallbackCommunicator");
        }
        mListener = (BookCallbackCommunicator) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments getArguments() is null and this
        // line throws.
        mCallbackRequest = (CallbackRequest) getArguments().getSerializable(CALLBACK_REQUEST_KEY);
        setTrackScreenname("theme_area");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mMainLayout = inflater.inflate(R.layout.o2theme_book_callback_category_fragment, container, false);
        initLayout();
        // Runs on every onCreateView, so coming back to this screen requests the categories again
        // and rebuilds the radio list in the new layout.
        updateCategories();
        return mMainLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        startViewStateMonitoring();
    }


    @Override
    public void onResume() {
        super.onResume();
        GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
    }

    private void initLayout() {
        getActivity().setTitle(getResources().getString(R.string.Callback_Engine_Book_Callback_Category_Headline));
        // Button initialisieren
        mContinueButton = (Button) mMainLayout.findViewById(R.id.continueButton);
        // Continue stays disabled until a category is checked, either preselected in updateLayout
        // or clicked in onClick.
        mContinueButton.setEnabled(false);
        mContinueButton.setOnClickListener(this);
        mCancelButton = (Button) mMainLayout.findViewById(R.id.cancelButton);
        mCancelButton.setOnClickListener(this);
    }

    /**
     * Fills the RadioGroup from the fetched list and decides whether continue starts enabled,
     * based on whether the request already holds one of these categories.
     */
    private void updateLayout(List<FrontendCategory> categories) {
        RadioGroup categoryGroup = (RadioGroup) mMainLayout.findViewById(R.id.categoryGroup);
        categoryGroup.setOnCheckedChangeListener(this);

        boolean hasValue = false;
        Iterator<FrontendCategory> it = categories.iterator();
        while (it.hasNext()) {
            FrontendCategory c = it.next();
            // Inflated without a parent, so the LayoutParams set below decide the size when the
            // button is added to the group.
            ExtRadioButton button = (ExtRadioButton) mInflater.inflate(R.layout.o2theme_radiobutton2, null);
            button.setTag(c);
            button.setText(c.getFrontendName());
            // Selection is recorded by the click listener, not by onCheckedChanged, so a
            // preselected button leaves mCategoryChosen null until the user clicks it.
            button.setOnClickListener(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(lp);
            categoryGroup.addView(button);
            // Matching uses FrontendCategory.equals; with three categories where the second equals
            // the stored one, only that button is checked and hasValue becomes true.
            if (mCallbackRequest != null && mCallbackRequest.getCategory() != null && mCallbackRequest.getCategory().equals(c)) {
                hasValue = true;
                button.setChecked(true);
            }
            // Dividers go only between buttons: three categories get two dividers and none after
            // the last.
            if (it.hasNext())
                mInflater.inflate(R.layout.o2theme_radiogroup_divider_bright, categoryGroup);
        }
        mContinueButton.setEnabled(hasValue);
        updateViewStateMonitoring();
    }

    private void updateCategories() {
        // The subscription id comes from mCallbackRequest, so the request argument must not be
        // null when the view is created.
        new GetFrontendCategoriesRequest(getActivityContext(), mCallbackRequest.getCallbackSubscriptionId(), true) {
            @Override
            public void onData(RequestResult requestResult) {
                FrontendCategories categories = (FrontendCategories) requestResult.getDataModel();
                // Data and failure are checked independently: a failed result that still carries
                // categories both draws the list and runs the generic failure handling.
                if (categories != null && categories.getFrontendCategories() != null)
                    updateLayout(categories.getFrontendCategories());
                if (requestResult.isFailed())
                    GenericRequestFailedHandling(requestResult);
            }

            @Override
            public void onFailure(RequestResult requestResult) {
                GenericRequestFailedHandling(requestResult);
            }

            @Override
            public void onCancel() {

            }
        }.Execute(false);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mContinueButton)) {
            // In CallbackRequest speichern
            if (mCategoryChosen != null)
                mCallbackRequest.setCategory(mCategoryChosen);
            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "continue_clicked");
            mListener.onSwitchFragment(TAG);
        } else if (v.equals(mCancelButton)) {
            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "cancel_clicked");
            mListener.onAbort(TAG);
        } else if (v instanceof RadioButton) {
            mContinueButton.setEnabled(true);
            mCategoryChosen = (FrontendCategory) v.getTag();
            GATracker.getInstance(getActivityContext()).trackTeaserClick(getTrackScreenname(), "theme_area_clicked",
                    mCategoryChosen.getFrontendName());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Detaching the listener stops the setChecked calls below from calling this method again.
        group.setOnCheckedChangeListener(null); // Event-Handler wieder löschen

        // Checks exactly the child whose id equals checkedId and unchecks every other RadioButton;
        // divider views fail the instanceof test and are skipped.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof RadioButton)
                if (v.getId() != checkedId)
                    ((RadioButton) v).setChecked(false);
                else
                    ((RadioButton) v).setChecked(true);
        }

        group.setOnCheckedChangeListener(this);
    }
}
