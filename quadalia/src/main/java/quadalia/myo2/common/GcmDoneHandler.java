/*
 * Turns result messages posted to this Handler into UI feedback. Each message code either syncs a
 * switch with the stored enabled state, forces the switch off, shows a modal alert, or hands the
 * activity to the data provider for connection or login handling. handleMessage reads an optional
 * statusCode from the message bundle and routes on message.what. The four Msg methods each build a
 * single-button dialog on the held Activity, and they skip it if that activity is finishing.
 */
package quadalia.myo2.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;

import subclasses.ExtSwitch;

public class GcmDoneHandler extends Handler 
{
	private ExtSwitch mSwitch;
	private AppGlobalDataProvider mDataProvider;
	private Activity mActivity;
	
	public GcmDoneHandler(ExtSwitch extSwitch, AppGlobalDataProvider appGlobalDataProvider, Activity activity)
	{
		mSwitch = extSwitch;
		mDataProvider = appGlobalDataProvider;
		mActivity = activity;
	}
	
	public void handleMessage(Message message) 
	{
		Bundle bundle = message.getData(); 
		// Stays 0 when the message has no data bundle. Bundle.getInt also returns 0 for a missing
		// key. In both cases MsgNoService appends no code.
		int statuscode = 0;
		if(bundle != null)
		{
			statuscode = bundle.getInt("statusCode");
		}
		
        // Codes not listed here do nothing beyond the base Handler call. The -105, -2 and -1 cases
        // restore the switch from IsGCMEnabled(1), while -3 and -4 force it off before alerting.
        switch (message.what)
        {
        case -105:
        	mSwitch.setChecked(mDataProvider.IsGCMEnabled(1));
        	break;
        	
        case -2:
        	mSwitch.setChecked(mDataProvider.IsGCMEnabled(1));
        	MsgGCMError();
        	break;
        	
	    case -3:
	    	mSwitch.setChecked(false);
	    	MsgGCMNotSupported();
	    	break;
	    	
	    case -4:
	    	mSwitch.setChecked(false);
	    	MsgGCMNoAccount();
	    	break;

	    case -1:
	    	mSwitch.setChecked(mDataProvider.IsGCMEnabled(1));
        	// Passes the bundle's status code on so the dialog can show it.
        	MsgNoService(statuscode);
        	break;
        	
        case -110:
        	mDataProvider.MsgConnectionFailed(mActivity);
        	break;
        	
        case -111:
        	mDataProvider.MsgNoConnection(mActivity);
        	break;
        	
        case -10:
        	mDataProvider.CheckLogin(mActivity);
        	break;
        }

        super.handleMessage(message);
	}	

    // Meldung wenn der Service nicht erreichbar ist
    public void MsgNoService(int statuscode)
    {
    	// Once the activity is finishing, no dialog is built and the message is dropped.
    	if (!mActivity.isFinishing())
    	{
    		String msgtext = mActivity.getString(R.string.DataProvider_MsgNoService);
    		// Codes of 400 and up are added on a new line. For example, 503 yields the base text,
    		// then a newline, then "(503)". Lower codes, including the default 0, leave the text
    		// unchanged.
    		if (statuscode >= 400)
    		{
    			msgtext = msgtext+"\n("+String.valueOf(statuscode)+")";
    		}
    		
	    	AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
	    	builder.setMessage(msgtext)
	    	       .setTitle(mActivity.getString(R.string.DataProvider_MsgNoServiceTitle))
	    	       .setCancelable(false)
	    	       .setPositiveButton(mActivity.getString(R.string.DataProvider_ButtonOK), new DialogInterface.OnClickListener()
	    	       {
	    	           // The listener is empty, so OK only dismisses the dialog. Because
	    	           // setCancelable(false) is used, back presses and outside taps cannot close
	    	           // it.
	    	           public void onClick(DialogInterface dialog, int id)
	    	           {
	    	           }
	    	       });
	    	AlertDialog alert = builder.create();
	    	alert.show();
    	}
    }
    
    // Meldung wenn GCM keinen Account bekommt
    public void MsgGCMNoAccount()
    {
    	if (!mActivity.isFinishing())
    	{
	    	AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
	    	builder.setMessage(mActivity.getString(R.string.DataProvider_MsgGCMNoAccount))
	    	       .setTitle(mActivity.getString(R.string.DataProvider_MsgGCMNoAccountTitle))
	    	       .setCancelable(false)
	    	       .setPositiveButton(mActivity.getString(R.string.DataProvider_ButtonOK), new DialogInterface.OnClickListener()
	    	       {
	    	           public void onClick(DialogInterface dialog, int id)
	    	           {
	    	           }
	    	       });
	    	AlertDialog alert = builder.create();
	    	alert.show();
    	}
    }

    // Meldung wenn GCM nicht unterstuetzt wird
    public void MsgGCMNotSupported()
    {
    	// Uses the same non-cancelable single-OK dialog as the other messages and differs only in
    	// its string resources.
    	if (!mActivity.isFinishing())
    	{
	    	AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
	    	builder.setMessage(mActivity.getString(R.string.DataProvider_MsgGCMNotSupported))
	    	       .setTitle(mActivity.getString(R.string.DataProvider_MsgGCMNotSupportedTitle))
	    	       .setCancelable(false)
	    	       .setPositiveButton(mActivity.getString(R.string.DataProvider_ButtonOK), new DialogInterface.OnClickListener()
	    	       {
	    	           public void onClick(DialogInterface dialog, int id)
	    	           {
	    	           }
	    	       });
	    	AlertDialog alert = builder.create();
	    	alert.show();
    	}
    }

    // Meldung wenn GCM nicht geht
    public void MsgGCMError()
    {
    	if (!mActivity.isFinishing())
    	{
	    	AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
	    	builder.setMessage(mActivity.getString(R.string.DataProvider_MsgGCMError))
	    	       .setTitle(mActivity.getString(R.string.DataProvider_MsgGCMErrorTitle))
	    	       .setCancelable(false)
	    	       .setPositiveButton(mActivity.getString(R.string.DataProvider_ButtonOK), new DialogInterface.OnClickListener()
	    	       {
	    	           public void onClick(DialogInterface dialog, int id)
	    	           {
	    	           }
	    	       });
	    	AlertDialog alert = builder.create();
	    	alert.show();
    	}
    }

}
