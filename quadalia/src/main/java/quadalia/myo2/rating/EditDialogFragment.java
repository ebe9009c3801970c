/*
 * Shows the complaint form inside an AlertDialog with two buttons: a multi-line message box
 * wrapped by CDInputBoxHelper and an email field with a FloatLabelInput validator. onCreateDialog
 * builds the views and the dialog, and onStart restyles the buttons and replaces their handling.
 * As the user types, the message helper's text callback enables or disables the send button.
 * Sending needs a non-empty message and an email the validator rates SUCCESS, and both values then
 * go to the listener's sendMessage. The fragment also asks for the soft keyboard and widens its
 * window to the screen width.
 */
package quadalia.myo2.rating;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_utils.EMailUtils;
import quadalia.myo2.customer.edit_modules.CDInputBoxHelper;

import subclasses.ExtTextInputLayout;
import subclasses.FloatLabelInput;
import subclasses.ValidationResult;

public class EditDialogFragment extends DialogFragment {

    private FloatLabelInput mEmailInput;
    private CDInputBoxHelper mMessageInput;
    /**
     * Ten density-independent pixels, converted to pixels in onCreateDialog before the message box
     * is set up; the box uses it on all four sides.
     */
    private int padding;

    /**
     * Held so that onStart and the message box's text callback can reach the buttons of the dialog
     * built in onCreateDialog.
     */
    private AlertDialog dialog;

    private GATracker tracker;

    private RatingDialogListener listener;

    public static EditDialogFragment newInstance(String positiveBtn, String negativeBtn, RatingDialogListener listener) {
        EditDialogFragment frag = new EditDialogFragment();
        frag.listener = listener;

        Bundle args = new Bundle();
        args.putString("positiveBtn", positiveBtn);
        args.putString("negativeBtn", negativeBtn);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fetched on attach so that the button handlers, which run later, have it.
        tracker = GATracker.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Dialog fragDialog = getDialog();
        if (fragDialog != null && fragDialog.getWindow() != null) {
            // Asks for the keyboard to be shown when the dialog window gains focus. The null
            // checks cover a fragment without a dialog or a window.
            fragDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.o2theme_rating_editdialog, null);

        // applyDimension multiplies by the display density and the cast drops any fraction. For
        // example, 10 dp at density 2.0 gives 20, and at density 2.625 gives 26.25, cast to 26.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        initEditMessageFeedback(layout);
        initEditEmailFeedback(layout);

        String positiveBtn = getArguments().getString("positiveBtn");
        String negativeBtn = getArguments().getString("negativeBtn");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        setCancelable(false);

        builder.setView(layout);

        builder.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // empty handler, will be overridden in onStart
            }
        });

        builder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // empty handler, will be overridden in onStart
            }
        });


        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A recreated dialog has no listener; its buttons keep their default handlers, which only
        // close it.
        if (dialog != null && listener != null) {
            final Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            final Button negativeButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);

            // Enabled only while the message is non-empty. onEditTextChanged keeps it in step as
            // text is typed.
            positiveButton.setEnabled(mMessageInput.isValid());

            positiveButton.setTextAppearance(getActivity(), R.style.o2sg_rating_feedback_button);
            negativeButton.setTextAppearance(getActivity(), R.style.o2sg_rating_feedback_button);

            // positive action listener
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Checked again on click as well as through the enabled state. An empty email
                    // gives EMPTY and a rejected one gives ERROR, so either keeps the message from
                    // being sent and the click does nothing.
                    if(mMessageInput.isValid() && mEmailInput.getValidationResult() == ValidationResult.SUCCESS) {
                        listener.sendMessage(mMessageInput.getText(), mEmailInput.getText().toString());

                        // track send clicked
                        tracker.trackButtonClick("app_rating_complaint_text",
                                "app_rating_complaint_text_send_clicked");

                        listener.setRateMeDone();
                    }
                }
            });

            // negative action listener
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel leaves closing to the listener rather than dismissing here. It resets
                    // the same two stored values as the other cancel paths, and logs.
                    listener.dismissRating();
                    DataStorage.getInstance(getActivity()).RemovePersistentString("FIELD232");
                    DataStorage.getInstance(getActivity()).PutPersistentInteger("FIELD230", 20);

                    tracker.trackButtonClick("app_rating_complaint_text",
                            "app_rating_complaint_text_cancel_clicked");
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final Dialog fragDialog = getDialog();
        if (fragDialog != null && fragDialog.getWindow() != null) {
            // Widens the window to full screen width, with the height fitted to the content;
            // reapplied on each resume.
            fragDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initEditMessageFeedback(View layout) {
        mMessageInput = new CDInputBoxHelper(layout.findViewById(R.id.edit_message_feedback), true) {

            @Override
            public void onInit(final View inputBox, final ExtTextInputLayout textInputLayout, TextInputEditText editText) {
                textInputLayout.setHint(getString(R.string.Rating_Edit_Message_Hint));
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                editText.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
                editText.setSingleLine(false);
                // A minimum and maximum of four lines give the box a fixed four-line height;
                // longer text scrolls inside it.
                editText.setMaxLines(4);
                editText.setMinLines(4);
                editText.setScrollContainer(true);
                editText.setGravity(Gravity.TOP);
                editText.setPadding(padding, padding, padding, padding);
                // Any focus change, gained or lost, swaps in the floating hint text, and nothing
                // swaps it back.
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        textInputLayout.setHint(getString(R.string.Rating_Edit_Message_Hint_Float));
                    }
                });
            }

            @Override
            public void onEditTextChanged(Editable s) {
                // Runs on each text change: a single character enables send, and clearing the box
                // disables it again.
                if(s.length() > 0) {
                    dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }

            // Both checks treat any non-empty text as changed and valid, so whitespace alone
            // counts as a message.
            @Override
            public boolean isChanged(String value) {
                return !value.isEmpty();
            }

            @Override
            public boolean isValid(String s) {
                return !s.isEmpty();
            }

            @Override
            public String getErrorMsg() {
                return getString(R.string.Rating_Empty_Feedback);
            }
        };
    }

    private void initEditEmailFeedback(View layout) {
        mEmailInput = layout.findViewById(R.id.edit_email_feedback);
        mEmailInput.setHint(getString(R.string.Rating_Edit_Email_Hint));
        // Prefilled from the listener, so the email may already validate before the user types
        // anything. A recreated dialog has no listener, so nothing is prefilled.
        if (listener != null) {
            mEmailInput.setText(listener.getCustomerEmail());
        }
        mEmailInput.setValidator(new FloatLabelInput.Validator() {

            @Override
            public ValidationResult validate(CharSequence charSequence) {
                // Empty text yields EMPTY without calling PreCheckEmail; other text is SUCCESS or
                // ERROR according to that check.
                return charSequence.length() == 0
                        ? ValidationResult.EMPTY
                        : (EMailUtils.PreCheckEmail(charSequence.toString()) ? ValidationResult.SUCCESS : ValidationResult.ERROR);
            }

            @Override
            public String getValidationMessage(CharSequence charSequence, ValidationResult validationResult) {
                // Only ERROR gets the wrong-email text; EMPTY and SUCCESS return an empty string.
                return validationResult == ValidationResult.ERROR ? getString(R.string.CDEdit_EmailMsgEmailWrong) : "";
            }
        });
    }
}
