/*
 * Collects the first page of a number porting request: the current phone number, first and last
 * name, birth date and, for customers with a company, a company name. The host activity is
 * attached and the views are built, and then a customer info request fills the form. The layout
 * stays hidden until fillLayout runs from that response. Name and company edits, and dates chosen
 * in one shared date picker, update the fields and call checkButtonState, which enables Continue
 * only when every rule passes. Continue packs the fields into a NumberPortingObject and hands it
 * to the host through onShowSecondForm.
 */
package quadalia.myo2.contract.numberPortability;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.NumberPortingObject;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.customer.CustomerInfoRequest;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.customer.edit_modules.CDInputBoxHelper;
import quadalia.myo2.utils.date.DateTime;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import subclasses.ExtTextInputLayout;

/**
 * In this screen the user fills the first part of the form.
 * The static factory {@link #newInstance()} method creates a new instance. To avoid duplication any instantiating of this fragment should be done through
 * that factory method
 * <p>
 * To communicate with the parent class, this fragment needs a {@link NumberPortabilityNavigationController} object.
 * The parent activity must implement the {@link NumberPortabilityNavigationController} or this fragment will throw {@link RuntimeException}.
 */

public class NumberPortabilityFormFragment extends BaseNavFragment {

    public static final String TAG = NumberPortabilityFormFragment.class.getSimpleName();

    /**
     * The host activity, set in onAttach. The Continue click calls it without a null check, so it
     * relies on onAttach having succeeded.
     */
    private NumberPortabilityNavigationController mListener;
    private View mMainLayout;
    /**
     * Read from the current subscription in fillLayout and null before that. It is passed
     * unchanged into the porting object.
     */
    private PhoneNumber mPhoneNumber;
    private Button continueBtn;

    private CDInputBoxHelper mNumberInput;
    private CDInputBoxHelper mForeNameInput;
    private CDInputBoxHelper mLastNameInput;
    private CDInputBoxHelper mDayInput;
    private CDInputBoxHelper mMonthInput;
    private CDInputBoxHelper mYearInput;
    /**
     * Birth date parts, filled either from the picker or from the prefilled birthday. mMonth is
     * 1-based (January is 1), unlike Calendar. A value of 0 in mYear means no date has been chosen
     * yet, and openDatePicker uses that to choose a default.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay= 0;
    /**
     * Form values that mirror the inputs. They start empty, so checkButtonState fails on them
     * until customer data or typing fills them.
     */
    private String mFirstName = "";
    private String mLastName = "";
    private String mNumber = "";
    /**
     * Holds either the server's birth date string or, after a picker choice, the Calendar's
     * toString text. checkButtonState only tests whether it is empty, while mBirthDate holds the
     * value sent on.
     */
    private String mBirthday = "";
    private String mCompany = "";
    /**
     * Set by getBirthday after a date is confirmed in the picker, and by setInitialBirthday
     * when a prefilled birthday parses.
     */
    private Date mBirthDate;
    private Gson mGson;
    /**
     * The latest customer info model. fillLayout and checkButtonState read its company name, so
     * they depend on onData having stored a non-null model first.
     */
    private CustomerData mCustomerData;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment NumberPortabilityFormFragment.
     */
    public static NumberPortabilityFormFragment newInstance() {
        NumberPortabilityFormFragment fragment = new NumberPortabilityFormFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(getString(R.string.number_portability_form_title));
        // The screen name is stored here and read again in onResume and on the Continue click for
        // tracking.
        setTrackScreenname("form_number_to_o2");
        mGson = GsonFactory.getGson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mMainLayout = inflater.inflate(R.layout.o2theme_number_portability_form, null);
        // initLayout runs before the view is returned, so every input helper exists and the layout
        // is hidden before any data can arrive.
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
        // The screen view is tracked on every resume, not only on the first display.
        GATracker.getInstance(getActivity().getApplicationContext()).trackScreenView(getTrackScreenname());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host without the callbacks is caught before Continue can ever
        // be pressed.
        if (context instanceof NumberPortabilityNavigationController) {
            mListener = (NumberPortabilityNavigationController) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement NavigationController");
        }
    }

    @Override
    public void onUpdateData(boolean forceReload) {
        // Loads customer data, passing forceReload through to the request's Execute call.
        ReadData(forceReload);
    }

    private void ReadData(boolean forceReload){
        // Customer data request
        getCustomerData(forceReload);
    }

    private void getCustomerData(boolean mForceReload) {
        // The request is an anonymous subclass, so its callbacks write straight into this
        // fragment's fields and views.
        CustomerInfoRequest customerRequest = new CustomerInfoRequest(getContext(), true) {

            @Override
            public void onData(RequestResult result) {

                // The form is filled whenever a model is present, and failure is reported
                // separately when the result is flagged failed, so both can happen for one result.
                mCustomerData = (CustomerData) result.getDataModel();
                if (mCustomerData != null) {
                    mFirstName = mCustomerData.getCustomerFirstName();
                    mLastName = mCustomerData.getCustomerLastName();
                    mCompany = mCustomerData.getCompanyName();
                    // The birthday arrives as a string; fillLayout hands it to setInitialBirthday,
                    // which parses it with parseDate.
                    mBirthday = mCustomerData.getCustomerBirthDate();
                    fillLayout();
                }


                if (result.isFailed()) {
                    GenericRequestFailedHandling(result);
                }

            }

            @Override
            public void onFailure(RequestResult result) {

                GenericRequestFailedHandling(result);
            }

            @Override
            public void onCancel() {

            }
        };
        // execute the request
        customerRequest.Execute(mForceReload);
    }

    public void initLayout(){

        // Number Input
        mNumberInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_number), true, getActivity().getApplicationContext()) {
            // The number box shows the subscription number read-only: the input is disabled here
            // and the helper is locked below. isValid and isChanged return constants, so this box
            // never affects the button state.
            @Override
            public void onInit(View inputbox_layout, ExtTextInputLayout til, TextInputEditText editText) {
                til.setHint(getString(R.string.number_portability_form_number_hint));
                // init for different input fields regarding to type..
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setSingleLine(true);
                // The 100-character LengthFilter replaces any filters already on the field,
                // because setFilters sets the whole array.
                int maxLength = 100;
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                editText.setEnabled(false);
            }

            @Override
            public boolean isValid(String text) {
                return true;
            }

            @Override
            public boolean isChanged(String text) {
                return false;
            }

            @Override
            public void onEditTextChanged(Editable editable) {
            }

            @Override
            public void onFocusChanged(EditText editText, boolean isFocused) {
            }

            @Override
            public String getErrorMsg() {
                return "";
            }
        };

        mNumberInput.setLocked();

        // First name Input
        mForeNameInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_forename), true) {
            // Every forename edit copies the text into mFirstName and runs the button check again,
            // so Continue reacts on each keystroke.
            @Override
            public void onInit(View inputbox_layout, ExtTextInputLayout til, TextInputEditText editText) {
                til.setHint(getString(R.string.number_portability_form_forename_hint));
                // init for different input fields regarding to type..
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setSingleLine(true);
                int maxLength = 100;
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }

            @Override
            public boolean isValid(String text) {
                return true;
            }

            @Override
            public boolean isChanged(String text) {
                return false;
            }

            @Override
            public void onEditTextChanged(Editable editable){
                mFirstName = editable.toString();
                checkButtonState();
            }

            @Override
            public void onFocusChanged(EditText editText, boolean isFocused){
            }

            @Override
            public String getErrorMsg() {
                return "";
            }
        };

        // Last name Input
        mLastNameInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_lastname), true) {
            @Override
            public void onInit(View inputbox_layout, ExtTextInputLayout til, TextInputEditText editText) {
                til.setHint(getString(R.string.number_portability_form_name_hint));
                // init for different input fields regarding to type..
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setSingleLine(true);
                int maxLength = 100;
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }

            @Override
            public boolean isValid(String text) {
                return true;
            }

            @Override
            public boolean isChanged(String text) {
                return false;
            }

            @Override
            public void onEditTextChanged(Editable editable){
                // Each last name edit updates mLastName and runs the button check again, the same
                // way as the forename box.
                mLastName = editable.toString();
                checkButtonState();
            }

            @Override
            public void onFocusChanged(EditText editText, boolean isFocused){
            }

            @Override
            public String getErrorMsg() {
                return "";
            }
        };

        // Day Input
        mDayInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_day), true) {
            // The day, month and year boxes ignore typed changes, since onEditTextChanged does
            // nothing. Their values come from the picker or the prefilled birthday, which write
            // both the box text and mDay, mMonth and mYear.
            @Override
            public void onInit(View inputbox_layout, ExtTextInputLayout til, TextInputEditText editText) {
                til.setHint(getString(R.string.number_portability_form_day_hint));
                // init for different input fields regarding to type..
                editText.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
                editText.setSingleLine(true);
                int maxLength = 100;
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }

            @Override
            public boolean isValid(String text) {
                return true;
            }

            @Override
            public boolean isChanged(String text) {
                return false;
            }

            @Override
            public void onEditTextChanged(Editable editable){
            }

            @Override
            public void onFocusChanged(EditText editText, boolean isFocused){
            }

            @Override
            public String getErrorMsg() {
                return "";
            }
        };

        // Month Input
        mMonthInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_month), true) {
            @Override
            public void onInit(View inputbox_layout, ExtTextInputLayout til, TextInputEditText editText) {
                til.setHint(getString(R.string.number_portability_form_month_hint));
                // init for different input fields regarding to type..
                editText.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
                editText.setSingleLine(true);
                int maxLength = 100;
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }

            @Override
            public boolean isValid(String text) {
                return true;
            }

            @Override
            public boolean isChanged(String text) {
                return false;
            }

            @Override
            public void onEditTextChanged(Editable editable){
            }

            @Override
            public void onFocusChanged(EditText editText, boolean isFocused){
            }

            @Override
            public String getErrorMsg() {
                return "";
            }
        };

        // Year Input
        mYearInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_year), true) {
            @Override
            public void onInit(View inputbox_layout, ExtTextInputLayout til, TextInputEditText editText) {
                til.setHint(getString(R.string.number_portability_form_year_hint));
                // init for different input fields regarding to type..
                editText.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
                editText.setSingleLine(true);
                int maxLength = 100;
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }

            @Override
            public boolean isValid(String text) {
                return true;
            }

            @Override
            public boolean isChanged(String text) {
                return false;
            }

            @Override
            public void onEditTextChanged(Editable editable){
            }

            @Override
            public void onFocusChanged(EditText editText, boolean isFocused){
            }

            @Override
            public String getErrorMsg() {
                return "";
            }
        };

        // Continue Button
        continueBtn = (Button) mMainLayout.findViewById(R.id.entryBtn);
        // The button starts disabled, and only checkButtonState enables it, first at the end of
        // fillLayout.
        continueBtn.setEnabled(false);
        continueBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Each click builds a new object from the field values current at that moment.
                NumberPortingObject mNumberPortingObject = new NumberPortingObject();
                mNumberPortingObject.setFirstName(mFirstName);
                mNumberPortingObject.setLastName(mLastName);
                mNumberPortingObject.setNumber(mNumber);
                mNumberPortingObject.setCompany(mCompany);
                mNumberPortingObject.setCurrentO2PhoneNumber(mPhoneNumber);
                mNumberPortingObject.setBirthdayDate(mBirthDate);

                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "continue_clicked");
                mListener.onShowSecondForm(mNumberPortingObject);
            }
        });

        //=================================
        //     DATE PICKER
        //=================================
        mDayInput.setOnClickListener(new View.OnClickListener() {
            // The day, month and year boxes all open the same picker, so the date is always chosen
            // as a whole.
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });
        mYearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();

            }
        });
        mMonthInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();

            }
        });

        // Hide the main layout until the data is loaded
        mMainLayout.setVisibility(View.GONE);

    }

    // fill the layout with the necessary info
    private void fillLayout(){
        // fill the mandatory data
        mPhoneNumber = BaseSubSelector.getInstance(getActivity().getApplicationContext()).getCurrentSubscription().getPhoneNumber();

        // show the main layout
        mMainLayout.setVisibility(View.VISIBLE);

        // If the subscription has no phone number, the NullPointerException is caught, the number
        // box stays empty and mNumber keeps its empty string.
        try{
            mNumber = mPhoneNumber.getNumberWithoutCountryCode();
            mNumberInput.setText(mNumber);
        } catch (NullPointerException e) {
            // nothing to do here
        }

        // The boxes are prefilled from customer data; mFirstName and mLastName already hold these
        // values from onData.
        mForeNameInput.setText(mFirstName);
        mLastNameInput.setText(mLastName);

        // Hide or open the company field
        if(!mCustomerData.getCompanyName().isEmpty()){
            // The company box is shown and wired only when the customer record has a company name.
            // checkButtonState uses the same condition to make mCompany required.
            mMainLayout.findViewById(R.id.edit_inputbox_company).setVisibility(View.VISIBLE);

            // Company Input
            CDInputBoxHelper mCompanyInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_company), true) {
                @Override
                public void onInit(View inputbox_layout, ExtTextInputLayout til, TextInputEditText editText) {
                    til.setHint(getString(R.string.number_portability_form_company_hint));
                    // init for different input fields regarding to type..
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setSingleLine(true);
                    int maxLength = 100;
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                }

                @Override
                public boolean isChanged(String text) {
                    return false;
                }

                @Override
                public void onEditTextChanged(Editable editable){
                    mCompany = editable.toString();
                    checkButtonState();
                }

                @Override
                public void onFocusChanged(EditText editText, boolean isFocused){
                }

                @Override
                public boolean isValid(String text) {
                    return true;
                }

                @Override
                public String getErrorMsg() {
                    return "";
                }
            };

            mCompanyInput.setText(mCompany);
        }

        // A prefilled birthday sets the date parts and mBirthDate. If it doesn't parse, they keep
        // their earlier values and the user has to pick a date.
        if(!mBirthday.isEmpty()){
            setInitialBirthday();
        }
        // Runs once after prefilling, so a complete customer record enables Continue without any
        // edit.
        checkButtonState();
    }

    /**
     * Builds a Calendar from the 1-based parts, turning mMonth back into Calendar's 0-based month;
     * for example, mMonth 3 becomes 2 for March. set fixes only the hour and minute, so seconds
     * and milliseconds keep the current time's values. mBirthday becomes the Calendar's toString
     * text, which is never empty, and mBirthDate gets the resulting Date.
     */
    private String getBirthday(){
        Calendar c = Calendar.getInstance();
        c.set(mYear, (mMonth-1), mDay, 0, 0);
        mBirthday = c.toString();
        mBirthDate = c.getTime();
        return mBirthday;
    }


    /**
     * Splits the parsed date into parts by formatting it as text and parsing the numbers. For a
     * month field "05", mMonth becomes 5 and the month box shows "5", because String.valueOf drops
     * the leading zero.
     */
    private void setInitialBirthday(){
        Date date = parseDate();
        if (date != null) {
            mBirthDate = date;
            mDay = Integer.valueOf((String) DateFormat.format("dd",
                    date));
            mMonth = Integer.valueOf((String) DateFormat.format("MM",
                    date));
            mYear = Integer.valueOf((String) DateFormat.format("yyyy",
                    date));

            mDayInput.setText(String.valueOf(mDay));
            mMonthInput.setText(String.valueOf(mMonth));
            mYearInput.setText(String.valueOf(mYear));
        }
    }

    /**
     * Expects the pattern with a literal T and no zone, read in the device's default time zone.
     * SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of failing.
     * Any ParseException leaves the result null.
     */
    private Date parseDate(){
        Date date = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            date = df.parse(mBirthday);
        } catch(ParseException e) {
            // Parsing problems
        }
        return date;
    }

    /**
     * DATE PICKER
     */
    public void openDatePicker(){

        // The picker reports a 0-based month, so it is shown and stored plus one; for example,
        // monthOfYear 0 becomes 1 in both the box and mMonth.
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                mYearInput.setText(String.valueOf(year));
                mMonthInput.setText(String.valueOf((monthOfYear + 1)));
                mDayInput.setText(String.valueOf(dayOfMonth));

                mYear = year;
                mMonth = monthOfYear+1;
                mDay = dayOfMonth;

                // Called for its effect on mBirthday and mBirthDate, which checkButtonState and
                // the Continue click read; the returned string is unused.
                getBirthday();
                checkButtonState();
            }
        };

        Calendar cal = null;

        // default to today's date 18 years ago
        if (mYear==0) {
            cal = Calendar.getInstance();
            cal.setTime(new Date());
            mYear = cal.get(Calendar.YEAR) - 18;
            mMonth = cal.get(Calendar.MONTH) + 1;
            mDay = cal.get(Calendar.DAY_OF_MONTH);
        }

        // The month goes back to 0-based for the dialog.
        DatePickerDialog dpDialog = new DatePickerDialog(getActivityContext(),
                dateListener, mYear, mMonth-1, mDay);
        dpDialog.show();


        // positive button handling: fix color again
        final Button positiveButton = dpDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // getButton is used only after show(), because the dialog's buttons exist once it is
        // shown. The button texts and styles are set here.
        positiveButton.setText(R.string.number_portability_dialog_positive_btn);
        // negative button handling: fix color again
        final Button negativeButton = dpDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setText(R.string.number_portability_dialog_negative_btn);

        // setTextAppearance(int) exists only from API 23, so older versions use the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            positiveButton.setTextAppearance(getActivityContext(), R.style.o2sg_ta_copy_highlight1);
            negativeButton.setTextAppearance(getActivityContext(), R.style.o2sg_ta_copy_highlight1);
        } else {
            positiveButton.setTextAppearance(R.style.o2sg_ta_copy_highlight1);
            negativeButton.setTextAppearance(R.style.o2sg_ta_copy_highlight1);
        }
    }

    /**
     * Checks the rules in a fixed order and stops at the first failure. The order is: the date
     * passes DateTime.isValidWithInterval with 18, then both names are non-empty, then a birthday
     * string exists, then mCompany is non-empty (checked only when the customer record has a
     * company name). The button is enabled only when every check passes, and the returned Boolean
     * matches it, though no caller uses the return value.
     */
    private Boolean checkButtonState(){
        Boolean state = false;
        if(!DateTime.isValidWithInterval(mYear, mMonth, mDay, 18)){
            continueBtn.setEnabled(false);
            state = false;
        } else if (mFirstName.isEmpty()){
            continueBtn.setEnabled(false);
            state = false;
        } else if (mLastName.isEmpty()){
            continueBtn.setEnabled(false);
            state = false;
        } else if (mBirthday.isEmpty()){
            continueBtn.setEnabled(false);
            state = false;
        } else if (!mCustomerData.getCompanyName().isEmpty()){
            if(mCompany.isEmpty()){
                continueBtn.setEnabled(false);
                state = false;
            } else {
                continueBtn.setEnabled(true);
                state = true;
            }
        } else{
            continueBtn.setEnabled(true);
            state = true;
        }

        return state;
    }

}
