/*
 * Collects the second step of a number-porting request: the previous provider, the old prefix
 * chosen from a spinner, the old local number, and whether the customer is private or business.
 * Each input handler writes straight into the shared NumberPortingObject, which arrives as a
 * fragment argument and is passed on to the host's NumberPortabilityNavigationController. The
 * layout is built hidden in onCreateView. It becomes visible only after onUpdateData has fetched
 * the prefix list and fillLayout has copied the object's current values into the views.
 * checkButtonState gates the continue button, whose handler warns when the old full number equals
 * the object's number and otherwise opens the private or business follow-up form.
 */
package quadalia.myo2.contract.numberPortability;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.CustomerType;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.NumberPortingObject;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.PhoneNumberPrefixList;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.PhoneNumberPrefixModel;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.ProviderModel;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.porting.GetPhoneNumberPrefixRequest;
import quadalia.myo2.customer.edit_modules.CDInputBoxHelper;

import crouton.Crouton;
import crouton.CroutonState;

import extcontrols.ExtCheckedTextView;
import extcontrols.ExtLayoutList;

import java.util.ArrayList;
import java.util.List;

import subclasses.ExtButton;
import subclasses.ExtSpinner;
import subclasses.ExtTextInputLayout;

public class NumberPortabilitySecondFormFragment extends BaseNavFragment {

    public static final String TAG = NumberPortabilitySecondFormFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the porting object and onCreateView reads it back.
     */
    public static final String OPTION_PICKED = "option_picked";

    /**
     * Porting object shared across the form steps; input handlers mutate it and navigation
     * callbacks hand this same reference to the host.
     */
    private NumberPortingObject mOption;
    /**
     * mSelectedProvider, mNDC, mNumber and mCheckedItem mirror values of mOption and are the four
     * conditions checkButtonState requires before continue is enabled.
     */
    private ProviderModel mSelectedProvider;
    /**
     * Prefixes returned by the request; spinner positions index directly into this list, so it
     * backs both the adapter and the lookup of the stored prefix.
     */
    private List<PhoneNumberPrefixModel> mNDC_list;
    private PhoneNumberPrefixModel mNDC;
    private String mNumber;
    private CustomerType mCheckedItem;

    private ExtSpinner mNDC_Input;
    private CDInputBoxHelper mNumberInput;
    private ExtButton continueBtn;

    /**
     * Host activity, cast in onAttach; every navigation out of this step goes through it.
     */
    private NumberPortabilityNavigationController mListener;
    /**
     * Single-select list holding the two customer types.
     */
    private ExtLayoutList mTopicListLayout;
    private View mMainLayout;

    private SelectionListAdapter mAdapter;

    public NumberPortabilitySecondFormFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment NumberPortabilitySecondFormFragment.
     */
    public static NumberPortabilitySecondFormFragment newInstance(NumberPortingObject option) {
        // Stored in the arguments under OPTION_PICKED, so onCreateView can read it back, also when
        // the framework recreates the fragment.
        NumberPortabilitySecondFormFragment frag = new NumberPortabilitySecondFormFragment();
        Bundle args = new Bundle();
        args.putSerializable(OPTION_PICKED, option);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTrackScreenname("form_number_to_o2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so layout parameters of the container are not applied to the
        // root.
        mMainLayout = inflater.inflate(R.layout.o2theme_number_portability_second_form, null);
        mTopicListLayout = (ExtLayoutList) mMainLayout.findViewById(R.id.selection_list);

        // Without arguments, mOption keeps whatever setOption assigned, or stays null.
        if (getArguments() != null) {
            mOption = (NumberPortingObject) getArguments().getSerializable(OPTION_PICKED);
        }

        // initLayout wires the controls and hides the root; it stays hidden until the prefix list
        // has been loaded.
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
        // The title is set on every resume, so it is applied again whenever this step returns to
        // the foreground.
        getActivity().setTitle(getString(R.string.number_portability_form_title));

        GATracker.getInstance(getActivity().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onUpdateData(boolean forceReload) {
        // Loading is started through this base-class hook; forceReload is passed unchanged to the
        // request's Execute.
        ReadData(forceReload);
    }

    private void ReadData(boolean forceReload) {
        getPhoneNumberPrefixList(forceReload);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the navigation controller; any other host fails at attach time
        // with a RuntimeException.
        if(context instanceof NumberPortabilityNavigationController){
            mListener = (NumberPortabilityNavigationController) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationController");
        }
    }

    public void initLayout() {
        mNDC_Input = (ExtSpinner) mMainLayout.findViewById(R.id.spinner_ndc);

        // Number field: digits only, one line, at most 12 characters. The validation hooks accept
        // every value, so only checkButtonState decides whether the form can continue.
        mNumberInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_number), true) {

            @Override
            public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {

                textInputLayout.setHint(getString(R.string.number_portability_form_second_number_hint));

                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                edittext.setSingleLine(true);
                // For example, a thirteenth digit typed or pasted into the field is cut off by the
                // LengthFilter.
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            }

            // Reports no change and no error, so the helper never flags this field by itself.
            @Override
            public boolean isChanged(String value) {
                return false;
            }

            @Override
            public boolean isValid(String value) {
                return true;
            }

            @Override
            public String getErrorMsg() {
                return "";
            }

            @Override
            public void onEditTextChanged(Editable newText) {
                // Every edit updates both the local copy and mOption, then re-evaluates the
                // button, so mOption tracks the visible text.
                mNumber = newText.toString();
                mOption.setOldNumber(mNumber);
                checkButtonState();
            }

        };

        mMainLayout.findViewById(R.id.link_provider).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the customer-type rows before handing the same object to the provider
                // picker, which writes its choice back into it.
                mTopicListLayout.removeAllListItems();
                mListener.onSelectProvider(mOption);
            }
        });

        continueBtn = (ExtButton) mMainLayout.findViewById(R.id.entryBtn);

        // Starts disabled; checkButtonState enables it once all four inputs are present.
        continueBtn.setEnabled(false);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "continue_clicked");

                // Builds the old full number by plain string concatenation, for example prefix
                // "030" and number "1234567" give "0301234567", which is then compared with
                // mOption.getNumber().
                String portingNumber = mOption.getOldNDC().getPrefix() + mOption.getOldNumber();
                // Matching strings show a warning crouton instead of navigating; the customer-type
                // list is cleared only when navigation proceeds.
                if (!mOption.getNumber().equals(portingNumber)) {

                    mTopicListLayout.removeAllListItems();
                    // The follow-up form depends on the stored type; a type matching neither
                    // constant only clears the list.
                    if (mOption.getType().equals(CustomerType.PRIVATE_CUSTOMER)) {
                        mListener.onShowThirdForm(mOption);
                    } else if (mOption.getType().equals(CustomerType.BUSINESS_CUSTOMER)) {
                        mListener.onShowBusinessForm(mOption);
                    }

                } else {
                    //same phone number
                    Crouton.with(NumberPortabilitySecondFormFragment.this).forAlert()
                            .asSimpleView(getString(R.string.number_portability_form_same_phone_number_alert_text))
                            .withState(CroutonState.WARNING)
                            .build()
                            .show(NumberPortabilitySecondFormFragment.this);
                }
            }
        });

        ((TextView) mMainLayout.findViewById(R.id.item_title)).setText(R.string.number_portability_form_second_provider);

        // Hidden until fillLayout runs from the request callback.
        mMainLayout.setVisibility(View.GONE);
    }

    private void fillLayout() {
        mMainLayout.setVisibility(View.VISIBLE);

        // All state is re-read from mOption, so a provider chosen on the picker screen appears
        // here after the next reload.
        mSelectedProvider = mOption.getProvider();
        mNDC = mOption.getOldNDC();
        mNumber = mOption.getOldNumber();
        mCheckedItem = mOption.getType();

        mNumberInput.setText(mNumber);

        TextView provider_selection_tv = (TextView) mMainLayout.findViewById(R.id.selection_tv);

        // Without a provider the label is blank and mSelectedProvider is null, which keeps
        // continue disabled.
        if (mOption.getProvider() != null) {
            provider_selection_tv.setText(mOption.getProvider().getName());
        } else {
            provider_selection_tv.setText("");
        }

        mNDC_Input.setAdapter(getSpinnnerAdapter());

        // getSpinnnerAdapter returns null for a null or empty list; then no selection is made and
        // mNDC keeps the value read from mOption.
        if (mNDC_Input.getAdapter() != null) {

            // Finds the stored prefix by comparing prefix strings. There is no break, so the last
            // match wins, and with no stored prefix or no match index 0 is used. For example,
            // prefixes [p0, p1, p2] with stored p2 select index 2.
            int oldNdcIndex = 0;

            if (mNDC != null) {
                for (int i = 0; i < mNDC_list.size(); i++) {
                    PhoneNumberPrefixModel m = mNDC_list.get(i);
                    if (m.getPrefix().equals(mNDC.getPrefix())) {
                        oldNdcIndex = i;
                    }
                }
            }

            mNDC_Input.setSelection(oldNdcIndex);
        }

        // Attached after setSelection; each selection replaces mNDC and writes the same model into
        // mOption as the old prefix.
        mNDC_Input.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mNDC = mNDC_list.get(position);
                mOption.setOldNDC(mNDC);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        initSelectionList();
    }

    /**
     * Replaces the shared object; onCreateView overwrites it again whenever arguments are present.
     */
    public void setOption(NumberPortingObject option) {
        mOption = option;
    }

    /**
     * A plain ArrayAdapter labels each row with PhoneNumberPrefixModel.toString(); null is
     * returned when there are no prefixes.
     */
    private ArrayAdapter<PhoneNumberPrefixModel> getSpinnnerAdapter() {
        ArrayAdapter<PhoneNumberPrefixModel> dataAdapter = null;

        if (mNDC_list != null && !mNDC_list.isEmpty()) {
            //declare the data adapter
            dataAdapter = new ArrayAdapter<PhoneNumberPrefixModel>(
                    getActivity().getApplicationContext(),
                    R.layout.o2theme_spinner_dropdown_item,
                    mNDC_list
            );
            //layout for the dropdown entries
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        return dataAdapter;
    }

    private void checkButtonState() {

        // All four values are required. For example, with provider, prefix and type set but an
        // empty number, the button stays disabled.
        if (mSelectedProvider != null
                && mNDC != null &&
                !mNumber.isEmpty()
                && mCheckedItem != null) {
            continueBtn.setEnabled(true);
        } else {
            continueBtn.setEnabled(false);
        }
    }

    private void initSelectionList() {

        mTopicListLayout.setDivider(R.layout.o2theme_list_divider);
        // Only one customer type can be checked at a time.
        mTopicListLayout.setSingleSelectable(true);

        // Insertion order fixes the positions, 0 for private and 1 for business, which
        // setSelection and the item listener both rely on.
        final List<CustomerType> categories = new ArrayList<>();
        categories.add(CustomerType.PRIVATE_CUSTOMER);
        categories.add(CustomerType.BUSINESS_CUSTOMER);

        mAdapter = new SelectionListAdapter(getActivityContext(), R.layout.o2theme_selection_list_select_item, categories);
        mTopicListLayout.setAdapter(mAdapter);


        mTopicListLayout.setOnItemSelectedListener(new ExtLayoutList.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View itemView, int position) {
                // The position maps back through the same list that backs the adapter, and the
                // chosen type is written into mOption.
                mCheckedItem = categories.get(position);
                mOption.setType(mCheckedItem);

                // Any type whose value differs from the private one is tracked as a business
                // click.
                if(mCheckedItem.getValue().equals(CustomerType.PRIVATE_CUSTOMER.getValue())) {
                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "private_customer_clicked");
                } else {
                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "business_customer_clicked");
                }

                checkButtonState();
            }
        });

        // Restores the type already stored in mOption.
        setSelection(mCheckedItem);
    }

    private void setSelection(CustomerType selection) {

        // Skipped when the list already reports a selection or no type is stored.
        if (!mTopicListLayout.hasSelection() && selection != null) {

            if (selection.equals(CustomerType.PRIVATE_CUSTOMER)) {
                mTopicListLayout.setSelection(0);
            } else if (selection.equals(CustomerType.BUSINESS_CUSTOMER)) {
                mTopicListLayout.setSelection(1);
            }
        }

    }

    private void getPhoneNumberPrefixList(boolean refresh) {

        // onData fills the layout whenever a data model came back, even if the result is also
        // flagged as failed, and then reports the failure. onFailure only reports.
        GetPhoneNumberPrefixRequest request = new GetPhoneNumberPrefixRequest(getContext(), true) {

            @Override
            public void onData(RequestResult requestResult) {

                Object dataModel = requestResult.getDataModel();
                PhoneNumberPrefixList prefixListList = (PhoneNumberPrefixList) dataModel;
                if (prefixListList != null) {
                    mNDC_list = prefixListList.getPrefixList();
                    fillLayout();
                }

                if (requestResult.isFailed()) {
                    GenericRequestFailedHandling(requestResult);
                }
            }

            @Override
            public void onFailure(RequestResult requestResult) {
                GenericRequestFailedHandling(requestResult);
            }
        };

        request.Execute(refresh);
    }

    /**
     * Shows each prefix string in a checked_text row. The context must be an Activity, because its
     * inflater is obtained by a cast.
     */
    private class PrefixListAdapter extends ArrayAdapter<PhoneNumberPrefixModel> {

        int mLayoutResourceId;
        Context mContext;
        List<PhoneNumberPrefixModel> mData = null;

        public PrefixListAdapter(Context context, int layoutResourceId, List<PhoneNumberPrefixModel> data) {
            super(context, layoutResourceId, data);
            mLayoutResourceId = layoutResourceId;
            mContext = context;
            mData = data;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ExtCheckedTextView holder;

            // A row is inflated and labelled only when no convertView is passed; a passed
            // convertView is returned as given.
            if (row == null && mData != null)
            {
                //inflate the layout
                if (mData.get(position) != null) {
                    LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                    row = inflater.inflate(mLayoutResourceId, parent, false);

                    holder = (ExtCheckedTextView) row.findViewById(R.id.checked_text);

                    if (holder != null) {
                        PhoneNumberPrefixModel item = mData.get(position);
                        holder.setText(item.getPrefix());
                    }
                }
            }

            return row;
        }
    }

    /**
     * Same row scheme as PrefixListAdapter, labelling each row with CustomerType.getValue(); used
     * for the customer-type list.
     */
    private class SelectionListAdapter extends ArrayAdapter<CustomerType> {

        int mLayoutResourceId;
        Context mContext;
        List<CustomerType> mData = null;

        public SelectionListAdapter(Context context, int layoutResourceId, List<CustomerType> data) {
            super(context, layoutResourceId, data);
            mLayoutResourceId = layoutResourceId;
            mContext = context;
            mData = data;
        }
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View row = convertView;
            ExtCheckedTextView holder;

            // Only fresh rows are inflated and labelled; a passed convertView is returned as
            // given.
            if (row == null && mData != null)
            {
                //inflate the layout
                if (mData.get(position) != null) {
                    LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                    row = inflater.inflate(mLayoutResourceId, parent, false);

                    holder = (ExtCheckedTextView) row.findViewById(R.id.checked_text);

                    if (holder != null) {
                        CustomerType item = mData.get(position);
                        holder.setText(item.getValue());
                    }
                }
            }

            return row;
        }
    }
}
