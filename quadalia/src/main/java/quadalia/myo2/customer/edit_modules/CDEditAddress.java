/*
 * Lets the user edit or create a contact or billing address: input boxes for the address fields
 * report whether they changed and whether they are valid, and each edit re-runs doButtonLogic to
 * enable the confirm button. Confirm first runs local checks (preCheckInput), then sends the
 * fields to the inherited validateAddressData, which answers through one of the
 * onAddressValidation callbacks. A "not unique" answer swaps the form for a list of candidate
 * addresses; choosing one and confirming writes it without another validation. writeData sends a
 * PUT when the address already exists and a POST otherwise, and onWriteSuccess reports back,
 * possibly offering to edit the billing address next. The selection mode, the candidates and the
 * chosen entry are kept in the saved-state bundle, so a recreated screen reopens the same list.
 */
package quadalia.myo2.customer.edit_modules;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.customer.BillingAddress;
import quadalia.myo2.app_datamodels.customer.ContactAddress;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.common.GsonFactory;

import com.google.gson.Gson;

import extcontrols.ExtLayoutList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import subclasses.ExtButton;
import subclasses.ExtSegmentedGroup;
import subclasses.ExtTextInputLayout;

public class CDEditAddress extends CDAbstractEditAddress
{
	/**
	 * Confirm button; its enabled state is recomputed by doButtonLogic after every edit, selection
	 * or mode change.
	 */
	private ExtButton mButtonConfirm;

	/**
	 * Each helper wraps one input box; the anonymous overrides in initLayout supply its hint,
	 * initial text, and its change and validity rules.
	 */
	private CDInputBoxHelper mCompanyInput;
	private CDInputBoxHelper mStreetInput;
	private CDInputBoxHelper mHouseNoInput;
	private CDInputBoxHelper mAdditionalInput;
	private CDInputBoxHelper mPoBoxInput;
	private CDInputBoxHelper mZipInput;
	private CDInputBoxHelper mCityInput;

	/**
	 * mEditLayout is hidden during the silent contact-address check, and mInputLayout and
	 * mSelectionList are swapped by setSelectionMode.
	 */
	private View mMainLayout;
	private View mEditLayout;
	private View mInputLayout;
	private ExtLayoutList mSelectionList;

	/**
	 * True while the user chooses among candidate addresses; it is restored in onCreate and
	 * re-applied by initLayout through setSelectionMode.
	 */
	private boolean mIsSelectionMode;
	/**
	 * Candidate addresses from onAddressValidationNotUnique; they are stored as a JSON string in
	 * the saved-state bundle.
	 */
	private JSONArray mJsonAddresses;
	// Index into mJsonAddresses for each entry shown in the selection list.
	private ArrayList<Integer> mEntryIndices = new ArrayList<Integer>();

	/**
	 * Street/PO box toggle; it is only shown for billing addresses, but its checked button also
	 * decides the mode for contact addresses.
	 */
	private ExtSegmentedGroup mSwitcher;
	/**
	 * Category for analytics events; trackScreenView recomputes it, and the write-tracking methods
	 * and the confirm click reuse the latest value.
	 */
	private String mTrackScreenName = "customerdata_change_contactaddress";

	/**
	 * List position of the chosen candidate, or -1 for none; it is a list position, not an index
	 * into mJsonAddresses, and mEntryIndices translates it.
	 */
	private int mSelection = -1;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// State is restored here, before onCreateView, so that initLayout's
		// setSelectionMode(mIsSelectionMode) can rebuild the list and reselect the entry.
		if (savedInstanceState != null)
		{
			mIsSelectionMode = savedInstanceState.getBoolean("isselectionmode");
			mJsonAddresses = JSONUtils.newJSONArrayDef(savedInstanceState.getString("addresses"));
			mSelection = savedInstanceState.getInt("selection", -1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mMainLayout = inflater.inflate(R.layout.o2theme_cdedit_address, container, false);

		// initLayout looks up every view through mMainLayout, so the inflation must come first.
		initLayout();

		return mMainLayout;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		outState.putBoolean("isselectionmode", mIsSelectionMode);
		// The candidates are only saved when present; onCreate reads the key either way.
		if (mJsonAddresses != null)
			outState.putString("addresses", mJsonAddresses.toString());
		outState.putInt("selection", mSelection);

		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean shouldFinish()
	{
		// Back handling: in selection mode the first back press returns to the input form and
		// reports false, so only a second press lets the screen finish.
		boolean shouldFinish = false;
		if (mIsSelectionMode)
			setSelectionMode(false);
		else
			shouldFinish = true;
		return shouldFinish;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		trackScreenView();
	}

	/**
	 * The name distinguishes creating from changing by whether the customer data already holds
	 * that address; for any other edit type the previous name is kept.
	 */
	private void trackScreenView() {
		switch (getEditType()) {
			case CONTACT_ADDRESS:
				if (getEditData().hasContactAddress()) {
					mTrackScreenName = "customerdata_change_contactaddress";
				} else {
					mTrackScreenName = "customerdata_create_contactaddress";
				}
				break;
			case BILLING_ADDRESS:
				if (getEditData().hasBillingAddress()) {
					mTrackScreenName = "customerdata_change_billaddress";
				} else {
					mTrackScreenName = "customerdata_create_billaddress";
				}
				break;
			default:
				break;
		}

		GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(mTrackScreenName);
	}

	/**
	 * The event names follow the same create/change split as trackScreenView and are filed under
	 * the current mTrackScreenName.
	 */
	private void trackWriteSuccess() {
		switch (getEditType()) {
			case CONTACT_ADDRESS:
				if (getEditData().hasContactAddress()) {
					GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(mTrackScreenName, "customerdata_change_contactaddress_success");
				} else {
					GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(mTrackScreenName, "customerdata_create_contactaddress_success");
				}
				break;
			case BILLING_ADDRESS:
				if (getEditData().hasBillingAddress()) {
					GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(mTrackScreenName, "customerdata_change_billaddress_success");
				} else {
					GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(mTrackScreenName, "customerdata_create_billaddress_success");
				}
				break;
			default:
				break;
		}
	}

	private void trackWriteFailure() {
		switch (getEditType()) {
			case CONTACT_ADDRESS:
				if (getEditData().hasContactAddress()) {
					GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(mTrackScreenName, "customerdata_change_contactaddress_failed");
				} else {
					GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(mTrackScreenName, "customerdata_create_contactaddress_failed");
				}
				break;
			case BILLING_ADDRESS:
				if (getEditData().hasBillingAddress()) {
					GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(mTrackScreenName, "customerdata_change_billaddress_failed");
				} else {
					GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(mTrackScreenName, "customerdata_create_billaddress_failed");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Any checked id other than the street button, including none, counts as PO box mode;
	 * preCheckInput, doButtonLogic and createValidationData all branch on this.
	 */
	private boolean isSwitcherStreet()
	{
		return (mSwitcher.getCheckedRadioButtonId() == R.id.edit_switcher_street);
	}

	private void initLayout()
	{
		TextView boxTitle = (TextView) mMainLayout.findViewById(R.id.edit_boxtitle);
		// A contact address inside a SIM order gets its own box title; a billing address always
		// gets the billing title.
		if (getEditType() == CDEditType.CONTACT_ADDRESS)
		{
			if (((CDEditActivity)(getActivity())).isSimOrder()) {
				//we are part of an SIM order flow
				boxTitle.setText(getString(R.string.Cont_Order_SIM_Address_Change_Header));
			} else {
				boxTitle.setText(getString(R.string.CDEdit_ContactAddressBoxTitle));
			}
		}
		else
		{
			boxTitle.setText(getString(R.string.CDEdit_BillAddressBoxTitle));
		}

		if (((CDEditActivity)(getActivity())).isSimOrder()) {
			mMainLayout.findViewById(R.id.shipping_address_layout).setVisibility(View.VISIBLE);
		}

		// Company is read-only and hidden for contact addresses, but doButtonLogic still consults
		// it, and createWriteData sends it for billing when it differs from the stored name.
		mCompanyInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_company), false)
		{
			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText)
			{
				textInputLayout.setHint(getString(R.string.CDEdit_AddressCompanyHint));
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				editText.setSingleLine(true);
				editText.setText(getSafeCompanyName());
			}

			@Override
			public boolean isChanged(String val)
			{
				// An empty value counts as a change if a name was stored, because this box has no
				// emptiness rule.
				return !val.equals(getSafeCompanyName());
			}

			@Override
			public boolean isValid(String val)
			{
				return true;
			}

			@Override
			public String getErrorMsg()
			{
				return null;
			}

			@Override
			public void onEditTextChanged(Editable editable)
			{
				doButtonLogic();
			}

			@Override
			public void onFocusChanged(EditText editText, boolean hasFocus)
			{
			}
		};
		mCompanyInput.setEnabled(false);

		if (getEditType() == CDEditType.CONTACT_ADDRESS)
		{
			mCompanyInput.setVisible(false);
		}


		// The name box only displays the stored name: it is disabled, is hidden for contact
		// addresses and is not kept in a field, so its always-true isChanged is never consulted.
		CDInputBoxHelper nameInputBox = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_name), false)
		{
			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText)
			{
				textInputLayout.setHint(getString(R.string.CDEdit_AddressNameHint));
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				editText.setSingleLine(true);
				editText.setText(getSafeName());
			}

			@Override
			public boolean isChanged(String val)
			{
				return true;
			}

			@Override
			public boolean isValid(String val)
			{
				return true;
			}

			@Override
			public String getErrorMsg()
			{
				return null;
			}

			@Override
			public void onEditTextChanged(Editable editable)
			{
			}

			@Override
			public void onFocusChanged(EditText editText, boolean hasFocus)
			{
			}
		};
		nameInputBox.setEnabled(false);

		if (getEditType() == CDEditType.CONTACT_ADDRESS)
		{
			nameInputBox.setVisible(false);
		}


		// Street is required and limited to 100 characters by the input filter.
		mStreetInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_street), true)
		{
			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText)
			{
				textInputLayout.setHint(getString(R.string.CDEdit_AddressStreetHint));
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				editText.setSingleLine(true);
				final int MaxLength = 100;
				InputFilter fltr = new InputFilter.LengthFilter(MaxLength);
				editText.setFilters(new InputFilter[]{fltr});
				editText.setText(getSafeStreet());
			}

			@Override
			public boolean isChanged(String val)
			{
				// An empty street never counts as a change, so clearing the field alone does not
				// enable confirm; preCheckInput reports the empty field instead.
				return (!val.isEmpty() && !val.equals(getSafeStreet()));
			}

			@Override
			public boolean isValid(String val)
			{
				return (!val.isEmpty());
			}

			@Override
			public String getErrorMsg()
			{
				return getString(R.string.CDEdit_AddressMsgBadDataSingle);
			}

			@Override
			public void onEditTextChanged(Editable editable)
			{
				doButtonLogic();
			}

			@Override
			public void onFocusChanged(EditText editText, boolean hasFocus)
			{
				// Gaining focus on the street box is logged as a switch-to-street click under the
				// current screen name.
				if (hasFocus) {
					GATracker.getInstance(getActivityContext()).
							trackButtonClick(getTrackScreenname(), "customerdata_switch_to_street");
				}
			}
		};

		// House number is required and limited to 10 characters.
		mHouseNoInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_houseno), true)
		{
			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText)
			{
				textInputLayout.setHint(getString(R.string.CDEdit_AddressHouseNoHint));
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				editText.setSingleLine(true);
				final int MaxLength = 10;
				InputFilter fltr = new InputFilter.LengthFilter(MaxLength);
				editText.setFilters(new InputFilter[]{fltr});
				editText.setText(getSafeHouseNumber());
			}

			@Override
			public boolean isChanged(String val)
			{
				return (!val.isEmpty() && !val.equals(getSafeHouseNumber()));
			}

			@Override
			public boolean isValid(String val)
			{
				return (!val.isEmpty());
			}

			@Override
			public String getErrorMsg()
			{
				return getString(R.string.CDEdit_AddressMsgBadDataSingle);
			}

			@Override
			public void onEditTextChanged(Editable editable)
			{
				doButtonLogic();
			}

			@Override
			public void onFocusChanged(EditText editText, boolean hasFocus)
			{
			}
		};

		mAdditionalInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_additional), true)
		{
			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText)
			{
				textInputLayout.setHint(getString(R.string.CDEdit_AddressAdditionalHint));
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				editText.setSingleLine(true);
				final int MaxLength = 100;
				InputFilter fltr = new InputFilter.LengthFilter(MaxLength);
				editText.setFilters(new InputFilter[]{fltr});
				editText.setText(getSafeAdditionalInfo());
			}

			@Override
			public boolean isChanged(String val)
			{
				// Additional info is optional, so any difference from the stored value, including
				// clearing it, counts as a change and createWriteData then sends it.
				return (!val.equals(getSafeAdditionalInfo()));
			}

			@Override
			public boolean isValid(String val)
			{
				return true;
			}

			@Override
			public String getErrorMsg()
			{
				return null;
			}

			@Override
			public void onEditTextChanged(Editable editable)
			{
				doButtonLogic();
			}

			@Override
			public void onFocusChanged(EditText editText, boolean hasFocus)
			{
			}
		};

		// PO box accepts digits only, up to 10, and stays hidden until the switcher selects PO box
		// mode.
		mPoBoxInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_pobox), true)
		{
			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText)
			{
				textInputLayout.setHint(getString(R.string.CDEdit_AddressPoBoxHint));
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.setSingleLine(true);
				final int MaxLength = 10;
				InputFilter fltr = new InputFilter.LengthFilter(MaxLength);
				editText.setFilters(new InputFilter[]{fltr});
				editText.setText(getSafePoBox());
			}

			@Override
			public boolean isChanged(String val)
			{
				return (!val.isEmpty() && !val.equals(getSafePoBox()));
			}

			@Override
			public boolean isValid(String val)
			{
				return (!val.isEmpty());
			}

			@Override
			public String getErrorMsg()
			{
				return getString(R.string.CDEdit_AddressMsgBadDataSingle);
			}

			@Override
			public void onEditTextChanged(Editable editable)
			{
				doButtonLogic();
			}

			@Override
			public void onFocusChanged(EditText editText, boolean hasFocus)
			{
			}
		};
		mPoBoxInput.setVisible(false);

		// Zip accepts digits only, up to 5 characters, and is required in both modes.
		mZipInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_zip), true)
		{
			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText)
			{
				textInputLayout.setHint(getString(R.string.CDEdit_AddressZipHint));
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.setSingleLine(true);
				final int MaxLength = 5;
				InputFilter fltr = new InputFilter.LengthFilter(MaxLength);
				editText.setFilters(new InputFilter[]{fltr});
				editText.setText(getSafeZip());
			}

			@Override
			public boolean isChanged(String val)
			{
				return (!val.isEmpty() && !val.equals(getSafeZip()));
			}

			@Override
			public boolean isValid(String val)
			{
				return (!val.isEmpty());
			}

			@Override
			public String getErrorMsg()
			{
				return getString(R.string.CDEdit_AddressMsgBadDataSingle);
			}

			@Override
			public void onEditTextChanged(Editable editable)
			{
				doButtonLogic();
			}

			@Override
			public void onFocusChanged(EditText editText, boolean hasFocus)
			{
				// Gaining focus on the zip box is logged as a switch-to-postcode click.
				if (hasFocus) {
					GATracker.getInstance(getActivityContext()).
							trackButtonClick(getTrackScreenname(), "customerdata_switch_to_plz");
				}
			}
		};

		// City is required and limited to 100 characters.
		mCityInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_city), true)
		{
			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText)
			{
				textInputLayout.setHint(getString(R.string.CDEdit_AddressCityHint));
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				editText.setSingleLine(true);
				final int MaxLength = 100;
				InputFilter fltr = new InputFilter.LengthFilter(MaxLength);
				editText.setFilters(new InputFilter[]{fltr});
				editText.setText(getSafeCity());
			}

			@Override
			public boolean isChanged(String val)
			{
				return (!val.isEmpty() && !val.equals(getSafeCity()));
			}

			@Override
			public boolean isValid(String val)
			{
				return (!val.isEmpty());
			}

			@Override
			public String getErrorMsg()
			{
				return getString(R.string.CDEdit_AddressMsgBadDataSingle);
			}

			@Override
			public void onEditTextChanged(Editable editable)
			{
				doButtonLogic();
			}

			@Override
			public void onFocusChanged(EditText editText, boolean hasFocus)
			{
			}
		};

		mSwitcher = (ExtSegmentedGroup) mMainLayout.findViewById(R.id.edit_switcher);
		mSwitcher.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
			{
				// Only street, house number and PO box change visibility; zip, city and additional
				// info stay visible in both modes.
				if (checkedId == R.id.edit_switcher_street)
				{
					mStreetInput.setVisible(true);
					mHouseNoInput.setVisible(true);
					mPoBoxInput.setVisible(false);
				}
				else if (checkedId == R.id.edit_switcher_pobox)
				{
					mStreetInput.setVisible(false);
					mHouseNoInput.setVisible(false);
					mPoBoxInput.setVisible(true);
				}

				// The screen view is re-sent on every toggle, and any shown validation message is
				// cleared because it may refer to fields that are now hidden.
				trackScreenView();

				resetMessage();
			}
		});

		// Contact addresses are edited in street mode only, so the toggle is removed from the
		// layout.
		if (getEditType() == CDEditType.CONTACT_ADDRESS)
		{
			mSwitcher.setVisibility(View.GONE);
		}

		mButtonConfirm = (ExtButton) mMainLayout.findViewById(R.id.edit_button_confirm);
		mButtonConfirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				GATracker.getInstance(getContext()).
						trackButtonClick(mTrackScreenName, "customerdata_change_now_clicked");

				// In selection mode the chosen candidate is written as is, with no second
				// validation, after mEntryIndices turns the list position into a JSON index; with
				// nothing chosen, confirm just returns to the form.
				if (mIsSelectionMode)
				{
					if (mSelectionList.hasSelection())
						writeData(createWriteData(JSONUtils.getJSONObjectDef(mJsonAddresses, mEntryIndices.get(mSelectionList.getSelection()))));
					else
						setSelectionMode(false);
				}
				else
				{
					// Server validation only starts once the local required-field checks pass;
					// otherwise preCheckInput has already shown a message and marked the field.
					if (preCheckInput())
						doValidation();
				}
			}
		});
		// Confirm starts disabled; setSelectionMode below calls doButtonLogic, which sets the real
		// state.
		mButtonConfirm.setEnabled(false);

		mEditLayout = mMainLayout.findViewById(R.id.edit_layout);
		mInputLayout = mMainLayout.findViewById(R.id.edit_input_layout);
		mSelectionList = (ExtLayoutList) mMainLayout.findViewById(R.id.edit_selection_list);
		mSelectionList.setOnItemSelectedListener(new ExtLayoutList.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(View itemview, int position)
			{
				// Kept in a field so the choice survives recreation and so doButtonLogic can
				// enable confirm.
				mSelection = mSelectionList.getSelection();
				doButtonLogic();
			}
		});

		// Must run after all helpers and the switcher are assigned, because doButtonLogic reads
		// them.
		setSelectionMode(mIsSelectionMode);

		if (getEditType() == CDEditType.BILLING_ADDRESS)
		{
			// The new billing address is prefilled from the contact address, and the PO box is
			// cleared because the contact address has none.
			if (getEditActivity().shouldTakeContactAddress())
			{
				mStreetInput.setText(getSafeContactStreet());
				mHouseNoInput.setText(getSafeContactHouseNumber());
				mAdditionalInput.setText(getSafeContactAdditionalInfo());
				mZipInput.setText(getSafeContactZip());
				mCityInput.setText(getSafeContactCity());

				mPoBoxInput.setText(null);
			}
		}

		if (getEditType() == CDEditType.CONTACT_ADDRESS)
		{
			// Silent check: the form stays hidden while the stored contact address is validated;
			// the form is only revealed if a check fails.
			if (getEditActivity().shouldEnsureValidContactAddress())
			{
				mEditLayout.setVisibility(View.GONE);

				if (preCheckInput())
					doValidation();
				else
					onCheckAddressFailed();
			}
		}
	}

	private void doButtonLogic()
	{
		boolean isChanged;

		// In selection mode only a chosen entry counts; in form mode street and house number count
		// only in street mode, and PO box only in PO box mode.
		if (mIsSelectionMode)
		{
			isChanged = (mSelection >= 0);
		}
		else
		{
			isChanged =
					(mCompanyInput.isChanged() || mAdditionalInput.isChanged() || mZipInput.isChanged() || mCityInput.isChanged());

			if (isSwitcherStreet())
				isChanged |= (mStreetInput.isChanged() || mHouseNoInput.isChanged());
			else
				isChanged |= mPoBoxInput.isChanged();
		}

		// The activity is told as well, through setDataChanged, so it can react to unsaved edits.
		getEditActivity().setDataChanged(isChanged);

		mButtonConfirm.setEnabled(isChanged);
	}

	// =============================================================================================
	// Selection list
	// =============================================================================================

	private void setSelectionMode(boolean enable)
	{
		// Entering selection mode rebuilds the list from mJsonAddresses every time and reapplies
		// mSelection; leaving it shows the toggle again only for billing addresses.
		if (enable)
		{
			mSwitcher.setVisibility(View.GONE);
			mInputLayout.setVisibility(View.GONE);
			mSelectionList.setVisibility(View.VISIBLE);
			buildSelectionList();
			mSelectionList.setSelection(mSelection);
		}
		else
		{
			if (getEditType() == CDEditType.BILLING_ADDRESS)
				mSwitcher.setVisibility(View.VISIBLE);
			mInputLayout.setVisibility(View.VISIBLE);
			mSelectionList.setVisibility(View.GONE);
			resetMessage();
		}

		// The flag is set after the views are swapped but before doButtonLogic, which reads it.
		mIsSelectionMode = enable;

		doButtonLogic();
	}

	/**
	 * Candidates for which jsonToAddressString returns null are skipped, so list positions and
	 * JSON indices can differ. For example, if candidate 1 is skipped, list positions 0 and 1 map
	 * to indices 0 and 2. Multi-line address strings are joined with ", ". If mJsonAddresses is
	 * null, the list is left as it was.
	 */
	private void buildSelectionList()
	{
		if (mJsonAddresses != null)
		{
			ArrayList<String> entries = new ArrayList<String>();
			mEntryIndices.clear();

			for (int i = 0; i < mJsonAddresses.length(); i++)
			{
				JSONObject jAdr = JSONUtils.getJSONObjectDef(mJsonAddresses, i);
				String s = JSONUtils.jsonToAddressString(jAdr, getString(R.string.CDEdit_AddressPoBoxHint));
				if (s != null)
				{
					s = s.replace("\n", ", ");
					entries.add(s);
					mEntryIndices.add(i);
				}
			}

			mSelectionList.setDivider(R.layout.o2theme_list_divider);
			mSelectionList.setSingleSelectable(true);
			SelectionListAdapter adapter = new SelectionListAdapter(getActivityContext(), R.layout.o2theme_cdedit_address_select_item, entries);
			mSelectionList.setAdapter(adapter);
		}
	}

	/**
	 * Single-line rows for the selection list; each row shows one joined address string in its
	 * checked_text view.
	 */
	private class SelectionListAdapter extends ArrayAdapter<String>
	{
		int mLayoutResourceId;
		Context mContext;
		ArrayList<String> mData = null;

		public SelectionListAdapter(Context context, int layoutResourceId, ArrayList<String> data)
		{
			super(context, layoutResourceId, data);
			mLayoutResourceId = layoutResourceId;
			mContext = context;
			mData = data;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View row = convertView;
			if ((row == null) && (mData != null) && (mData.get(position) != null))
			{
				// The cast requires the context passed to the constructor to be an Activity.
				LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
				row = inflater.inflate(mLayoutResourceId, parent, false);

				TextView tv = (TextView) row.findViewById(R.id.checked_text);
				if (tv != null)
					tv.setText(mData.get(position));
			}
			return row;
		}
	}

	// =============================================================================================
	// Validation:
	// =============================================================================================

	private void resetMarker()
	{
		// Only the boxes that preCheckInput or onAddressValidationError can mark are cleared;
		// company and additional info are never marked.
		mStreetInput.setMarked(false);
		mHouseNoInput.setMarked(false);
		mPoBoxInput.setMarked(false);
		mZipInput.setMarked(false);
		mCityInput.setMarked(false);
	}

	private boolean preCheckInput()
	{
		// Fields are checked in order (street, house number, zip, city, or PO box, zip, city), and
		// the check stops at the first failure, so only that field is marked. For example, if both
		// street and zip are empty, only street is marked.
		boolean ok = true;

		resetMarker();

		if (isSwitcherStreet())
		{
			if (mStreetInput.isValid())
			{
				if (mHouseNoInput.isValid())
				{
					if (mZipInput.isValid())
					{
						if (mCityInput.isValid())
						{
						}
						else
						{
							ok = false;
							msgValidationResponseInfo(mCityInput.getErrorMsg());
							mCityInput.setMarked(true);
						}
					}
					else
					{
						ok = false;
						msgValidationResponseInfo(mZipInput.getErrorMsg());
						mZipInput.setMarked(true);
					}
				}
				else
				{
					ok = false;
					msgValidationResponseInfo(mHouseNoInput.getErrorMsg());
					mHouseNoInput.setMarked(true);
				}
			}
			else
			{
				ok = false;
				msgValidationResponseInfo(mStreetInput.getErrorMsg());
				mStreetInput.setMarked(true);
			}
		}
		else
		{
			if (mPoBoxInput.isValid())
			{
				if (mZipInput.isValid())
				{
					if (mCityInput.isValid())
					{
					}
					else
					{
						ok = false;
						msgValidationResponseInfo(mCityInput.getErrorMsg());
						mCityInput.setMarked(true);
					}
				}
				else
				{
					ok = false;
					msgValidationResponseInfo(mZipInput.getErrorMsg());
					mZipInput.setMarked(true);
				}
			}
			else
			{
				ok = false;
				msgValidationResponseInfo(mPoBoxInput.getErrorMsg());
				mPoBoxInput.setMarked(true);
			}
		}

		return ok;
	}

	private void doValidation()
	{
		validateAddress();
	}

	private void onCheckAddressFailed()
	{
		// The silent check has failed, so the hidden form is revealed with the contact-address
		// title and the user can fix the address by hand.
		getEditActivity().setTitle(getString(R.string.CDEdit_ContactAddressTitle));
		mEditLayout.setVisibility(View.VISIBLE);
	}

	private void onCheckAddressSuccess()
	{
		// The result code tells the caller the stored contact address passed validation.
		getEditActivity().setResult(CDEditActivity.RESULT_ADDRESSCHECK_SUCCESS);
		getEditActivity().finish();
	}

	private void onCheckAddressCanceled()
	{
		getEditActivity().finish();
	}

	private JSONObject createValidationData()
	{
		// Only the fields of the active mode are sent, plus zip and city; company and additional
		// info are left out of validation. A JSON error is rethrown unchecked.
		JSONObject jRequest = new JSONObject();
		try {
			if (isSwitcherStreet()) {
				jRequest.put("street", mStreetInput.getText());
				jRequest.put("houseNumber", mHouseNoInput.getText());
			} else {
				jRequest.put("pobox", mPoBoxInput.getText());
			}
			jRequest.put("zip", mZipInput.getText());
			jRequest.put("city", mCityInput.getText());
			return jRequest;
		}
		catch (Exception e) {
			throw new RuntimeException("Cannot create Validation Data", e);
		}
	}

	private void validateAddress() {
		validateAddressData(createValidationData());
	}

	@Override
	protected void onAddressValidationSuccess(JSONObject jAddress) {
		// In silent-check mode a valid address just finishes the activity; otherwise the address
		// returned by validation, not the raw input, is completed by createWriteData and written.
		if (getEditType() == CDEditType.CONTACT_ADDRESS && getEditActivity().shouldEnsureValidContactAddress())
		{
			onCheckAddressSuccess();
		}
		else
			writeData(createWriteData(jAddress));
	}

	@Override
	protected void onAddressValidationError(CDAddressValidationError reason) {
		// Only MCE_UNKNOWN marks fields here, and then all the required fields of the active mode;
		// any other reason marks none.
		switch (reason) {
			case MCE_UNKNOWN:
				if (isSwitcherStreet()) {
					mStreetInput.setMarked(true);
					mHouseNoInput.setMarked(true);
					mZipInput.setMarked(true);
					mCityInput.setMarked(true);
				} else {
					mPoBoxInput.setMarked(true);
					mZipInput.setMarked(true);
					mCityInput.setMarked(true);
				}
				break;
		}

		if (getEditType() == CDEditType.CONTACT_ADDRESS && getEditActivity().shouldEnsureValidContactAddress()) {
			onCheckAddressFailed();
		}
	}

	/**
	 * The suggested address overwrites the fields of both modes, the hidden mode included; nothing
	 * is written, so the user must confirm again.
	 */
	@Override
	protected void onAddressValidationRevision(JSONObject jAddress) {

		// Street
		mStreetInput.setText(JSONUtils.getJSONStringDef(jAddress, "street"));
		mHouseNoInput.setText(JSONUtils.getJSONStringDef(jAddress, "houseNumber"));

		// PO Box
		mPoBoxInput.setText(JSONUtils.getJSONStringDef(jAddress, "pobox"));

		mZipInput.setText(JSONUtils.getJSONStringDef(jAddress, "zip"));
		mCityInput.setText(JSONUtils.getJSONStringDef(jAddress, "city"));

		if (getEditType() == CDEditType.CONTACT_ADDRESS && getEditActivity().shouldEnsureValidContactAddress()) {
			onCheckAddressFailed();
		}
	}

	@Override
	protected void onAddressValidationNotUnique(JSONArray jAddresses) {
		// A fresh set of candidates clears any earlier choice before the list is built.
		mJsonAddresses = jAddresses;
		mSelection = -1;
		setSelectionMode(true);

		if (getEditType() == CDEditType.CONTACT_ADDRESS && getEditActivity().shouldEnsureValidContactAddress()) {
			onCheckAddressFailed();
		}
	}

	@Override
	protected void onAddressValidationCanceled() {
		// Outside silent-check mode a canceled validation leaves the screen as it is.
		if (getEditType() == CDEditType.CONTACT_ADDRESS && getEditActivity().shouldEnsureValidContactAddress()) {
			onCheckAddressCanceled();
		}
	}

	// =============================================================================================
	// Write Data
	// =============================================================================================

	private JSONObject createWriteData(JSONObject jAddress)
	{
		// Changes the passed object in place: addressId is always removed and country is always
		// set; additional info and, for billing, the company name are added only when changed.
		// First and last name are added only when a new billing address is created.
		try {

			jAddress.remove("addressId");

			if (mAdditionalInput.isChanged())
				jAddress.put("additionalInfo", mAdditionalInput.getText());

			jAddress.put("country", getString(R.string.App_Data_Country));

			if (getEditType() == CDEditType.BILLING_ADDRESS) {
				if (mCompanyInput.isChanged())
					jAddress.put("companyName", mCompanyInput.getText());
				if (!getEditData().hasBillingAddress()) {
					jAddress.put("firstName", getSafeFirstName());
					jAddress.put("lastName", getSafeLastName());
				}
			}

			return jAddress;
		}
		catch (Exception e) {
			throw new RuntimeException("Cannot create Write Data", e);
		}
	}

	private void writeData(JSONObject jData) {
		// An existing address is updated with a PUT under its id, and a missing one is created
		// with a POST; billing addresses also carry the account id.
		switch (getEditType()) {
			case CONTACT_ADDRESS:
				if (getEditData().hasContactAddress()) {
					putCustomerAddress(getSafeContactAddressId(), jData.toString());
				} else {
					postCustomerAddress(jData.toString());
				}
				break;
			case BILLING_ADDRESS:
				if (getEditData().hasBillingAddress()) {
					putAccountAddress(getSafeAccountId(), getSafeBillingAddressId(), jData.toString());
				} else {
					postAccountAddress(getSafeAccountId(), jData.toString());
				}
				break;
		}
	}

	@Override
	protected void onWriteSuccess(String eTag, String... args)
	{
		super.onWriteSuccess(eTag, args);

		trackWriteSuccess();

		// After a contact-address change, if a billing address exists the user is asked whether to
		// update it too; in every other case a plain success message is shown.
		switch (getEditType())
		{
			case CONTACT_ADDRESS:
				if (getEditData().hasBillingAddress())
				{
					String msg = getString(R.string.CDEdit_ContactAddressMsgWriteSuccessWithBillingAddress);
					msgWriteSuccessOption(msg, args);
				}
				else
				{
					String msg = getString(R.string.CDEdit_ContactAddressMsgWriteSuccess);
					msgWriteSuccess(msg);
				}
				break;

			case BILLING_ADDRESS:
				msgWriteSuccess(getString(R.string.CDEdit_BillingAddressMsgWriteSuccess));
				break;
		}
	}

	@Override
	protected String onGetUpdatedData(String eTag, String... args)
	{
		// The first extra argument is parsed and merged into the cached customer data, which is
		// then serialized. Null is returned when the address was newly created, and also when
		// parsing fails, since the exception is swallowed and json stays null.
		String json = null;

		try {
			Gson gson =  GsonFactory.getGson();
			CustomerData customerData = getEditData();

			switch (getEditType()) {
				case CONTACT_ADDRESS:
					if (customerData.hasContactAddress()) {
						ContactAddress address = gson.fromJson(args[0], ContactAddress.class);
						customerData.getContactAddress().updateWith(address);
					} else {
						return null;
					}
					break;
				case BILLING_ADDRESS:
					if (customerData.hasBillingAddress()) {
						BillingAddress address = gson.fromJson(args[0], BillingAddress.class);
						customerData.getAccount().getBillingAddress().updateWith(address);
					} else {
						return null;
					}
					break;
			}
			json = gson.toJson(customerData);
		} catch (Exception e) {
			// TODO CHECK what to do if this fails
		}

		return json;
	}

	@Override
	protected void onWriteFailed(int httpRequestCode, int statusCode, String errorText)
	{
		trackWriteFailure();

		// Status 510 goes to the generic failure handling; any other status shows the write-failed
		// message.
		if (statusCode == 510) {
			GenericRequestFailedHandling(httpRequestCode, statusCode, errorText, 0L);
		} else {
			msgWriteFailure(getString(R.string.CDEdit_MsgWriteWriteFailed));
		}
	}

	@Override
	protected void onWriteCanceled()
	{
	}

	// =============================================================================================
	// User messages
	// =============================================================================================

	private void launchEditBillingAddress(String... args)
	{
		// Merges the written contact address (first extra argument) into the customer data, opens
		// the billing editor with the take-contact-address flag so it is prefilled, and finishes
		// this activity; a parse error is rethrown unchecked.
		try {
			Gson gson = GsonFactory.getGson();
			CustomerData customerData = getEditData();

			ContactAddress address = gson.fromJson(args[0], ContactAddress.class);
			customerData.getContactAddress().updateWith(address);

			Intent myIntent = CDEditActivity.makeIntent(getActivityContext(),
					CDEditType.BILLING_ADDRESS,
					customerData,
					CDEditType.ExtraFlag.EXTRAS_FLAG_TAKE_CONTACTADDRESS);

			startActivity(myIntent);
			getEditActivity().finish();

		} catch (Exception e) {
			throw new RuntimeException("Cannot create Take Data", e);
		}
	}

	private void msgWriteSuccessOption(String msgText, final String... args)
	{
		// The dialog cannot be dismissed without a choice; both buttons set RESULT_WRITE_DONE,
		// "No" finishes the activity, and "Change" opens the billing editor.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
		builder.setMessage(msgText)
				.setTitle(getString(R.string.CDEdit_MsgTitleWriteSuccess))
				.setCancelable(false)
				.setNegativeButton(getString(R.string.Generic_MsgButtonNo), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						getEditActivity().setResult(CDEditActivity.RESULT_WRITE_DONE);
						getEditActivity().finish();
					}
				})
				.setPositiveButton(getString(R.string.CDEdit_ChangeButton), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						getEditActivity().setResult(CDEditActivity.RESULT_WRITE_DONE);
						launchEditBillingAddress(args);
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
