/*
 * Lets the user end a booked pack, either deleting it now or cancelling it to run out later, and
 * sends that choice to the server. The PackDto comes from the intent or saved state, and
 * updateLayout sets up the radio options, the action button, the name and the prices.
 * checkedUnSubscribeOption is shared state: the radio buttons set it, the button click reads it to
 * word the confirmation dialog, and unSubscribePack reads it again to pick DELETE or CANCEL. A
 * confirmed request ends either in a success dialog that signals the changed pack configuration
 * and closes the screen, or in one of several error paths chosen from the response codes.
 */
package quadalia.myo2.tariffpacks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests.booking.CancelPackRequest;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.packs.PackDto;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

import subclasses.ExtRadioButton;

/**
 * Aktivität zum Abbestellen von Optionen
 * 
 */
public class TPUnsubscribePackActivity extends BaseBackNavActivity {

	/**
	 * Key for the serialized PackDto in both the intent extras and the saved-state bundle.
	 */
	public static final String EXTRAS_PACK_DTO = "packdetails";
	
	// Data
	private PackDto packDto;
	/**
	 * True means delete now (radioNow) and false means cancel for later (radioLater); it starts as
	 * delete until setupRadioButtons or the user changes it.
	 */
	private boolean checkedUnSubscribeOption = true;

	// Komponenten
	private View mMainLayout;

	// Utils
    private AppGlobalDataProvider mDataProvider;

	/**
	 * onCreate
	 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTrackScreenname("pack_cancel");
        
        mDataProvider = AppGlobalDataProvider.getInstance(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            packDto = (PackDto) extras.getSerializable(EXTRAS_PACK_DTO);
        }
        if (savedInstanceState != null) {
        	// Saved state wins over the intent extras when the activity is recreated.
        	packDto = (PackDto) savedInstanceState.getSerializable(EXTRAS_PACK_DTO);
		}

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMainLayout = inflater.inflate(R.layout.o2theme_pack_booked_unsubscribe, null);
		setContentView(mMainLayout);

        updateLayout();
    }
    

    /**
     * onResume
     */
    @Override
    protected void onResume() {
       super.onResume();
       mDataProvider.CheckLogin(this);
       GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
    }

    
    @Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable(EXTRAS_PACK_DTO, packDto);
		super.onSaveInstanceState(outState);
	}
    
    @Override
    public void onStop() {
       super.onStop();
       
       // Result code 1 is set both when the screen stops and when it is destroyed, whatever the
       // outcome of the request.
       setResult(1);
    }

    @Override
    public void onDestroy() {
       super.onDestroy();
       
       setResult(1);
    }
    
    /**
     * updateLayout
     */
    private void updateLayout() {
       
        // Without a PackDto no listeners are attached, so the button does nothing.
        if (packDto != null) {
           
            setupRadioButtons();
            setupUnSubscribeButton();
            
            // title
        	TextView packNameTV = (TextView) findViewById(R.id.pack_name);
        	// The name view is optional in the layout.
        	if (packNameTV != null)
        		packNameTV.setText(packDto.getPackName());

        	// Prices
        	ContentDisplayUtils.setPriceValues(getContentView(), packDto);
        }
    }

    
    private void setupUnSubscribeButton() {
    	Button button = (Button) mMainLayout.findViewById(R.id.pack_button);
    	button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            	GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "pack_cancel_clicked");

            	// The date pattern comes from resources and is only used when the pack has a
            	// deactivation date.
            	SimpleDateFormat mSimpleDateFormatNeu = new SimpleDateFormat(getActivityContext().getResources().getString(
    				R.string.Generic_DateFormatZeroLead));
				
            	// This only chooses the wording of the confirmation; the request is not sent until
            	// OK is pressed in the dialog.
            	if (checkedUnSubscribeOption)
            	{
            		String sText = getString(R.string.TariffPacks_DeletePack_Message);
            		// $OPTION$ is a placeholder in the resource text that takes the pack name;
            		// $DATUM$ below takes the formatted deactivation date.
            		sText = sText.replace("$OPTION$", packDto.getPackName());
            		displayDeleteMessage(sText);
            	}
            	else
            	{
            		if (packDto.getDeactivationDate() != null) {
						String sText = getString(R.string.TariffPacks_CancelPack_Message);
						sText = sText.replace("$OPTION$", packDto.getPackName());
						sText = sText.replace("$DATUM$", mSimpleDateFormatNeu.format(packDto.getDeactivationDate()));
						displayCancelMessage(sText);
					} else {
						// Without a deactivation date the cancel confirmation uses a separate text
						// with no substitutions.
						String sText = getString(R.string.TariffPacks_CancelPack_Date_Placeholder);
						displayCancelMessage(sText);
					}
            	}
            }
        });
    }
    
    private void setupRadioButtons() {
    	RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioUnSubscribe);

    	final ExtRadioButton radioDeletable = (ExtRadioButton) findViewById(R.id.radioNow);
    	final ExtRadioButton radioCancelable = (ExtRadioButton) findViewById(R.id.radioLater);

    	// The options are adjusted only when both radio buttons exist in the layout; otherwise the
    	// flag keeps its default of delete.
    	if (!packDto.getCancelInfo().isDeletable() && radioDeletable != null && radioCancelable != null) {

			radioDeletable.setVisibility(View.GONE);
            radioCancelable.setChecked(true);
            checkedUnSubscribeOption = false;
        }
    	
    	// If the pack is neither deletable nor cancelable, both options end up hidden and this
    	// block runs last, leaving the flag on delete.
    	if (!packDto.getCancelInfo().isCancelable() && radioDeletable != null && radioCancelable != null) {

			radioCancelable.setVisibility(View.GONE);
			radioDeletable.setChecked(true);
			checkedUnSubscribeOption = true;
        }
        
        if (radioGroup != null) {
        	radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                   // Keeps the flag in step with the user's selection; any other id leaves it
                   // unchanged.
                   switch (checkedId) {
                      case R.id.radioNow:
                    	  checkedUnSubscribeOption = true;
                    	  
                    	  break;
                    	  
                      case R.id.radioLater:
                    	  checkedUnSubscribeOption = false;
                    	  
                    	  break;
                    	  
                      default:
                    	  break;
                   }
                }
        	});
        }
    }

    private void unSubscribePack(String pServiceItemCode) {
        // A new request with its own callbacks is built on each confirmation, so nothing carries
        // over from an earlier attempt.
        CancelPackRequest request = new CancelPackRequest(this, true) {
            @Override
            public void onSuccess(int msgWhat, int statusCode, String content) {
            	// Track
            	trackSuccess("pack_cancel_success");
            	// Anzeigen
            	String sText = getString(R.string.TariffPacks_CancelPack_Confirmation);
            	msgWriteSuccess(sText);           
            }            
            // Order matters: the connection codes are checked first, then HTTP status 510 for
            // maintenance, then the authorization and login codes; only errors left after those
            // are tracked and shown with server detail.
            @Override
            public void onFailure(int msgWhat, int statusCode, String content) {

            	// -111 / -110: connection errors
            	if ((msgWhat == -111) || (msgWhat == -110))
                	MsgConnectionFailed();
                else
                	if (statusCode == 510)
                		MsgMaintenance(content);
                	else if (msgWhat == -40)
						MsgNotAuthorized();
                	else if (msgWhat == -10)
        				mDataProvider.CheckLogin(TPUnsubscribePackActivity.this);
                	else {
						trackFailure(statusCode, content, "pack_cancel_failed");
						msgWriteFailed(statusCode, content);
					}
            }
            @Override
            public void onCancel() {
            }
        };
        
		// The flag is read again here, so the operation matches the option that was selected when
		// the dialog was confirmed.
		if (checkedUnSubscribeOption)
			request.Execute(pServiceItemCode, CancelPackRequest.OPERATION.DELETE);
		else
			request.Execute(pServiceItemCode, CancelPackRequest.OPERATION.CANCEL);
    }
   
	
	private void trackSuccess(String eventName)
	{
		// The pack's service item code is sent as extra info so that tracked events can be tied to
		// a pack.
		String extraInfo = packDto.getServiceItemCode();
		GATracker.getInstance(getActivityContext()).trackEventExtraInfo(getTrackScreenname(), eventName, extraInfo);
	}


	private void displayDeleteMessage(String pText) {
		
		// The dialog cannot be dismissed by back or by an outside touch; OK sends the request, and
		// Cancel closes the whole screen rather than just the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(pText)
				.setTitle(getString(R.string.TariffPacks_DeletePack_Message_Title))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.Generic_MsgButtonOK),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								
								unSubscribePack(packDto.getServiceItemCode());
							}
						})
				.setNegativeButton(getString(R.string.Generic_MsgButtonCancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								finish();
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}

	
	/**
	 * Works like displayDeleteMessage apart from the text passed in, with the same title and
	 * buttons; the operation sent comes from the flag, not from which dialog was shown.
	 */
	private void displayCancelMessage(String pText) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(pText)
				.setTitle(getString(R.string.TariffPacks_DeletePack_Message_Title))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.Generic_MsgButtonOK),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								
								unSubscribePack(packDto.getServiceItemCode());
							}
						})
				.setNegativeButton(getString(R.string.Generic_MsgButtonCancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								finish();
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}
    

	/**
	 * The screen closes only through OK, which runs finalizeSuccess.
	 */
	private void msgWriteSuccess(String pText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(pText)
			.setCancelable(false)
			.setPositiveButton(getString(R.string.Generic_MsgButtonOK),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finalizeSuccess();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
		
	}


	private void finalizeSuccess()
	{
		// Runs only after the user acknowledges success; none of the failure paths signal a
		// configuration change.
		signalAppPackConfigurationChanged();
		finish();
	}

	
	private void msgWriteFailed(int statusCode, String content) {

		boolean finish = false;
		
		// versuch mce message zu ermitteln
		String msgText = null;
		
		// If the response JSON has a Message, it is translated and the screen closes after OK.
		// Otherwise a generic text is used: a status of 404 appends a new line and "(404)", a
		// status below 400 appends nothing, and the screen stays open for another try.
		String mceMsg = getMCEMessage(content);
		if (mceMsg != null)
		{
			msgText = translateMCEMessage(mceMsg);
			// Falls eine MCE-Meldung vorliegt, Aktivität nach dem Dialog beenden
			finish = true;
		}
		else
		{	
			msgText = getResources().getString(R.string.DataProvider_MsgWriteDataFailed);
			if (statusCode >= 400) {
				msgText += "\n(" + String.valueOf(statusCode) + ")";
			}
		}
		// Copied to a final local so the anonymous click listener can read it.
		final boolean doFinish = finish;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msgText)
				.setTitle(getString(R.string.DataProvider_MsgWriteDataFailedTitle))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.Generic_MsgButtonOK),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (doFinish)
									finish();
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}

	private void trackFailure(int statusCode, String content, String eventName)
	{
		// Example: with a message present, extraInfo becomes "<service code>_(<message>)"; with
		// none, or an empty one, a 500 response gives "<service code>_(500)". Unlike
		// msgWriteFailed, an empty message counts as absent here.
		String extraInfo = packDto.getServiceItemCode();
		String mceMsg = getMCEMessage(content);
		if (mceMsg != null && mceMsg.length() > 0)
			extraInfo += "_(" + mceMsg + ")";
		else
			extraInfo += "_(" + String.valueOf(statusCode) + ")";
		GATracker.getInstance(getActivityContext()).trackEventExtraInfo(getTrackScreenname(), eventName, extraInfo);
	}
	
    /**
     * Returns null when the content cannot be turned into a JSON object; otherwise returns
     * whatever JSONUtils yields for the "Message" field.
     */
    private String getMCEMessage(String json) {

    	String res = null;

    	JSONObject jObject = JSONUtils.newJSONObjectDef(json);
		
		if (jObject !=null)
			res	=	JSONUtils.getJSONStringDef(jObject, "Message");

		return res;
	}

	/**
	 * Maps the known MCE codes to localized texts; any other code, including an empty one, falls
	 * back to the generic not-possible text. It is only called with a non-null message, which the
	 * string switch requires.
	 */
	private String translateMCEMessage(String msg) {

		String res;
		
		switch(msg)
        {
        	case "MCE_PREPAID_SUBSCRIPTION_PENDING_ORDER":
        		res = getString(R.string.TariffPacksAddPack_MsgErrorPendingOrder);
        		
        		break;
        		
        	case "MCE_PREPAID_PACK_PROMOTION_NOT_OFFERED":
        		res = getString(R.string.TariffPacksAddPack_MsgErrorNotOffered);
        		
        		break;
        		
        	case "MCE_PREPAID_PRODUCT_DEPENDENCY_NOT_FULFILLED":
        		res = getString(R.string.TariffPacksAddPack_MsgErrorDependencyNotFullfilled);
        		
        		break;
        		
        	case "MCE_PREPAID_BALANCE_CHECK_FAILED":
        		res = getString(R.string.TariffPacksAddPack_MsgErrorBalanceCheckFailed);
        		
        		break;
            
        	default:
        		res = getString(R.string.TariffPacksAddPack_MsgErrorNotPossible);
            	
        		break;
        }
		
		return res;
	}
}
