/*
 * Runs a password reset over three pages of a ViewFlipper: entering a name, choosing a new
 * password for the network-identified account, and entering an activation code with a new
 * password. On a fresh start it asks the data provider which account the network identifies; the
 * reply pre-fills the name and caches that account's status. The Next button either reuses that
 * cached status or looks up the typed name, and any name other than the identified one goes
 * through an activation-code request that the user must confirm first. Each request's reply
 * reaches a Handler subclass that switches on msg.what and either advances the page or shows an
 * alert dialog. A successful change stores the credentials in LoginData and returns them as the
 * activity result, and screens and clicks are reported to GATracker with labels from getGaTags.
 */
package quadalia.myo2.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.utils.LoginLengthHelper;
import quadalia.myo2.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import subclasses.ExtSwitch;

/**
 * The fields below are shared by the UI callbacks and the reply handlers. Every handler is built
 * on the UI thread: in onCreate, in button clicks or in a dialog click. Because a Handler made
 * with no arguments binds to the current thread's looper, all replies also run on the UI thread,
 * so the fields need no locking.
 */
public class ForgottenPasswordActivity extends BaseBackNavActivity
{
    /**
     * Every network request in this screen goes through this provider, and each request is handed
     * a fresh handler instance for its reply.
     */
    private AppGlobalDataProvider mDataProvider;    
    private View mMainLayout;
    private ViewFlipper mViewFlipper;
    private EditText mLoginNameEdit;
    private ImageView mLoginNameDelete;
    private TextView mLoginNameInfo;
    private Button mNextButton;
    private EditText mPasswordEdit1;
    private ImageView mPasswordEdit1Delete;
    private EditText mPasswordConfirmEdit1;
    private ImageView mPasswordConfirmEdit1Delete;
    private ExtSwitch mSaveLoginDataSwitch1;
    private Button mSetPasswordButton1;
    private EditText mTempPasswordEdit2;
    private ImageView mTempPasswordEdit2Delete;
    private EditText mPasswordEdit2;
    private ImageView mPasswordEdit2Delete;
    private EditText mPasswordConfirmEdit2;
    private ImageView mPasswordConfirmEdit2Delete;
    private ExtSwitch mSaveLoginDataSwitch2;
    private Button mSetPasswordButton2;
    /**
     * Filled from the "msisdn" intent extra, or from saved state, which is read later in onCreate
     * and so wins. InitLayout copies it into the name field when it is non-empty. A later network
     * reply with an identified name overwrites that text.
     */
    private String mMSISDN = null;    
    /**
     * Set only when the first lookup reports networkIdentified. ForgetStep2 compares it with the
     * typed text, and ForgetStep2c compares it with mLoginName. Equality with it decides between
     * page 2, which needs no code, and the activation-code path.
     */
    private String mIdentifiedLoginName = null;
    /**
     * The account name sent in every POST body and URL argument after the first page. It comes
     * either from the identified name or from the "loginName" field of the server replies handled
     * in ForgetStep2b and ForgetStep3, never directly from the typed text.
     */
    private String mLoginName = null;
    /**
     * Captured from the page on display when ForgetStep4 sends the change. ForgetFinal later
     * stores it and returns it to the caller, so it must not be cleared while a request is in
     * flight.
     */
    private String mLoginPassword = null;
    /**
     * Both flags are taken from the initial lookup reply for the network-identified name.
     */
    private boolean mIsRegistered = false;
    /**
     * Each flag is set by a case-insensitive match on a single status string. A missing status or
     * any other value leaves both false, and ForgetStep2 then shows the not-registered message for
     * the identified name.
     */
    private boolean mNotAllowed = false;
    /**
     * Defaults to true. Both page switches write this one field, so a choice made on one page
     * carries over to the other. ForgetFinal reads it to decide whether the password is stored.
     */
    private boolean mSavePassword = true;
    /**
     * True only when onCreate gets state written by onSaveInstanceState, which always puts true.
     * It makes onCreate skip the initial lookup.
     */
    private boolean mRestored;
    /**
     * The activation code must be exactly this long. The same value unlocks the password fields in
     * DoButtonLogic and is checked again on send. For example, 7 or 9 characters are both
     * rejected.
     */
    private final int mTempPasswordLength = 8;
    /**
     * A lower bound only: 7 characters are rejected and 8 are accepted. Passwords that are too
     * long are left for the server to refuse with "tooLong", which ForgetErrorHandling reports.
     */
    private final int mMinPasswordLength = 8;

	/**
	 * Built lazily on first use by getGaTags and then reused for the lifetime of the activity.
	 */
	private Map<GA_TAGS, String> gaTagsMap;



	/**
	 * Keys into getGaTags. STEP1, STEP2 and STEP2_NETWORK serve as screen names. START and SEND
	 * label button clicks. SUCCESS and FAILED are event actions that are always paired with STEP2.
	 */
	public enum GA_TAGS {
        STEP1, STEP2, STEP2_NETWORK, SUCCESS, FAILED,
        START,

        SEND
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mDataProvider = AppGlobalDataProvider.getInstance(this);
        // Intent extras give the starting number. If saved state exists, the block below replaces
        // it, because it runs afterwards.
        Bundle Extras = getIntent().getExtras();
        if (Extras != null)
        {
            mMSISDN = Extras.getString("msisdn");
        }
        
        // Restores flow state only, not the page on display: InitLayout always flips back to the
        // first page, so a restored instance starts on page 1 with its cached lookup results.
        if (savedInstanceState != null)
        {
            mRestored = savedInstanceState.getBoolean("restored");
            mMSISDN = savedInstanceState.getString("msisdn");
            mIdentifiedLoginName = savedInstanceState.getString("identifiedloginname");
            mLoginName = savedInstanceState.getString("loginname");
            mLoginPassword = savedInstanceState.getString("loginpassword");
            mIsRegistered = savedInstanceState.getBoolean("isregistered");
            mNotAllowed = savedInstanceState.getBoolean("notallowed");
            mSavePassword = savedInstanceState.getBoolean("savepassword");
        }
        
        // Inflated with no parent so the whole tree can be passed to setContentView. Every widget
        // reference below is looked up in this tree.
        mMainLayout = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.o2theme_login_forget, null);
        mViewFlipper = (ViewFlipper)mMainLayout.findViewById(R.id.viewflipper_forget);
        mLoginNameEdit = (EditText)mMainLayout.findViewById(R.id.edittext_loginname);
        mLoginNameDelete = (ImageView)mMainLayout.findViewById(R.id.edittext_loginname_delete);
        mNextButton = (Button)mMainLayout.findViewById(R.id.button_next);
        mLoginNameInfo = (TextView)mMainLayout.findViewById(R.id.textview_loginname_info);
        mPasswordEdit1 = (EditText)mMainLayout.findViewById(R.id.edittext_password1);
        mPasswordEdit1Delete = (ImageView)mMainLayout.findViewById(R.id.edittext_password1_delete);
        mPasswordConfirmEdit1 = (EditText)mMainLayout.findViewById(R.id.edittext_password_confirm1);
        mPasswordConfirmEdit1Delete = (ImageView)mMainLayout.findViewById(R.id.edittext_password_confirm1_delete);
        mSaveLoginDataSwitch1 = (ExtSwitch)mMainLayout.findViewById(R.id.switch_save_password1);
        mSetPasswordButton1 = (Button)mMainLayout.findViewById(R.id.button_setpassword1);
        mTempPasswordEdit2 = (EditText)mMainLayout.findViewById(R.id.edittext_temppassword2);
        mTempPasswordEdit2Delete = (ImageView)mMainLayout.findViewById(R.id.edittext_temppassword2_delete);
        mPasswordEdit2 = (EditText)mMainLayout.findViewById(R.id.edittext_password2);
        mPasswordEdit2Delete = (ImageView)mMainLayout.findViewById(R.id.edittext_password2_delete);
        mPasswordConfirmEdit2 = (EditText)mMainLayout.findViewById(R.id.edittext_password_confirm2);
        mPasswordConfirmEdit2Delete = (ImageView)mMainLayout.findViewById(R.id.edittext_password_confirm2_delete);
        mSaveLoginDataSwitch2 = (ExtSwitch)mMainLayout.findViewById(R.id.switch_save_password2);
        mSetPasswordButton2 = (Button)mMainLayout.findViewById(R.id.button_setpassword2);
        // On a fresh start the pages stay hidden until the first account lookup answers. passwordForgottenStep1
        // makes them visible on every path, including a failed lookup, so the user is never left
        // with a blank screen once a reply arrives.
        mViewFlipper.setVisibility(View.INVISIBLE);
        
        // setContentView must come before InitLayout. InitLayout and DoButtonLogic find the page
        // layouts through the activity's own findViewById, which returns nothing until content is
        // set, so indexOfChild would fail to match any page.
        setContentView(mMainLayout);
        InitLayout();
        // A fresh start waits for the identity lookup to show the pages. A restored one has its
        // answers cached already, so it shows them at once and recomputes the button states.
        if (!mRestored)
        {
            CheckIdentity();
        }
        else
        {
            mViewFlipper.setVisibility(View.VISIBLE);
            DoButtonLogic();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();        
        startViewStateMonitoring();
    }
    
    
    @Override
    protected void onResume()
    {
        // Reports the screen that matches the page on display. Page 2 is reported as STEP2_NETWORK
        // and page 3 as STEP2. Each comparison looks the page up by id, so the order of the
        // children in the layout does not matter.
        if (mViewFlipper.getDisplayedChild() == mViewFlipper.indexOfChild(findViewById(R.id.layout_forget1)))
        {
        	GATracker.getInstance(getApplicationContext())
        		.trackScreenView(getGaTags().get(GA_TAGS.STEP1));
        }
        else if (mViewFlipper.getDisplayedChild() == mViewFlipper.indexOfChild(findViewById(R.id.layout_forget2))) 
        {
        	GATracker.getInstance(getApplicationContext())
        		.trackScreenView(getGaTags().get(GA_TAGS.STEP2_NETWORK));
        }
        else if (mViewFlipper.getDisplayedChild() == mViewFlipper.indexOfChild(findViewById(R.id.layout_forget3)))
        {
        	GATracker.getInstance(getApplicationContext())
        		.trackScreenView(getGaTags().get(GA_TAGS.STEP2));
        }

        super.onResume();
    }
    
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // This flag is what makes the next onCreate skip CheckIdentity. The cached lookup results
        // and any new password travel with it, so a later send still has mLoginName.
        outState.putBoolean("restored", true);
        outState.putString("msisdn", mMSISDN);
        outState.putString("identifiedloginname", mIdentifiedLoginName);
        outState.putString("loginname", mLoginName);
        outState.putString("loginpassword", mLoginPassword);
        outState.putBoolean("isregistered", mIsRegistered);
        outState.putBoolean("notallowed", mNotAllowed);
        outState.putBoolean("savepassword", mSavePassword);
        super.onSaveInstanceState(outState);
    }
    
    
    @Override
    public void onBackPressed()
    {
        // From page 2 or 3, Back returns to page 1 with reversed slide animations. What was typed
        // on the later pages is left in place. Only a Back press on page 1 closes the activity.
        if (mViewFlipper.getDisplayedChild() != mViewFlipper.indexOfChild(findViewById(R.id.layout_forget1)))
        {
            mViewFlipper.setInAnimation(this, R.anim.o2theme_slide_in_left);
            mViewFlipper.setOutAnimation(this, R.anim.o2theme_slide_out_right);
            mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.layout_forget1)));

            GATracker.getInstance(getApplicationContext())
            	.trackScreenView(getGaTags().get(GA_TAGS.STEP1));
        }
        else
        {
            finish();
        }
    }
    
    
    /**
     * Attaches all listeners, then pre-fills the name. Every text watcher calls DoButtonLogic,
     * which only touches controls on the page on display, so typing on one page never changes
     * another page's buttons.
     */
    private void InitLayout()
    {
        // Starts on page 1. The resulting index is what every later page check in this class
        // compares against.
        mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.layout_forget1)));

        mLoginNameEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            public void afterTextChanged(Editable s)
            {
                // DoButtonLogic runs first, so Next reflects the new text before the length helper
                // reacts.
                DoButtonLogic();
                LoginLengthHelper.checkLoginLength(ForgottenPasswordActivity.this, s.toString());
            }
        });
        mLoginNameDelete.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                mLoginNameEdit.setText("");
            }
        });        
        mNextButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
            	// The click is reported before ForgetStep2 runs. It is therefore counted even when
            	// the step ends in an error dialog.
            	GATracker.getInstance(getApplicationContext())
            		.trackButtonClick(getGaTags().get(GA_TAGS.STEP1), 
            			getGaTags().get(GA_TAGS.START));
                ForgetStep2();
            }
        });
        
        mPasswordEdit1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            public void afterTextChanged(Editable s)
            {
                DoButtonLogic();
                LoginLengthHelper.checkPasswordLength(ForgottenPasswordActivity.this, s.toString());
            }
        });
        mPasswordEdit1Delete.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                mPasswordEdit1.setText("");
            }
        });
        mPasswordConfirmEdit1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            public void afterTextChanged(Editable s)
            {
                DoButtonLogic();
                LoginLengthHelper.checkPasswordLength(ForgottenPasswordActivity.this, s.toString());
            }
        });
        mPasswordConfirmEdit1Delete.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                mPasswordConfirmEdit1.setText("");
            }
        });
        mSaveLoginDataSwitch1.setChecked(mSavePassword);
        mSaveLoginDataSwitch1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                mSavePassword = isChecked;
            }
        });        
        mSetPasswordButton1.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
            	GATracker.getInstance(getApplicationContext())
            		.trackButtonClick(getGaTags().get(GA_TAGS.STEP2_NETWORK), 
            			getGaTags().get(GA_TAGS.SEND));
                // Checks are rerun here because DoButtonLogic only tests lengths. Matching is
                // tested only on click: "abcdefgh" against "abcdefgX" enables the button but shows
                // the confirmation message. At most one dialog is shown, for the first failing
                // check.
                String password = mPasswordEdit1.getText().toString();
                String confirmpassword = mPasswordConfirmEdit1.getText().toString();
                if (password.length() < mMinPasswordLength)
                {
                    MsgError(getString(R.string.NewLoginGeneric_Msg_Password_TooShort), false);
                }
                else if (!confirmpassword.equals(password))
                {
                    MsgError(getString(R.string.NewLoginGeneric_Msg_Password_Confirmation), false);
                }
                else
                {
                    ForgetStep4();
                }
            }
        });
        
        mTempPasswordEdit2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            public void afterTextChanged(Editable s)
            {
                DoButtonLogic();
            }
        });
        mTempPasswordEdit2Delete.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                mTempPasswordEdit2.setText("");
            }
        });
        mPasswordEdit2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            public void afterTextChanged(Editable s)
            {
                DoButtonLogic();
                LoginLengthHelper.checkPasswordLength(ForgottenPasswordActivity.this, s.toString());
            }
        });
        mPasswordEdit2Delete.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                mPasswordEdit2.setText("");
            }
        });
        mPasswordConfirmEdit2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            public void afterTextChanged(Editable s)
            {
                DoButtonLogic();
                LoginLengthHelper.checkPasswordLength(ForgottenPasswordActivity.this, s.toString());
            }
        });
        mPasswordConfirmEdit2Delete.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                mPasswordConfirmEdit2.setText("");
            }
        });
        mSaveLoginDataSwitch2.setChecked(mSavePassword);
        mSaveLoginDataSwitch2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                mSavePassword = isChecked;
            }
        });        
        mSetPasswordButton2.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
            	GATracker.getInstance(getApplicationContext())
            		.trackButtonClick(getGaTags().get(GA_TAGS.STEP2),
            			getGaTags().get(GA_TAGS.SEND));
                String activationcode = mTempPasswordEdit2.getText().toString();
                String password = mPasswordEdit2.getText().toString();
                String confirmpassword = mPasswordConfirmEdit2.getText().toString();
                // The checks run in a fixed order and the first failure wins. For example, a
                // 7-character code gives the bad-length message even when both passwords are fine.
                // A valid code with a 6-character password gives the too-short message.
                if (activationcode.length() != mTempPasswordLength)
                {
                    MsgError(getString(R.string.NewLoginGeneric_Msg_TempPassword_BadLength), false);
                }
                else if (password.length() < mMinPasswordLength)
                {
                    MsgError(getString(R.string.NewLoginGeneric_Msg_Password_TooShort), false);
                }
                else if (!confirmpassword.equals(password))
                {
                    MsgError(getString(R.string.NewLoginGeneric_Msg_Password_Confirmation), false);
                }
                else
                {
                    ForgetStep4();
                }
            }
        });
        
        // The name is filled in last, after the watchers are attached. setText therefore fires
        // afterTextChanged, which runs DoButtonLogic, and Next is already enabled for a usable
        // pre-filled number.
        if ((mMSISDN != null) && (!mMSISDN.isEmpty()))
        {
            mLoginNameEdit.setText(mMSISDN);
        }        
    }
    
    
    /**
     * Recomputes enabled and visibility states for the page on display only. The other pages are
     * updated when they are shown, since ForgetStep2c and ForgetStep3 call this method after each
     * flip.
     */
    private void DoButtonLogic()
    {
        if (mViewFlipper.getDisplayedChild() == mViewFlipper.indexOfChild(findViewById(R.id.layout_forget1)))
        {
            // Next needs more than four characters and the helper's approval: "1234" keeps it
            // disabled, while "12345" enables it if isValid agrees.
            if ((mLoginNameEdit.length() > 4) && LoginLengthHelper.isValid(mLoginNameEdit))
            {
                mNextButton.setEnabled(true);
            }
            else
            {
                mNextButton.setEnabled(false);
            }
            // Each clear icon is shown only while its field has text and is removed from the
            // layout when the field is empty.
            if (mLoginNameEdit.length() > 0)
            {
                mLoginNameDelete.setVisibility(View.VISIBLE);
            }
            else
            {
                mLoginNameDelete.setVisibility(View.GONE);
            }
        }
        else if (mViewFlipper.getDisplayedChild() == mViewFlipper.indexOfChild(findViewById(R.id.layout_forget2)))
        {
            // Both fields must be at least 8 characters and pass the helper, but they do not have
            // to match here. A mismatch is caught when the button is pressed.
            if (LoginLengthHelper.isValid(mPasswordEdit1, mPasswordConfirmEdit1) &&
                    (mPasswordEdit1.length() >= mMinPasswordLength) &&
                    (mPasswordConfirmEdit1.length() >= mMinPasswordLength))
            {
                mSetPasswordButton1.setEnabled(true);
            }
            else
            {
                mSetPasswordButton1.setEnabled(false);
            }
            if (mPasswordEdit1.length() > 0)
            {
                mPasswordEdit1Delete.setVisibility(View.VISIBLE);
            }
            else
            {
                mPasswordEdit1Delete.setVisibility(View.GONE);
            }
            if (mPasswordConfirmEdit1.length() > 0)
            {
                mPasswordConfirmEdit1Delete.setVisibility(View.VISIBLE);
            }
            else
            {
                mPasswordConfirmEdit1Delete.setVisibility(View.GONE);
            }
        }
        else if (mViewFlipper.getDisplayedChild() == mViewFlipper.indexOfChild(findViewById(R.id.layout_forget3)))
        {
            // The code field gates the rest of page 3. With 7 code characters, the password fields
            // and the switch are disabled and dimmed. The eighth character unlocks them.
            EnablePasswordEdit(mTempPasswordEdit2.length() == mTempPasswordLength);
            if ((mTempPasswordEdit2.length() == mTempPasswordLength) &&
                    LoginLengthHelper.isValid(mPasswordEdit2, mPasswordConfirmEdit2) &&
                    (mPasswordEdit2.length() >= mMinPasswordLength) &&
                    (mPasswordConfirmEdit2.length() >= mMinPasswordLength))
            {
                mSetPasswordButton2.setEnabled(true);
            }
            else
            {
                mSetPasswordButton2.setEnabled(false);
            }
            if (mTempPasswordEdit2.length() > 0)
            {
                mTempPasswordEdit2Delete.setVisibility(View.VISIBLE);
            }
            else
            {
                mTempPasswordEdit2Delete.setVisibility(View.GONE);
            }
            if (mPasswordEdit2.length() > 0)
            {
                mPasswordEdit2Delete.setVisibility(View.VISIBLE);
            }
            else
            {
                mPasswordEdit2Delete.setVisibility(View.GONE);
            }
            if (mPasswordConfirmEdit2.length() > 0)
            {
                mPasswordConfirmEdit2Delete.setVisibility(View.VISIBLE);
            }
            else
            {
                mPasswordConfirmEdit2Delete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each control is disabled on its own as well as the container, because disabling a ViewGroup
     * does not disable its children. The alpha value gives the visual cue: 0.5 when locked and 1.0
     * when open.
     */
    private void EnablePasswordEdit(boolean enable) 
    {
        View editlayout = mMainLayout.findViewById(R.id.edit_layout);
        if (enable)
        {
            editlayout.setEnabled(true);
            editlayout.setAlpha(1.0f);
            mPasswordEdit2.setEnabled(true);
            mPasswordConfirmEdit2.setEnabled(true);
            mSaveLoginDataSwitch2.setEnabled(true);
        }
        else
        {
            editlayout.setEnabled(false);
            editlayout.setAlpha(0.5f);
            mPasswordEdit2.setEnabled(false);
            mPasswordConfirmEdit2.setEnabled(false);
            mSaveLoginDataSwitch2.setEnabled(false);
        }
    }

    
    /**
     * The overload without a name asks about the account the network identifies. The reply goes to
     * GetAccountInfoDoneHandler.
     */
    private void CheckIdentity()
    {
        mDataProvider.GetAccountInfo(this, new GetAccountInfoDoneHandler());
    }

        
    /**
     * Used when the lookup reports a failure (-1). Passing null leaves every cached field
     * untouched and only shows page 1.
     */
    private void passwordForgottenStep1()
    {
        passwordForgottenStep1(null);        
    }

    private void passwordForgottenStep1(String json)
    {
        // When no object is obtained, the else branch still shows the pages, so a bad body behaves
        // like a lookup that found nothing.
        JSONObject jObject = JSONUtils.newJSONObjectDef(json);
        if (jObject != null)
        {
            // Without networkIdentified, mIdentifiedLoginName stays as it was, which is null on a
            // fresh start. ForgetStep2 then always looks up the typed name.
            boolean networkIdentified = JSONUtils.getJSONBooleanDef(jObject, "networkIdentified");
            if (networkIdentified)
            {
                mIdentifiedLoginName = JSONUtils.getJSONStringDef(jObject, "loginName");
                // An empty or missing name leaves the field as InitLayout filled it, usually with
                // the number passed in the intent.
                if ((mIdentifiedLoginName != null) && (mIdentifiedLoginName.length() != 0))
                {
                    mLoginNameEdit.setText(mIdentifiedLoginName);
                }
                String status = JSONUtils.getJSONStringDef(jObject, "status");
                mIsRegistered = (status != null) && status.equalsIgnoreCase("REGISTERED"); 
                mNotAllowed = (status != null) && status.equalsIgnoreCase("NOT_ALLOWED"); 
            }
            mViewFlipper.setVisibility(View.VISIBLE);
            
            DoButtonLogic();
        }
        else
        {
            mViewFlipper.setVisibility(View.VISIBLE);

            DoButtonLogic();
        }
    }

    
    /**
     * Handles Next on the first page. If the typed name is the one identified over the network,
     * the status cached by passwordForgottenStep1 is used and no request is made. Any other name
     * is looked up with GetTypedNameAccountInfoDoneHandler.
     */
    private void ForgetStep2()
    {
    	// The text is read once here. The typed-name lookup below sends this same value.
    	String loginname = mLoginNameEdit.getText().toString();
    	
        boolean IsNetworkIdentifiedLoginName;
        // The match is exact and case-sensitive. If the identified name is "Anna1" and the user
        // types "anna1", there is no match and a server lookup follows.
        if ((mIdentifiedLoginName != null) && 
            (mIdentifiedLoginName.length() != 0) &&
            loginname.equals(mIdentifiedLoginName)) 
        {
            IsNetworkIdentifiedLoginName = true;            
        }
        else
        {
            IsNetworkIdentifiedLoginName = false;
        }
        
        if (IsNetworkIdentifiedLoginName)
        {
            if (!mIsRegistered)
            {
                MsgNotRegistered();
            } 
            else if (mNotAllowed)
            {
                MsgNotAllowed();
            } 
            else 
            {
                // mLoginName must be set before ForgetStep2c, which compares it with the
                // identified name. It finds them equal and flips to page 2, while the info label
                // shows the name in grouped form.
                mLoginName = mIdentifiedLoginName;
                mLoginNameInfo.setText(StringUtils.formatMsisdnToGroup4(mLoginName));
                ForgetStep2c(null);
            }
        }
        else
        {
            // The reply goes to GetTypedNameAccountInfoDoneHandler, and on success to
            // ForgetStep2b.
            mDataProvider.GetAccountInfo(this, loginname, new GetTypedNameAccountInfoDoneHandler());
        }
    }
    
    
    /**
     * Handles a successful reply to the typed-name lookup. The flags computed here are local, so
     * the cached status of the identified name is never overwritten by a lookup of another name.
     */
    private void ForgetStep2b(String json)
    {
        JSONObject jObject = JSONUtils.newJSONObjectDef(json);
        if (jObject != null)
        {
            String status = JSONUtils.getJSONStringDef(jObject, "status");
            boolean isRegistered = (status != null) && status.equalsIgnoreCase("REGISTERED"); 
            boolean notAllowed = (status != null) && status.equalsIgnoreCase("NOT_ALLOWED"); 
            // The account name is taken from the reply, not from the typed text. ForgetStep2c
            // compares this value with the identified name, so a typed alias that the server
            // resolves to the identified account still reaches page 2.
            mLoginName = JSONUtils.getJSONStringDef(jObject, "loginName");
            if (!isRegistered)
            {
            	// An unregistered status whose loginName is "invalid_brand", in any case, shows
            	// the wrong-app dialog. Any other unregistered reply shows the not-registered
            	// message.
            	if ((mLoginName != null) && mLoginName.equalsIgnoreCase("invalid_brand"))
            	{
            		MsgWrongApp();
            	}
            	else
            	{
            		MsgNotRegistered();
            	}
            } 
            else if (notAllowed)
            {
                MsgNotAllowed();
            } 
            else 
            {
                ForgetStep2c(null);            
            }
        }
        else
        {
            // An unreadable body stops the flow with the generic failure dialog, and the user
            // stays on page 1.
            MsgFailedGeneric();            
        }
    }
    
    
    /**
     * Chooses the route after the account has been accepted. The identified account goes straight
     * to page 2. Any other account needs an activation code, which is only requested after the
     * user confirms the dialog.
     */
    private void ForgetStep2c(String json)
    {
        boolean IsNetworkIdentifiedLoginName;
        if ((mIdentifiedLoginName != null) && 
            (mIdentifiedLoginName.length() != 0) &&
            (mLoginName != null) && mLoginName.equals(mIdentifiedLoginName)) 
        {
            IsNetworkIdentifiedLoginName = true;            
        }
        else
        {
            IsNetworkIdentifiedLoginName = false;
        }
        
        // The slide-in-right and slide-out-left animations are set before the flip, so the change
        // reads as moving forward. DoButtonLogic then initialises page 2's controls, and only
        // after that is the screen view reported.
        if (IsNetworkIdentifiedLoginName)
        {
            mViewFlipper.setInAnimation(this, R.anim.o2theme_slide_in_right);
            mViewFlipper.setOutAnimation(this, R.anim.o2theme_slide_out_left);
            mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.layout_forget2)));
            DoButtonLogic();
            GATracker.getInstance(getApplicationContext())
            	.trackScreenView(getGaTags().get(GA_TAGS.STEP2_NETWORK));
       }
        else
        {
            AskForActivationCode();
        }
    }

    
    /**
     * JSONObject.quote adds the quotes and escapes the name. For mLoginName max the body is {
     * "loginName": "max"}. The reply goes to ActivationCodeRequestDoneHandler.
     */
    private void RequestActivationCode()
    {
        String postdata = "{ \"loginName\": " + JSONObject.quote(mLoginName) + "}";
        mDataProvider.PostAccountInfo(this, mLoginName, postdata, new ActivationCodeRequestDoneHandler());
    }

    
    /**
     * Page 3 opens only when the reply has activationCode equal to "pending" in any case, together
     * with a loginName. mLoginName is overwritten from the reply either way, so the later password
     * POST uses the name the server returned.
     */
    private void ForgetStep3(String json)
    {
        JSONObject jObject = JSONUtils.newJSONObjectDef(json);
        if (jObject != null)
        {
            String activationcode = JSONUtils.getJSONStringDef(jObject, "activationCode");
            mLoginName = JSONUtils.getJSONStringDef(jObject, "loginName");
            boolean regready = (activationcode != null) && activationcode.equalsIgnoreCase("pending") && (mLoginName != null); 
            if (regready)
            {
                mViewFlipper.setInAnimation(this, R.anim.o2theme_slide_in_right);
                mViewFlipper.setOutAnimation(this, R.anim.o2theme_slide_out_left);
                mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.layout_forget3)));
                DoButtonLogic();
                
                GATracker.getInstance(getApplicationContext())
                	.trackScreenView(getGaTags().get(GA_TAGS.STEP2));
            } 
            else 
            {
                MsgFailedGeneric();
            }
        }
        else
        {
            MsgFailedGeneric();            
        }
    }

    
    /**
     * The request body depends on the page on screen. layout_forget2 (network identified) sends no
     * activation code, while the code-entry page also sends "activationCode". Both go to
     * PasswordChangeDoneHandler.
     */
    private void ForgetStep4()
    {
        // Page 2 is the only page without a code field. Every other page, which in practice means
        // page 3 since page 1 has no send button, takes the branch that includes activationCode.
        if (mViewFlipper.getDisplayedChild() == mViewFlipper.indexOfChild(findViewById(R.id.layout_forget2)))
        {
            // mLoginPassword is recorded before the request is sent, because ForgetFinal needs it
            // when the reply arrives. For name max and password secret12 the body is {
            // "loginName": "max", "password": "secret12", "passwordConfirmation": "secret12" }.
            mLoginPassword = mPasswordEdit1.getText().toString();
            String confirmpassword = mPasswordConfirmEdit1.getText().toString();
            String postdata;      
            postdata = "{ \"loginName\": " + JSONObject.quote(mLoginName);
            postdata += ", \"password\": " + JSONObject.quote(mLoginPassword);
            postdata += ", \"passwordConfirmation\": " + JSONObject.quote(confirmpassword) + " }";      
            mDataProvider.PostAccountInfo(this, mLoginName, postdata, new PasswordChangeDoneHandler());
        }
        else
        {
            String activationcode = mTempPasswordEdit2.getText().toString();
            mLoginPassword = mPasswordEdit2.getText().toString();
            String confirmpassword = mPasswordConfirmEdit2.getText().toString();
            String postdata;      
            postdata = "{ \"loginName\": " + JSONObject.quote(mLoginName);
            postdata += ", \"activationCode\": " + JSONObject.quote(activationcode);
            postdata += ", \"password\": " + JSONObject.quote(mLoginPassword);
            postdata += ", \"passwordConfirmation\": " + JSONObject.quote(confirmpassword) + " }";      
            mDataProvider.PostAccountInfo(this, mLoginName, postdata, new PasswordChangeDoneHandler());            
        }
    }

    
    /**
     * Turns a 400 reply to the password change into one dialog. It needs a non-zero ErrorCode and
     * an "errors" object, otherwise it shows the generic failure. The fields are checked in a
     * fixed order, loginName, activationCode, password, birthdate, and only the first one present
     * is reported.
     */
    private void ForgetErrorHandling(String json)
    {
        JSONObject jObject = JSONUtils.newJSONObjectDef(json);
        if (jObject != null)
        {
            int errorcode = JSONUtils.getJSONIntDef(jObject, "ErrorCode");
            JSONObject JSONErrors = JSONUtils.getJSONObjectDef(jObject, "errors");
            if ((JSONErrors != null) && (errorcode != 0))
            {
                String loginName = JSONUtils.getJSONStringDef(JSONErrors, "loginName");
                String activationCode = JSONUtils.getJSONStringDef(JSONErrors, "activationCode");
                String password = JSONUtils.getJSONStringDef(JSONErrors, "password");
                String birthdate = JSONUtils.getJSONStringDef(JSONErrors, "birthdate");
                if (loginName != null)
                {
                    // Each known code maps to its own message, compared without regard to case.
                    // Unknown loginName codes fall back to the generic forget-failed text. None of
                    // these dialogs closes the screen.
                    if (loginName.equalsIgnoreCase("tooShort"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Loginname_TooShort), false);
                    }
                    else if (loginName.equalsIgnoreCase("tooLong"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Loginname_TooLong), false);
                    }
                    else if (loginName.equalsIgnoreCase("invalid"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Loginname_Invalid), false);
                    }
                    else if (loginName.equalsIgnoreCase("exclusion"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Loginname_Exclusion), false);
                    }
                    else if (loginName.equalsIgnoreCase("blank"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Loginname_Blank), false);
                    }
                    else if (loginName.equalsIgnoreCase("taken"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Loginname_Taken), false);
                    }
                    else if (loginName.equalsIgnoreCase("invalid_notRegistered"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Loginname_Invalid_NotRegistered), false);
                    }
                    else 
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_ForgetFailedGeneric), false);
                    }
                }
                else if (activationCode != null)
                {
                    // Only "blocked" closes the activity after OK. Invalid, blank and unknown
                    // codes leave the user on page 3 to try again.
                    if (activationCode.equalsIgnoreCase("invalid"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_TempPassword_Invalid), false);
                    }
                    else if (activationCode.equalsIgnoreCase("blank"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_TempPassword_Blank), false);
                    }
                    else if (activationCode.equalsIgnoreCase("blocked"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_TempPassword_Blocked), true);
                    }
                    else 
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_TempPassword_Invalid), false);
                    }
                }
                else if (password != null)
                {
                    // Codes that are not recognised here fall back to the plain invalid-password
                    // message, so a new server code still produces a sensible dialog.
                    if (password.equalsIgnoreCase("blank"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Password_Blank), false);
                    }
                    else if (password.equalsIgnoreCase("tooShort"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Password_TooShort), false);
                    }
                    else if (password.equalsIgnoreCase("tooLong"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Password_TooLong), false);
                    }
                    else if (password.equalsIgnoreCase("invalid"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Password_Invalid), false);
                    }
                    else if (password.equalsIgnoreCase("invalid_tooWeak"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Password_Invalid_TooWeak), false);
                    }
                    else if (password.equalsIgnoreCase("invalid_likeLoginName"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Password_Invalid_LikeLoginName), false);
                    }
                    else if (password.equalsIgnoreCase("invalid_format"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Password_Invalid_Format), false);
                    }
                    else if (password.equalsIgnoreCase("exclusion"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Password_Exclusion), false);
                    }
                    else if (password.equalsIgnoreCase("confirmation"))
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Password_Confirmation), false);
                    }
                    else 
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Password_Invalid), false);
                    }
                }
                else if (birthdate != null) 
                {
                    // For birthdate errors the message depends on ErrorCode. 412 means not
                    // available and closes the screen. 400 with "blocked" closes it too. Any other
                    // 400 value or any other code shows the invalid message and keeps the screen
                    // open.
                    if (errorcode == 412) 
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Birthday_Invalid_NotAvailable), true);
                    } 
                    else if (errorcode == 400) 
                    {
                        if (birthdate.equalsIgnoreCase("blocked")) 
                        {
                            MsgError(getString(R.string.NewLoginGeneric_Msg_Birthday_Blocked), true);
                        } 
                        else 
                        {
                            MsgError(getString(R.string.NewLoginGeneric_Msg_Birthday_Invalid), false);
                        }
                    } 
                    else 
                    {
                        MsgError(getString(R.string.NewLoginGeneric_Msg_Birthday_Invalid), false);
                    }                
                }
                else 
                {
                    MsgFailedGeneric();
                }                                
            }
            else 
            {
                MsgFailedGeneric();
            }                                
        }
        else 
        {
            MsgFailedGeneric();            
        }
    }

    
    /**
     * Any body that yields a JSON object counts as success, and none of its fields are read.
     * Everything saved or returned comes from this activity's own fields.
     */
    private void ForgetFinal(String json)
    {
        JSONObject jObject = JSONUtils.newJSONObjectDef(json);
        if (jObject != null)
        {
            LoginData loginData = LoginData.getInstance(this);
            // The username is stored every time. The password is stored only when the switch is
            // on, and otherwise any stored password is removed, so turning the switch off also
            // clears an older saved password.
            loginData.putPersistentUsername(mLoginName);
            loginData.setSaveLoginPassword(mSavePassword);
    		if (mSavePassword)
    		{
    			loginData.putPersistentPassword(mLoginPassword);
    		}
    		else
    		{
    			loginData.removePersistentPassword();
    		}
            // The result is set before the success dialog, because that dialog's OK button calls
            // finish(). The caller then receives RESULT_OK with "loginname" and "password" extras.
            Bundle data = new Bundle();
            data.putString("loginname", mLoginName);
            data.putString("password", mLoginPassword);
            Intent intent = new Intent();
            intent.putExtras(data);
            setResult(RESULT_OK, intent);
            MsgSuccess();
        }
        else
        {
            MsgFailedGeneric();            
        }
    }


    /**
     * Adds the status to the text only from 400 up. For example, 503 gives the text followed by a
     * new line and "(503)", while 0, as passed for connection errors, leaves the text unchanged.
     * With finish set, OK closes the activity.
     */
    private void MsgReadFailed(String alerttext, int statuscode, final boolean finish)
    {
        // Replies can arrive after the user has left. Every dialog helper here checks isFinishing
        // first and drops the dialog when it is true.
        if (!isFinishing())
        {
            String msgtext = alerttext;
            if (statuscode >= 400)
            {
                msgtext += "\n(" + String.valueOf(statuscode) + ")";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(msgtext)
            .setTitle(getString(R.string.DataProvider_MsgLoadDataFailedTitle))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.DataProvider_ButtonOK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) 
                {
                    if (finish)
                    {
                        ForgottenPasswordActivity.this.finish();
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    
    /**
     * OK only dismisses the dialog. The user stays on the current page with the entries intact and
     * can send again.
     */
    private void MsgFailedGeneric()
    {
        if (!isFinishing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.NewLoginGeneric_Msg_ForgetFailedGeneric))
            .setTitle(getString(R.string.NewLoginGeneric_Msg_Title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.NewLoginGeneric_ButtonText_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) 
                {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
 
    
    /**
     * Shown when the account's status is not REGISTERED, both for the identified name and for
     * typed names.
     */
    private void MsgNotRegistered()
    {
        if (!isFinishing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.NewLoginGeneric_Msg_NotRegistered))
            .setTitle(getString(R.string.NewLoginGeneric_Msg_Title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.NewLoginGeneric_ButtonText_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) 
                {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    
    /**
     * Shown for NOT_ALLOWED statuses and for 403 replies. It displays the same text and title as
     * MsgFailedGeneric, and its OK button likewise leaves the page as it is.
     */
    private void MsgNotAllowed()
    {
        if (!isFinishing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.NewLoginGeneric_Msg_ForgetFailedGeneric))
            .setTitle(getString(R.string.NewLoginGeneric_Msg_Title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.NewLoginGeneric_ButtonText_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) 
                {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
 
    
    /**
     * Callers pass finish as true only for blocked activation codes and for the closing birthdate
     * cases. All input-validation messages pass false.
     */
    private void MsgError(String errortext, final boolean finish)
    {
        if (!isFinishing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(errortext)
            .setTitle(getString(R.string.NewLoginGeneric_Msg_Title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.NewLoginGeneric_ButtonText_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) 
                {
                    if (finish)
                    {
                        ForgottenPasswordActivity.this.finish();
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
 
    
    /**
     * Asks before an activation code is sent. OK calls RequestActivationCode, while Cancel sends
     * nothing and leaves the user on page 1.
     */
    private void AskForActivationCode()
    {
        if (!isFinishing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.NewLoginGeneric_Msg_ActivationCodeGeneric))
            .setTitle(getString(R.string.NewLoginGeneric_Msg_Title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.NewLoginGeneric_ButtonText_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) 
                {
                    RequestActivationCode();
                }
            })
            .setNegativeButton(getString(R.string.NewLoginGeneric_ButtonText_Cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) 
                {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
 
    
    /**
     * Shown when the activation-code request returns 400 with the fraud marker in its body. OK
     * only dismisses it.
     */
    private void MsgActivationCodeFraud()
    {
        if (!isFinishing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.NewLoginGeneric_Msg_ActivationCodeFraud))
            .setTitle(getString(R.string.NewLoginGeneric_Msg_Title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.NewLoginGeneric_ButtonText_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) 
                {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
    
    
    /**
     * Uses its own title, unlike the other dialogs, which share the generic title.
     */
    private void MsgWrongApp()
    {
        if (!isFinishing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.NewLoginGeneric_Msg_Wrong_App))
            .setTitle(getString(R.string.NewLoginGeneric_Msg_Wrong_App_Title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.NewLoginGeneric_ButtonText_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) 
                {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }


    /**
     * The success event is tracked before the dialog is shown. OK finishes the activity, which
     * delivers the result set in ForgetFinal.
     */
    private void MsgSuccess()
    {
        if (!isFinishing())
        {
        	GATracker.getInstance(getApplicationContext())
        		.trackEvent(getGaTags().get(GA_TAGS.STEP2), 
        			getGaTags().get(GA_TAGS.SUCCESS));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.NewLoginForget_Msg_Success))
            .setTitle(getString(R.string.NewLoginForget_Msg_Title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.NewLoginGeneric_ButtonText_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) 
                {
                    finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
    
    
    /**
     * Handles the reply to the first identity lookup. Until this runs the pages are invisible,
     * which is why most failures here close the screen instead of leaving an empty layout.
     */
    private class GetAccountInfoDoneHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            String jsontext = null;
            Bundle bundle = msg.getData();
            if (bundle != null)
            {
                jsontext = bundle.getString("data");
            }
            // result codes as delivered by AppGlobalDataProvider
            switch (msg.what)
            {
                case 1:
                    // A success code without a body is treated as an unavailable service. finish
                    // is true, so OK closes the activity.
                    if (jsontext != null)
                    {
                        passwordForgottenStep1(jsontext);
                    }
                    else
                    {
                        MsgReadFailed(getResources().getString(R.string.DataProvider_MsgNoService), 0, true);
                    }
                    break;

                // A failed lookup is not fatal: page 1 appears with no pre-filled identified name,
                // and every name is later looked up when the user presses Next.
                case -1:
                    passwordForgottenStep1();
                    break;
                
                // Connection failures during the first lookup close the screen after OK. This
                // differs from the later handlers, which keep the user on the page.
                case -110:
                    MsgReadFailed(getResources().getString(R.string.DataProvider_MsgConnectionFailed), 0, true);
                    break;
                    
                case -111:
                    MsgReadFailed(getResources().getString(R.string.DataProvider_MsgNoConnection), 0, true);
                    break;
                    
                // Only this handler and PasswordChangeDoneHandler react to -105. Here it closes
                // the screen without a dialog.
                case -105:
                    finish();
                    break;
                    
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
    
    
    /**
     * Handles the reply to a typed-name lookup. Bundle.getInt gives 0 when "statusCode" is absent,
     * and MsgReadFailed then shows no status suffix.
     */
    private class GetTypedNameAccountInfoDoneHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            String jsontext = null;
            int statuscode = 0;
            Bundle bundle = msg.getData();
            if (bundle != null)
            {
                statuscode = bundle.getInt("statusCode");
                jsontext = bundle.getString("data");
            }
            switch (msg.what)
            {
                // No failure here closes the screen, so the user can correct the name and press
                // Next again.
                case 1:
                    if (jsontext != null)
                    {
                        ForgetStep2b(jsontext);
                    }
                    else
                    {
                        MsgReadFailed(getResources().getString(R.string.DataProvider_MsgNoService), 0, false);
                    }
                    break;
                
                case -1:
                    // Failure statuses map as follows: 400 gives the generic failure and 403 the
                    // not-allowed dialog. Anything else shows the no-service text with the status,
                    // for example "(500)".
                    if (statuscode == 400)
                    {
                        MsgFailedGeneric();
                    }
                    else if (statuscode == 403)
                    {
                        MsgNotAllowed();
                    }
                    else
                    {
                        MsgReadFailed(getResources().getString(R.string.DataProvider_MsgNoService), statuscode, false);
                    }
                    break;
                    
                case -111:
                    MsgReadFailed(getResources().getString(R.string.DataProvider_MsgNoConnection), 0, false);
                    break;

                case -110:
                    MsgReadFailed(getResources().getString(R.string.DataProvider_MsgConnectionFailed), 0, false);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
    

    /**
     * Handles the reply to the activation-code request. On success it opens page 3 through
     * ForgetStep3, and it maps statuses the same way as the typed-name handler except for the
     * fraud case.
     */
    private class ActivationCodeRequestDoneHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            String jsontext = null;
            int statuscode = 0;
            Bundle bundle = msg.getData();
            if (bundle != null)
            {
                statuscode = bundle.getInt("statusCode");
                jsontext = bundle.getString("data");
            }
            switch (msg.what)
            {
                case 1:
                    if (jsontext != null)
                    {
                        ForgetStep3(jsontext);
                    }
                    else
                    {
                        MsgReadFailed(getResources().getString(R.string.DataProvider_MsgNoService), 0, false);
                    }
                    break;
                
                case -1:
                    if (statuscode == 400)
                    {
                        // Fraud is detected by a plain substring match in the raw body, not by
                        // parsing it. Any 400 body that lacks the exact marker text gets the
                        // generic failure dialog.
                        if (jsontext != null && StringUtils.isNotEmpty(jsontext) && jsontext.contains("VALIDATION - activationCode:fraud")) {
                            MsgActivationCodeFraud();
                        } else {
                            MsgFailedGeneric();
                        }
                    }
                    else if (statuscode == 403)
                    {
                        MsgNotAllowed();
                    }
                    else
                    {
                        MsgReadFailed(getResources().getString(R.string.DataProvider_MsgNoService), statuscode, false);
                    }
                    break;
                    
                case -111:
                    MsgReadFailed(getResources().getString(R.string.DataProvider_MsgNoConnection), 0, false);
                    break;

                case -110:
                    MsgReadFailed(getResources().getString(R.string.DataProvider_MsgConnectionFailed), 0, false);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
    

    /**
     * Handles the reply to the password change. It is the only handler that records FAILED events,
     * and only for 400 replies, connection errors and -105.
     */
    private class PasswordChangeDoneHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            String jsontext = null;
            int statuscode = 0;
            Bundle bundle = msg.getData();
            if (bundle != null)
            {
                statuscode = bundle.getInt("statusCode");
                jsontext = bundle.getString("data");
            }
            switch (msg.what)
            {
                case 1:
                    if (jsontext != null)
                    {
                        ForgetFinal(jsontext);
                    }
                    else
                    {
                        MsgReadFailed(getResources().getString(R.string.DataProvider_MsgNoService), 0, false);
                    }
                    break;
                
                case -1:
                    // Only a 400 reply has its body parsed for field errors. 403 gives the
                    // not-allowed dialog and other statuses the no-service dialog, and none of
                    // these is tracked as FAILED.
                    if (statuscode == 400)
                    {
                        GATracker.getInstance(getApplicationContext())
                        	.trackEvent(getGaTags().get(GA_TAGS.STEP2), 
                        		getGaTags().get(GA_TAGS.FAILED));
                        ForgetErrorHandling(jsontext);
                    }
                    else if (statuscode == 403)
                    {
                        MsgNotAllowed();
                    }
                    else
                    {
                        MsgReadFailed(getResources().getString(R.string.DataProvider_MsgNoService), statuscode, false);
                    }
                    break;
                    
                case -111:
                	GATracker.getInstance(getApplicationContext())
                		.trackEvent(getGaTags().get(GA_TAGS.STEP2), 
                			getGaTags().get(GA_TAGS.FAILED));
                    MsgReadFailed(getResources().getString(R.string.DataProvider_MsgNoConnection), 0, false);
                    break;
                    
                case -110:
                	GATracker.getInstance(getApplicationContext())
                		.trackEvent(getGaTags().get(GA_TAGS.STEP2), 
                			getGaTags().get(GA_TAGS.FAILED));
                    MsgReadFailed(getResources().getString(R.string.DataProvider_MsgConnectionFailed), 0, false);
                    break;

                // Here -105 is only tracked: no dialog is shown and the screen stays open, unlike
                // the first lookup, where -105 closes it.
                case -105:
                	GATracker.getInstance(getApplicationContext())
                		.trackEvent(getGaTags().get(GA_TAGS.STEP2), 
                			getGaTags().get(GA_TAGS.FAILED));
                	break;
                	
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
    

	/**
	 * Built once per activity on first call and reused afterwards. It is protected and not final,
	 * so a subclass can supply other labels. Missing keys would make the map return null labels to
	 * GATracker.
	 */
	protected Map<GA_TAGS, String> getGaTags() 
	{
		if (gaTagsMap == null) 
		{
			gaTagsMap = new HashMap<GA_TAGS, String>();

			gaTagsMap.put(GA_TAGS.STEP1, "password_forgotten_step1");
			gaTagsMap.put(GA_TAGS.STEP2, "password_forgotten_step2_activation_code");
			gaTagsMap.put(GA_TAGS.STEP2_NETWORK, "password_forgotten_step2_o2_network");

			gaTagsMap.put(GA_TAGS.START, "password_forgotten_next");
			gaTagsMap.put(GA_TAGS.SEND, "password_forgotten_change_password2");

			gaTagsMap.put(GA_TAGS.SUCCESS, "password_forgotten_change_password_success");
			gaTagsMap.put(GA_TAGS.FAILED, "login_password_forgotten_failed");
		}
		return gaTagsMap;
	}

}
