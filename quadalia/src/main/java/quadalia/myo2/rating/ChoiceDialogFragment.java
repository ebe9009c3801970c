/*
 * Shows a title-less dialog with two heart images and a cancel control, built from a custom layout
 * in onCreateView rather than an AlertDialog. A heart click passes the choice to the host's
 * RatingDialogListener and then logs it with the tracker obtained in onCreate. Cancel closes the
 * dialog, resets two stored values and logs, without calling the listener.
 */
package quadalia.myo2.rating;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;

public class ChoiceDialogFragment extends DialogFragment {

    /**
     * Found in onCreateView and given their click handlers there by setupOnClickListeners, so they
     * are null until the view exists.
     */
    ImageView positiveHeart;
    ImageView negativeHeart;
    ImageView cancelAction;

    private GATracker tracker;

    private RatingDialogListener listener;

    /**
     * No arguments bundle is used; the listener lives only in this field.
     */
    public static ChoiceDialogFragment newInstance(RatingDialogListener listener) {
        ChoiceDialogFragment frag = new ChoiceDialogFragment();
        frag.listener = listener;
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so it exists before any click handler that uses it can run.
        tracker = GATracker.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.o2theme_rating_heartdialog, container);

        positiveHeart = rootView.findViewById(R.id.positiveHeart);
        negativeHeart = rootView.findViewById(R.id.negativeHeart);
        cancelAction = rootView.findViewById(R.id.cancel_action);

        TextView messageText = rootView.findViewById(R.id.textDialog);
        // The message comes from resources and gets 10 pixels of extra line spacing.
        messageText.setText(getString(R.string.Rating_Heart_Choice_Message));
        messageText.setLineSpacing(10,1);

        setCancelable(false);

        setupOnClickListeners();

        Window window = getDialog().getWindow();
        // requestFeature is only allowed before the window gets its content, which the fragment
        // supplies after onCreateView returns, so it has to happen in this method.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupOnClickListeners() {
        cancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel never reaches the listener. It closes the dialog, removes one stored
                // string, writes 20 under another key, and logs the cancel.
                getDialog().dismiss();
                DataStorage.getInstance(getActivity()).RemovePersistentString("FIELD232");
                DataStorage.getInstance(getActivity()).PutPersistentInteger("FIELD230", 20);

                tracker.trackButtonClick("app_rating", "app_rating_cancel_clicked");
            }
        });

        positiveHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before tracking, so the listener's work comes first. A
                // recreated dialog has no listener and only closes.
                if (listener != null) {
                    listener.handlePositiveChoice();
                } else {
                    dismiss();
                }
                tracker.trackButtonClick("app_rating", "app_rating_good_clicked");
            }
        });

        // Mirrors the positive heart, calling handleNegativeChoice and logging its own label.
        negativeHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.handleNegativeChoice();
                } else {
                    dismiss();
                }
                tracker.trackButtonClick("app_rating", "app_rating_no_good_clicked");
            }
        });
    }
}
