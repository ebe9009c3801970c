/*
 * Shows the time slot picker for a callback request that arrives in the fragment arguments, and
 * stores the chosen slot in that request. On every resume it fetches slots from the server for the
 * request's category. The response either fills the day and time selector or switches to the empty
 * layout. The continue button is enabled only when a slot is selected. Continue and cancel are
 * reported to the host activity, which must implement BookCallbackCommunicator; the FAQ and shop
 * buttons start their own activities.
 */
package quadalia.myo2.callback_engine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.callback_engine.CallbackRequest;
import quadalia.myo2.app_datamodels.callback_engine.CallbackTimeSlot;
import quadalia.myo2.app_datamodels.callback_engine.CallbackTimeSlots;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.callback_engine.GetTimeSlotsRequest;
import quadalia.myo2.help.FAQOverviewActivity;
import quadalia.myo2.shopFinder.ShopFinderActivity;

import extcontrols.DayTimeSlotSelector;

/**
 * Fragment to pick a time slot
 */
public class BookCallbackTimeSlotFragment extends BaseNavFragment implements View.OnClickListener {
    public static final String TAG = BookCallbackTimeSlotFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the request and onCreate reads it back.
     */
    private static final String CALLBACK_REQUEST_KEY = "callback_request";

    /**
     * Request being built for the booking; the selector's change listener stores the picked slot
     * in it, and updateLayout reads it to restore an earlier choice.
     */
    private CallbackRequest mCallbackRequest;
    private View mainLayout;
    private View mEmptyLayout, mTimeslotLayout;
    private Button mContinueButton, mCancelButton, mFAQButton, mShopButton;

    private BookCallbackCommunicator mListener;

    /**
     * Static creator function
     *
     * @param callbackRequest the used callback request
     * @return a new instance of the fragment
     */
    public static BookCallbackTimeSlotFragment newInstance(CallbackRequest callbackRequest)
    {
        BookCallbackTimeSlotFragment fragment = new BookCallbackTimeSlotFragment();
        Bundle bundle = new Bundle();

        // Keeping the request in the arguments rather than only in a field lets it survive the
        // system recreating the fragment.
        bundle.putSerializable(CALLBACK_REQUEST_KEY, callbackRequest);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host is checked at attach time, so onClick can call mListener without a null check;
        // a host that does not implement BookCallbackCommunicator fails immediately with a
        // RuntimeException.
        if (context instanceof BookCallbackCommunicator) {
            mListener = (BookCallbackCommunicator) context;

        } else {
            throw new RuntimeException(context.toString() + " must implement BookCallbackCommunicator");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Needs the fragment to be built through newInstance; without arguments getArguments()
        // returns null and this line throws.
        mCallbackRequest = (CallbackRequest) getArguments().getSerializable(CALLBACK_REQUEST_KEY);

        setTrackScreenname("select_time");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View fragmentView;

        mainLayout = inflater.inflate(R.layout.o2theme_book_callback_timeslots_main_fragment,
                                      container, false);
        fragmentView = mainLayout;
        // initLayout looks up every child view in mainLayout, so it must run after mainLayout is
        // assigned.
        initLayout();

        return fragmentView;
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

        GATracker.getInstance(getActivityContext())
                 .trackScreenView( getTrackScreenname() );

        // Slots are requested again on each resume, so coming back from the FAQ or shop screens
        // shows fresh availability.
        updateTimeSlots();
    }

    /**
     * Initialise layout and buttons
     */
    private void initLayout()
    {
        getActivity().setTitle(getResources().getString(R.string.Callback_Engine_Book_Callback_TimeSlot_Headline));

        mTimeslotLayout = mainLayout.findViewById(R.id.timeslotLayout);

        DayTimeSlotSelector dayTimeSlotSelector =
            (DayTimeSlotSelector) mainLayout.findViewById(R.id.dayTimeSelector);

        // Each selection enables continue and writes the slot into the request, so the continue
        // path in onClick always leaves a request that carries a slot.
        dayTimeSlotSelector.addTimeSlotChangeListener(new DayTimeSlotSelector.TimeSlotChangeListener() {
            @Override
            public void onTimeSlotChange(CallbackTimeSlot s)
            {
                mContinueButton.setEnabled(true);
                mCallbackRequest.setTimeslot(s);
            }
        });

        mContinueButton = (Button) mainLayout.findViewById(R.id.continueButton);
        mContinueButton.setOnClickListener(this);

        mCancelButton = (Button) mainLayout.findViewById(R.id.cancelButton);
        mCancelButton.setOnClickListener(this);

        mEmptyLayout = mainLayout.findViewById(R.id.emptyLayout);

        mFAQButton = (Button) mainLayout.findViewById(R.id.faqButton);
        mFAQButton.setOnClickListener(this);

        mShopButton = (Button) mainLayout.findViewById(R.id.shopButton);
        mShopButton.setOnClickListener(this);

        View shopText = mainLayout.findViewById(R.id.shopText);
        shopText.setVisibility(View.GONE);
        mShopButton.setVisibility(View.GONE);
    }

    /**
     * Update the layout after loading new data from the server
     *
     * @param timeSlots the loaded time slots
     */
    private void updateLayout(CallbackTimeSlots timeSlots)
    {
        // The slot view is shown only if the list is non-null, non-empty, and nextDaysEmpty
        // returns false for the list's last slot. For a list of three slots, the third one is
        // passed to nextDaysEmpty. Any other result shows the empty layout.
        if (   (timeSlots.getTimeSlots() != null)
            && ! timeSlots.getTimeSlots().isEmpty()
            && ! timeSlots.nextDaysEmpty(timeSlots.getTimeSlots().get(timeSlots.getTimeSlots().size() - 1))) {

            mEmptyLayout.setVisibility(View.GONE);
            mTimeslotLayout.setVisibility(View.VISIBLE);

            DayTimeSlotSelector dayTimeSlotSelector =
                (DayTimeSlotSelector) mainLayout.findViewById(R.id.dayTimeSelector);

            dayTimeSlotSelector.setTimeSlots( timeSlots );

            // A slot already stored in the request is reselected, so a reload on resume keeps the
            // user's choice; otherwise the first day is preselected.
            if (mCallbackRequest.getTimeslot() != null) {
                dayTimeSlotSelector.setTimeSlot(mCallbackRequest.getTimeslot());
            } else {
                dayTimeSlotSelector.preselectFirstDay();
            }

            // Continue follows whatever the selector holds after the restore or preselection, so
            // it stays disabled until a slot exists.
            mContinueButton.setEnabled(dayTimeSlotSelector.getTimeSlot() != null);

        } else {

            mTimeslotLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }

        updateViewStateMonitoring();
    }

    /**
     * Request new time slots from the server
     */
    private void updateTimeSlots()
    {
        // Without a category no request is sent, and the layout keeps its inflated state.
        if (mCallbackRequest.getCategory() != null) {
            (new GetTimeSlotsRequest(getActivityContext(), true,
                                     mCallbackRequest.getCategory().getCategoryId())
            {
                @Override
                public void onData(RequestResult requestResult)
                {
                    CallbackTimeSlots timeSlots;

                    timeSlots = (CallbackTimeSlots) requestResult.getDataModel();
                    if ( (timeSlots != null) && (timeSlots.getTimeSlots() != null) ) {
                        // For a request that is already booked, its own slot may be missing from
                        // the server's free slots. It is appended so updateLayout can show and
                        // reselect it. Because it goes to the end of the list, it is also the slot
                        // handed to nextDaysEmpty.
                        if (   mCallbackRequest.isCallbackRequestAlreadyBooked() 
                            && ! timeSlots.getTimeSlots().contains(mCallbackRequest.getTimeslot())) {
                            timeSlots.getTimeSlots().add(mCallbackRequest.getTimeslot());
                        }
                        updateLayout(timeSlots);
                    }
                    // A result can carry both data and a failed status; any data is shown first,
                    // then the generic failure handling runs.
                    if (requestResult.isFailed())
                    {
                        GenericRequestFailedHandling(requestResult);
                    }
                }

                @Override
                public void onFailure(RequestResult requestResult)
                {
                    GenericRequestFailedHandling(requestResult);
                }
            }).Execute(false);
        }
    }

    /**
     * Button click function
     *
     * @param v the clicked button
     */
    @Override
    public void onClick(View v)
    {
        if (v.equals(mContinueButton)) {
            mListener.onSwitchFragment(TAG);

        } else if (v.equals(mCancelButton)) {
            mListener.onAbort(TAG);

        } else if (v.equals(mFAQButton)) {
            GATracker.getInstance(getActivityContext())
                     .trackButtonClick(getTrackScreenname(), "faq_collection_clicked");

            Intent intent = new Intent(getContext(), FAQOverviewActivity.class);
            startActivity(intent);


        } else if (v.equals(mShopButton)) {
            GATracker.getInstance(getActivityContext())
                     .trackButtonClick(getTrackScreenname(), "home_help_contact_shopfinder");

            Intent intent = new Intent(getContext(), ShopFinderActivity.class);
            startActivity(intent);
        }
    }
}
