/*
 * Runs the compose screen for sending text messages through a web service: the user enters
 * recipients and a body, and the fragment checks them, validates them with the server, then sends
 * them. Recipients come from typing, comma-separated autocompletion or a contact picker, and
 * contact access is gated behind a runtime READ_CONTACTS permission flow. The body is limited to
 * six 160-character segments, and a live counter shows how many segments the text uses. Free and
 * total message counts live in persistent DataStorage, and the counter labels are redrawn from
 * them. A send first posts the outbound JSON to ValidateSMSRequest; on a usable reply it posts
 * that reply to SendSMSRequest, and then it stores the sent message locally and notifies the
 * hosting activity.
 */
package quadalia.myo2.app2sms;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v13.app.FragmentCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import quadalia.myo2.R;
import quadalia.myo2.app2sms.listhelper.AppSmsAutoCompleteListAdapter;
import quadalia.myo2.app2sms.listhelper.AppSmsDatabaseAdapter;
import quadalia.myo2.app_datamodels.app2sms.SMSSendingData;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests.sms.SendSMSRequest;
import quadalia.myo2.app_requests.sms.ValidateSMSRequest;
import quadalia.myo2.app_utils.Permissions;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.TextWatcherAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import subclasses.ExtButton;
import subclasses.ExtEditText;
import subclasses.ExtImageButton;
import subclasses.ExtMultiAutoCompleteTextView;

/**
 * The hosting activity must implement AppSmsFragmentComController; onAttach enforces this, and
 * after a successful send the activity receives onAfterSend.
 */
public class AppSmsSendFragment extends BaseNavFragment implements FragmentCompat.OnRequestPermissionsResultCallback {

    /**
     * Request code passed to startActivityForResult for the contact picker and matched again in
     * onActivityResult.
     */
    private static final int ACTIVITY_CONTACT_NUMBER = 2;
    /**
     * Single comma that separates recipients in the destinations field; several checks use its
     * first character, so it must stay one character long.
     */
    private static final String RECIPIENTS_SEPARATOR = ",";

    private static final int DIALOG_SMS_NO_RECIPIENTS = 8;
    private static final int DIALOG_SMS_INSUFFICIENT_FREESMS = 9;

    // error ids
    private static final int INVALID_NUMBER = 7;
    private static final int INVALID_SMS = 77;

    /**
     * Written by validateTheNumber and read immediately afterwards in sendSMSMessage, so it only
     * reflects the most recent check.
     */
    private boolean m_IsNumberError = false;

    /**
     * Characters per segment; the counter and the 960-character length filter (6 × 160) are both
     * derived from it.
     */
    private static final int ONE_SMS_CHAR_LIMIT = 160;
    private static final int APP_SMS_PERM_REQUEST = 1;
    private static final int DIALOG_NO_PERM_BEFORE = 98;
    private static final int DIALOG_NO_PERM_AFTER = 99;
    /**
     * Upper bound on segments per message, which also caps the counter display at 6 SMS.
     */
    private static final int SMS_MAX_NUMBER = 6;

    private static final boolean SHOW_DEBUG_TOAST = false;
    /**
     * Permission set requested when the user confirms the DIALOG_NO_PERM_BEFORE dialog.
     */
    private static final String[] APP_SMS_PERM = {Manifest.permission.READ_CONTACTS};

    /**
     * Last text read from the destinations field by getContactNumberString; it is kept when the
     * view is null.
     */
    private String m_DestinationNumbers;
    private String m_NumberFromAllFields = "";
    private String m_Message;

    /**
     * Last parsed server reply, shared by the validate and send callbacks; storeSentSms reads its
     * message after a successful send.
     */
    private SMSSendingData smsData;
    /**
     * Opened in onCreate and closed in onDetach; storeSentSms writes only while it reports open.
     */
    private AppSmsDatabaseAdapter mDbAdapter = null;
    public ExtMultiAutoCompleteTextView edt_Destinations;

    public ExtEditText edt_BodyText;
    private TextView lbl_RemainingChars;
    private ExtImageButton btn_Add;
    private ExtButton btn_Send;

    private int sTotalSMS, sFreeSMS;

    private View m_MainLayout;

    private DataStorage m_DataStorage;

    private AppGlobalDataProvider dataProvider;

    private Gson mGson;

    private AppSmsFragmentComController m_Listener;

    /**
     * Captured once from the free-count label so its original colour can be restored after the
     * warning colour has been applied.
     */
    private ColorStateList m_RemainingDefaultColors;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Storage, provider, Gson and the sent-message database are set up here, before any view
        // exists, because the view callbacks and request callbacks all depend on them.
        super.onCreate(savedInstanceState);
        m_DataStorage = DataStorage.getInstance(getActivityContext());
        dataProvider = AppGlobalDataProvider.getInstance(getActivityContext());

        mGson = GsonFactory.getGson();

        mDbAdapter = new AppSmsDatabaseAdapter(getActivityContext());
        mDbAdapter.open();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        m_MainLayout = inflater.inflate(R.layout.o2theme_appsms_new_send, container, false);

        lbl_RemainingChars = (TextView) m_MainLayout.findViewById(R.id.appsms_text_charcounthint);
        TextView lbl_SourceNumber = (TextView) m_MainLayout.findViewById(R.id.appsms_source_number);

        btn_Send = (ExtButton) m_MainLayout.findViewById(R.id.appsms_send_sms);
        btn_Add = (ExtImageButton) m_MainLayout.findViewById(R.id.appsms_add_destination);
        ExtButton btn_CountryList = (ExtButton) m_MainLayout.findViewById(R.id.appsms_country_list);

        edt_Destinations = (ExtMultiAutoCompleteTextView) m_MainLayout.findViewById(R.id.appsms_edittext_destinations);
        edt_BodyText = (ExtEditText) m_MainLayout.findViewById(R.id.appsms_edit_msgbody);

        // Draws the free and total counts from storage as soon as the layout has been inflated;
        // onResume draws them again.
        l_setSmsCounter();
        // The add-contact button stays hidden until l_setupContacts runs, which happens only once
        // contact access is granted.
        btn_Add.setVisibility(View.GONE);

        edt_BodyText.setHorizontallyScrolling(false);
        edt_BodyText.setMaxLines(50);
        edt_BodyText.setHintTextColor(ContextCompat.getColor(getActivityContext(), R.color.color_neutral_2));

        lbl_RemainingChars.setText(getString(R.string.AppSMS_SMS_Char_Count));

        // Walks the whole inflated tree so that touching any non-text area hides the keyboard.
        setupParent(m_MainLayout);
        initEventListeners();

        // Shows the sender number that the subscription selector reports, followed by a fixed
        // German "logged in" suffix.
        lbl_SourceNumber.setText(BaseSubSelector.getInstance(getActivityContext()).getApp2SMSSourceNumber() + " (eingeloggt)");

        // With access already granted, the autocompletion is wired immediately. On Android M and
        // later without access, the explanation dialog appears if the system wants a rationale or
        // if the "FIELD5000" marker was never stored; confirming that dialog starts the permission
        // request.
        if (Permissions.canAccessContacts(getActivity())) {
            l_setupContacts();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean sAskedBefore = m_DataStorage.HasPersistentKey("FIELD5000");
            boolean sCall = shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS);
            if (sCall || !sAskedBefore) {
                l_showMessage("Hinweis",
                        getString(R.string.Permission_App2Sms_Before),
                        DIALOG_NO_PERM_BEFORE);
            }
        }
        btn_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker gaTracker = GATracker.getInstance(getActivityContext());
                gaTracker.trackButtonClick("app2sms_new", "app2sms_new_add_recipient");
                // Opens the system contact picker; the chosen contact comes back in
                // onActivityResult under ACTIVITY_CONTACT_NUMBER.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), ACTIVITY_CONTACT_NUMBER);
            }
        });

        btn_CountryList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), AppSmsCountryListActivity.class);
                startActivity(intent);
            }
        });

        return m_MainLayout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host activity does not implement the callback interface, instead of
        // failing later when onAfterSend is due.
        if (context instanceof AppSmsFragmentComController) {
            m_Listener = (AppSmsFragmentComController) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AppSmsFragmentComController");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the open in onCreate; after this, storeSentSms skips writing because isOpen
        // should be false.
        mDbAdapter.close();
        m_Listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        startViewStateMonitoring();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the counters so that counts stored while the fragment was paused, for example
        // through saveFreeSMS, become visible.
        l_setSmsCounter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case APP_SMS_PERM_REQUEST:

                // Checks access directly rather than reading grantResults. On a grant the contacts
                // are wired; otherwise the follow-up explanation may appear.
                if (Permissions.canAccessContacts(getActivity())) {
                    l_setupContacts();
                } else {
                    bzzzt(m_DataStorage.HasPersistentKey("FIELD5000"));
                }

                // Stores the marker after every result, granted or not; both this method and
                // onCreateView test only whether the key exists.
                m_DataStorage.PutPersistentInteger("FIELD5000", 1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick from the contact picker is handled; a cancelled pick or any other
        // request code is ignored.
        if (requestCode == ACTIVITY_CONTACT_NUMBER && resultCode == Activity.RESULT_OK) {
            Uri uriContact = data.getData();

            if (uriContact != null) {
                ContentResolver contentResolver = getActivity().getContentResolver();

                String contactID = null;
                String contactName = null;
                String contactNumber = null;
                Cursor cursor = null;

                try {
                    // Three separate queries run in order: display name, contact id, then a mobile
                    // number for that id. Each cursor is closed in its own finally block, so a
                    // failure in one step leaves that value null without leaking the cursor.
                    cursor = contentResolver.query(uriContact, null, null, null, null);

                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        }
                    } catch (Exception e) {
                        // Kontaktname konnte nicht gelesen werden
                        L.i("Get contactName requestFailed.", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    cursor = contentResolver.query(uriContact, new String[]{ContactsContract.Contacts._ID}, null, null, null);

                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        }
                    } catch (Exception e) {
                        L.i("Get contactID requestFailed.", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // Asks the phone data table for numbers whose CONTACT_ID equals the picked id
                    // and whose type is mobile; only the first matching row is used, and contacts
                    // without a mobile number add nothing.
                    cursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,    // uri
                            new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},                              // projection
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " +                  // selection
                                    ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                            new String[]{contactID},                                                  // selectionArgs
                            null);                                                                              // sortOrder

                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            contactNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                    } catch (Exception e) {
                        L.i("Get contactNumber requestFailed.", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    L.i("Get Contact Data requestFailed.", e);
                }

                // Builds "Name <number>," or just "number," when there is no name. For example, a
                // contact named Anna gets "Anna <cleaned number>," appended to the field through
                // setContacts.
                if (contactNumber != null) {
                    String contactEntry;
                    if (contactName == null || contactName.isEmpty()) {
                        contactEntry = AppSmsUtils.cleanRecipient(contactNumber);
                    } else {
                        contactEntry = contactName + " <" + AppSmsUtils.cleanRecipient(contactNumber) + ">";
                    }
                    contactEntry = contactEntry.trim();

                    if (!contactEntry.endsWith(RECIPIENTS_SEPARATOR)) {
                        contactEntry = contactEntry + RECIPIENTS_SEPARATOR;
                    }

                    setContacts(contactEntry);

                    // Moves the cursor to the end of the field so that the user continues typing
                    // after the added entry.
                    edt_Destinations.setSelection(edt_Destinations.getText().length());
                }
            }

        }
    }

    /**
     * Turns a body length into the "left/160 - n SMS" label. Examples: 0 gives 160/160 - 1 SMS;
     * 161 gives 2 segments and 160-(161-160)=159 left; 960 gives 7 segments, capped to 6, with
     * 160-(960-800)=0 left.
     */
    private void l_setCounter(int count) {

        int smsCount = ((count / ONE_SMS_CHAR_LIMIT) + 1);

        if (smsCount > SMS_MAX_NUMBER) {
            smsCount = SMS_MAX_NUMBER;
        }
        int charsLeft = ONE_SMS_CHAR_LIMIT - (count - (smsCount - 1) * ONE_SMS_CHAR_LIMIT);

        // At 960 characters, the length filter set in initMessageBody accepts no further
        // character. The keyboard is hidden and a hint is shown.
        if (count >= (SMS_MAX_NUMBER * ONE_SMS_CHAR_LIMIT)) {
            InputMethodManager imm = (InputMethodManager) getActivityContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edt_BodyText.getWindowToken(), 0);
            Toast.makeText(getActivityContext(), R.string.sms_length_exceeded, Toast.LENGTH_SHORT).show();
        }

        // On an exact multiple of 160 the division already counts the next, still empty segment.
        // For 160 the first pass gives 2 segments with 160 left, and this step corrects it to
        // 0/160 - 1 SMS.
        if ((smsCount > 1) && (charsLeft >= ONE_SMS_CHAR_LIMIT)) {
            charsLeft = 0;
            smsCount -= 1;
        }
        String sCharsRemain = String.valueOf(charsLeft) + "/" + ONE_SMS_CHAR_LIMIT + " - " + String.valueOf(smsCount) + " SMS";

        lbl_RemainingChars.setText(sCharsRemain);
    }

    /**
     * Enabled only once contact access exists. It shows the add button, feeds the contacts cursor
     * into the autocomplete adapter and splits the entries on commas, which matches
     * RECIPIENTS_SEPARATOR.
     */
    private void l_setupContacts() {
        btn_Add.setVisibility(View.VISIBLE);
        AppSmsContactsCursor cursor = new AppSmsContactsCursor(getActivityContext());
        AppSmsAutoCompleteListAdapter adapter = new AppSmsAutoCompleteListAdapter(getActivityContext(), cursor.getContactsCursor());
        edt_Destinations.setAdapter(adapter);
        edt_Destinations.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
    }

    /**
     * These locals shadow the fields of the same name, so only the labels are updated here. Both
     * values are clamped at 0 before being shown.
     */
    private void l_setSmsCounter() {

        TextView lbl_RemainingSMS = (TextView) m_MainLayout.findViewById(R.id.label_sms_remaincount);
        TextView lbl_MaxSMS = (TextView) m_MainLayout.findViewById(R.id.label_sms_maxcount);

        int sTotalSMS = getTotalSMS();
        int sFreeSMS = getFreeSMS();

        if (sTotalSMS < 0) sTotalSMS = 0;
        if (sFreeSMS < 0) sFreeSMS = 0;

        if (lbl_RemainingSMS != null) {
            if (m_RemainingDefaultColors == null) {
                m_RemainingDefaultColors = lbl_RemainingSMS.getTextColors();
            }
            lbl_RemainingSMS.setText(String.valueOf(sFreeSMS));

            // Turns the free count to the warning colour when it is under 20% of the total; for
            // example, 3 free of 20 gives 15%. With a total of 0 the colour is left as it is.
            if (sTotalSMS > 0) {
                double Fraction = 100d * sFreeSMS / sTotalSMS;

                if (Fraction < 20)
                    lbl_RemainingSMS.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_warning));
                else
                    lbl_RemainingSMS.setTextColor(m_RemainingDefaultColors);
            }
        }

        if (lbl_MaxSMS != null) {
            lbl_MaxSMS.setText(String.valueOf(sTotalSMS));
        }
    }

    /**
     * Appends the entry to the existing destinations text and adds a comma when one is missing.
     * When the trimmed text has at most one character, that text is replaced by the entry instead
     * of being kept.
     */
    private void setContacts(String contactNumber) {

        if (contactNumber != null) {
            String str = edt_Destinations.getText().toString().trim();

            if (str.length() > 1) {

                if (!str.endsWith(RECIPIENTS_SEPARATOR))
                    str += ",";

                contactNumber = str + contactNumber;
            }

            edt_Destinations.setText(contactNumber);
        }
    }

    /**
     * Non-cancellable dialog with a single OK button. On OK, INVALID_NUMBER clears the
     * destinations and DIALOG_NO_PERM_BEFORE starts the permission request; any other id only
     * closes the dialog.
     */
    private void l_showMessage(String pTitle, String pText, final int pId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(pText)
                .setTitle(pTitle)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (pId == INVALID_NUMBER) {
                                    edt_Destinations.setText("");
                                } else if (pId == DIALOG_NO_PERM_BEFORE) {
                                    requestPermissions(APP_SMS_PERM, APP_SMS_PERM_REQUEST);
                                }
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shown after a denial when the system still wants a rationale, or when the caller says the
     * user had not been asked before. The DIALOG_NO_PERM_AFTER id triggers no action on OK.
     */
    private void bzzzt(boolean pAskedBefore) {
        boolean sTest = shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS);

        if (sTest || !pAskedBefore) {
            l_showMessage("Hinweis",
                    getString(R.string.Permission_App2Sms_After),
                    DIALOG_NO_PERM_AFTER);
        }
    }

    /**
     * Persists the free count under "FIELD800"; getFreeSMS reads that key back, and sendMessage
     * calls this with the value returned by the server.
     */
    public void saveFreeSMS(int freeCount) {
        m_DataStorage.PutPersistentInteger("FIELD800", freeCount);
    }

    public void saveTotalSMS(int totalCount) {
        m_DataStorage.PutPersistentInteger("FIELD801", totalCount);
    }

    /**
     * Public entry point for redrawing the counter labels from storage, for code outside the
     * fragment.
     */
    public void RefreshSmsCounter() {
        l_setSmsCounter();
    }

    /**
     * Negative stored values come back as 0, so the free-count comparison in sendSMSMessage never
     * works with a negative number.
     */
    private int getFreeSMS() {
        int freeCount = m_DataStorage.GetPersistentInteger("FIELD800");
        if (freeCount < 0) {
            freeCount = 0;
        }

        return freeCount;
    }

    private int getTotalSMS() {
        return m_DataStorage.GetPersistentInteger("FIELD801");
    }

    /**
     * Refreshes the cached m_DestinationNumbers from the field when the view exists and returns
     * the cached value in either case.
     */
    private String getContactNumberString() {
        if (edt_Destinations != null) {
            m_DestinationNumbers = edt_Destinations.getText().toString();
        }
        return m_DestinationNumbers;
    }

    private String getSMSBody() {
        if (edt_BodyText != null) {
            m_Message = edt_BodyText.getText().toString();
        }
        return m_Message;
    }

    /**
     * Called from onCreateView after the views have been looked up, because every initialiser
     * dereferences the view fields.
     */
    private void initEventListeners() {
        initDestinations();
        initMessageBody();
        initSendButton();
    }

    /**
     * Initialise die Eingabe in edt_Destinations
     */
    private void initDestinations() {
        // Each repair edits the Editable, which fires this watcher again, so the method returns
        // after one fix. Repairs are: drop a leading comma (",a" becomes "a"), collapse a double
        // comma ("a,,b" becomes "a,b") and turn a newline into a comma. The send button is updated
        // only on a pass that needed no fix.
        edt_Destinations.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (s.charAt(0) == RECIPIENTS_SEPARATOR.charAt(0)) {
                        s.delete(0, 1);
                        return;
                    }
                    if (s.length() > 1) {
                        for (int i = 1; i < s.length(); i++) {
                            if (s.charAt(i) == RECIPIENTS_SEPARATOR.charAt(0) && s.charAt(i - 1) == RECIPIENTS_SEPARATOR.charAt(0)) {
                                s.delete(i, i + 1);
                                return;
                            }
                        }
                    }
                    for (int i = 0; i < s.length(); i++) {
                        if (s.charAt(i) == '\n') {
                            s.replace(i, i + 1, RECIPIENTS_SEPARATOR);
                            return;
                        }
                    }
                }

                // Send is enabled only while the destinations field is non-empty; the message body
                // is checked later in sendSMSMessage.
                btn_Send.setEnabled(s.length() > 0);
            }
        });
    }

    /**
     * Initialise die Eingabe in edt_BodyText
     */
    private void initMessageBody() {

        edt_BodyText.setHint(R.string.AppSMS_Msgbody_Hint);

        // Rejects the whole inserted chunk, by returning an empty string, when any character is a
        // surrogate or falls in the "other symbol" category, and shows an alert. Returning null
        // keeps the input unchanged.
        InputFilter emojiFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dStart, int dEnd) {

                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        showEmojiAlert(getString(R.string.AppSMS_Emoji_Alert_Title),
                                getString(R.string.AppSMS_Emoji_Alert_Message));
                        return "";
                    }
                }
                return null;
            }

        };

        // The emoji filter runs before the 960-character length filter; setFilters replaces any
        // filters set earlier on the field.
        edt_BodyText.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(SMS_MAX_NUMBER * ONE_SMS_CHAR_LIMIT)});

        edt_BodyText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change with the new length, which keeps the segment label in step
                // with the text, including text set by clearTextFields.
                l_setCounter(s.length());
            }
        });

        edt_BodyText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the hint while the field has focus and shows it again once focus leaves.
                if (hasFocus) {
                    edt_BodyText.setHint("");
                } else {
                    edt_BodyText.setHint(R.string.AppSMS_Msgbody_Hint);
                }
            }
        });

        edt_BodyText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean z = false;

                // hide the keyboard on the soft right key
                if (keyCode == KeyEvent.KEYCODE_SOFT_RIGHT) {
                    InputMethodManager imm = (InputMethodManager) getActivityContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edt_BodyText.getWindowToken(), 0);
                    z = true;
                }
                return z;
            }
        });

        edt_BodyText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean z = false;
                // Only the Done action is consumed, and it closes the keyboard.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    hideKeyboard();
                    z = true;
                }
                return z;
            }
        });

        edt_BodyText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false lets the default long-press handling continue.
                return false;
            }
        });
    }

    /**
     * Initialise den Link zum Senden von edt_BodyText
     */
    private void initSendButton() {
        // Focus starts in the destinations field, and Send stays disabled until the destinations
        // watcher sees some text.
        edt_Destinations.requestFocus();
        btn_Send.setEnabled(false);

        btn_Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSMSMessage();
            }
        });
    }

    /**
     * Counts digits across the whole destinations text, so all recipients together need at least 8
     * digits. For example, "Anna" has 0 digits, fails, and the dialog's OK clears the field. The
     * result is reported through m_IsNumberError, not through the return value.
     */
    private String validateTheNumber(String contactNum) {

        if (numberCount(contactNum) < 8) {
            l_showError(getString(R.string.Generic_MsgTitleHint),
                    getString(R.string.invalid_num_msg),
                    INVALID_NUMBER);
            m_IsNumberError = true;
        } else {
            m_IsNumberError = false;
        }
        return contactNum;
    }

    /**
     * Checks run in this order: the destinations field must be non-empty, must hold at least 8
     * digits, and both recipients and body must be non-empty. Next, the parsed recipient count
     * must not exceed the free count and must be at least 1. Only then is the outbound JSON built
     * and sent to validateSMS.
     */
    private void sendSMSMessage() {

        String contactNumber = getContactNumberString();

        // An empty destinations field ends the send without any message.
        if (contactNumber.length() == 0) {            // Validation for enter desct number
        } else {

            validateTheNumber(contactNumber);

            if (m_IsNumberError) {

            } else {

                getSMSBody();
                getNumberFromAllFields();

                if (m_NumberFromAllFields == null || m_NumberFromAllFields.equals("") ||
                        m_Message == null || m_Message.equals("")) {
                    Toast.makeText(getActivityContext(), R.string.enter_data, Toast.LENGTH_LONG).show();
                } else {
                    String[] tos = AppSmsUtils.parseRecipients(m_NumberFromAllFields);
                    int sRecipientCount = tos.length;
                    int presentRemainingSMS = getFreeSMS();

                    // Each recipient costs at least one free message; with 2 free and 3
                    // recipients, the insufficient-credit dialog appears.
                    if (presentRemainingSMS < sRecipientCount) {
                        l_showError(getString(R.string.AppSMS_Insufficient_FreeSMS_Title),
                                getString(R.string.AppSMS_Insufficient_FreeSMS_Message),
                                DIALOG_SMS_INSUFFICIENT_FREESMS);

                    } else if (sRecipientCount < 1) {
                        l_showError(getString(R.string.Generic_MsgTitleHint),
                                getString(R.string.sms_validate_no_recipients),
                                DIALOG_SMS_NO_RECIPIENTS);
                    } else {

                        // The parsed recipients are joined with commas, cleaned as one string and
                        // split again into the array put into AppSmsDataOutbound.
                        String recipients = AppSmsUtils.joinRecipientsNumbers(tos, RECIPIENTS_SEPARATOR);
                        String[] sDestList = AppSmsUtils.RecipientStringToArray(AppSmsUtils.cleanRecipient(recipients));

                        AppSmsDataOutbound sData = new AppSmsDataOutbound();
                        sData.addRecipients(sDestList);
                        sData.applyMessage(m_Message);

                        validateSMS(sData.asJson());
                    }
                }
            }
        }
    }

    /**
     * Counts characters that Character.isDigit accepts; separators, spaces, names and plus signs
     * do not count.
     */
    private int numberCount(String str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Reads the trimmed destinations text into m_NumberFromAllFields and returns it; storeSentSms
     * uses it as the stored address, so it must run before the fields are cleared.
     */
    private String getNumberFromAllFields() {
        m_NumberFromAllFields = edt_Destinations.getText().toString().trim();
        return m_NumberFromAllFields;
    }

    /**
     * Same dialog form as l_showMessage, but only INVALID_NUMBER has an effect on OK: it empties
     * the destinations field.
     */
    private void l_showError(String pTitle, String pText, final int pId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(pText)
                .setTitle(pTitle)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (pId == INVALID_NUMBER) {
                                    edt_Destinations.setText("");
                                }
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Called from inside the input filter, so a paste that contains several rejected characters
     * still produces only one alert per filter call.
     */
    private void showEmojiAlert(String pTitle, String pText) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(pText)
                .setTitle(pTitle)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Posts the outbound JSON for server validation. Only a reply with at least one recipient and
     * at least one message goes on to sendMessage, and the raw reply body is what gets posted. A
     * reply that cannot be parsed leaves smsData null and shows nothing.
     */
    protected void validateSMS(String writeData){

        ValidateSMSRequest request = new ValidateSMSRequest(getActivityContext(), true) {

            @Override
            protected void onSuccess(int what, int statusCode, String content) {

                try {
                    smsData = mGson.fromJson(content, SMSSendingData.class);
                } catch (JsonSyntaxException e) {
                    L.e("Cannot parse content", e);
                    smsData = null;
                }

                if (smsData != null) {

                    if (smsData.getRecipientCount() > 0 && smsData.getMessageCount() > 0) {
                        sendMessage(content);
                    } else {

                        l_showError(getString(R.string.paid_sms_alert_title),
                                getString(R.string.AppSMS_No_Vaild_Recipients),
                                INVALID_SMS);
                    }
                }
            }

            @Override
            protected void onFailure(int what, int statusCode, String content) {
                // Failures go to the shared handler with an extra 0L argument, unlike the send
                // request's failure path.
                GenericRequestFailedHandling(what, statusCode, content, 0L);
            }

            @Override
            protected void onCancel() {
            }
        };
        request.execute(writeData);
    }

    /**
     * Send app2sms
     */
    private void sendMessage(String writeData) {
        // On a parsed reply with a total count above 0, the steps run in order: save the free
        // count, store the sent message, show the success dialog, redraw the counters, then notify
        // the host. A count of 0 shows the failure dialog.
        SendSMSRequest sendSMSRequest = new SendSMSRequest(getActivityContext(), true) {

            @Override
            protected void onSuccess(int what, int statusCode, String content) {

                try {
                    smsData = mGson.fromJson(content, SMSSendingData.class);
                } catch (JsonSyntaxException e) {
                    L.e("Cannot parse content", e);
                    smsData = null;
                }

                if (smsData != null) {
                    int sTotalCount = smsData.getTotalCount();

                    if (sTotalCount > 0) {
                        saveFreeSMS(smsData.getFreeSMSRemain());
                        // Runs before any dialog button can clear the fields, because it reads the
                        // destinations and body from the views.
                        storeSentSms();
                        msgSendSuccess();
                        l_setSmsCounter();

                        if (m_Listener != null) {
                            m_Listener.onAfterSend();
                        }

                    } else {
                        msgSendFailure();
                    }
                }
            }

            @Override
            protected void onFailure(int what, int statusCode, String content) {
                GenericRequestFailedHandling(what, statusCode, content);
            }

            @Override
            protected void onCancel() {

            }
        };
        sendSMSRequest.execute(writeData);
    }

    /**
     * Set the Up Taps for hide keyboard when click the view(Button, LinerLayout)
     */
    protected void setupParent(View view) {

        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupParent(innerView);
            }
        }

    }

    /**
     * Writes the server's message text, the current time and the destinations text into the local
     * sent-message table. Below KitKat, on devices with telephony, it also inserts a row into the
     * system's sent-SMS provider, using the body from the text field.
     */
    private void storeSentSms() {
        if ((mDbAdapter != null) && (mDbAdapter.isOpen())) {
            long sentTime = System.currentTimeMillis();
            mDbAdapter.addSentSMS(smsData.getMessage(), sentTime, getNumberFromAllFields());

            // add sms to provider (only on android 4.3 or earlier)
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) && (dataProvider.hasDeviceTelephony())) {
                Uri mUri = Uri.parse("content://sms/sent");
                ContentResolver mResolver = getActivityContext().getContentResolver();
                ContentValues args = new ContentValues();
                args.put("address", getNumberFromAllFields());
                args.put("date", Long.valueOf(sentTime));
                args.put("body", edt_BodyText.getText().toString());
                mResolver.insert(mUri, args);
            }
        }
    }

    /**
     * Clearing the fields happens only when the user confirms with OK, after storeSentSms has
     * already read them.
     */
    private void msgSendSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(getString(R.string.AppSMS_SMS_Sent_Success_Message))
                .setTitle(getString(R.string.AppSMS_SMS_Sent_Success_Title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                clearTextFields();
                                btn_Send.setEnabled(false);
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Confirming this failure dialog clears both fields as well, so a rejected message has to be
     * typed again.
     */
    private void msgSendFailure() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(getString(R.string.sms_not_sent_msg))
                .setTitle(getString(R.string.paid_sms_alert_title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                clearTextFields();
                                btn_Send.setEnabled(false);
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same form as the other result dialogs: OK clears both fields and disables Send.
     */
    private void msgWriteInsufficient() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(getString(R.string.AppSMS_Insufficient_FreeSMS_Message))
                .setTitle(getString(R.string.AppSMS_Insufficient_FreeSMS_Message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                clearTextFields();
                                btn_Send.setEnabled(false);
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Clearing the body triggers the body watcher, so the counter label returns to 160/160 - 1
     * SMS; clearing the destinations disables Send through its own watcher.
     */
    public void clearTextFields() {
        edt_Destinations.setText("");
        edt_BodyText.setText("");
        updateViewStateMonitoring();
    }
}
