/*
 * Drives an in-app rating prompt: doRateMeLogic counts launches in persistent storage and, once
 * the count reaches a stored limit and RequestRating allows it, posts a delayed check that shows a
 * choice dialog on a home screen. The dialogs call back through RatingDialogListener, and each
 * handler removes the previous dialog by its tag and shows the next one on the back stack:
 * positive leads to a store dialog, negative to a complaint editor and then a confirmation. The
 * title, message, button and type fields are shared scratch state rewritten before each dialog is
 * built. setRateMeDone stores a marker that stops further counting while it stays.
 */
package quadalia.myo2.rating;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_globals.PlayStoreUtil;
import quadalia.myo2.app_navigation.BaseNavDrawerActivity;
import quadalia.myo2.app_requests.customer.CustomerEmailGetter;
import quadalia.myo2.app_requests.customer.PostCustomerFeedbackRequest;
import quadalia.myo2.home.HomeActivity;
import quadalia.myo2.home.PrepaidHomeActivity;
import quadalia.myo2.logging.L;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingProvider implements RatingDialogListener
{
	/**
	 * Fragment tags used to find and remove each dialog before the next is shown; MARKET tags the
	 * positive-choice dialog.
	 */
	private static final String CONF = "confirmation";
	private static final String CHOICE = "choice";
	private static final String EDIT = "edit";
	private static final String NEGATIVE = "negative";
	private static final String MARKET = "basic";

	public static final int RATE_ME_TIME_RETRY = 20;
	/**
	 * Launch count needed before the prompt, written to FIELD230 only when that key is missing.
	 */
	private static final int RATE_ME_TIME_DEFAULT = 20;

	private String email;
	private String mDialogTitle;
	private String mDialogMessage;
	private String mPositiveBtn;
	private String mNegativeBtn;
	private String dialogType;
	/**
	 * Milliseconds between posting and running the home-screen check, and between retries while
	 * the activity is in progress mode.
	 */
	private static final int RATE_ME_DELAY = 500;
	/**
	 * Every dialog method casts this to FragmentActivity, and the delayed check further requires
	 * HomeActivity or PrepaidHomeActivity.
	 */
	private Context mContext;
	private DataStorage dataStorage;

	public RatingProvider(Context mContext)
	{
		super();
		this.mContext = mContext;
		dataStorage = DataStorage.getInstance(this.mContext);
	}

	public String getDialogTitle()
	{
		return mDialogTitle;
	}

	public void setDialogTitle(String dialogTitle)
	{
		this.mDialogTitle = dialogTitle;
	}

	public String getDialogMessage()
	{
		return mDialogMessage;
	}

	public void setDialogMessage(String dialogMessage)
	{
		this.mDialogMessage = dialogMessage;
	}

	public String getPositiveBtn()
	{
		return mPositiveBtn;
	}

	public void setPositiveBtn(String positiveBtn)
	{
		this.mPositiveBtn = positiveBtn;
	}

	public String getNegativeBtn()
	{
		return mNegativeBtn;
	}

	public void setNegativeBtn(String negativeBtn)
	{
		this.mNegativeBtn = negativeBtn;
	}

	public String getDialogType()
	{
		return dialogType;
	}

	public void setDialogType(String mDialogType)
	{
		this.dialogType = mDialogType;
	}

	/**
	 * Runs once per call: migrates stored state first, then, unless the marker FIELD231 exists,
	 * seeds the limit, increments the counter and checks whether to prompt.
	 */
	public void doRateMeLogic()
	{
		if (!dataStorage.HasPersistentKey("FIELD5101"))
			dataStorage.PutPersistentInteger("FIELD5101", 10702);
		// A stored FIELD5101 below 10702 clears the limit, counter and marker so counting starts
		// afresh; a missing key is set to 10702 just before this test, so it fires only for lower
		// stored values.
		if (dataStorage.GetPersistentInteger("FIELD5101") < 10702)
		{
			dataStorage.PutPersistentInteger("FIELD5101", 10702);
			dataStorage.RemovePersistentString("FIELD230");
			dataStorage.RemovePersistentString("FIELD232");
			dataStorage.RemovePersistentString("FIELD231");
		}
		if (!dataStorage.HasPersistentKey("FIELD231"))
		{
			if (!dataStorage.HasPersistentKey("FIELD230"))
				dataStorage.PutPersistentInteger("FIELD230", RATE_ME_TIME_DEFAULT);
			// The counter starts at 1 on the first counted call; with the default limit 20, the
			// twentieth counted call makes checkCount true.
			if (!dataStorage.HasPersistentKey("FIELD232"))
				dataStorage.PutPersistentInteger("FIELD232", 1);
			else
			{
				int count = dataStorage.GetPersistentInteger("FIELD232");
				dataStorage.PutPersistentInteger("FIELD232", count + 1);
			}
			checkConditions();
		}
	}

	private boolean shouldTrigger()
	{
		return RequestRating.getInstance(mContext).isRatingOK();
	}

	private boolean checkCount()
	{
		int count = dataStorage.GetPersistentInteger("FIELD232");
		int limit = dataStorage.GetPersistentInteger("FIELD230");
		// Both values must be positive, so a zero or negative counter or limit never triggers;
		// count 20 with limit 20 gives true.
		return ((count > 0) && (limit > 0) && (count >= limit));
	}

	private void checkConditions()
	{
		if (shouldTrigger() && checkCount())
		{
			// The Handler binds to the calling thread's looper, so doRateMeLogic must run on a
			// thread that has one.
			final Handler delayHandler = new Handler();
			delayHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// Re-checked after the delay: the prompt shows only on an active home
					// activity, is re-posted every 500 ms while it is in progress mode, and is
					// skipped if the rating is no longer OK or a dialog fragment is already
					// attached.
					if ((mContext instanceof HomeActivity) || (mContext instanceof PrepaidHomeActivity))
					{
						BaseNavDrawerActivity act = (BaseNavDrawerActivity) mContext;
						if (act.isActive())
						{
							if (act.isInProgressMode())
								delayHandler.postDelayed(this, RATE_ME_DELAY);
							else if (shouldTrigger() && !hasOpenedDialogs((FragmentActivity) mContext))
								triggerRateMe();
						}
					}
				}
			}, RATE_ME_DELAY);
		}
	}

	/**
	 * Fetches the customer email asynchronously and only then shows the choice dialog, so
	 * getCustomerEmail and sendMessage see it.
	 */
	private void triggerRateMe()
	{
        new CustomerEmailGetter(mContext)
        {
            protected void onDone(String customerEmail)
            {
                email = customerEmail;
                launchRateMe();
            }
        }.get();
	}

	private void launchRateMe()
	{
		// The transaction is posted to run on this thread's looper after the email callback
		// returns; any exception from showing the dialog is only logged.
		Handler launchHandler = new Handler();
		launchHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
					DialogFragment frag = ChoiceDialogFragment.newInstance(RatingProvider.this);
					// Each rating dialog goes on the back stack so dismissRating and setRateMeDone
					// can pop all of them at once.
					ft.addToBackStack(null);
					frag.show(ft, CHOICE);
					GATracker mGaTracker = GATracker.getInstance(mContext.getApplicationContext());
					mGaTracker.trackScreenView("app_rating");
				}
				catch (Exception e)
				{
					L.e(e.toString());
				}
			}
		});
	}

	/**
	 * Returns true as soon as any attached fragment is a DialogFragment, not only a rating dialog;
	 * a null fragment list counts as none.
	 */
	public  boolean hasOpenedDialogs(FragmentActivity act)
	{
		List<Fragment> fragments = act.getSupportFragmentManager().getFragments();
		if (fragments != null)
		{
			for (Fragment fragment : fragments)
			{
				if (fragment instanceof DialogFragment)
				{
					return true;
				}
			}
		}
		return false;
	}

	private void launchMarket(Context context)
	{
		PlayStoreUtil.openPlayStoreForCurrentApp(context);
		// Marking done right after opening the store keeps the prompt from returning whether or
		// not a rating is left.
		setRateMeDone();
	}

	@Override
	public void handlePositiveChoice()
	{
		// Swaps the choice dialog for a store dialog in one transaction; the CHOICE tag must match
		// the one launchRateMe used.
		FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
		Fragment prev = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag(CHOICE);
		if (prev != null)
		{
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		setDialogTitle(mContext.getString(R.string.Rating_Positive_Heart_Choice_Title));
		setDialogMessage(mContext.getString(R.string.Rating_Positive_Heart_Choice_Message));
		setPositiveBtn(mContext.getString(R.string.Rating_Market_Positive_Button));
		setNegativeBtn(mContext.getString(R.string.Rating_Market_Negative_Button));
		setDialogType(DialogType.POSITIVECHOICE.getType());

		DialogFragment frag = BasicDialogFragment.newInstance(getDialogTitle(), getDialogMessage(), getPositiveBtn(), getNegativeBtn(),
				getDialogType(), this);
		frag.show(ft, MARKET);
	}

	@Override
	public void handleNegativeChoice()
	{
		// Same swap as the positive path, but the follow-up is tagged NEGATIVE so showEditDialog
		// can find and remove it.
		FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
		Fragment prev = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag(CHOICE);
		if (prev != null)
		{
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		setDialogTitle(mContext.getString(R.string.Rating_Negative_Heart_Choice_Title));
		setDialogMessage(mContext.getString(R.string.Rating_Negative_Heart_Choice_Message));
		setPositiveBtn(mContext.getString(R.string.Rating_Negative_Heart_Choice_Positive_Button));
		setNegativeBtn(mContext.getString(R.string.Rating_Negative_Heart_Choice_Negative_Button));
		setDialogType(DialogType.NEGATIVECHOICE.getType());

		DialogFragment frag = BasicDialogFragment.newInstance(getDialogTitle(), getDialogMessage(), getPositiveBtn(), getNegativeBtn(),
				getDialogType(), this);
		frag.show(ft, NEGATIVE);
	}

	@Override
	public void handleRating()
	{
		launchMarket(mContext);
	}

	@Override
	public void showEditDialog()
	{
		GATracker mGaTracker = GATracker.getInstance(mContext.getApplicationContext());
		mGaTracker.trackScreenView("app_rating_complaint_text");

		// Removes the NEGATIVE dialog and shows the text editor; only the buttons and type change,
		// and title and message keep their earlier values.
		FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
		Fragment prev = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag(NEGATIVE);
		if (prev != null)
		{
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		setPositiveBtn(mContext.getString(R.string.Rating_Edit_Message_Positive_Button));
		setNegativeBtn(mContext.getString(R.string.Rating_Edit_Message_Negative_Button));
		setDialogType(DialogType.EDITMESSAGE.getType());
		DialogFragment editFrag = EditDialogFragment.newInstance(getPositiveBtn(), getNegativeBtn(), this);
		editFrag.show(ft, EDIT);
	}

	@Override
	public void sendMessage(String message, String email)
	{
		String e = (!email.isEmpty() ? email : "");
		// Fixed value sent as appVersion with the device model and OS release.
		String v = "1.7.2";
		String n = Build.MODEL;
		String os = Build.VERSION.RELEASE;

		JSONObject writeData = createWriteData(message, v, e, os, n);
		postCustomerFeedback(writeData.toString());

		// The confirmation shows at once without waiting for the request; the outcome only reaches
		// the log and tracker through onWriteSuccess or onWriteFailed.
		showConfirmationDialog();
	}

	@Override
	public void dismissRating()
	{
		((FragmentActivity) mContext).getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	private void showConfirmationDialog()
	{
		FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
		Fragment prev = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag(EDIT);
		if (prev != null)
		{
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		// Title and negative button are set to null so values from the earlier dialogs do not
		// carry into this one.
		setDialogTitle(null);
		setDialogMessage(mContext.getString(R.string.Rating_Confirmation_Title));
		setPositiveBtn(mContext.getString(R.string.Rating_Confirmation_Button));
		setNegativeBtn(null);
		setDialogType(DialogType.CONFIRMATION.getType());

		DialogFragment frag = BasicDialogFragment.newInstance(getDialogTitle(), getDialogMessage(), getPositiveBtn(), getNegativeBtn(),
				getDialogType(), this);
		frag.show(ft, CONF);
	}

	/**
	 * Builds the feedback body with the fixed os value ANDROID; a JSONException is rethrown
	 * unchecked, so sendMessage stops before posting.
	 */
	private JSONObject createWriteData(String message, String appVersion, String email, String osVersion, String deviceName)
	{
		JSONObject result = new JSONObject();
		try
		{
			result.put("message", message);
			result.put("appVersion", appVersion);
			result.put("email", email);
			result.put("os", "ANDROID");
			result.put("osVersion", osVersion);
			result.put("deviceName", deviceName);
		} catch (JSONException e)
		{
			throw new RuntimeException("Cannot create Write Data", e);
		}
		return result;
	}

	protected void postCustomerFeedback(String writeData)
	{
		// Callbacks pass status and body on to the overridable onWriteSuccess and onWriteFailed; a
		// cancel does nothing.
		PostCustomerFeedbackRequest postRequest = new PostCustomerFeedbackRequest(mContext, true)
		{

			protected void onSuccess(int what, int statusCode, String content)
			{
				onWriteSuccess(statusCode, content);
			}

			protected void onFailure(int what, int statusCode, String content)
			{
				onWriteFailed(statusCode, content);
			}

			@Override
			protected void onCancel()
			{
			}
		};
		postRequest.Execute(writeData);
	}

	protected void onWriteSuccess(int statusCode, String content)
	{
		L.d("Success - statusCode: " + statusCode + "Content: " + content);
		GATracker mGaTracker = GATracker.getInstance(mContext.getApplicationContext());
		mGaTracker.trackEvent("app_rating", "app_rating_complaint_text_send_success");
	}

	protected void onWriteFailed(int statusCode, String content)
	{
		L.e("Failed - statusCode: " + statusCode + "Content: " + content);
		GATracker mGaTracker = GATracker.getInstance(mContext.getApplicationContext());
		mGaTracker.trackEvent("app_rating", "app_rating_complaint_text_send_failed");
	}

	@Override
	public String getCustomerEmail()
	{
		// email is assigned only in triggerRateMe's callback, so this relies on that callback
		// having run.
		return (!email.isEmpty() ? email : "");
	}

	@Override
	public void setRateMeDone()
	{
		((FragmentActivity) mContext).getSupportFragmentManager().
				popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
		
		// Popping the whole back stack first closes every rating dialog; the stored marker then
		// stops doRateMeLogic from counting, and the counter is cleared.
		dataStorage.PutPersistentString("FIELD231", "rate_me_done", false, true);
		dataStorage.RemovePersistentString("FIELD232");
	}

}
