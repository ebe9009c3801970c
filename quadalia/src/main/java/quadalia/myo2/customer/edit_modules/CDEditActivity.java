/*
 * Hosts one customer-data edit fragment, chosen by the edit type in the launch intent, and handles
 * what surrounds it: re-authentication, discard prompts on back, and a nested contact address
 * check before a prepaid customer enters bank data. State comes from the saved bundle if there is
 * one, otherwise from the intent extras. getState reads both with the same keys that makeIntent
 * and saveState write. initLayout then attaches the fragment, while public getters expose the
 * type, data and flags, and setDataChanged receives the edit status.
 */
package quadalia.myo2.customer.edit_modules;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.login.ReauthActivity;
import quadalia.myo2.login.ReauthData;

public class CDEditActivity extends BaseBackNavActivity {

	/**
	 * Bundle keys for runtime state that is saved across recreation but never passed in by
	 * makeIntent.
	 */
	private enum State {
		STATE_DATA_CHANGED,
		STATE_ADDRESS_VALIDATED
	}
	
	/**
	 * Result codes that count as a passed address check when this activity runs as the nested
	 * check; see onActivityResult.
	 */
	public static final int RESULT_WRITE_DONE = 1;
	public static final int RESULT_ADDRESSCHECK_SUCCESS = 2;
		
	private static final int REQUEST_CODE_REAUTH = 1001;
	private static final int REQUEST_CODE_ENSURE_VALID_CONTACTADDRESS = 1002;
	
	private AppGlobalDataProvider	mDataProvider;

	private CDEditType		mEditType;
	private CustomerData	mCurrentCustomerData;
	private boolean			mDataChanged;
	private boolean			mFlagTakeContactAddress;
	private boolean			mFlagEnsureValidContactAddress;
	private boolean			mFlagCheckDefaultActive;
	private boolean 		mFlagSimOrder;
	private boolean			mAddressValidated;
	/**
	 * True when onCreate received a saved bundle; initLayout uses it to avoid launching the nested
	 * address check a second time.
	 */
	private boolean			mRestored;
	
	private CDAbstractEdit	mEditFragment;

	/**
	 * Each flag is stored as a boolean extra named after the constant, so getState reads an absent
	 * flag as false. A null flags array adds no flags.
	 */
	public static Intent makeIntent( Context context, CDEditType editType, CustomerData customerData, CDEditType.ExtraFlag... flags ){
		Intent intent = new Intent( context, CDEditActivity.class );
		intent.putExtra( CDEditType.ExtraKey.EXTRAS_EDITTYPE.name(), editType );
		intent.putExtra( CDEditType.ExtraKey.EXTRAS_EDITDATA.name(), customerData );
		if( flags != null )
		{
			for( CDEditType.ExtraFlag flag : flags )
			{
				intent.putExtra( flag.name(), true );
			}
		}
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);

		mDataProvider = AppGlobalDataProvider.getInstance( this );

		// A saved bundle takes priority over the intent, so edit status and the address-check
		// result survive recreation.
		if( ! getState( savedInstanceState ) )
		{
			getExtras( getIntent() );
		}
		
		View mMainLayout = LayoutInflater.from( this ).inflate( R.layout.o2theme_cdedit, null );
		setContentView( mMainLayout );

		// Must be set before initLayout, which reads it.
		mRestored = savedInstanceState != null;
		initLayout();
	}	
	
	@Override 
    protected void onResume() 
    {
    	super.onResume();
		
    	// This check runs on every resume: returning to the screen can close it, or it can start
    	// ReauthActivity with the unsaved-change flag.
    	if( mDataProvider.CheckLogin( this ) )
		{
    		ReauthData reauthData = ReauthData.getInstance( this );
    		
    		if( reauthData.isReauthCanceled() )
    		{
    			finish();
    		}
    		else if ( reauthData.isMDCReauthRequired() )
			{
				startReAuth( mDataChanged );
			}				
		}
    }

	@Override
	protected void onSaveInstanceState( Bundle outState ) 
	{
		// Writes the same keys that getState reads back in onCreate.
		saveState( outState );
		
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() 
	{
		// Without a fragment, as after an unimplemented type or while the nested address check is
		// pending, the default back behavior applies.
		if( mEditFragment != null )
		{
			// The fragment can veto leaving and show its own message. Otherwise unsaved changes
			// trigger a discard prompt, with bank-specific text and button labels when the bank
			// fragment is shown.
			if( mEditFragment.shouldFinish() )
			{
				if( mDataChanged )
				{
					if( mEditFragment instanceof CDEditBankData )
					{
						askForDiscard( getString(R.string.CDEdit_BankMsgAskLeavePrepaid), getString(R.string.Generic_MsgButtonRefusal), getString(R.string.Generic_MsgButtonNo) );
					}
					else
					{
						askForDiscard();
					}
				}
				else
				{
					finish();
				}
			}
			else
			{
				mEditFragment.showBackMessage();				
			}
		}
		else
		{
			super.onBackPressed();
		}
	}

	private void initLayout() 
	{
		// Every branch except the pending address check and the default sets mEditFragment; in
		// those two cases it stays null.
		switch (mEditType) 
		{
			case BANK_DATA:				
				if( mCurrentCustomerData.hasBankData() )
				{
					setTitle( getString(R.string.CDEdit_BankTitle) );
					mEditFragment = (CDAbstractEdit) attachFragment("edit_bank_frag", CDEditBankData.class, R.id.editmodule_container);					
				}
				else
				{
					// A prepaid customer without bank data must first pass a contact address check
					// in a nested instance of this activity. The bank fragment is attached only
					// after that succeeds, in onActivityResult. mAddressValidated is saved, and a
					// recreation while the check is still open waits for its result instead of
					// starting it again.
					if( mCurrentCustomerData.isPrepaid() && ! mAddressValidated )
					{
						setTitle( getString(R.string.CDEdit_ContactAddressCheckTitle) );
						if( ! mRestored )
						{
							Intent intent = makeIntent( getActivityContext(), CDEditType.CONTACT_ADDRESS, mCurrentCustomerData, CDEditType.ExtraFlag.EXTRAS_FLAG_ENSURE_VALID_CONTACTADDRESS );
							startActivityForResult( intent, REQUEST_CODE_ENSURE_VALID_CONTACTADDRESS );
						}
					}
					else
					{
						setTitle( getString(R.string.CDEdit_BankCreateTitle) );						
						mEditFragment = (CDAbstractEdit) attachFragment("edit_bank_frag", CDEditBankData.class, R.id.editmodule_container);
					}
				}
				break;	
			case CONTACT_EMAIL:
			case BILLING_EMAIL:
				setTitle( getString(R.string.CDEdit_EmailTitle) );
				mEditFragment = (CDAbstractEdit) attachFragment("edit_email_frag", CDEditEmail.class, R.id.editmodule_container);
				break;
			case CONTACT_EMAIL_MIGRATED:
				setTitle( getString(R.string.CDEdit_EmailTitle) );
				mEditFragment = (CDAbstractEdit) attachFragment("edit_email_frag", CDEditEmailMigrated.class, R.id.editmodule_container);
				break;
			case CONTACT_PHONE_NUMBER:
				setTitle( getString(R.string.CDEdit_PhoneTitle) );
				mEditFragment = (CDAbstractEdit) attachFragment("edit_phone_frag", CDEditPhone.class, R.id.editmodule_container);
				break;
			case CONTACT_ADDRESS:
				// The ensure flag only changes the title here; the fragment can read it through
				// shouldEnsureValidContactAddress.
				if( mFlagEnsureValidContactAddress )
				{
					setTitle( getString(R.string.CDEdit_ContactAddressCheckTitle) );
				}
				else
				{
					setTitle( getString(R.string.CDEdit_ContactAddressTitle) );
				}
				mEditFragment = (CDAbstractEdit) attachFragment("edit_contactaddress_frag", CDEditAddress.class, R.id.editmodule_container);
				break;
			// Billing and contact address share CDEditAddress and differ here only in title and
			// fragment tag.
			case BILLING_ADDRESS:
				setTitle( getString(R.string.CDEdit_BillAddressTitle) );
				mEditFragment = (CDAbstractEdit) attachFragment("edit_billaddress_frag", CDEditAddress.class, R.id.editmodule_container);
				break;
			case BILLING_TYPE:
				setTitle( getString(R.string.CDEdit_BillTypeTitle) );
				mEditFragment = (CDAbstractEdit) attachFragment("edit_billtype_frag", CDEditBillType.class, R.id.editmodule_container);
				break;
			case BILLING_ADVISE:
				setTitle( getString(R.string.CDEdit_BillAdviseTitle) );
				mEditFragment = (CDAbstractEdit) attachFragment("edit_billadvise_frag", CDEditBillAdvise.class, R.id.editmodule_container);
				break;
			case BILLING_NOTIFICATION:
				setTitle( getString(R.string.CDEdit_BillNotificationTitle) );
				mEditFragment = (CDAbstractEdit) attachFragment("edit_billnotification_frag", CDEditBillNotification.class, R.id.editmodule_container);
				break;
			default:
				msgModuleNotImplemented();
				break;
		}
	}

	public CDEditType getEditType() 
	{
		return mEditType;
	}

	public CustomerData getData() 
	{
		return mCurrentCustomerData;
	}

	/**
	 * Read by onBackPressed for the discard prompt, passed to ReauthActivity, and saved across
	 * recreation.
	 */
	public void setDataChanged(boolean dataChanged) 
	{
		mDataChanged = dataChanged;
	}
	
	public boolean shouldTakeContactAddress()
	{
		return mFlagTakeContactAddress;
	}

	public boolean shouldEnsureValidContactAddress()
	{
		return mFlagEnsureValidContactAddress;
	}
	
	public boolean shouldCheckDefaultActive()
	{
		return mFlagCheckDefaultActive;
	}

	/**
	 * The result arrives in onActivityResult under REQUEST_CODE_REAUTH; the extras carry the
	 * current title, the unsaved-change flag and the SIM order flag.
	 */
	private void startReAuth(boolean datachanged) 
	{
		Intent intent = new Intent(getApplicationContext(), ReauthActivity.class);
		intent.putExtra("title", getTitle());
		intent.putExtra("datachanged", datachanged);
		intent.putExtra("simOrder", mFlagSimOrder);	
		startActivityForResult(intent, REQUEST_CODE_REAUTH );
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// For the reauth request, the activity closes only when ReauthData reports expiry and the
		// result code is not 1001; any other reauth result leaves the screen as it is.
		if( requestCode == REQUEST_CODE_REAUTH
			&& resultCode != REQUEST_CODE_REAUTH
			&& ReauthData.getInstance( this ).isReauthExpired() )
		{
			finish();
		} else if( requestCode == REQUEST_CODE_ENSURE_VALID_CONTACTADDRESS )
		{
			// A passed address check (2) or a completed write (1) unlocks bank entry. Any other
			// code, such as RESULT_CANCELED (0), closes this activity, since it has no fragment to
			// fall back to.
			if( resultCode == RESULT_ADDRESSCHECK_SUCCESS || resultCode == RESULT_WRITE_DONE )
			{
				// Recorded so that a later recreation attaches the bank fragment directly instead
				// of waiting for the check again.
				mAddressValidated = true;
				setTitle( getString(R.string.CDEdit_BankCreateTitle) );						
				mEditFragment = (CDAbstractEdit) attachFragment("edit_bank_frag", CDEditBankData.class, R.id.editmodule_container);				
			}
			else
			{
				finish();
			}
		}
	}

	
	/**
	 * Shown for edit types without a fragment. Back cannot dismiss it, only OK, which closes the
	 * activity.
	 */
	private void msgModuleNotImplemented()
	{
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage( "Edit Module not implemented." )
    	       .setTitle( getString( R.string.Generic_MsgTitleHint) )
    		   .setCancelable( false )
    	       .setPositiveButton( getString( R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() 
    	       {
    	           @Override
    	           public void onClick(DialogInterface dialog, int id)
    	           {
    	           		CDEditActivity.this.finish();
    	           }
    	       } );

    	AlertDialog alert = builder.create();
    	alert.show();
	}

	public boolean isSimOrder()
	{
		return mFlagSimOrder;
	}

	private void getExtras( Intent intent ) 
	{
		if( intent != null )
		{
			getState( intent.getExtras() );
		}		
	}

	/**
	 * Serves both saved state and intent extras, since both use the same keys; state keys missing
	 * from an intent read as false. Returns whether a bundle was present; for null, all fields
	 * keep their defaults.
	 */
	private boolean getState( Bundle bundle )
	{
		boolean ret = false;

		if( bundle != null )
		{
			mEditType					= (CDEditType)	bundle.getSerializable(CDEditType.ExtraKey.EXTRAS_EDITTYPE.name());
			mCurrentCustomerData		= (CustomerData)bundle.getSerializable(CDEditType.ExtraKey.EXTRAS_EDITDATA.name());
			mFlagTakeContactAddress		= bundle.getBoolean( CDEditType.ExtraFlag.EXTRAS_FLAG_TAKE_CONTACTADDRESS.name() );
			mFlagEnsureValidContactAddress= bundle.getBoolean( CDEditType.ExtraFlag.EXTRAS_FLAG_ENSURE_VALID_CONTACTADDRESS.name() );
			mFlagCheckDefaultActive		= bundle.getBoolean( CDEditType.ExtraFlag.EXTRAS_FLAG_DEFAULTACTIVE.name() );
			mFlagSimOrder				= bundle.getBoolean( CDEditType.ExtraFlag.EXTRAS_FLAG_SIMORDER.name() );
			mDataChanged				= bundle.getBoolean( State.STATE_DATA_CHANGED.name() );
			mAddressValidated			= bundle.getBoolean( State.STATE_ADDRESS_VALIDATED.name() );
			ret = true;
		}

		return ret;
			
	}

	/**
	 * Must write every key that getState reads; a field added to only one of the two methods is
	 * lost on recreation.
	 */
	private void saveState( Bundle bundle ) 
	{
		bundle.putSerializable(	CDEditType.ExtraKey.EXTRAS_EDITTYPE.name(), mEditType );
		bundle.putSerializable(	CDEditType.ExtraKey.EXTRAS_EDITDATA.name(),	mCurrentCustomerData );
		bundle.putBoolean( CDEditType.ExtraFlag.EXTRAS_FLAG_TAKE_CONTACTADDRESS.name(), mFlagTakeContactAddress );
		bundle.putBoolean( CDEditType.ExtraFlag.EXTRAS_FLAG_ENSURE_VALID_CONTACTADDRESS.name(), mFlagEnsureValidContactAddress );
		bundle.putBoolean( CDEditType.ExtraFlag.EXTRAS_FLAG_DEFAULTACTIVE.name(), mFlagCheckDefaultActive );
		bundle.putBoolean( CDEditType.ExtraFlag.EXTRAS_FLAG_SIMORDER.name(), mFlagSimOrder );
		bundle.putBoolean( State.STATE_DATA_CHANGED.name(), mDataChanged );
		bundle.putBoolean( State.STATE_ADDRESS_VALIDATED.name(), mAddressValidated );
	}

}
