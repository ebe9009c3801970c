/*
 * Runs the sign-in screen. onCreate reads launch flags from the intent extras or the saved state.
 * It then either signs in with stored credentials, shows a failure message, or shows the form, and
 * a logout flag also clears the session. A successful sign-in updates the stored credentials,
 * fetches the authorized subscriptions and opens a target screen chosen from the intent action and
 * the account type in mLoginData. Failures turn the request's what and status codes into embedded
 * messages or dialogs and bring the form back. The register, password-reset and help screens
 * report back through onActivityResult with credentials or a button id, which start a sign-in or
 * another screen.
 */
package quadalia.myo2.login;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import quadalia.myo2.O2Application;
import quadalia.myo2.R;
import quadalia.myo2.ResourceCallback;
import quadalia.myo2.app_datamodels.subscription.SubscriptionsAuthorized;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.AppGlobalSettings;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseDisabledNavActivity;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.login.LoginAccountRequest;
import quadalia.myo2.app_requests.login.LoginRequest;
import quadalia.myo2.app_requests.login.LogoutRequest;
import quadalia.myo2.app_requests.login.data.LoginAccountData;
import quadalia.myo2.app_requests.login.data.SourceBrand;
import quadalia.myo2.app_requests.subscription.SubsAuthorizedRequest;
import quadalia.myo2.app_utils.LayoutMessage;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.app_utils.TestAccManager;
import quadalia.myo2.billing.BillingActivity;
import quadalia.myo2.callback_engine.CallbackMainActivity;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.factories.BuildConfigAccessor;
import quadalia.myo2.help.FAQKeyFactory;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.help.FAQViewerActivity;
import quadalia.myo2.home.HomeActivity;
import quadalia.myo2.home.PrepaidHomeActivity;
import quadalia.myo2.legal.PrivacyLoginActivity;
import quadalia.myo2.logging.L;
import quadalia.myo2.packbooker.DataSnackBookerActivity;
import quadalia.myo2.usagemon.widget.UMWidgetProvider;
import quadalia.myo2.utils.LoginLengthHelper;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.TextWatcherAdapter;

import subclasses.ExtButton;
import subclasses.ExtSwitch;
import subclasses.FloatLabelInput;

/**
 * Flow state is kept in boolean flags that survive recreation through onSaveInstanceState. The
 * form layout is hidden while a request is running and shown again by the failure, cancel and
 * message paths.
 */
public class LoginActivity extends BaseDisabledNavActivity
{
	/**
	 * Request codes let onActivityResult tell the three child screens apart, so the three values
	 * must stay distinct.
	 */
	private static final int REQUESTCODE_REGISTER = 121;
	private static final int REQUESTCODE_PASSWORDRESET = 122;
	private static final int REQUESTCODE_HELP = 123;
	/**
	 * The name watcher trims input longer than this. Because editing the Editable inside
	 * afterTextChanged calls the watcher again, pasting 33 characters is cut back one character at
	 * a time until 30 remain.
	 */
	private static final int USERNAME_MAX_LENGTH = 30;

	/**
	 * Launch flags come from the intent extras and are replaced by saved values on recreation.
	 * onCreate turns mLogout on when either automatic-logout flag is set.
	 */
	private boolean mAutoLogin = false;
	private boolean mAutoLogout = false;
	private boolean mTimedAutoLogout = false;
	private boolean mLogout = false;
	/**
	 * Set when the password field changes or a child screen returns credentials. After a
	 * successful sign-in it causes the reauthentication counter to be reset.
	 */
	private boolean mManualLogin = false;
	/**
	 * When set, onCreate shows the wrong-password message and the form instead of trying an
	 * automatic sign-in.
	 */
	private boolean mStoredCredentialsWrong = false;
	/**
	 * Written by CheckLoginChanged. It is true only when an earlier login name exists and differs
	 * from the current one, and it causes the request cache to be cleared and, for postpaid
	 * accounts, a silent update.
	 */
	private boolean mLoginChanged = false;
	private LayoutInflater mInflater;
	private View mMainLayout;
	private View mLoginLayout;
	private FloatLabelInput mLoginNameInput;
	private FloatLabelInput mPasswordInput;
	private ExtButton mLoginButton;
	private ExtButton mRegisterButton;
	private ExtSwitch mSaveLoginDataSwitch;
	private View mWebLink;
	private ExtButton imprintLink;
	private View mHelpLink;
	private View mHelpContactLink;
	private ExtButton privacyLink;

	/**
	 * These hold the credentials of the latest attempt. They are set by the automatic sign-in, by
	 * Login, by onActivityResult and by the password-forgotten link, and read after success and by
	 * the account check.
	 */
	private String mLoginName;
	private String mLoginPassword;
	/**
	 * Shared login state: the persisted name and password, the save-password setting, the session
	 * data and the account type that is read after a successful request.
	 */
	private LoginData mLoginData;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Activity set Tracker name for GoogleAnalytics Viewname
		setTrackScreenname("login");

		// This must be fetched before InitLoginLayout, which reads the persisted name and the
		// save-password setting from it.
		mLoginData = LoginData.getInstance(this);
		
		SetHasHelp(true);

		setBackground();

		// arguments
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// getBoolean returns false for any key that is missing, so a plain launch leaves every
			// flag off.
			mAutoLogin = extras.getBoolean("telefonica.de.blau_APP_AUTO_LOGIN_ACTION");
			mAutoLogout = extras.getBoolean("telefonica.de.blau_APP_AUTO_LOGOUT_ACTION");
			mLogout = extras.getBoolean("telefonica.de.blau_APP_LOGOUT_ACTION");
			mTimedAutoLogout = extras.getBoolean("telefonica.de.blau_APP_TIMED_AUTO_LOGOUT_ACTION");

			mStoredCredentialsWrong = extras.getBoolean("telefonica.de.blau_APP_STORED_CREDENTIALS_WRONG");
		}

		// restore
		if (savedInstanceState != null)
		{
			// Saved values replace the intent extras, so the flags after recreation are the ones
			// from the last onSaveInstanceState, not the original launch flags.
			mAutoLogin = savedInstanceState.getBoolean("autologin");
			mAutoLogout = savedInstanceState.getBoolean("autologout");
			mLogout = savedInstanceState.getBoolean("logout");
			mTimedAutoLogout = savedInstanceState.getBoolean("timedautologout");
			mManualLogin = savedInstanceState.getBoolean("manuallogin");
			mStoredCredentialsWrong = savedInstanceState.getBoolean("storedcredentialswrong");
		}

		// Both automatic-logout variants also take the normal logout path. applyAfterLogout uses
		// the specific flag to choose which message to show.
		if (mAutoLogout || mTimedAutoLogout) // workflow override
		{
			mLogout = true;
		}

		// set main view
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and set as the content view a few steps later.
		mMainLayout = mInflater.inflate(R.layout.o2theme_login, null);
		mLoginLayout = mMainLayout.findViewById(R.id.layout_login);
		mLoginNameInput = (FloatLabelInput) mMainLayout.findViewById(R.id.login_input_login_name);
		mPasswordInput = (FloatLabelInput) mMainLayout.findViewById(R.id.login_input_password);
		mLoginButton = (ExtButton) mMainLayout.findViewById(R.id.button_login);
		mRegisterButton = (ExtButton) mMainLayout.findViewById(R.id.button_register);
		mSaveLoginDataSwitch = (ExtSwitch) mMainLayout.findViewById(R.id.switch_save_password);
		mHelpLink = mMainLayout.findViewById(R.id.link_help);
		mWebLink = mMainLayout.findViewById(R.id.login_link_to_website);
		mHelpContactLink = mMainLayout.findViewById(R.id.link_help_contact);
		privacyLink = (ExtButton) mMainLayout.findViewById(R.id.login_link_privacy);
		imprintLink = (ExtButton) mMainLayout.findViewById(R.id.login_link_imprint);

		// The listeners are wired and the name is prefilled before the layout is hidden. Starting
		// hidden means an automatic sign-in runs without the form showing, and each branch below
		// shows the form when it has to.
		InitLoginLayout();
		HideLoginLayout();
		setContentView(mMainLayout);

		// login
		if (mStoredCredentialsWrong)
		{
			// Status 0 is passed, so no code is appended to the message.
			MsgLoginFailed(getResources().getString(R.string.NewLogin_MsgLoginFailedPasswordWrong), 0);
			ShowLoginLayout();
		}
		else if (mAutoLogin && !mLogout && mLoginData.hasSaveLoginPassword())
		{
			// get persistent username and password
			if (mLoginData.hasPersistentUsername())
			{
				// An automatic sign-in needs the save-password setting plus both a persisted name
				// and a persisted password. If either value is missing, the form is shown instead.
				mLoginName = mLoginData.getPersistentUsername();
			}
			if (mLoginData.hasPersistentPassword())
			{
				mLoginPassword = mLoginData.getPersistentPassword();
			}
			if (mLoginName != null && mLoginPassword != null)
			{
				applyLoginRequest(mLoginName, mLoginPassword);
			}
			else
			{
				ShowLoginLayout();
			}
		}
		else
		{
			ShowLoginLayout();
		}

		// Runs after the branch above. Because mLogout blocks the automatic sign-in, a logout
		// launch shows the form and then clears the saved password and the session.
		if (mLogout)
		{
			Logout();
		}
	}

	@Override
	protected void onStart()
	{
		// When the application reports that its resources have finished preloading, the web and
		// imprint link listeners are bound again.
		super.onStart();
		((O2Application) getApplicationContext()).PreloadResources(new ResourceCallback()
		{
			@Override
			public void onActionPerformed()
			{
				setupWebLink();
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The screen view is tracked on every resume, including the return from child screens.
		GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Reapplies the brand background color when the configuration changes without the activity
		// being recreated.
		setBackground();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// These keys must match the ones read back in onCreate.
		outState.putBoolean("autologin", mAutoLogin);
		outState.putBoolean("autologout", mAutoLogout);
		outState.putBoolean("logout", mLogout);
		outState.putBoolean("timedautologout", mTimedAutoLogout);
		outState.putBoolean("manuallogin", mManualLogin);
		outState.putBoolean("storedcredentialswrong", mStoredCredentialsWrong);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onHelpClicked()
	{
		StartHelp();
	}

	// set background for current orientation
	private void setBackground()
	{
		SetMainBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.o2sg_brand_background)));
	}

	/**
	 * Setting the text fires the name watcher, so the button state and the length check are
	 * updated as if the user had typed.
	 */
	public void SetLoginName(String loginName)
	{
		mLoginNameInput.setText(loginName);
	}

	public void SetPassword(String password)
	{
		mPasswordInput.setText(password);
	}

	// start register
	private void StartRegister()
	{
		GATracker tracker = GATracker.getInstance(getApplicationContext());
		tracker.trackButtonClick(getTrackScreenname(), "login_register");

		// The register screen gets the current field text, untrimmed and not normalized, as its
		// msisdn extra. Its result comes back under REQUESTCODE_REGISTER.
		Intent intent = new Intent(this, RegisterActivity.class);
		intent.putExtra("msisdn", mLoginNameInput.getText().toString());
		startActivityForResult(intent, REQUESTCODE_REGISTER);
	}

	// start forgotten password
	private void StartForgotten()
	{
		GATracker tracker = GATracker.getInstance(getApplicationContext());
		tracker.trackButtonClick(getTrackScreenname(), "login_password_forgotten");

		Intent intent = new Intent(this, ForgottenPasswordActivity.class);
		intent.putExtra("msisdn", mLoginNameInput.getText().toString());
		startActivityForResult(intent, REQUESTCODE_PASSWORDRESET);
	}

	private void StartHelp()
	{
		GATracker tracker = GATracker.getInstance(getApplicationContext());
		tracker.trackButtonClick(getTrackScreenname(), "login_help");

		Intent intent = new Intent(this, FAQViewerActivity.class);
		// The help viewer may return a buttonId that onActivityResult turns into the register or
		// password-reset flow.
		intent.putExtra("faqType", FAQType.LOGIN);
		intent.putExtra("screenname", "login_help");

		startActivityForResult(intent, REQUESTCODE_HELP);
	}

	private void startPrivacy() {
		startActivity(new Intent(this, PrivacyLoginActivity.class));
	}
	
	// result of help/register/forgottenpassword
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Register and password reset return the same extras. When both loginname and password are
		// present, the sign-in starts at once as a manual login; otherwise the form is shown.
		// Results that are not RESULT_OK, or that have another request code, trigger nothing.
		if (requestCode == REQUESTCODE_REGISTER && resultCode == RESULT_OK)
		{
			if (data != null)
			{
				// from registration get username and password
				Bundle res = data.getExtras();
				mLoginName = res.getString("loginname");
				mLoginPassword = res.getString("password");

				if (mLoginName != null && mLoginPassword != null)
				{
					HideLoginLayout();
					mManualLogin = true;
					applyLoginRequest(mLoginName, mLoginPassword);
				}
				else
				{
					ShowLoginLayout();
				}
			}
			else
			{
				ShowLoginLayout();
			}
		}
		else if (requestCode == REQUESTCODE_PASSWORDRESET && resultCode == RESULT_OK)
		{
			if (data != null)
			{
				// from reset get username and  password
				Bundle res = data.getExtras();
				mLoginName = res.getString("loginname");
				mLoginPassword = res.getString("password");

				if (mLoginName != null && mLoginPassword != null)
				{
					HideLoginLayout();
					mManualLogin = true;
					applyLoginRequest(mLoginName, mLoginPassword);
				}
				else
				{
					ShowLoginLayout();
				}
			}
			else
			{
				ShowLoginLayout();
			}
		}
		else if (requestCode == REQUESTCODE_HELP && resultCode == RESULT_OK)
		{
			if (data != null)
			{
				Bundle res = data.getExtras();
				String buttonId = res.getString("buttonId");
				if (buttonId != null)
				{
					// The help screen's password-forgotten choice goes through the account check
					// first, using the mLoginName last assigned, which may be null or empty and
					// then selects the generic account URL.
					if (buttonId.equals("login_register"))
					{
						StartRegister();
					}
					else if (buttonId.equals("login_password_forgotten"))
					{
						checkAndHandleLoginAccount(Target.PASSWORD_FORGOTTEN);
					}
				}
			}
		}
	}

	private void ShowLoginLayout()
	{
		// Focus goes to the first thing the user still has to do. A filled name with an empty
		// password focuses the password; an empty name focuses the name; otherwise the login
		// button is focused.
		mLoginLayout.setVisibility(View.VISIBLE);

		// fields
		ShowMenu(true);

		// buttons
		if (mLoginNameInput.getText().length() > 0 && mPasswordInput.getText().length() == 0)
		{
			mPasswordInput.requestFocus();
		}
		else if (mLoginNameInput.getText().length() == 0)
		{
			mLoginNameInput.requestFocus();
		}
		else
		{
			mLoginButton.requestFocus();
		}
	}

	private void HideLoginLayout()
	{
		// Hidden together with the menu while a request runs. Every failure path calls
		// ShowLoginLayout to undo this.
		mLoginLayout.setVisibility(View.GONE);

		// fields
		ShowMenu(false);
	}

	private void InitLoginLayout()
	{
		// fields

		// delete when clicking deletion icon
		mLoginNameInput.setDeleteOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The delete icon also removes the persisted name and password, so a later
				// automatic sign-in has nothing to use.
				mLoginData.putPersistentUsername(null);
				mLoginData.putPersistentPassword(null);
				mPasswordInput.setText("");
				mLoginNameInput.requestFocus();
			}
		});

		// The prefill happens before the watcher is attached below, so it does not call
		// doButtonLogic. That is why doButtonLogic is called at the end of this method.
		if (mLoginData.hasPersistentUsername())
		{
			mLoginNameInput.setText(mLoginData.getPersistentUsername());
		}

		// hide debug elements
		initDebugElements();

		mLoginNameInput.addTextChangedListener(new TextWatcherAdapter()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				// The button state is updated first, then the helper checks the length of the
				// current text.
				doButtonLogic();
				LoginLengthHelper.checkLoginLength(LoginActivity.this, s.toString());
				if (mLoginNameInput.getText().length() > USERNAME_MAX_LENGTH)
					mLoginNameInput.getText().delete(mLoginNameInput.getText().length() - 1,
							mLoginNameInput.getText().length());
			}
		});

		mLoginNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
			{
				boolean handled = false;
				// On the keyboard's Next action the focus moves to the password field. Other
				// actions are left to the default handling.
				if (actionId == EditorInfo.IME_ACTION_NEXT)
				{
					mPasswordInput.requestFocus();
					handled = true;
				}
				return handled;
			}
		});

		// Attach long click listener, testaccounts
		if (!AppGlobalSettings.IS_PROD)
		{
			mLoginNameInput.setOnLongClickListener(new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View view)
				{
					TestAccManager testaccman = TestAccManager.getInstance(LoginActivity.this);
					if (testaccman.hasData())
					{
						testaccman.showSelectPopup(LoginActivity.this, mMainLayout
								.findViewById(R.id.login_input_login_name));
						return true;
					}
					return true;
				}
			});
		}

		mPasswordInput.addTextChangedListener(new TextWatcherAdapter()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				// Any change event on the password field marks the attempt as manual, so a later
				// success resets the reauthentication counter.
				mManualLogin = true;
				doButtonLogic();
				LoginLengthHelper.checkPasswordLength(LoginActivity.this, s.toString());
			}
		});

		mPasswordInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
			{
				boolean handled = false;

				// Done or Enter acts like a tap on the login button, but only while doButtonLogic
				// has it enabled. The event is consumed even when the button is disabled.
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
				{
					if (mLoginButton.isEnabled())
					{
						mLoginButton.performClick();
					}

					handled = true;
				}

				return handled;
			}
		});

		// switches
		mSaveLoginDataSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// The setting is persisted as soon as the switch changes, and
				// applyAfterSuccessfulLogin reads it when it decides whether to store the
				// password.
				mLoginData.setSaveLoginPassword(isChecked);
			}
		});

		// With no stored setting the switch defaults to on. The listener is already attached, so a
		// state change made here is persisted immediately.
		if (!mLoginData.hasSaveLoginPasswordSetting())
		{
			mSaveLoginDataSwitch.setChecked(true);
		}
		else
		{
			mSaveLoginDataSwitch.setChecked(mLoginData.hasSaveLoginPassword());
		}

		// buttons
		mLoginButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				GATracker tracker = GATracker.getInstance(getApplicationContext());
				tracker.trackButtonClick(getTrackScreenname(), "login_login");

				hideKeyboard();
				// The keyboard is hidden before Login, which may hide the whole form.
				Login();
			}
		});

		mRegisterButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				hideKeyboard();
				StartRegister();
			}
		});

		mPasswordInput.setPasswordForgottenClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The raw field text is copied here so the account check can build the URL for
				// this number. It is not trimmed or normalized the way Login does it.
				mLoginName = mLoginNameInput.getText().toString();
				hideKeyboard();
				checkAndHandleLoginAccount(Target.PASSWORD_FORGOTTEN);
			}
		});

		// disable help link if not available from CMS
		String faqKey = FAQKeyFactory.constructFAQKey(FAQType.LOGIN, false, this);
		String cms = CMSResourceHelper.getInstance(this).GetCMSResource(faqKey);
		if (cms == null)
		{
			mHelpLink.setVisibility(View.GONE);
		}
		else
		{
			mHelpLink.setVisibility(View.VISIBLE);
			mHelpLink.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					hideKeyboard();
					StartHelp();
				}
			});
		}

		privacyLink.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				startPrivacy();
			}
		});

		// This is also called again from the onStart preload callback.
		setupWebLink();

		mHelpContactLink.setVisibility(View.GONE);

		// Sets the initial button state, because the watchers run only on later text changes.
		doButtonLogic();
	}

	private void setupWebLink()
	{
		mWebLink.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The URL is looked up at click time, so content loaded after setup is used. A
				// null value makes the click do nothing.
				String lURL = CMSResourceHelper.getInstance(getApplicationContext()).GetCMSResource(
						"helpLoginLink");

				if (lURL != null)
				{
					LaunchBrowser(lURL, "no_o2_customer_yet_clicked");
				}
			}
		});

		imprintLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The imprint link also ignores an empty value, not only null.
				String imprintURL = CMSResourceHelper.getInstance(getApplicationContext()).GetCMSResource("impressumURL");
				if (StringUtils.isNotEmpty(imprintURL))
				{
					LaunchBrowser(imprintURL, null);
				}
			}
		});

	}

	// hide the debug button container
	private void initDebugElements()
	{
		// The debug container is always hidden here, whatever the build type.
		View debugbuttonlayout = mMainLayout.findViewById(R.id.login_debug_button_container);
		debugbuttonlayout.setVisibility(View.GONE);
	}

	// logic with counterpart of disabling login button
	private void doButtonLogic()
	{

		// Both conditions are needed. For example, a filled name with an empty password leaves the
		// button disabled even when LoginLengthHelper accepts the lengths.
		if (LoginLengthHelper.isValid(mLoginNameInput, mPasswordInput) // maximum input length
				&& mLoginNameInput.length() != 0 && mPasswordInput.length() != 0)
		{
			mLoginButton.setEnabled(true);
		}
		else
		{
			mLoginButton.setEnabled(false);
		}
	}

	// login
	private void Login()
	{
		// get login name and password
		mLoginName = mLoginNameInput.getText().toString().trim();
		// Both values are trimmed before the check, so input of only spaces counts as empty and
		// shows the no-data message while the form stays visible.
		mLoginPassword = mPasswordInput.getText().toString().trim();
		// check fields against empty/null inputs
		if (StringUtils.isEmpty(mLoginName) || StringUtils.isEmpty(mLoginPassword))
		{
			MsgLoginFailed(getResources().getString(R.string.NewLogin_MsgLoginFailedNoData), 0);
			return;
		}
		// hide layout
		HideLoginLayout();

		// fix for international phone numbers: converting 0049 or +49 to 0
		mLoginName = mLoginName.replace(" ", "");
		// The name is normalized before it is sent. For example, "+49 12345" loses its spaces to
		// become "+4912345" and then becomes "012345". The normalized name is the one stored as
		// the persistent username, while the field still shows what was typed.
		if (mLoginName.startsWith("0049"))
			mLoginName = "0" + mLoginName.substring(4, mLoginName.length());
		else if (mLoginName.startsWith("+49"))
			mLoginName = "0" + mLoginName.substring(3, mLoginName.length());

		// call login
		applyLoginRequest(mLoginName, mLoginPassword);
	}

	private void applyLoginRequest(String username, String password)
	{
		LoginRequest request = new LoginRequest(this, true)
		{
			@Override
			protected void onSuccess(int what, int statuscode, String content)
			{
				// After success the account type is read from mLoginData. Business accounts get
				// the wrong-app dialog instead of going on to the startup flow.
				if(mLoginData.isLoginBusiness())
				{
					MsgWrongApp();
				}
				else
				{
					applyAfterSuccessfulLogin();
				}
			}

			@Override
			protected void onFailure(int what, int statuscode, String content)
			{
				applyLoginError(what, statuscode);
			}

			@Override
			protected void onCancel()
			{
				// A cancelled request only brings the form back, with no message.
				ShowLoginLayout();
			}
		};
		request.doLogin(username, password);
	}

	// after login was verified

	private void applyAfterSuccessfulLogin()
	{
		// store login in persistent storage
		HideLoginLayout();

		// The username is always persisted and the password is kept for the session. The password
		// is persisted only when the save setting is on; otherwise any earlier stored copy is
		// removed.
		mLoginData.putPersistentUsername(mLoginName);
		mLoginData.setCurrentPassword(mLoginPassword);
		if (mLoginData.hasSaveLoginPassword())
		{
			mLoginData.putPersistentPassword(mLoginPassword);
		}
		else
		{
			mLoginData.removePersistentPassword();
		}

		// reset reauth tries on manual login
		if (mManualLogin)
		{
			// Only a manual attempt resets the counter, so an automatic sign-in with stored
			// credentials keeps it.
			ReauthData.getInstance(this).resetReauthTries();
		}

		// check whether a new customer logs in
		CheckLoginChanged();
		// CheckLoginChanged has to run first because it also records the current name. For
		// example, a last name "A" and a current name "B" set the flag and clear the cache. The
		// very first login, with no last name, leaves it false.
		if (mLoginChanged)
		{
			Box7CacheProvider.getInstance(this).ClearCache();
		}

		// get subscriptions data
		startupFlow1();

	}

	private void applyLoginError(int what, int statuscode)
	{
		// display error
		switch (what)
		{
		// The connection errors only show a message and keep the stored credentials, so a later
		// automatic sign-in can try again.
		case -111: // no connection
			MsgLoginFailed(getResources().getString(R.string.DataProvider_MsgNoConnection), 0);
			break;
		case -110: // connection failed
			MsgLoginFailed(getResources().getString(R.string.DataProvider_MsgConnectionFailed), 0);
			break;
		case -109: // secure connection failed
			MsgLoginFailed(getResources().getString(R.string.DataProvider_MsgSecuredConnectionFailed), 0);
			break;
		// Wrong credentials clear the saved password and the session, so the next launch does not
		// retry them automatically.
		case -101: // invalid user/pwd
			GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "login_failed");
			ClearSavedPassword();
			setLoggedOut();
			MsgLoginFailed(getResources().getString(R.string.NewLogin_MsgLoginFailedPasswordWrong), 0);
			break;
		// Not-registered goes through the account check, which may show a re-registration dialog
		// instead of the plain message.
		case -13: // user not registered
			GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "login_failed");
			checkAndHandleLoginAccount(Target.LOGIN);
			break;
		// These two codes share the generic not-possible message and keep the stored credentials.
		case -16:
		case -18:
			GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "login_failed");
			MsgLoginFailed(getResources().getString(R.string.NewLogin_MsgLoginFailedNotPossible), 0); 
			break;
		case -17: // account disabled
			GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "login_failed");
			ClearSavedPassword();
			setLoggedOut();
			MsgLoginFailed(getResources().getString(R.string.NewLogin_MsgLoginFailedAccountDeactivated), 0);
			break;
		case -19: // customer not migrated
			GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "login_failed");
			showHint(getResources().getString(R.string.NewLogin_Customer_Not_Migrated));
			break;
		case -2: // password expired
			GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "login_failed");
			ClearSavedPassword();
			setLoggedOut();
			MsgPasswordExpired();
			break;
		case -20: // no service
			GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "login_failed");
			L.e("login_failed_by_service");
			MsgLoginFailed(getResources().getString(R.string.NewLogin_MsgLoginFailedNoService), 0);
			break;
		// Leads to a dialog whose positive button opens the unlock screen for the typed number.
		case -14: // account disabled
			GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "login_blocked");
			ClearSavedPassword();
			setLoggedOut();
			MsgAccountDisabled();
			break;
		case -15:
			GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "login_failed");
			ClearSavedPassword();
			setLoggedOut();
			MsgLoginFailed(getResources().getString(R.string.NewLogin_MsgLoginFailedNotPossible), 0);
			break;
		// This case records no tracking event before it clears the credentials and shows the email
		// dialog.
		case -26:
			ClearSavedPassword();
			setLoggedOut();
			msgEmailNotVerified();
			break;
		// These two codes each open a dialog that points to another app's store page.
		case -29:
			GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "login_failed");
			createAndShowAlertForNotMigratedBlau();
			break;
		case -28:
			GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "login_failed");
			createAndShowAlertForNotMigratedSimyo();
			break;
		case -27: // customer not migrated
			GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "login_failed");
			// Alert that customer is not migrated till now
			showHint(getResources().getString(R.string.NewLogin_Customer_Not_Migrated));
			break;
		// Only the default case passes the status code, so a status of 400 or more is appended to
		// the message.
		default: // unknown
			GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "login_failed");
			MsgLoginFailed(getResources().getString(R.string.NewLogin_MsgLoginFailedNotPossible), statuscode);
			break;
		}

		// locally show the layout
		ShowLoginLayout();
	}

	// Method to check whether it is a migrated customer who is not registered yet,
	// otherwise continue with the target
	// target - Current action target login or password forgot
	private void checkAndHandleLoginAccount(final Target target)
	{
		String serviceUrl;
		// With a name, the per-number URL is used with "<param>" replaced; for example, "012345"
		// is put in place of the placeholder. Without a name, the generic account URL is used.
		if (StringUtils.isNotEmpty(mLoginName))
		{
			serviceUrl = RequestUrls.getACCOUNT_SERVICE_MSISDN_BOX7_URL();
			serviceUrl = serviceUrl.replace("<param>", mLoginName);
		}
		else
		{
			serviceUrl = RequestUrls.getACCOUNT_SERVICE_URL();
		}

		LoginAccountRequest accountRequest = new LoginAccountRequest(this, serviceUrl, true)
		{
			@Override
			protected void onData(RequestResult requestResult)
			{
				L.v("Received login account data: " + requestResult.getContent());
				LoginAccountData loginAccountData = (LoginAccountData) requestResult
						.getDataModel();
				// Only an account that is both migrated and not registered gets a registration
				// dialog. For the two source brands checked here the message is brand-specific;
				// any other brand gets the generic dialog. Null data falls through to goToTarget.
				if (loginAccountData != null)
				{
					if (loginAccountData.isMigratedCustomer() && loginAccountData.isNotRegistered())
					{
						SourceBrand sSourceBrand = loginAccountData.getSourceBrand();
						if (sSourceBrand != SourceBrand.BLAU && sSourceBrand != SourceBrand.SIMYO)
						{
							createAndShowAlertForRegistration();
						}
						else
						{
							createAndShowAlertForRegistration(sSourceBrand);
						}
					}
					else
					{
						goToTarget();
					}
				}
				else
				{
					goToTarget();
				}
			}

			// This is also the fallback on failure and on cancel, so a failed account check never
			// stops the original flow: the not-registered message for LOGIN, or the reset screen
			// for PASSWORD_FORGOTTEN.
			private void goToTarget()
			{
				if (target == Target.LOGIN)
				{
					MsgLoginFailed(
							LoginActivity.this.getResources().getString(R.string.NewLogin_MsgLoginFailedNotRegistered), 0);
				}
				else if (target == Target.PASSWORD_FORGOTTEN)
				{
					StartForgotten();
				}
			}

			@Override
			protected void onFailure(RequestResult requestResult)
			{
				goToTarget();
			}

			@Override
			protected void onCancel()
			{
				goToTarget();
			}
		};

		// Runs without a progress dialog, so the screen stays as it was while the check runs.
		accountRequest.Execute(false); // no progress dialog

	}

	private void launchMainActivity()
	{
		// special handling of widget update - set the correct home activity
		String action = getIntent().getAction();
		// Intent actions, usually from widgets, pick the target first. For usage monitoring,
		// postpaid and business accounts open HomeActivity and prepaid accounts open
		// PrepaidHomeActivity. REORDER_TO_FRONT brings an existing instance forward. Any other
		// account type is logged out with the no-data message.
		if (action != null && action.equals("ACTION_SHOW_USAGEMON"))
		{
			if (mLoginData.isLoginPostPaid())
			{
				Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.setAction(action);
				startActivity(intent);
				finishLogin();
			}
			else if (mLoginData.isLoginPrePaid())
			{
				Intent intent = new Intent(getApplicationContext(), PrepaidHomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.setAction(action);
				startActivity(intent);
				finishLogin();
			}
			else if (mLoginData.isLoginBusiness())
			{
				Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.setAction(action);
				startActivity(intent);
				finishLogin();
			}
			else
			{
				Logout();
				MsgNoData();
			}
		}
		else if (action != null && action.equals("ACTION_SHOW_BILLS"))
		{
			// Bills are opened only for postpaid accounts. Every other type is logged out.
			if (mLoginData.isLoginPostPaid())
			{
				Intent intent = new Intent(getApplicationContext(), BillingActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.setAction(action);
				startActivity(intent);
				finishLogin();
			}
			else
			{
				Logout();
				MsgNoData();
			}
		}
		else if (action != null && action.equals("ACTION_SHOW_DATASNACK"))
		{
			Intent intent = new Intent(getApplicationContext(), DataSnackBookerActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.setAction(action);
			// The caller's "key" extra is passed on as "offerid".
			if (getIntent().hasExtra("key"))
			{
				intent.putExtra("offerid", getIntent().getStringExtra("key"));
			}
			startActivity(intent);
			finishLogin();
		}
		else
		{
			// check whether callback engine can be included.
			boolean callbackEngineEnabledForCurrentCustomer = CallbackMainActivity
					.isEnabledForCurrentCustomer(BaseSubSelector.getInstance(getApplicationContext()),
							new BuildConfigAccessor());

			// The callback action is honored only when the callback engine is enabled for the
			// current customer. Otherwise it falls through to the default routing below. The
			// serializable "key" extra is passed on as "properties".
			if (callbackEngineEnabledForCurrentCustomer && action != null
					&& action.equals("ACTION_SHOW_CALLBACK"))
			{
				Intent intent = new Intent(getApplicationContext(), CallbackMainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.setAction(action);
				if (getIntent().hasExtra("key"))
				{
					intent.putExtra("properties",
							getIntent().getSerializableExtra("key"));
				}
				startActivity(intent);
				finishLogin();
			}
			else
			{
				// other entry
				if (mLoginData.isLoginPostPaid())
				{
					// ask once if the app is installed on external storage
					if (!showExternalStorageAlert())
					{
						((O2Application) getApplicationContext()).PreloadData();

						// When the external-storage alert applies, its OK button opens the home
						// screen instead. PreloadData runs before HomeActivity on both paths.
						Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
						startActivity(intent);
						finishLogin();
					}
					else
					{
						MsgExternalStorage();
					}
				}
				else if (mLoginData.isLoginPrePaid())
				{
					((O2Application) getApplicationContext()).PreloadData();

					Intent intent = new Intent(getApplicationContext(), PrepaidHomeActivity.class);
					startActivity(intent);
					finishLogin();
				}
				else if (mLoginData.isLoginBusiness())
				{
					// Business accounts open HomeActivity without the preload call or the storage
					// alert.
					Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
					startActivity(intent);
					finishLogin();
				}
				else
				{
					// No known account type, so the session is ended and the no-data message is
					// shown.
					Logout();
					MsgNoData();
				}
			}
		}
	}

	private boolean showExternalStorageAlert()
	{
		// - postpaid max 1x
		if (mLoginData.isLoginPostPaidMobile())
		{
			// Returns true only for a postpaid mobile account that has never been asked (the key
			// is absent) and whose app is installed on external storage. The OK button in
			// MsgExternalStorage writes the key, so the question comes up at most once.
			boolean sAskedBefore = DataStorage.getInstance(this).HasPersistentKey("FIELD5100");
			if (!sAskedBefore && SysUtils.isInstalledExternal(getApplicationContext()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Refreshes the widgets with the new login state, then closes this screen. Every launch path
	 * in launchMainActivity ends here.
	 */
	private void finishLogin()
	{
		// updat widgets
		UMWidgetProvider.updateWidgets(this, false);

		// close
		finish();
	}

	/**
	 * Business accounts skip the subscriptions request. For other accounts the request's data must
	 * be accepted by the subscription selector before startupFlowEnd runs; a false result shows
	 * the no-data message. Cancelling also resets the session data.
	 */
	public void startupFlow1()
	{
		// don't use the saved Subscription selection for business
		if (mLoginData.isLoginBusiness())
		{
			startupFlowEnd();
		}

		else
		{
			SubsAuthorizedRequest request = new SubsAuthorizedRequest(this, true)
			{
				@Override
				public void onData(RequestResult requestResult)
				{
					// check for valid data
					if (BaseSubSelector.getInstance(LoginActivity.this).update(
							(SubscriptionsAuthorized) requestResult
									.getDataModel()))
					{
						startupFlowEnd();
					}
					else
					{
						MsgNoData();
					}
				}

				@Override
				public void onFailure(RequestResult requestResult)
				{
					// Failure mapping: the three connection codes share one message, status 510
					// shows a maintenance message with the response content, 404 means no data,
					// and any other failure opens the read-failed dialog with a retry button.
					if (requestResult.getWhat() == -111
							|| requestResult.getWhat() == -110
							|| requestResult.getWhat() == -109)
					{
						MsgConnectionFailed();
					}
					else if (requestResult.getStatusCode() == 510)
					{
						MsgMaintenance(requestResult.getContent());
					}
					else if (requestResult.getStatusCode() == 404)
					{
						MsgNoData();
					}
					else
					{
						MsgReadFailed(requestResult.getStatusCode());
					}

					ShowLoginLayout();
				}

				@Override
				public void onCancel()
				{
					mLoginData.resetSessionData();
					ShowLoginLayout();
				}
			};
			request.Execute(false); // no progress dialog
		}
	}
	
	// final step of login procedure
	private void startupFlowEnd()
	{
		// Runs after the subscriptions are known, so the tracked tariff type matches the account
		// that just signed in.
		GATracker.getInstance(getApplicationContext()).UpdateTariffType();
		// The silent update is sent only when a different user signed in and the account is
		// postpaid mobile or postpaid DSL.
		if(mLoginChanged && (mLoginData.isLoginPostPaidMobile() || mLoginData.isLoginPostPaidDSL()))
		{
			AppGlobalDataProvider.getInstance(this).UpdateGCMSilent(this);
		}

		if (!AppGlobalSettings.IS_PROD)
		{
			TestAccManager testaccman = TestAccManager.getInstance(this);
			testaccman.updateData();
		}

		// A blocked user gets a dialog whose buttons both lead to clearing data, or to a dial
		// screen, instead of the home screen.
		if (BaseSubSelector.getInstance(this).isUserBlocked())
		{
			MsgUserBlocked();
		}
		else
		{
			launchMainActivity();
		}
	}

	// Create alert for telling a not migrated simyo customer to use the legacy app
	public void createAndShowAlertForNotMigratedSimyo()
	{
		// Used for one legacy-brand login code. The positive button opens the URL from the content
		// store in a viewer and shows a hint when no activity can handle it. The negative button
		// closes this screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.NewLogin_SimyoCustomer_Not_Migrated))
				.setTitle(getString(R.string.NewLogin_SimyoCustomer_Not_MigratedTitle)).setCancelable(true)
				.setPositiveButton(getString(R.string.NewLogin_Goto_SimyoApp), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String sUrl = CMSResourceHelper.getInstance(getApplicationContext()).GetCMSResource("simyoLegacyAppAndroidUrl");
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(sUrl));
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException anfe) {
							// Android Market App not found
							showHint(getString(R.string.NewLogin_MarketNotAvailable));
						}
					}
				}).setNegativeButton(getString(R.string.NewLogin_App_Close), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						LoginActivity.this.finish();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// Create alert for telling a not migrated blau customer to use the legacy app
	public void createAndShowAlertForNotMigratedBlau()
	{
		// Like the dialog above, but a missing URL from the content store falls back to a string
		// resource. Both buttons end in onAppExitClicked; the positive one does so only after the
		// viewer has started.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.NewLogin_BlauNotMigrated))
				.setTitle(getString(R.string.NewLogin_BlauCustomer_Not_MigratedTitle)).setCancelable(true)
				.setPositiveButton(getString(R.string.NewLogin_LeagacyBlauApp), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String sUrl = CMSResourceHelper.getInstance(getApplicationContext()).GetCMSResource("blauLegacyAppAndroidUrl");
						if (sUrl == null)
							sUrl = getString(R.string.NewLogin_LeagacyBlauAppUrl);
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(sUrl));
						try {
							startActivity(intent);
							onAppExitClicked();
						} catch (ActivityNotFoundException anfe) {
							// Android Market App not found
							showHint(getString(R.string.NewLogin_MarketNotAvailable));
						}
					}
				}).setNegativeButton(getString(R.string.NewLogin_App_Close), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							onAppExitClicked();
						}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// Create alert for telling old postpaid customer he/she needs to reregister
	public void createAndShowAlertForRegistration()
	{
		// Generic re-registration prompt. The positive button opens the register screen; the
		// negative button only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.NewLogin_Ask_For_Reregistering))
				.setTitle(getString(R.string.NewLogin_Welcome_To)).setCancelable(true)
				.setPositiveButton(getString(R.string.NewLogin_GoTo_Registering), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						StartRegister();
					}
				}).setNegativeButton(getString(R.string.NewLogin_NotNow), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Do nothing
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// Create alert for telling a migrated customer of the given brand he/she needs to reregister
	public void createAndShowAlertForRegistration(final SourceBrand pSourceBrand)
	{
		String sMessage;
		// Any brand other than the two checked here gets the generic message, the same text as the
		// overload without a parameter.
		if (pSourceBrand == SourceBrand.BLAU)
		{
			sMessage = getString(R.string.NewLogin_Ask_For_ReregisteringFromBlau);
		}
		else if (pSourceBrand == SourceBrand.SIMYO)
		{
			sMessage = getString(R.string.NewLogin_Ask_For_ReregisteringFromSimyo);
		}
		else
		{
			sMessage = getString(R.string.NewLogin_Ask_For_Reregistering);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(sMessage).setTitle(getString(R.string.NewLogin_Welcome_To)).setCancelable(true)
				.setPositiveButton(getString(R.string.NewLogin_GoTo_Registering), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						StartRegister();
					}
				}).setNegativeButton(getString(R.string.NewLogin_NotNow), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Do nothing
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// check whether a new customer logs in
	private void CheckLoginChanged()
	{
		String lastloginname = mLoginData.getLastLoginName();
		// For example, a last name of null gives false, and a last name "A" with a current name
		// "B" gives true. Either way the current name becomes the last name, so an immediate
		// repeat returns false.
		mLoginChanged = (lastloginname != null) && !lastloginname.equals(mLoginName);
		mLoginData.setLastLoginName(mLoginName);
	}

	// clear saved password (on invalid user/pwd)
	private void ClearSavedPassword()
	{
		// Clears the field as well as the stored copy, so the form does not show the rejected
		// password.
		mLoginData.removePersistentPassword();
		mPasswordInput.setText("");
	}

	// logout quick
	private void Logout()
	{
		// The saved password is always cleared. The server logout is requested only when a session
		// exists, and the local reset follows straight after starting that request.
		ClearSavedPassword();
		if (mLoginData.isLoggedIn())
		{
			applyLogoutRequest();
		}
		setLoggedOut();
	}

	private void setLoggedOut()
	{
		// Clears the request cache, the subscription selection and the session, then refreshes the
		// menu to match.
		Box7CacheProvider.getInstance(this).ClearCache();
		BaseSubSelector.getInstance(this).reset();
		mLoginData.resetSessionData();
		UpdateMenu();
		
	}

	private void applyLogoutRequest()
	{
		LogoutRequest request = new LogoutRequest(this, true)
		{
			@Override
			protected void onSuccess(int what, int statuscode, String content)
			{
				// Success, failure and cancel all go to applyAfterLogout, so the logout messages
				// appear even when the server call fails.
				applyAfterLogout();
			}

			@Override
			protected void onFailure(int what, int statuscode, String content)
			{
				applyAfterLogout();
			}

			@Override
			protected void onCancel()
			{
				applyAfterLogout();
			}
		};
		request.Execute(); // progress dialog
	}

	private void applyAfterLogout()
	{
		// reset selected subscription
		BaseSubSelector.getInstance(getApplicationContext()).reset();

		// update widgets
		UMWidgetProvider.updateWidgets(this, false);

		// show logout message
		if (mAutoLogout)
		{
			// The message is shown only after an automatic logout. The flag is cleared so the
			// message appears once, and the timed variant also resets its global timer.
			mAutoLogout = false;
			MsgAutoLogout();
		}
		else if (mTimedAutoLogout)
		{
			AppGlobalDataProvider.getInstance(this).ResetTimedAutoLogout();
			mTimedAutoLogout = false;
			MsgTimedAutoLogout();
		}
	}

	// clear data and close
	private void ClearDataAndFinish()
	{
		// Used only by the blocked-user dialog. It clears stored and session data, refreshes the
		// widgets and closes the screen.
		mLoginData.removePersistentPassword();
		mLoginData.resetSessionData();
		Box7CacheProvider.getInstance(this).ClearCache();
		UMWidgetProvider.updateWidgets(this, false);
		finish();
	}
	
	private void MsgLoginFailed(String alerttext, int statuscode)
	{
		String msgtext = alerttext;
		// Only a status of 400 or more is appended. For example, 503 adds "\n(503)", while 0 adds
		// nothing.
		if (statuscode >= 400)
			msgtext = msgtext + "\n(" + String.valueOf(statuscode) + ")";
		// Shows an embedded warning and brings the form back, so callers do not need to call
		// ShowLoginLayout themselves.
		LayoutMessage.AddEmbeddedMessage(this, null, msgtext, LayoutMessage.MessageMode.WARN);
		ShowLoginLayout();
	}

	private void MsgAutoLogout()
	{
		String msgtext = getResources().getString(R.string.NewLogin_MsgAutoLogout);
		LayoutMessage.AddEmbeddedMessage(this, null, msgtext, LayoutMessage.MessageMode.INFO);
		ShowLoginLayout();
	}
	
	private void MsgTimedAutoLogout()
	{
		String msgtext = getResources().getString(R.string.NewLogin_MsgTimedAutoLogout);
		LayoutMessage.AddEmbeddedMessage(this, null, msgtext, LayoutMessage.MessageMode.INFO);
		ShowLoginLayout();
	}
	
	private void MsgWrongApp()
	{
		// The dialog is skipped when the activity is already finishing, because a dialog cannot be
		// shown on a window that is going away.
		if(isFinishing()) return;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.NewLoginGeneric_Msg_Wrong_App)).setTitle(
				getString(R.string.NewLoginGeneric_Msg_Wrong_App_Title)).setCancelable(false).
				setPositiveButton(getString(R.string.Wrong_App_Redirect_Button), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{
						// The download link comes from the content store and is opened in the
						// browser.
						String url = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("downloadLinkMeino2App_android");
						LaunchBrowser(url,null);
					}
				}).
				setNegativeButton(getString(R.string.NewLoginGeneric_ButtonText_OK), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{
						// nothing to do here, close ok button
					}
				}
				);
		AlertDialog alert = builder.create();
		alert.show();
		// The form is shown behind the dialog, so dismissing the dialog leaves the user on the
		// sign-in form.
		ShowLoginLayout();
	}

	private void msgEmailNotVerified()
	{
		if(isFinishing()) return;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.NewLoginGeneric_Msg_Not_Verified)).setTitle(
				getString(R.string.NewLoginGeneric_Msg_Not_Verified_Title)).setCancelable(false).
				setPositiveButton(getString(R.string.NewLoginGeneric_Not_Verified_Resend_Button), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{
						//TODO send email verification link again to registered email
					}
				}).
				setNegativeButton(getString(R.string.NewLoginGeneric_ButtonText_Cancel), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{
						// nothing to do here, close ok button
					}
				}
				);
		AlertDialog alert = builder.create();
		alert.show();
		ShowLoginLayout();
	}

	// user blocked message
	private void MsgUserBlocked()
	{
        if(isFinishing()) return;

        final AppGlobalDataProvider dataProvider = AppGlobalDataProvider.getInstance(this);
        String msgtext = getString(R.string.NewLogin_UserBlocked_Msg);
        // The "$COST$" placeholder in the string resource is replaced with the hotline cost text.
        msgtext = msgtext.replace("$COST$", dataProvider.getHotlineCost());

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msgtext)
                .setTitle(getString(R.string.NewLogin_UserBlocked_Title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.NewLogin_UserBlocked_Button_Hotline),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
								// The dialer opens only on devices with telephony, and the app
								// then clears its data and closes. Otherwise a no-telephony
								// message is shown and the dialog's result does nothing more.
								if(dataProvider.hasDeviceTelephony())
								{
								    Uri callUri = Uri.parse(dataProvider.getHotlineUri());
								    Intent callIntent = new Intent(Intent.ACTION_DIAL, callUri);
								    startActivity(callIntent);
									ClearDataAndFinish();
								}
								else
								{
									AppGlobalDataProvider.MsgNoTelephony(LoginActivity.this, true);
								}
                            }
                        }
                )
                .setNegativeButton(getString(R.string.NewLogin_UserBlocked_Button_Cancel),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // clear data and close when cancel is clicked
								ClearDataAndFinish();
                            }
                        }
                );
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void MsgNoData()
	{
		String msgtext = getResources().getString(R.string.DataProvider_MsgLoadDataNoData);

		LayoutMessage.AddEmbeddedMessage(this, null, msgtext, LayoutMessage.MessageMode.INFO);
		ShowLoginLayout();
	}

	private void MsgReadFailed(int statuscode)
	{
		if(isFinishing()) return;

		String msgtext = getResources().getString(R.string.DataProvider_MsgLoadDataFailed);
		// Same status rule as MsgLoginFailed: codes below 400 are not shown.
		if (statuscode >= 400)
			msgtext = msgtext + "\n(" + String.valueOf(statuscode) + ")";

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msgtext).setTitle(getString(R.string.DataProvider_MsgLoadDataFailedTitle))
				.setCancelable(false).setPositiveButton(getString(R.string.DataProvider_ButtonRetry),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Retry runs the whole success path again with mLoginName and
								// mLoginPassword. The second CheckLoginChanged sees the same name,
								// so the cache is not cleared twice.
								applyAfterSuccessfulLogin(); // retry
							}
						})
				.setNegativeButton(getString(R.string.DataProvider_ButtonCancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								ShowLoginLayout();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void MsgExternalStorage()
	{
		if(isFinishing()) return;

		String msgtext = getResources().getString(R.string.UM_WidgetInfo_ExternalText);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msgtext).setTitle(getString(R.string.UM_WidgetInfo_ExternalTitle))
				.setCancelable(false).setPositiveButton(getString(R.string.DataProvider_ButtonOK),
						new DialogInterface.OnClickListener() {
							// OK stores the asked marker, so showExternalStorageAlert returns
							// false from then on, and then continues like the postpaid branch of
							// launchMainActivity.
							@Override
							public void onClick(DialogInterface dialog, int id) {

								// set handled
								DataStorage.getInstance(LoginActivity.this).PutPersistentInteger(
										"FIELD5100", 1);

								// go forward
								((O2Application) getApplicationContext()).PreloadData();

								Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
								startActivity(intent);
								finishLogin();
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void MsgAccountDisabled()
	{
		if(isFinishing()) return;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.NewLogin_Msg_Head_Account_Deactivated))
		.setMessage(getString(R.string.NewLogin_Msg_Account_Deactivated))
		.setCancelable(false)
		.setPositiveButton(getString(R.string.NewLogin_Msg_Account_Deactivated_Button), new DialogInterface.OnClickListener() { // unlock account
		    public void onClick(DialogInterface dialog, int id)
		    {
				// The unlock screen gets the raw field text as its msisdn extra.
				Intent intent = new Intent(LoginActivity.this, UnlockAccountActivity.class);
				intent.putExtra("msisdn", mLoginNameInput.getText().toString());
				startActivity(intent);
		    }
		})
		.setNegativeButton(getString(R.string.DataProvider_ButtonOK), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) { 
		        dialog.dismiss();
		    }
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void MsgPasswordExpired()
	{
		if(isFinishing()) return;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.NewLogin_Msg_Head_Password_Expired))
			.setMessage(getString(R.string.NewLogin_Msg_Password_Expired))
			.setCancelable(false)
			.setPositiveButton(getString(R.string.NewLogin_Msg_Password_Expired_Button), new DialogInterface.OnClickListener() { // Normal password reset
			    public void onClick(DialogInterface dialog, int id)
			    {
					// Expired passwords go straight to the reset screen, without the account check
					// used by the link.
					StartForgotten();
			    }
			})
			.setNegativeButton(getString(R.string.DataProvider_ButtonCancel), new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			        dialog.dismiss();
			    }
			});
			
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Tells the account check what to do when no registration dialog is needed.
	 */
	private enum Target
	{
		LOGIN, PASSWORD_FORGOTTEN
	}

	/**
	 * Pairs a login mode with a cache-service mode. All eight pairs are different, so getCurrent
	 * matches at most one. For example, login BETA with box7 MOCK gives RECORD.
	 */
	private enum BackendProfile
	{
		PROD(RequestUrls.loginMode.PROD, RequestUrls.box7Mode.PROD),
		BETA(RequestUrls.loginMode.BETA, RequestUrls.box7Mode.BETA),
		ICT(RequestUrls.loginMode.BETA, RequestUrls.box7Mode.ICT),
		DEV(RequestUrls.loginMode.BETA, RequestUrls.box7Mode.DEV),
		E2E1(RequestUrls.loginMode.E2E1, RequestUrls.box7Mode.E2E1),
		E2E2(RequestUrls.loginMode.E2E2, RequestUrls.box7Mode.E2E2),
		MOCK(RequestUrls.loginMode.MOCK, RequestUrls.box7Mode.MOCK),
		RECORD(RequestUrls.loginMode.BETA, RequestUrls.box7Mode.MOCK);

		private final RequestUrls.loginMode loginMode_2;
		private final RequestUrls.box7Mode box7Mode_2;

		BackendProfile(RequestUrls.loginMode loginMode, RequestUrls.box7Mode box7Mode)
		{
			loginMode_2 = loginMode;
			box7Mode_2 = box7Mode;
		}

		@Nullable
		public static BackendProfile getCurrent()
		{
			// Returns the first profile whose two modes equal the current ones, or null when none
			// matches.
			for (BackendProfile profile : BackendProfile.values())
			{
				if (profile.box7Mode_2.equals(RequestUrls.GetBox7Mode()) &&
						profile.loginMode_2.equals(RequestUrls.GetLoginMode()))
				{
					return profile;
				}
			}
			return null;
		}
	}
}
