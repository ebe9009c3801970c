package quadalia.myo2.app2sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseBackNavActivity;

/**
 * Activity used to show a sent sms in more detail.
 * 
 */
public class AppSmsHistoryDetailActivity extends BaseBackNavActivity {

	/** Key of the chosen action (1 resend, 2 redirect, 3 delete). */
	private static final String EVENT_INDICATOR = "event";

	/** Key marking that the sms shall be deleted. */
	private static final String DELETE = "delete";

	/** Key of the contact name. */
	private static final String CONTACT_NAME = "mName";

	/** Save the position of a list if there is one. */
	private static final String POSITION = "mPosition";

	/** Save the contact number. */
	private static final String NUMBER = "mNumber";

	/** Save the date. */
	private static final String SMS_DATE = "mDate";

	/** Save the message. */
	private static final String SMS_MESSAGE = "mMessage";

	/** The view used for creating the content. */
	private View mMainLayout;

	/** Save the aforementioned position. */
	private int mPosition;

	/** Save the aforementioned number. */
	private String mNumber;

	/** Save the aforementioned name. */
	private String mName;

	/** Save the aforementioned message. */
	private String mMessage;

	/** Save the aforementioned date. */
	private String mDate;

	/** The intent which started this activity. */
	private Intent mIntent;

	/**
	 * Builds the view by hand so initLayout can look up its children through mMainLayout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMainLayout = inflater.inflate(R.layout.o2theme_appsms_history_detail,
				null);
		setContentView(mMainLayout);

		initLayout();

	}

	/**
	 * Prepares the layout.
	 */
	private void initLayout() {
		TextView sentSMSName = (TextView) mMainLayout
				.findViewById(R.id.sentSMSName);
		TextView sentSMSMessage = (TextView) mMainLayout
				.findViewById(R.id.sentSMSMsgText);
		TextView sentSMSDate = (TextView) mMainLayout
				.findViewById(R.id.sentSMSTimeText);

		Button resend = (Button) mMainLayout
				.findViewById(R.id.button_appsms_resend);
		Button redirect = (Button) mMainLayout
				.findViewById(R.id.button_appsms_redirect);
		Button delete = (Button) mMainLayout
				.findViewById(R.id.button_appsms_delete);

		// Defaults for when the intent has no extras. Any key missing from present extras still
		// replaces these: getInt gives 0 and getString gives null.
		mPosition = -1;
		mNumber = "";
		mName = "";
		mMessage = "";
		mDate = "";
		mIntent = getIntent();

		// Texts and button listeners are only set up when there is an intent. Without one the
		// buttons do nothing.
		if (mIntent != null) {
			Bundle extras = mIntent.getExtras();
			if (extras != null) {
				mPosition = extras.getInt(POSITION);
				mNumber = extras.getString(NUMBER);
				mName = extras.getString(CONTACT_NAME);
				mMessage = extras.getString(SMS_MESSAGE);
				mDate = extras.getString(SMS_DATE);
			}

			sentSMSName.setText(mName);
			sentSMSMessage.setText(mMessage);
			sentSMSDate.setText(mDate);

			resend.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The starting intent is reused as the result, so every extra it arrived with
					// goes back to the caller with the new ones. EVENT_INDICATOR tells the caller
					// which action was picked.
					mIntent.putExtra(EVENT_INDICATOR, 1);
					mIntent.putExtra(NUMBER, mNumber);
					mIntent.putExtra(SMS_MESSAGE, mMessage);
					setResult(RESULT_OK, mIntent);
					finishButtonAction();
				}
			});

			redirect.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					mIntent.putExtra(EVENT_INDICATOR, 2);
					mIntent.putExtra(SMS_MESSAGE, mMessage);
					finishButtonAction();
				}
			});

			delete.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					mIntent.putExtra(EVENT_INDICATOR, 3);
					mIntent.putExtra(DELETE, true);
					// The list position goes back so the caller can find the entry to remove. It
					// is -1 or 0 when none was passed in.
					mIntent.putExtra(POSITION, mPosition);
					finishButtonAction();
				}
			});

		}

	}

	/**
	 * Sets the intent as the result and finishes the activity.
	 */
	private void finishButtonAction() {
		// The result has to be set before finish() so the caller receives it.
		setResult(RESULT_OK, mIntent);
		finish();

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			mPosition = savedInstanceState.getInt(POSITION);
			mName = savedInstanceState.getString(CONTACT_NAME);
			mMessage = savedInstanceState.getString(SMS_MESSAGE);
			mDate = savedInstanceState.getString(SMS_DATE);

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only these four values are written, before the superclass saves its own state.
		outState.putInt(POSITION, mPosition);
		outState.putString(CONTACT_NAME, mName);
		outState.putString(SMS_MESSAGE, mMessage);
		outState.putString(SMS_DATE, mDate);
		super.onSaveInstanceState(outState);
	}

}
