/*
 * Shows a two-button alert dialog. newInstance puts the title, message, button labels and type in
 * the argument bundle and keeps the host's RatingDialogListener only in a field. onCreateDialog
 * builds the AlertDialog and reads dialogType, onResume records a screen view for the two choice
 * types, and onStart replaces the buttons' click handling. The dialogType string decides what the
 * positive button does and which tracking labels are sent. The negative button always closes the
 * dialog, resets two stored values and reports completion.
 */
package quadalia.myo2.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;

public class BasicDialogFragment extends DialogFragment {

    /**
     * Set from the arguments in onCreateDialog, which runs before onResume and onStart read it. It
     * is compared against DialogType strings, so a value matching neither choice type takes the
     * fallback branch of the positive button.
     */
    String dialogType;

    private RatingDialogListener listener;
    private AlertDialog dialog;
    private GATracker tracker;

    /**
     * The strings go into the arguments bundle, but the listener is assigned straight to the
     * field, so only the strings reach a fragment the system recreates.
     */
    public static BasicDialogFragment newInstance(String title, String message, String positiveBtn, String negativeBtn, String dialogType, RatingDialogListener listener) {
        BasicDialogFragment frag = new BasicDialogFragment();
        frag.listener = listener;

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positiveBtn", positiveBtn);
        args.putString("negativeBtn", negativeBtn);
        args.putString("dialogType", dialogType);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tracker is fetched on each resume and later used by the button handlers, which can
        // only fire after this point. Only POSITIVECHOICE and NEGATIVECHOICE log a screen view,
        // once per resume; other types log nothing.
        tracker = GATracker.getInstance(getActivity().getApplicationContext());
        if (dialogType.equals(DialogType.POSITIVECHOICE.getType())) {
            tracker.trackScreenView("app_rating_goto_store");
        } else if (dialogType.equals(DialogType.NEGATIVECHOICE.getType())) {
            tracker.trackScreenView("app_rating_complaint");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.o2theme_rating_basicdialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        String title = getArguments().getString("title");
        String message = getArguments().getString("message");
        String positiveBtn = getArguments().getString("positiveBtn");
        String negativeBtn = getArguments().getString("negativeBtn");
        dialogType = getArguments().getString("dialogType");

        TextView basicTitle = layout.findViewById(R.id.rating_basic_title);
        TextView basicMessage = layout.findViewById(R.id.rating_basic_message);

        basicTitle.setText(title);
        // Adds 10 pixels of extra spacing per line with an unchanged multiplier; the message below
        // gets 7.
        basicTitle.setLineSpacing(10, 1);
        basicMessage.setText(message);
        basicMessage.setLineSpacing(7, 1);

        builder.setView(layout);

        // Back presses and outside touches no longer close the dialog, so only the two buttons end
        // it.
        setCancelable(false);

        builder.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // empty handler, will be overridden in onStart
            }
        });

        builder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // empty handler, will be overridden in onStart
            }
        });

        // Kept in a field because onStart needs this same instance to reach its buttons.
        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // AlertDialog creates its buttons when it is shown during super.onStart(), so getButton
        // works only after that call. dialog stays null if onCreateDialog never ran. Without a
        // listener the buttons keep their default handlers, which only close the dialog.
        if (dialog != null && listener != null) {
            final Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            final Button negativeButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);

            positiveButton.setTextAppearance(getActivity(), R.style.o2sg_rating_feedback_button);
            negativeButton.setTextAppearance(getActivity(), R.style.o2sg_rating_feedback_button);

            // positive action listener (override default listener behaviour
            // to prevent dismissal of the dialog)
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // POSITIVECHOICE leaves the dialog open and hands off to handleRating.
                    // NEGATIVECHOICE opens the edit dialog without marking the rating done. Any
                    // other type, for example CONFIRMATION, closes the dialog and finishes.
                    if (dialogType.equals(DialogType.POSITIVECHOICE.getType())) {
                        // positive choice handling
                        listener.handleRating();

                        tracker.trackButtonClick("app_rating_goto_store", "app_rating_goto_store_yes_clicked");

                        listener.setRateMeDone();
                    } else if (dialogType.equals(DialogType.NEGATIVECHOICE.getType())) {
                        //negative choice handling
                        listener.showEditDialog();

                        tracker.trackButtonClick("app_rating_complaint", "app_rating_complaint_yes_clicked");
                    } else {
                        // confirmation message handling
                        dialog.dismiss();
                        listener.dismissRating();

                        listener.setRateMeDone();
                    }
                }
            });

            // negative action listener
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every type follows the same path here: close, notify, log a label only for
                    // the two choice types, reset the two stored values and mark the rating done.
                    dialog.dismiss();
                    listener.dismissRating();

                    if (dialogType.equals(DialogType.POSITIVECHOICE.getType())) {
                        tracker.trackButtonClick("app_rating_goto_store", "app_rating_goto_store_no_clicked");
                    } else if (dialogType.equals(DialogType.NEGATIVECHOICE.getType())) {
                        tracker.trackButtonClick("app_rating_complaint", "app_rating_complaint_no_clicked");
                    }

                    // Removes one stored string and writes 20 under another key. The heart
                    // dialog's cancel and the edit dialog's cancel perform the same pair of
                    // writes.
                    DataStorage.getInstance(getActivity()).RemovePersistentString("FIELD232");
                    DataStorage.getInstance(getActivity()).PutPersistentInteger("FIELD230", 20);

                    listener.setRateMeDone();
                }
            });
        }
    }
}
