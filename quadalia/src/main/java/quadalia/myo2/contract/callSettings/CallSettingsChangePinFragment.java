/*
 * Collects a four-digit numeric PIN and passes it to the host activity through
 * ContractCallSettingsFragmentCommunicator. onAttach stores the host as listener, onCreateView
 * inflates the layout and calls initLayout to wire the PIN input helper and save button, and
 * onResume sets the title and records a screen view. The save button is enabled only while exactly
 * four digits are entered.
 */
package quadalia.myo2.contract.callSettings;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.customer.edit_modules.CDInputBoxHelper;

import subclasses.ExtButton;
import subclasses.ExtTextInputLayout;

/**
 * Provides layout for Change Pin
 */

public class CallSettingsChangePinFragment extends BaseNavFragment {
	public static final String TAG = CallSettingsChangePinFragment.class.getSimpleName();

	private CDInputBoxHelper pinInput;
	private ContractCallSettingsFragmentCommunicator listener;
	private View mainLayout;

	public static CallSettingsChangePinFragment newInstance() {
		return new CallSettingsChangePinFragment();
	}

	/**
	 * OnCreate-Method for Fragment
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen name set here is read back by the screen view in onResume and by the click
		// tracking in onClick, so it must be set before either runs.
		setTrackScreenname("change_mailbox_pin");
	}

	/**
	 * Create Fragment View
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainLayout = inflater.inflate(R.layout.o2theme_call_settings_change_pin, null);

		// initLayout looks up its views inside mainLayout, so mainLayout must already be inflated
		// when it runs.
		this.initLayout();

		return mainLayout;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume(){
		super.onResume();

		getActivity().setTitle(getResources().getString(R.string.Cont_SIM_Call_Settings_Mailbox_Name));

        GATracker.getInstance(getActivityContext().getApplicationContext())
				.trackScreenView(getTrackScreenname());
	}


	/**
	 * OnAttach-Method for Fragment
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// A host that does not implement the communicator fails here at attach time, not later
		// when the button is pressed.
		if (context instanceof ContractCallSettingsFragmentCommunicator) {
			listener = (ContractCallSettingsFragmentCommunicator) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement ContractCallSettingsFragmentCommunicator");
		}
	}

	/**
	 * Inits the Layout for Change Pin Layout
	 */
	private void initLayout() {

		final ExtButton save_button = (ExtButton) mainLayout.findViewById(R.id.change_pin_button);
		// The button starts disabled; only onEditTextChanged turns it on.
		save_button.setEnabled(false);

		// INIT new CDInputboxhelper
		pinInput = new CDInputBoxHelper(mainLayout.findViewById(R.id.edit_pin), true) {

			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText) {
				textInputLayout.setHint(getResources().getString(R.string.Cont_SIM_Call_Settings_Pin_Hint));
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.setSingleLine(true);
				// Input is capped at four characters, so a length of four in the later checks
				// means the field is full.
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
			}

			@Override
			public void onEditTextChanged(Editable s) {
				// For example, "123" keeps the button disabled and "1234" enables it; deleting a
				// digit disables it again.
				if (s.length() == 4) {save_button.setEnabled(true);}
				else {save_button.setEnabled(false);}
			}


			@Override
			public void onFocusChanged(EditText edittext, boolean hasFocus) {
			}

			@Override
			public boolean isChanged(String value) {
				return true;
			}

			@Override
			public boolean isValid(String value) {
				return true;
			}

			@Override
			public String getErrorMsg() {
				return null;
			}
		};

		// Listener for Button for calling method
		save_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {



				// The length is checked again here, so the listener only ever receives a
				// four-character PIN.
				if (pinInput.getText().length() == 4) {
					GATracker.getInstance(getActivityContext())
							.trackButtonClick(getTrackScreenname(), "update_clicked");
					listener.onPINChange(pinInput.getText());
				}
			}
		});
	}
}
