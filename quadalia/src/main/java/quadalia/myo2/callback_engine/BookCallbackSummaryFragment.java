/*
 * Shows a summary of a callback request passed in through the fragment arguments and lets the user
 * submit, edit, abort or delete it. initLayout fills the views from that request and uses its
 * booked/updated flags to choose which button group is visible. Continue leads to
 * sendCallbackRequest, which sends an update for an already booked request and a create otherwise.
 * Server errors are routed by their message text to dialogs, and a slot-taken error fetches slots
 * and offers a neighbouring one, which is written into the same request and sent again. The host
 * activity must implement BookCallbackCommunicator, and all navigation goes through it.
 */
package quadalia.myo2.callback_engine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.callback_engine.CallbackRemindingType;
import quadalia.myo2.app_datamodels.callback_engine.CallbackRequest;
import quadalia.myo2.app_datamodels.callback_engine.CallbackTimeSlot;
import quadalia.myo2.app_datamodels.callback_engine.CallbackTimeSlots;
import quadalia.myo2.app_datamodels.itemised.ItemisedError;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.callback_engine.DelCallbackRequestRequest;
import quadalia.myo2.app_requests.callback_engine.GetTimeSlotsRequest;
import quadalia.myo2.app_requests.callback_engine.PostCallbackRequestRequest;
import quadalia.myo2.app_requests.callback_engine.PutCallbackRequestRequest;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.help.FAQOverviewActivity;
import quadalia.myo2.logging.L;
import quadalia.myo2.shopFinder.ShopFinderActivity;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

public class BookCallbackSummaryFragment extends BaseNavFragment implements View.OnClickListener {

    public static final String TAG = BookCallbackSummaryFragment.class.getSimpleName();
    /**
     * Key under which newInstance stores the request and onCreate reads it back.
     */
    private static final String CALLBACK_REQUEST_KEY = "CALLBACK_REQUEST_KEY";

    /**
     * Host activity, cast in onAttach before any view exists. Every step change, abort, restart
     * and jump to an edit screen is delegated to it.
     */
    private BookCallbackCommunicator mNavigationListener;
    /**
     * Assigned in onCreateView, not onCreate. Building request bodies and parsing error bodies
     * both need the view to have been created first.
     */
    private Gson mGson;
    private View mMainLayout;
    private Button mContinueButton, mCancelButton, mDelRequestButton;
    /**
     * Shared, mutable model for the whole screen. sendCallbackRequest may clear its SMS number and
     * the slot dialog may replace its timeslot before resending. The same object is also handed to
     * the edit screens and the time slot screen.
     */
    private CallbackRequest mCallbackRequest;
    /**
     * These three rows are matched against the clicked view in onClick, so they must hold the
     * exact instances that got this listener.
     */
    private View descriptionLink;
    private View contactLink;
    private View appointmentLink;

    /**
     * onCreate reads the request straight out of the arguments, so the fragment has to be created
     * through this method for those arguments to exist.
     */
    public static BookCallbackSummaryFragment newInstance(CallbackRequest callbackRequest) {
        BookCallbackSummaryFragment fragment = new BookCallbackSummaryFragment();
        Bundle b = new Bundle();
        b.putSerializable(CALLBACK_REQUEST_KEY, callbackRequest);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //make sure Activity implements the Communicator Interface
        if (context instanceof BookCallbackCommunicator) {
            // The cast happens only after the instanceof check. A host without the interface fails
            // right away at attach time, not later on the first navigation call.
            mNavigationListener = (BookCallbackCommunicator) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement BookCallbackCommunicator");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Only the argument copy is read here. Edits made later to mCallbackRequest are not
        // written back into the arguments.
        mCallbackRequest = (CallbackRequest) args.getSerializable(CALLBACK_REQUEST_KEY);
        // Screen name reused by every tracking call in this fragment, including the event labels
        // sent from the request callbacks.
        setTrackScreenname("summary");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Gson comes from the shared factory, so serialisation and parsing here follow whatever
        // configuration that factory applies.
        mGson = GsonFactory.getGson();

        //inflate my layout
        mMainLayout = inflater.inflate(R.layout.o2theme_book_callback_summary_fragment, container, false);

        // initLayout needs mMainLayout set first, because every lookup goes through it.
        initLayout();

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
        // Runs on every resume, so coming back from an edit screen or a dialog-started activity
        // records the screen view again.
        GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
    }

    private void initLayout() {
        // The activity title is overwritten each time the view is created.
        getActivity().setTitle(getResources().getString(R.string.Callback_Engine_Book_Callback_Summary_Headline));

        descriptionLink = mMainLayout.findViewById(R.id.descriptionLink);
        contactLink = mMainLayout.findViewById(R.id.contactLink);
        appointmentLink = mMainLayout.findViewById(R.id.appointmentLink);

        descriptionLink.setOnClickListener(this);
        contactLink.setOnClickListener(this);
        appointmentLink.setOnClickListener(this);

        //set category
        if(mCallbackRequest.getCategory() != null) {
            TextView categoryView = (TextView)mMainLayout.findViewById(R.id.categoryView);
            categoryView.setText(mCallbackRequest.getCategory().getFrontendName());
        }

        //set description
        if(StringUtils.isNotEmpty(mCallbackRequest.getDescription())) {
            TextView descriptionView = (TextView)mMainLayout.findViewById(R.id.descriptionView);
            descriptionView.setText(mCallbackRequest.getDescription());
        }
        else {
            TextView descriptionView = (TextView)mMainLayout.findViewById(R.id.descriptionView);
            descriptionView.setVisibility(View.GONE);
            View descriptionBox = mMainLayout.findViewById(R.id.descriptionBox);
            View box = descriptionBox.findViewById(R.id.list_divider);
            box.setVisibility(View.GONE);
        }

        //set contact phone number
        if(mCallbackRequest.getCallbackPhoneNumber() != null) {
            TextView phoneView = (TextView)mMainLayout.findViewById(R.id.contactPhoneView);
            phoneView .setText(mCallbackRequest.getCallbackPhoneNumber().getFullNumber());
        }

        //set contact mail
        if(mCallbackRequest.getEmail() != null) {
            TextView mailView = (TextView)mMainLayout.findViewById(R.id.contactMailView);
            mailView.setText(mCallbackRequest.getEmail());
        }

        View reminderLayout = mMainLayout.findViewById(R.id.reminderLayout);
        // set reminders
        if (mCallbackRequest.getRemindingTypes() != null) {
            TextView reminderView = (TextView)mMainLayout.findViewById(R.id.reminderView);
            if (mCallbackRequest.getRemindingTypes().contains(CallbackRemindingType.SMS)) {
                reminderView.setText(getString(R.string.Callback_Engine_Book_Callback_Summary_Contact_SMS) + " " + mCallbackRequest.getSmsPhoneNumber().getFullNumber());
            }
            else if (mCallbackRequest.getRemindingTypes().contains(CallbackRemindingType.PUSH_NOTIFICATION)) {
                reminderView.setText(getString(R.string.Callback_Engine_Contact_Data_Reminder_Push));
            } else {
                reminderLayout.setVisibility(View.GONE);
            }
        } else {
            reminderLayout.setVisibility(View.GONE);
        }

        // The end time is always included here, giving for example "<weekday> <date>, 10:00 -
        // 10:30 <suffix>".
        if (mCallbackRequest.getTimeslot() != null) {
            TextView appointmentView = (TextView)mMainLayout.findViewById(R.id.appointmentView);
            appointmentView.setText(formatTimeslot(mCallbackRequest.getTimeslot(), true));
        }

        mContinueButton = (Button)mMainLayout.findViewById(R.id.continueButton);
        mContinueButton.setOnClickListener(this);
        mCancelButton = (Button)mMainLayout.findViewById(R.id.cancelButton);
        mCancelButton.setOnClickListener(this);
        mDelRequestButton = (Button)mMainLayout.findViewById(R.id.delRequestButton);
        mDelRequestButton.setOnClickListener(this);

        // The two holders are mutually exclusive, and every branch below sets both so that neither
        // keeps its layout default.
        View cancelContinueButtonHolder = mMainLayout.findViewById(R.id.cancelContinueButtonHolder);
        View delRequestButtonHolder = mMainLayout.findViewById(R.id.delRequestButtonHolder);
        // if there is a booked callback
        if (mCallbackRequest.isCallbackRequestAlreadyBooked() && !mCallbackRequest.isAlreadyBookedRequestUpdated()) {
            // hide Cancel and Continue buttons, show 'delete booked callback button'
            cancelContinueButtonHolder.setVisibility(View.GONE);
            delRequestButtonHolder.setVisibility(View.VISIBLE);
        } else if (mCallbackRequest.isCallbackRequestAlreadyBooked() && mCallbackRequest.isAlreadyBookedRequestUpdated()) {
            // hide delete booked callback button, show Cancel and 'Continue' buttons
            mContinueButton.setText(getString(R.string.Generic_MsgButtonContinue));
            cancelContinueButtonHolder.setVisibility(View.VISIBLE);
            delRequestButtonHolder.setVisibility(View.GONE);
        } else {
            // if there is no booked callback, show Cancel and Continue buttons
            cancelContinueButtonHolder.setVisibility(View.VISIBLE);
            delRequestButtonHolder.setVisibility(View.GONE);
        }

    }

    private String formatTimeslot(CallbackTimeSlot timeslot, boolean showEnd) {
        // The weekday abbreviation and date are rendered with the German locale whatever the
        // device language is. The time pattern comes from resources and uses the default locale.
        SimpleDateFormat day = new SimpleDateFormat("EE " + getString(R.string.Generic_DateFormatZeroLead), Locale.GERMANY);
        SimpleDateFormat time = new SimpleDateFormat(getContext().getString(R.string.Generic_TimeFormat));

        StringBuilder builder =  new StringBuilder();

        builder.append(day.format(timeslot.getStartedAt()));
        builder.append(", ");
        builder.append(time.format(timeslot.getStartedAt()));
        // With showEnd false the output stops at the start time and goes straight to the suffix.
        if(showEnd) {
            builder.append(" - ");
            builder.append(time.format(timeslot.getFinishedAt()));
        }
        // The resource suffix is appended after the last time in both cases.
        builder.append(" ");
        builder.append(getContext().getString(R.string.Generic_Time));

        return builder.toString();
    }

    /**
     * Both branches share the same success and failure handling, and only the HTTP verb and
     * arguments differ.
     */
    private void sendCallbackRequest() {
        // if sms reminder not selected, smsPhoneNumber is set to null, so it's not sent to our server
        if (mCallbackRequest.getRemindingTypes() == null
                || !mCallbackRequest.getRemindingTypes().contains(CallbackRemindingType.SMS)) {
            // This has to happen before toJson below, because the body is serialised from the
            // request's current state.
            mCallbackRequest.setSmsPhoneNumber(null);
        }
        // if there is an already booked callback request, we update the callback request
        if (mCallbackRequest.isCallbackRequestAlreadyBooked()) {
            // The update path needs the stored request id as well as the subscription id, so it
            // applies only once a booking exists.
            PutCallbackRequestRequest putCallbackRequestRequest = new PutCallbackRequestRequest(getActivityContext(),
                    mCallbackRequest.getCallbackSubscriptionId(), true) {
                @Override
                protected void onSuccess(int what, int statuscode, String content) {
                    // execute next when request is successful
                    mNavigationListener.onSwitchFragment(TAG);
                    // Tracking runs after the navigation call, so success is recorded even if the
                    // host has already moved on.
                    GATracker.getInstance(BookCallbackSummaryFragment.this.getActivityContext()).trackEvent(BookCallbackSummaryFragment.this.getTrackScreenname(), "callback_appointment_success");
                }

                @Override
                protected void onFailure(int what, int statuscode, String content) {
                    handleCallbackRequestFailure(what, statuscode, content);
                }

                @Override
                protected void onCancel() {}
            };
            // The id and the JSON body are passed separately, and the body reflects any timeslot
            // replaced by the slot dialog.
            putCallbackRequestRequest.Execute(mCallbackRequest.getCallbackRequestId(), mGson.toJson(mCallbackRequest));
        }
        // else if there is no callback request, we create a new one
        else {
            // The create path sends only the body, and the server response content is not read on
            // success.
            PostCallbackRequestRequest postCallbackRequestRequest = new PostCallbackRequestRequest(getActivityContext(),
                    mCallbackRequest.getCallbackSubscriptionId(), true) {
                @Override
                protected void onSuccess(int what, int statuscode, String content) {
                    // execute next when request is successful
                    mNavigationListener.onSwitchFragment(TAG);
                    GATracker.getInstance(BookCallbackSummaryFragment.this.getActivityContext()).trackEvent(BookCallbackSummaryFragment.this.getTrackScreenname(), "callback_appointment_success");
                }

                @Override
                protected void onFailure(int what, int statuscode, String content) {
                    handleCallbackRequestFailure(what, statuscode, content);
                }

                @Override
                protected void onCancel() {}
            };
            // When this is a resend from the slot dialog, the failure path can reach
            // getNextTimeSlot again, which repeats the offer-and-resend loop.
            postCallbackRequestRequest.Execute(mGson.toJson(mCallbackRequest));
        }
    }

    /**
     * The failure is tracked first, then the response body is parsed as an itemised error, and its
     * message text picks a specific dialog or the generic handling.
     */
    private void handleCallbackRequestFailure(int what, int statuscode, String content) {
        GATracker.getInstance(getActivityContext()).trackEvent(getTrackScreenname(), "callback_appointment_failed");
        // Gson returns null for null content, which falls through to the generic handling in the
        // else branch.
        final ItemisedError itemisedErrorModel = mGson.fromJson(content, ItemisedError.class);
        if (itemisedErrorModel != null && itemisedErrorModel.getMessage() != null) {
            switch (itemisedErrorModel.getMessage()) {
                case "MCE_CALLBACK_EXISTS_FOR_CUSTOMER":
                    showCallbackExists();
                    break;
                case "MCE_CALLBACK_TIMESLOT_NOT_AVAILABLE":
                    // A taken slot does not show an error. It fetches current slots and offers a
                    // neighbouring one instead.
                    getNextTimeSlot();
                    break;
                case "MCE_CATEGORY_CLOSED":
                // Both codes lead to the same dialog.
                case "MCE_CALLBACK_CATEGORY_UNKNOWN":
                    showCategoryUnknown();
                    break;
                case "MCE_EMAIL_AND_PUSH_NOTIFICATION_NOT_ALLOWED":
                    showPushNotificationNotAllowed();
                    break;
                default:
                    // Any message not listed here gets the base class's generic handling, the same
                    // as an unparseable or empty error.
                    GenericRequestFailedHandling(what, statuscode, content);
                    break;
            }
        } else {
            GenericRequestFailedHandling(what, statuscode, content);
        }
    }

    private void showPushNotificationNotAllowed() {
        // Only the button calls startFresh. No cancel listener is set, so dismissing with back
        // just closes the dialog and leaves the summary showing.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.Callback_Engine_Book_Callback_Dialog_Push_Not_Allowed_Hint)
                .setMessage(R.string.Callback_Engine_Book_Callback_Dialog_Push_Not_Allowed_Text)
                .setPositiveButton(R.string.Callback_Engine_Book_Callback_Cancel_Booked_Callback_Confirmation_Button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mNavigationListener.startFresh();
                    }
                }).show();
    }

    private void showCategoryUnknown() {
        LayoutInflater li = getActivity().getLayoutInflater();
        // The dialog view is inflated without a parent. Unlike the push dialog, cancelling this
        // one restarts the flow through the cancel listener.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(li.inflate(R.layout.o2theme_book_callback_category_unknown_fragment, null))
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                         @Override
                                         public void onCancel(DialogInterface dialog) {
                                             mNavigationListener.startFresh();
                                         }
                                     }
                )
                .create();
        // show() has to run before findViewById, because the inflated view is attached to the
        // dialog window only once it is shown.
        dialog.show();
        Button faqButton = (Button) dialog.findViewById(R.id.book_callback_category_unknown_faq);
        // The FAQ and shop finder buttons start activities without dismissing the dialog, so it is
        // still open when the user returns.
        faqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivityContext(), FAQOverviewActivity.class);
                startActivity(intent);
            }
        });
        Button shopFinderButton = (Button) dialog.findViewById(R.id.book_callback_category_unknown_shop_finder);
        shopFinderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivityContext(), ShopFinderActivity.class);
                startActivity(intent);
            }
        });
    }

    private void showCallbackExists() {
        // Same shape as the push dialog: only the positive button restarts the flow.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.Callback_Engine_Book_Callback_Dialog_Exists_For_Customer_Hint)
                .setMessage(R.string.Callback_Engine_Book_Callback_Dialog_Exists_For_Customer_Text)
                .setPositiveButton(R.string.Callback_Engine_Book_Callback_Cancel_Booked_Callback_Confirmation_Button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mNavigationListener.startFresh();
                    }
                }).show();

    }

    private void deleteBookedCallbackRequest() {
        // Deletion is addressed by subscription id plus request id, and no body is sent.
        DelCallbackRequestRequest delCallbackRequestRequest = new DelCallbackRequestRequest(getActivityContext(),
                mCallbackRequest.getCallbackSubscriptionId(), true) {
            @Override
            protected void onSuccess(int what, int statuscode, String content) {
                // setCancelable(false) leaves the button as the only way out, so a successful
                // deletion always ends in startFresh.
                new AlertDialog.Builder(BookCallbackSummaryFragment.this.getActivity())
                        .setTitle(R.string.Callback_Engine_Book_Callback_Cancel_Booked_Callback_Confirmation_Title)
                        .setMessage(R.string.Callback_Engine_Book_Callback_Cancel_Booked_Callback_Confirmation_Text)
                        .setCancelable(false)
                        .setPositiveButton(R.string.Callback_Engine_Book_Callback_Cancel_Booked_Callback_Confirmation_Button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mNavigationListener.startFresh();
                            }
                        }).show();
            }

            @Override
            protected void onFailure(int what, int statuscode, String content) {
                // Deletion errors skip the itemised-error dispatch and go straight to the generic
                // handling.
                GenericRequestFailedHandling(what, statuscode, content);
            }

            @Override
            protected void onCancel() {}
        };
        delCallbackRequestRequest.Execute(mCallbackRequest.getCallbackRequestId());

    }

    /**
     * Offers one alternative slot: either accept it and resend at once, or open the full slot
     * picker.
     */
    private void showTimeslotNotFree(CallbackTimeSlot nextTimeSlot) {
        LayoutInflater li = getActivity().getLayoutInflater();
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(li.inflate(R.layout.o2theme_book_callback_timeslot_not_free_dialog, null))
                .create();
        // As in showCategoryUnknown, the views can be looked up only after show().
        dialog.show();

        TextView nextTimeSlotView = (TextView) dialog.findViewById(R.id.nextTimeSlot);

        // A missing label is logged and the dialog still opens without the slot text, but both
        // buttons below are looked up without a check.
        if (nextTimeSlotView != null) {
            nextTimeSlotView.setText(formatTimeslot(nextTimeSlot, true));
        } else {
            L.e("@+id/nextTimeSlot not found");
        }
        View view = dialog.findViewById(R.id.chooseTimeslotButton);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "select_this_date_clicked");
                dialog.dismiss();
                // The slot is set before resending because sendCallbackRequest serialises the
                // request as it is at that moment.
                mCallbackRequest.setTimeslot(nextTimeSlot);
                sendCallbackRequest();
            }
        });

        view = dialog.findViewById(R.id.findTimedslotButton);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "other_dates_clicked");
                dialog.dismiss();
                // A null source tag is passed here, where onClick passes TAG.
                mNavigationListener.onJumpToFragmentWithoutBackstack(null, BookCallbackTimeSlotFragment.TAG, mCallbackRequest);
            }
        });
    }

    /**
     * The category id is read without a null check, so this path needs a request that has a
     * category.
     */
    private void getNextTimeSlot() {
        GetTimeSlotsRequest getCallbackTimeSlotsRequest = new GetTimeSlotsRequest(
                getActivityContext(), true, mCallbackRequest.getCategory().getCategoryId()) {
            @Override
            public void onData(RequestResult requestResult) {
                CallbackTimeSlots timeSlots = (CallbackTimeSlots)requestResult.getDataModel();
                if(timeSlots != null) {
                    // adding already booked time slot to the list and sort, so the user can get the next time slot
                    if (mCallbackRequest.isCallbackRequestAlreadyBooked() &&
                            !timeSlots.getTimeSlots().contains(mCallbackRequest.getTimeslot())) {
                        timeSlots.getTimeSlots().add(mCallbackRequest.getTimeslot());
                        Collections.sort(timeSlots.getTimeSlots());
                    }

                    // Gives -1 when the request's slot is not in the list, which happens for a new
                    // booking whose slot was just taken.
                    int index = timeSlots.getTimeSlots().indexOf(mCallbackRequest.getTimeslot());

                    // Counts the slots other than the current one. Example: size 1, index 0 gives
                    // 0 and opens the picker; size 0, index -1 also gives 0.
                    if (timeSlots.getTimeSlots().size() - (index >= 0 ? 1 : 0) < 1) {
                        mNavigationListener.onJumpToFragmentWithoutBackstack(null, BookCallbackTimeSlotFragment.TAG, mCallbackRequest);
                    } else if ((timeSlots.getTimeSlots().size() - 1) < (index + 1)) {
                        showTimeslotNotFree(timeSlots.getTimeSlots().get(index - 1));
                    } else {
                        // Otherwise the following slot is offered. With index -1 this is get(0),
                        // the earliest listed slot.
                        showTimeslotNotFree(timeSlots.getTimeSlots().get(index + 1));
                    }
                }
                // The failure flag is checked separately from the data, so a failed result that
                // still carries slots gets both the dialog and the generic handling.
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
        };
        // Request execution is passed true here.
        getCallbackTimeSlotsRequest.Execute(true);
    }

    /**
     * Confirmation step before deleting: only the positive button triggers the server call.
     */
    private void showDelAlreadyBookedCallback() {
        LayoutInflater li = getActivity().getLayoutInflater();
        final AlertDialog delBookedCallbackDialog = new AlertDialog.Builder(getActivity())
                .setView(li.inflate(R.layout.o2theme_book_callback_cancel_booked_callback_dialog, null))
                .create();
        delBookedCallbackDialog.show();
        View positiveButton = delBookedCallbackDialog.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, so the later success dialog
                // does not stack on top of it.
                delBookedCallbackDialog.dismiss();
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "cancel_an_appointment_clicked");
                deleteBookedCallbackRequest();
            }
        });

        View negativeButton = delBookedCallbackDialog.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the dialog, and the summary stays in its booked state.
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "cancel_an_appointment_cancel_clicked");
                delBookedCallbackDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored fields, and a click from any other view
        // does nothing.
        if (v.equals(mContinueButton)) {
            sendCallbackRequest();
        } else if (v.equals(mCancelButton)) {
            // Abort passes this fragment's TAG and leaves the server untouched.
            mNavigationListener.onAbort(TAG);
        } else if (v.equals(descriptionLink)) {
            // Each edit jump passes this fragment's TAG as the source together with the shared
            // request, so changes made on the edit screen act on the same object.
            mNavigationListener.onJumpToFragmentWithoutBackstack(TAG, BookCallbackDescriptionFragment.TAG, mCallbackRequest);
        } else if (v.equals(contactLink)) {
            mNavigationListener.onJumpToFragmentWithoutBackstack(TAG, CallbackContactDataFragment.TAG, mCallbackRequest);
        } else if (v.equals(appointmentLink)) {
            mNavigationListener.onJumpToFragmentWithoutBackstack(TAG, BookCallbackTimeSlotFragment.TAG, mCallbackRequest);
        } else if (v.equals(mDelRequestButton)) {
            // The same event name is recorded again when the deletion is confirmed in the dialog.
            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "cancel_an_appointment_clicked");
            showDelAlreadyBookedCallback();
        }
    }
}
