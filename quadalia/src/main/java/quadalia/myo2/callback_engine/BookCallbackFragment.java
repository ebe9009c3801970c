/*
 * Summary screen of a callback booking. It reads the CallbackRequest from its arguments and shows
 * the chosen category and the timeslot as day number, long date and time range, with the same
 * formatting as the confirmation screen. Its single button logs an analytics event and asks the
 * host, which must implement BookCallbackCommunicator, to switch fragments with this fragment's
 * TAG.
 */
package quadalia.myo2.callback_engine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.callback_engine.CallbackRequest;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import subclasses.ExtButton;

public class BookCallbackFragment extends BaseNavFragment {
    public static final String TAG = BookCallbackFragment.class.getSimpleName();
    private static final String CALLBACK_REQUEST_KEY = "callback_request";

    private View mainLayout;
    private BookCallbackCommunicator listener;
    private CallbackRequest mCallbackRequest;

    public static BookCallbackFragment newInstance(CallbackRequest callbackRequest) {
        BookCallbackFragment fragment = new BookCallbackFragment();
        Bundle args = new Bundle();
        args.putSerializable(CALLBACK_REQUEST_KEY, callbackRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other screens of the flow, no track screen name is set, so the click handler
        // logs with whatever getTrackScreenname returns from the base class.
        mCallbackRequest = (CallbackRequest) getArguments().getSerializable(CALLBACK_REQUEST_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainLayout = inflater.inflate(R.layout.o2theme_book_callback_fragment, container, false);
        initLayout();
        return mainLayout;
    }

    private void initLayout() {
        getActivity().setTitle(getResources().getString(R.string.Callback_Engine_Main_Title));

        // Category and timeslot are each optional; a missing one leaves its views with the
        // layout's own text.
        if (mCallbackRequest.getCategory() != null) {
            TextView categoryView = (TextView) mainLayout.findViewById(R.id.categoryView);
            categoryView.setText(mCallbackRequest.getCategory().getFrontendName());
        }

        if (mCallbackRequest.getTimeslot() != null) {
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            // The long date uses the German locale, while the day badge and times use the device
            // default.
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
            // Builds "start - end" from the same pattern, then a space and the Generic_Time label.
            timeView.setText(startTime + " - " + endTime + " " + timeLabel);
        }

        ExtButton showCallbackButton = (ExtButton) mainLayout.findViewById(R.id.showCallbackButton);
        // The listener field is set in onAttach, which runs before onCreateView, so it is set by
        // the time this click fires.
        showCallbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "show_term_details");
                // TAG tells the host which screen asked to move on.
                listener.onSwitchFragment(TAG);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time so the click handler never calls a host without the callback
        // interface.
        if (!(context instanceof BookCallbackCommunicator)) {
            throw new RuntimeException(context.toString()
                    + " must implement BookCallbackCommunicator");
        }
        listener = (BookCallbackCommunicator) context;
    }
}
