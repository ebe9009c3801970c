/*
 * Step of the callback flow where the user types a free-text problem description for the
 * CallbackRequest from the arguments. The layout is inflated once in onCreateView but wired in
 * initLayout on every onResume. Wiring shows the chosen category, refills the text field from the
 * request when the field is new, and keeps a remaining-characters counter in step with typing.
 * Continue saves the text into the shared request and asks the host to switch fragments; cancel
 * asks it to abort.
 */
package quadalia.myo2.callback_engine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.callback_engine.CallbackRequest;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.utils.TextWatcherAdapter;

import subclasses.ExtEditText;

public class BookCallbackDescriptionFragment extends BaseNavFragment implements View.OnClickListener {
    private static final String CALLBACK_REQUEST_KEY = "callback_request";
    public static final String TAG = BookCallbackDescriptionFragment.class.getSimpleName();
    /**
     * Budget for the counter label, which shows 300 minus the current length, e.g. 120 typed
     * characters show 180.
     */
    private static final int MAX_CHARACTER = 300;
    private View mainLayout;
    private BookCallbackCommunicator listener;
    private CallbackRequest mCallbackRequest;
    private Button continueButton;
    private Button cancelButton;
    private ExtEditText descriptionView;
    private TextView maxCharacterView;

    public static BookCallbackDescriptionFragment newInstance(CallbackRequest callbackRequest) {
        BookCallbackDescriptionFragment fragment = new BookCallbackDescriptionFragment();
        Bundle args = new Bundle();
        args.putSerializable(CALLBACK_REQUEST_KEY, callbackRequest);
        fragment.setArguments(args);
        return fragment;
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallbackRequest = (CallbackRequest) getArguments().getSerializable(CALLBACK_REQUEST_KEY);
        setTrackScreenname("problem_description");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainLayout = inflater.inflate(R.layout.o2theme_book_callback_description_fragment, container, false);
        return mainLayout;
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

        // initLayout runs on every resume. When the request already has a description, a newly
        // created field is filled from it.
        initLayout();
    }

    private void initLayout() {
        getActivity().setTitle(getResources().getString(R.string.Callback_Engine_Book_Callback_Description_Headline));

        TextView categoryTextView = (TextView) mainLayout.findViewById(R.id.categoryLink);
        if (mCallbackRequest.getCategory() != null)
            categoryTextView.setText(mCallbackRequest.getCategory().getFrontendName());

        // Compares the stored reference with the view in the current layout. On the first resume,
        // or after the view was recreated, they differ and the saved description is restored. On a
        // later resume of the same view the user's unsaved typing is kept.
        boolean freshDescriptionView = descriptionView != mainLayout.findViewById(R.id.description);
        descriptionView = (ExtEditText) mainLayout.findViewById(R.id.description);
        if (freshDescriptionView && mCallbackRequest.getDescription() != null)
            descriptionView.setText(mCallbackRequest.getDescription());

        descriptionView.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.color_brand_1));
        // A new watcher is added on each initLayout call; every one recomputes the same count from
        // the current text, so the label stays consistent.
        descriptionView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateMaxCharacterView();
            }
        });

        maxCharacterView = (TextView) mainLayout.findViewById(R.id.maxCharacter);
        // Called once directly so the label is correct before the first keystroke, including for
        // restored text.
        updateMaxCharacterView();

        continueButton = (Button) mainLayout.findViewById(R.id.continueButton);
        continueButton.setOnClickListener(this);
        cancelButton = (Button) mainLayout.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(continueButton)) {
            // The text reaches the request only here; cancel leaves the request's description
            // unchanged.
            mCallbackRequest.setDescription(descriptionView.getText().toString());
            listener.onSwitchFragment(TAG);
        } else if (v.equals(cancelButton)) {
            listener.onAbort(TAG);
        }
    }

    private void updateMaxCharacterView() {
        int countRemaining = MAX_CHARACTER - descriptionView.getText().toString().length();
        String maxText = getString(R.string.Callback_Engine_Book_Callback_Description_Max_Character);
        // Replaces the literal "%d%" token in the resource string rather than using a printf
        // format; with 120 characters typed the token becomes "180".
        maxText = maxText.replace("%d%", Integer.toString(countRemaining));
        maxCharacterView.setText(maxText);
    }
}
