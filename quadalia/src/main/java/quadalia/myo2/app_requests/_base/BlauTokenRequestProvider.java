/*
 * Logs a user in against a login-token endpoint and returns a RequestResult whose code tells the
 * caller what happened. The endpoint URL is read from a CMS resource. getInstance must run before
 * doLogin, because it stores the application context and the data provider in static fields that
 * the later calls read. doLogin checks the credentials and connectivity, posts the credentials
 * form-encoded through the inherited HttpPostRequest, and maps any exception to a negative result
 * code.
 */
package quadalia.myo2.app_requests._base;

import android.content.Context;

import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.Validate;

import java.net.URLEncoder;

public class BlauTokenRequestProvider extends BaseRequestProvider {

	private static Context mContext;
	private static BlauTokenRequestProvider mInstance = null;

	
	private static AppGlobalDataProvider mDataProvider;
	
	public static BlauTokenRequestProvider getInstance(Context context) {
		Validate.notNull(context, "You have to provide a context");
		if(mInstance == null) {
			mInstance = new BlauTokenRequestProvider(context);
			// This line reads mContext, so it relies on the constructor above having already set
			// it to the application context.
			mDataProvider = AppGlobalDataProvider.getInstance(mContext);
		}
		return mInstance;
	}
	
	private BlauTokenRequestProvider(Context context) {
		super(context);
		mContext = context.getApplicationContext();

	}
	

	public RequestResult doLogin(String username, String password) {
		String sURL = CMSResourceHelper.getInstance(mContext).GetCMSResource("blauLegacyLoginTokenUrl");
		RequestResult reqresult = new RequestResult(sURL);
		
		try {
			if(StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
				// Empty credentials return -100 before any network access is tried.
				reqresult.setWhat(-100);
				return reqresult;
			}
			
			// Going through the overridable isConnectionAvailable lets the offline case give -110
			// without sending anything.
			if(!isConnectionAvailable()) {
				reqresult.setWhat(-110);
				return reqresult;
			}
			
			// form values must be url encoded
			String postData = "number=" + URLEncoder.encode(username, "UTF-8")
					+ "&password=" + URLEncoder.encode(password, "UTF-8");
			// If this call throws, the assignment never happens, so the catch decides the code
			// from the result created at the top of the method.
			reqresult = HttpPostRequest(mContext, sURL, postData, BaseRequestProvider.RequestType.WRITE, "2");
			if(reqresult.getWhat() == -105)
				return reqresult;
		}
		catch(Exception ex) {
			// A status code of 0 means no response was recorded, so it is reported as -110 like
			// the offline case; any other status gives -20.
			if(reqresult.getStatusCode() == 0)
				reqresult.setWhat(-110);
			else
				reqresult.setWhat(-20);
		}
		return reqresult;
	}
	
	
	protected boolean isConnectionAvailable() {
		return SysUtils.isConnectionAvailable(mContext);
	}
	
}
