/*
 * Confirmation screen shown after a callback is booked. It reads the CallbackRequest from its
 * arguments, asks the hosting CallbackMainActivity to refresh the callback flow, and shows the
 * chosen category and the timeslot as day number, long date and start–end time range. The
 * add-to-calendar button opens a calendar insert screen prefilled with the slot. The close button
 * reports onBooked to the host, which must implement BookCallbackCommunicator.
 */
package quadalia.myo2.callback_engine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.callback_engine.CallbackRequest;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BookCallbackCreatedFragment extends BaseNavFragment implements View.OnClickListener {
    private static final String CALLBACK_REQUEST_KEY = "callback_request";
    public static final String TAG = BookCallbackCreatedFragment.class.getSimpleName();

    private View mainLayout;
    private BookCallbackCommunicator listener;
    private CallbackRequest mCallbackRequest;
    private Button addToCalendarButton;
    private Button closeButton;

    public static BookCallbackCreatedFragment newInstance(CallbackRequest callbackRequest) {
        BookCallbackCreatedFragment fragment = new BookCallbackCreatedFragment();
        Bundle args = new Bundle();
        args.putSerializable(CALLBACK_REQUEST_KEY, callbackRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallbackRequest = (CallbackRequest) getArguments().getSerializable(CALLBACK_REQUEST_KEY);
        ((CallbackMainActivity)getActivity()).refreshCallbackFlow();
        setTrackScreenname("date_confirmation");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainLayout = inflater.inflate(R.layout.o2theme_book_callback_created_fragment, container, false);
        initLayout();
        return mainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
    }

    private void initLayout() {
        getActivity().setTitle(getResources().getString(R.string.Callback_Engine_Book_Callback_Created_Headline));

        // Category and timeslot are each optional; a missing one leaves its views with the
        // layout's own text.
        if (mCallbackRequest.getCategory() != null) {
            TextView categoryView = (TextView) mainLayout.findViewById(R.id.categoryView);
            categoryView.setText(mCallbackRequest.getCategory().getFrontendName());
        }

        if (mCallbackRequest.getTimeslot() != null) {
            // "dd" gives the two-digit day of month for the calendar badge, e.g. 05 for a slot
            // starting on the 5th.
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            // Only the long date is fixed to the German locale, so month and weekday names are
            // German whatever the device language; the day and time formats use the device's
            // default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.Generic_DateLongFormat), Locale.GERMANY);
            SimpleDateFormat timeFormat = new SimpleDateFormat(getString(R.string.Generic_TimeFormat));

            TextView calendarImage = (TextView) mainLayout.findViewById(R.id.calendarImage);

            calendarImage.setText(dayFormat.format(mCallbackRequest.getTimeslot().getStartedAt()));

            TextView dateView = (TextView) mainLayout.findViewById(R.id.dateView);
            dateView.setText(dateFormat.format(mCallbackRequest.getTimeslot().getStartedAt()));

            String startTime = timeFormat.format(mCallbackRequest.getTimeslot().getStartedAt());
            String endTime = timeFormat.format(mCallbackRequest.getTimeslot().getFinishedAt());
            String timeLabel = getString(R.string.Generic_Time);
            TextView timeView = (TextView) mainLayout.findViewById(R.id.timeView);
            // Start and end are formatted with the same resource pattern, joined by " - " and
            // followed by a space and the Generic_Time label.
            timeView.setText(startTime + " - " + endTime + " " + timeLabel);
        }

        addToCalendarButton = (Button) mainLayout.findViewById(R.id.addToCalendarButton);
        addToCalendarButton.setOnClickListener(this);

        closeButton = (Button) mainLayout.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof BookCallbackCommunicator)) {
            throw new RuntimeException(context.toString()
                    + " must implement BookCallbackCommunicator");
        }
        listener = (BookCallbackCommunicator) context;
    }

    /**
     * Needs a non-null timeslot with start and finish dates; both are handed to the calendar as
     * epoch milliseconds from Date.getTime().
     */
    private void createCalendarEvent() {

        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mCallbackRequest.getTimeslot().getStartedAt().getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mCallbackRequest.getTimeslot().getFinishedAt().getTime())
                .putExtra(CalendarContract.Events.TITLE, getString(R.string.Callback_Engine_Book_Callback_Created_Calendar_Text))
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
        // ACTION_INSERT on the events URI opens the calendar app's editor with these values filled
        // in, and the user saves the event there.
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(addToCalendarButton)) {
            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "save_to_calendar_clicked");
            createCalendarEvent();
        }
        else if (v.equals(closeButton)) {
            // Close hands control back to the host, which decides what follows the booking.
            listener.onBooked();
        }
    }
}
