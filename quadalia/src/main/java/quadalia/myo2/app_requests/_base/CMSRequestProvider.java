/*
 * Fetches CMS content through the inherited GetCMSRequest and normalises its result code for
 * CMSReadRequest: 1 when the check passes, 3 and -105 left as they are, and every other outcome
 * mapped to a failure code.
 */
package quadalia.myo2.app_requests._base;

import android.content.Context;

import quadalia.myo2.app_utils.SysUtils;

import java.io.IOException;

public class CMSRequestProvider extends BaseRequestProvider {
	private static Context mContext = null;
	private static CMSRequestProvider mInstance = null;
	
	public static CMSRequestProvider getInstance(Context context)
	{
		if(CMSRequestProvider.mInstance == null)
		{
			CMSRequestProvider.mInstance = new CMSRequestProvider(context);
		}
		return CMSRequestProvider.mInstance;
	}
	
	private CMSRequestProvider(Context context)
	{
		super(context);
		CMSRequestProvider.mContext = context.getApplicationContext();
	}
	
	private void doDefaultFailureMapping(Exception e, RequestResult reqresult)
    {
    	//check for network not available
    	if(!SysUtils.isConnectionAvailable(CMSRequestProvider.mContext))
    	{
    		// Lost connectivity overrides any code already set and reports -111.
    		reqresult.setWhat(-111);
    	}
    	
    	// A result still at 0 becomes the generic -1, which CMSReadRequest answers with cached
    	// content when it has any.
    	if(reqresult.getWhat() == 0) reqresult.setWhat(-1);
    }
    
    public RequestResult GetCMSData(Context context, String url, String serviceversion, int currentversion)
    {
    	RequestResult reqresult = new RequestResult(url);

    	try
        {
    		// With no connection GetCMSRequest is skipped and the fresh result with code 0 is
    		// mapped, giving -111.
    		if(!SysUtils.isConnectionAvailable(CMSRequestProvider.mContext)) throw new IOException();
            reqresult = this.GetCMSRequest(context, url, serviceversion, currentversion);
            
            if(reqresult.getWhat() != -105)
            {
	        	if(this.RequestResultCheck(reqresult))
	            {
	                reqresult.setWhat(1);
	            }
	        	else if(reqresult.getWhat() != 3)
	            {
	        		throw new IOException();
	            }
            }
        }
    	catch(Exception e)
        {
    		this.doDefaultFailureMapping(e, reqresult);
        }

        return reqresult;
    }
}
