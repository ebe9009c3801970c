/*
 * Shows an info screen built from one FAQ entry, plus a control to deactivate the data automatic
 * feature. onCreate binds the views, reads the FAQUsagemonId from the intent, and fetches the FAQ
 * content from a CMS URL. It shows the matching question and answer, or a "no details" text when
 * no id arrives or no entry matches. The layout stays invisible until one of the show methods
 * reveals it. A persisted integer under "FIELD250" decides whether the deactivation button shows.
 * The chain runs button, confirmation dialog, deactivation request, success dialog, and that
 * dialog's OK stores DISABLED and hides the button.
 */
package quadalia.myo2.usagemon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.subscription.DataAutomaticStatus;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests.cms.FAQRequest;
import quadalia.myo2.app_requests.usage.DataAutomaticDeactivationRequest;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.help.FAQItem;
import quadalia.myo2.help.FAQItemFactory;
import quadalia.myo2.help.FAQUsagemonId;
import quadalia.myo2.utils.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import subclasses.ExtButton;

public class DataAutomaticActivity extends BaseBackNavActivity {

	/**
	 * Intent extra key under which the caller passes a serializable FAQUsagemonId. If it is
	 * absent, the screen shows the no-target texts and no FAQ request is made.
	 */
	public static final String EXTRAS_TARGET = "EXTRAS_TARGET";

	private FAQUsagemonId selectedFAQUsagemonId;

	private View mMainLayout;
	private AppGlobalDataProvider mDataProvider;
	private TextView dataAutomaticHeadlineTV;
	private TextView dataAutomaticDetailsTV;
	private TextView deactivationInfo;
	private ExtButton deactivationButton;
	private DataStorage dataStorage;

	/**
	 * Local values kept under the persistent key "FIELD250". They are separate from the
	 * DataAutomaticStatus value sent in the request payload.
	 */
	public static final int ENABLED = 0;
	public static final int DISABLED = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDataProvider = AppGlobalDataProvider.getInstance(this);
		dataStorage = DataStorage.getInstance(this);
		// Order matters here. getExtras may write to views that initLayout binds, and readData
		// only sends a request once getExtras has set selectedFAQUsagemonId.
		initLayout();
		getExtras();
		readData();
		// Needs deactivationInfo and deactivationButton, which initLayout binds.
		checkDataAutomaticStatus();
		configureDeactivationButton();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen records another screen view.
		GATracker.getInstance(this).trackScreenView("data_automatic_info");
	}

	private void getExtras() {

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			selectedFAQUsagemonId = (FAQUsagemonId) extras.getSerializable(EXTRAS_TARGET);
		}
		// Covers both a missing extras bundle and a bundle without EXTRAS_TARGET.
		if (selectedFAQUsagemonId == null) {
			showTitleForNoTargetSelected();
			showTextForNoTargetSelected();
		}
	}

	private void initLayout() {
		mMainLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.o2theme_dataautomatic, null);
		setContentView(mMainLayout);

		dataAutomaticHeadlineTV = (TextView) findViewById(R.id.dataAutomaticHeadlineTV);
		dataAutomaticDetailsTV = (TextView) findViewById(R.id.dataAutomaticTextTV);
		deactivationButton =(ExtButton)findViewById(R.id.deactivationButton);
		deactivationInfo = (TextView)findViewById(R.id.deactivationInfo);
		String trackScreenName = "data_automatic_info";
		// Stored so the click handlers below can pass the same screen name through
		// getTrackScreenname.
		setTrackScreenname(trackScreenName);
		
		// hidden until content has been loaded
		showMainLayout(View.INVISIBLE);
	}

	private void showTitleForDataAutomatic() {
		setTitle(R.string.UM_Details_DataautomaticTitle);
		showMainLayout(View.VISIBLE);
	}

	private void showTextForNoTargetSelected() {
		dataAutomaticHeadlineTV.setText(getResources().getString(R.string.UM_Details_NoDetails));
		dataAutomaticDetailsTV.setVisibility(View.GONE);
		showMainLayout(View.VISIBLE);
	}

	private void showTitleForNoTargetSelected() {
		setTitle(R.string.UM_DetailsApp_Name);
		showMainLayout(View.VISIBLE);
	}

	private void showTextForDataAutomatic(FAQItem faqItem) {

		if (faqItem != null) {
			dataAutomaticHeadlineTV.setText(faqItem.mQuestion);
			dataAutomaticDetailsTV.setText(faqItem.mAnswer);
		}
		showMainLayout(View.VISIBLE);
	}

	/**************************************************************************************
	 * read data from FAQ
	 **************************************************************************************/
	private volatile AtomicBoolean errorShown = new AtomicBoolean(false);

	private void readData() {
		// Reset on each load so one failure message may appear per load.
		errorShown.set(false);

		if (selectedFAQUsagemonId != null) {
			String url = CMSResourceHelper.getInstance(this).GetCMSResource("faq-usagemonitor");

			// With an empty CMS URL no request is sent, and the layout keeps whatever visibility
			// it already has.
			if (StringUtils.isNotEmpty(url)) {
				FAQRequest myRequest = getInfoRequest(url);
				myRequest.Execute();
			}
		}
	}

	private FAQRequest getInfoRequest(String url) {
		return new FAQRequest(this, url, true) {

			@Override
			protected void onData(int what, int statusCode, String content) {
				// Looks up the entry for the selected id in the fetched content. A null result
				// falls through to the no-target texts.
				FAQItem usageMonFAQItem = FAQItemFactory.buildFAQItemForId(content, selectedFAQUsagemonId);

				if (usageMonFAQItem != null) {
					showTitleForDataAutomatic();
					showTextForDataAutomatic(usageMonFAQItem);
				} else {
					showTitleForNoTargetSelected();
					showTextForNoTargetSelected();
				}
			}

			@Override
			protected void onFailure(int what, int statusCode, String content) {
				// compareAndSet lets only the first failure since readData's reset show a message.
				// Two failures in a row produce one dialog.
				if (errorShown.compareAndSet(false, true)) {
					// -111 selects the no-connection message and -110 the connection-failed
					// message. Any other code shows the no-service message with the status code.
					if (what == -111) {
						DataAutomaticActivity.this.mDataProvider.MsgNoConnection(DataAutomaticActivity.this);
					} else if (what == -110) {
						DataAutomaticActivity.this.mDataProvider.MsgConnectionFailed(DataAutomaticActivity.this);
					} else {
						DataAutomaticActivity.this.MsgNoService(statusCode);
					}
				}
			}

			@Override
			protected void onCancel() {
				// Cancelling the FAQ request closes the screen.
				DataAutomaticActivity.this.finish();
			}
		};
	}

	/*************************************************************************************
	 * Layout
	 *************************************************************************************/

	private void showMainLayout(int visibility) {
		// The inner container, not the root view, is what gets hidden and shown.
		View view = mMainLayout.findViewById(R.id.dataAutomatic_layout);
		view.setVisibility(visibility);

	}

	/*************************************************************************************
	 * Deactivate dataAutomatic
	 *************************************************************************************/


	private void checkDataAutomaticStatus() {
		// Seeds ENABLED on first run so the read below finds a value.
		if(!dataStorage.HasPersistentKey("FIELD250")){
			dataStorage.PutPersistentInteger("FIELD250", ENABLED);
		}
		// Only DISABLED selects the deactivated info text and hides the button. Any other stored
		// value gets the default text and a visible button.
		if(dataStorage.GetPersistentInteger("FIELD250")==DISABLED){
			deactivationInfo.setText(R.string.DataAutomatic_Deactivation_InfoBox);
			deactivationButton.setVisibility(View.GONE);
		}
		else{
			deactivationInfo.setText(R.string.DataAutomatic_Deactivation_InfoBox_Default);			
			deactivationButton.setVisibility(View.VISIBLE);
		}
	}

	private void configureDeactivationButton() {
		deactivationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 // The click is tracked before the confirmation dialog opens.
				 GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "data_automatic_deactivation_clicked");
				 showAlert(DataAutomaticActivity.this, getString(R.string.DataAutomatic_Dialog_Title),
						getString(R.string.DataAutomatic_Dialog_Message));
			}
		});
	}

	private void deactivationTask(String writeData) {
	
		// writeData is the JSON string from createWriteData, sent as the request body through
		// Execute.
		DataAutomaticDeactivationRequest deactivationRequest = new DataAutomaticDeactivationRequest(this, true) {
			@Override
			protected void onSuccess(int what, int statusCode, String content) {
				// Success only shows a dialog. The stored flag and the button change when the user
				// taps OK there.
				showSuccess(DataAutomaticActivity.this, DataAutomaticActivity.this.getString(R.string.DataAutomatic_Deactivation_Success_Title),
						DataAutomaticActivity.this.getString(R.string.DataAutomatic_Deactivation_Success_Message));
			}

			@Override
			protected void onFailure(int what, int statusCode, String content) {
				
				// Failure leaves the stored flag and the visible button unchanged, so the user can
				// press deactivate again.
				showFailure(DataAutomaticActivity.this, DataAutomaticActivity.this.getString(R.string.DataAutomatic_Deactivation_Failed_Title),
						DataAutomaticActivity.this.getString(R.string.DataAutomatic_Deactivation_Failed_Message));
						
			}

			@Override
			protected void onCancel() {
				// nothing to do on cancel
			}
		};
		deactivationRequest.Execute(writeData);
	}

	private void showAlert(Context context, String title, String body) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Not cancelable, so the back key cannot close it. The user must pick abort or deactivate.
		builder.setMessage(body).setTitle(title).setCancelable(false)
				.setNegativeButton(context.getResources().getString(R.string.DataAutomatic_Dialog_Button_Abort), new DialogInterface.OnClickListener() {
					      public void onClick(DialogInterface dialog, int which) {
					    	  GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "data_automatic_deactivation_cancel_clicked");
					    	  dialog.dismiss();
					      }
					})
				.setPositiveButton(context.getResources().getString(R.string.DataAutomatic_Dialog_Button_Deactivate), new DialogInterface.OnClickListener() {
					       @Override
					public void onClick(DialogInterface dialog, int id) {
							GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "data_automatic_deactivation_confirmed_clicked");
					    	   // The payload is built at confirmation time and passed as a string.
					    	   deactivationTask(createWriteData().toString());
					    	}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private JSONObject createWriteData() {
		JSONObject jData = new JSONObject();
		try {
			// The server status comes from DataAutomaticStatus.DISABLED, not the local DISABLED
			// int.
			jData.put("status", DataAutomaticStatus.DISABLED);
		} catch (Exception e) {
			// Any failure while building the JSON is rethrown unchecked, so deactivationTask never
			// receives a partial payload.
			throw new RuntimeException("Cannot create Write Data", e);
		}
		return jData;
	}

	private void showSuccess(Context context, String title, String body) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(body).setTitle(title).setCancelable(false)
				.setPositiveButton(context.getResources().getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
					       @Override
						public void onClick(DialogInterface dialog, int id) {
					    	  // Persisting before dismiss means the next onCreate reads DISABLED
					    	  // and keeps the button hidden.
					    	  setDeactivationDone();
					    	  dialog.dismiss();
					       }
					});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void showFailure(Context context, String title, String body) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(body).setTitle(title).setCancelable(false)
				.setPositiveButton(context.getResources().getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
					       @Override
						public void onClick(DialogInterface dialog, int id) {
					    	  dialog.dismiss();
					    	}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void setDeactivationDone(){
		// Mirrors the DISABLED branch of checkDataAutomaticStatus, so the current screen matches
		// what a fresh start would show.
		dataStorage.PutPersistentInteger("FIELD250", DISABLED);
		deactivationInfo.setText(R.string.DataAutomatic_Deactivation_InfoBox);
		deactivationButton.setVisibility(View.GONE);
	}
	
}
