/*
 * Final step of the feedback flow. It shows an optional message field plus a date and a time, and
 * sends the message to the host activity. onCreateView builds the views and handlers, then the
 * picker dialogs, then the touch handlers, and creates dateFormatter last. That order works
 * because the formatter is only read inside the date callback, which runs later. The host must be
 * a NetspeedFeedbackActivity; onAttach checks this before configureUI uses listener.
 */
package quadalia.myo2.netspeed.feedback;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.utils.date.DateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import subclasses.ExtButton;
import subclasses.ExtEditText;

public class FeedbackAdditionalFragment extends BaseNavFragment implements View.OnClickListener {

    public static final String TAG = FeedbackAdditionalFragment.class.getSimpleName();

    private View mMainLayout;
    private FeedbackFragmentCommunicator listener;
    /**
     * Pattern comes from the Generic_DateFormatZeroLead string resource; assigned at the end of
     * onCreateView.
     */
    private SimpleDateFormat dateFormatter;
    private TextView timeView;
    private TextView dateView;

    private TimePickerDialog timePickerDialog;
    private DatePickerDialog datePickerDialog;

    private ExtEditText messageEdit;

    public static FeedbackAdditionalFragment newInstance() {
        return new FeedbackAdditionalFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mMainLayout = inflater.inflate(R.layout.o2theme_netspeed_feedback_additional, null);
        configureUI();
        setUpDatePickers();
        setUpParent(mMainLayout);
        dateFormatter = new SimpleDateFormat(getResources().getString(R.string.Generic_DateFormatZeroLead));

        return mMainLayout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Tests the concrete activity class rather than the FeedbackFragmentCommunicator
        // interface, so a host implementing only the interface is rejected.
        if (activity instanceof NetspeedFeedbackActivity) {
            listener = (NetspeedFeedbackActivity) activity;
        } else {
            throw new ClassCastException(activity.toString() + " must implement FeedbackFragmentCommunicator");
        }
    }

    private void configureUI() {
        timeView = (TextView) mMainLayout.findViewById(R.id.time_feedback);
        dateView = (TextView) mMainLayout.findViewById(R.id.date_feedback);
        messageEdit = (ExtEditText) mMainLayout.findViewById(R.id.optional_message);

        ExtButton sendButton = (ExtButton) mMainLayout.findViewById(R.id.send_feedback_button);

        // Initial date and time texts both come from this helper, selected by the argument 0 or 1.
        String formattedDate = DateTime.getDateTimeMerged(0);
        String formattedTime = DateTime.getDateTimeMerged(1);

        dateView.setText(formattedDate);
        timeView.setText(formattedTime);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the message text is passed here; the date and time shown in the views are
                // not read.
                listener.onSendClicked(messageEdit.getText().toString());
            }
        });

        // Hands the whole inflated layout to the host so it can configure further parts of this
        // screen.
        listener.onConfigureAdditionalDependency(mMainLayout);
        timeView.setOnClickListener(this);
        dateView.setOnClickListener(this);
    }

    private void setUpDatePickers() {

        // Both dialogs start at the moment this method runs; the date callback also writes into
        // this captured Calendar.
        final Calendar currentTime = Calendar.getInstance();
        final int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        final int minute = currentTime.get(Calendar.MINUTE);

        datePickerDialog = new DatePickerDialog(getActivityContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based like Calendar's, so they can be set directly;
                // currentTime keeps its hour and minute.
                currentTime.set(year, month, day);

                dateView.setText("am " + dateFormatter.format(currentTime.getTime()));
            }
        }, currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH));

        // The final true argument selects 24-hour mode, matching the HOUR_OF_DAY value used as the
        // start hour.
        timePickerDialog = new TimePickerDialog(getActivityContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                // Built from the raw ints, e.g. hour 14 and minute 30 give um 14:30 Uhr.
                timeView.setText("um " + selectedHour + ":" + selectedMinute + " Uhr");
            }
        }, hour, minute, true);
    }

    @Override
    public void onClick(View view) {
        // One handler serves both views, told apart by reference.
        if (view == dateView) {
            datePickerDialog.show();
        } else if (view == timeView) {
            timePickerDialog.show();
        }
    }

    private void hideSoftKeyboard() {
        // Needs the fragment attached, since getActivity is dereferenced; nothing happens when no
        // view has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    protected void setUpParent(View view) {
        // Touching outside text fields hides the keyboard and drops focus from the message field;
        // returning false keeps the touch available to the touched view.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    messageEdit.clearFocus();
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setUpParent(innerView);
            }
        }
    }
}
