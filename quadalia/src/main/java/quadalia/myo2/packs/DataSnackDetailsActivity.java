/*
 * Shows a booked data-snack pack, passed in as a serialized PackDto, and lets the user cancel it.
 * onCreate restores the pack, inflates the booked-pack layout and fills it in updateLayout. The
 * cancel button opens a confirmation dialog, and OK sends a CancelDataSnackRequest. Its callbacks
 * either show a success dialog that signals the pack configuration change and closes the screen,
 * or route the error to a message or an analytics event. The click handlers, request callbacks and
 * tracking helpers all read currentDataSnack, so they need it to be non-null.
 */
package quadalia.myo2.packs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests.booking.CancelDataSnackRequest;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.home.BirthdayInfoActivity;

import extcontrols.ExtTextLink;

import org.json.JSONObject;

public class DataSnackDetailsActivity extends BaseBackNavActivity {
	
	/**
	 * Bundle key used both for the launching intent extra and for the saved instance state.
	 */
	public static final String EXTRAS_DATA_SNACK_PACK_DTO = "EXTRAS_DATA_SNACK_PACK_DTO";
	private	View	mMainLayout = null;
	private	PackDto	currentDataSnack = null;
	private AppGlobalDataProvider	mDataProvider = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTrackScreenname("show_booked_pack_info");
		
		mDataProvider = AppGlobalDataProvider.getInstance(this);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
		    currentDataSnack = (PackDto) extras.getSerializable(EXTRAS_DATA_SNACK_PACK_DTO);
		}
		
		// Saved state is read after the intent extras, so on recreation the pack stored by
		// onSaveInstanceState replaces the one from the intent.
		if (savedInstanceState != null) {
			currentDataSnack = (PackDto) savedInstanceState.getSerializable(EXTRAS_DATA_SNACK_PACK_DTO);
		}
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated without a parent and kept in mMainLayout, because later lookups
		// such as the button and FAQ link search it directly.
		mMainLayout = inflater.inflate( R.layout.o2theme_pack_booked_details, null );
		setContentView(mMainLayout);
		
		updateLayout();
	}
	
	@Override
	protected void onResume() { 
	    super.onResume();

	    // Login is rechecked and the screen view tracked on every return to the foreground, not
	    // only on first creation.
	    mDataProvider.CheckLogin(this);
	    GATracker.getInstance(getActivityContext()).trackScreenView( getTrackScreenname() );
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stored under the same key onCreate reads, so the pack survives recreation.
		outState.putSerializable(EXTRAS_DATA_SNACK_PACK_DTO, currentDataSnack);
		super.onSaveInstanceState(outState);
	}
	
	private void updateLayout() {
		// With no pack, nothing is filled and the layout stays as inflated.
		if (currentDataSnack != null) {
			TextView packNameTV = (TextView)findViewById(R.id.pack_name);
			if(packNameTV != null) {
				packNameTV.setText(currentDataSnack.getPackName());
			}		
			
			ContentDisplayUtils.setPriceValues(getContentView(), currentDataSnack);
			
			LinearLayout packConditionsLL = (LinearLayout)findViewById(R.id.pack_details_holder);
			ContentDisplayUtils.makeDisplayConditions(packConditionsLL, currentDataSnack.getConditions(), 0, false);
			 
			ContentDisplayUtils.setDetailsPackState(getContentView(), currentDataSnack);


			Button unSubscribeButton = (Button)findViewById(R.id.pack_button);
			// The cancel button is shown only when the pack is both cancellable and active; an
			// active pack that cannot be unsubscribed, for example, hides it.
			if (currentDataSnack.canUnsubscribe() && currentDataSnack.isActive()) {
				if(unSubscribeButton != null) {
					unSubscribeButton.setVisibility(View.VISIBLE);
					setupUnSubscribePackButton();
				}
			}
			else {
				if(unSubscribeButton != null) {
					unSubscribeButton.setVisibility(View.GONE);
				}
			}

			BirthdayInfoActivity.applyFaqButtonLogic(mMainLayout, currentDataSnack);	
			ExtTextLink faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.pack_birthday_faq);
			if(faq_link != null)
				configureFaq(faq_link, R.string.Birthday_15Years_Faq_Button, FAQType.TARIFF, "to_be_defined", getTrackScreenname());
			
		}
	}
	
	private void setupUnSubscribePackButton() {
		Button button = (Button)mMainLayout.findViewById(R.id.pack_button);
		button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            	GATracker.getInstance(getActivityContext()).trackButtonClick( "show_recommended_pack_info", "start_pack_booking" );

				// The $OPTION$ placeholder in the message resource is replaced by the pack name
				// before the confirmation dialog is shown.
				String sText = getString(R.string.Packbooker_UnsubscribeDataSnack_Message);
				sText = sText.replace("$OPTION$", currentDataSnack.getPackName());
				displayUnsubscribeMessage(sText);
            }
        });
	}
	
	/**
	 * Sends the cancel request for the given service item code; results arrive in the overridden
	 * callbacks of this anonymous request subclass.
	 */
	private void unsubscribeDataSnack(String pServiceItemCode) {
		CancelDataSnackRequest done=new CancelDataSnackRequest(this, true) {
			@Override 
			public void onSuccess(int msgWhat, int statusCode, String content) {
				trackSuccess( "pack_cancel_success" );
				
				String sText = getString(R.string.DataSnackCancelled_Success);
				msgWriteSuccess(sText);
			}
			
			@Override 
			public void onFailure(int msgWhat, int statusCode, String content) {
               	// Errors are routed in order: msgWhat -111 or -110 shows the connection-failed
               	// message; otherwise status 510 shows the maintenance message with the response
               	// content, msgWhat -40 the not-authorized message, msgWhat -10 a fresh login
               	// check, and anything else is only recorded as a failure event.
               	switch(msgWhat) {
            	case -111:
            	case -110:
            		{
            			MsgConnectionFailed();
            		}
            		break;
            	default: 
            		{
                		// server error msg
                    	if(statusCode == 510) {
                    		MsgMaintenance(content);
                    	}
                    	else if(msgWhat == -40) {
                    		MsgNotAuthorized();
                    	}
                    	else if( msgWhat == -10  ) {
                       		mDataProvider.CheckLogin(DataSnackDetailsActivity.this);
                    	}
                    	else {
                    		trackFailure( statusCode, content, "pack_cancel_failed" );
                    	}
            		}
                    break;
            	}
			}
			
			@Override 
			public void onCancel() {
				// nothing to do here
			}
		};
		done.Execute(pServiceItemCode);
	}
	
	/**
	 * The dialog cannot be dismissed, so the user must pick OK, which sends the cancel request, or
	 * Cancel, which closes this whole screen rather than just the dialog.
	 */
	private void displayUnsubscribeMessage(String pText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(pText)
			   .setTitle(getString(R.string.TariffPacks_DeletePack_Message_Title))
			   .setCancelable(false)
		       .setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   unsubscribeDataSnack(currentDataSnack.getServiceItemCode());
		           }
		       })
		       .setNegativeButton(getString(R.string.Generic_MsgButtonCancel), new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int which) {
			        	   finish();
			           }
			       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void trackSuccess( String eventName ) {

        // The service item code of the pack is the extra info sent with the event.
        String extraInfo = currentDataSnack.getServiceItemCode();

        GATracker.getInstance(getActivityContext()).trackEventExtraInfo(
                getTrackScreenname(),
                eventName,
                extraInfo
        );
	}
	
	private void trackFailure( int statusCode, String content, String eventName ) {

		String extraInfo = currentDataSnack.getServiceItemCode();

		// The extra info is the service item code plus, in parentheses, the server's Message text
		// or else the status code; for example, code SC1 with body {"Message":"denied"} gives
		// SC1_(denied), and status 500 with no message gives SC1_(500).
		String mceMsg = getMCEMessage( content );
		if ( mceMsg != null && mceMsg.length() > 0 ) {
			extraInfo += "_(" + mceMsg + ")";
		} else 
			extraInfo += "_("+String.valueOf(statusCode)+")";

		GATracker.getInstance(getActivityContext()).trackEventExtraInfo(
                getTrackScreenname(),
                eventName,
                extraInfo
        );
	}

	/**
	 * Returns the Message field of the JSON body, or null when no JSON object could be built from
	 * it.
	 */
	private String getMCEMessage( String json ) {
		String res = null;
		JSONObject jObject = JSONUtils.newJSONObjectDef( json );
		if (jObject != null)
			res = JSONUtils.getJSONStringDef(jObject, "Message");
		return res;
	}

	
	/**
	 * The dialog cannot be dismissed, so finalizeSuccess runs only through the OK button.
	 */
	private void msgWriteSuccess(String pText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(pText)
			   .setCancelable(false)
		       .setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   finalizeSuccess();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void finalizeSuccess() {
		
		// Announces the changed pack configuration before the screen closes.
		signalAppPackConfigurationChanged();
		
		finish();
	}
}
