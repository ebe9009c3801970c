/*
 * isReady answers true at once when tariffs are already in memory. Otherwise it starts a download
 * and returns false, and later calls onReady after storing the content, or onFailed with the
 * request's failure values. Every call that returns false starts another request, so callers
 * should wait for a callback rather than poll.
 */
package quadalia.myo2.cms;

import android.content.Context;

import quadalia.myo2.app_requests.cms.PrePaidTariffsRequest;

/**
 * Lets a module await the required prepaid tariffs.
 */
public abstract class EnsureCMSPrepaidTariffs {
	protected abstract void onReady();
	protected abstract void onFailed(int what,int statuscode,String content);

	private void LoadPrepaidTariffs(final Context context) {
		PrePaidTariffsRequest prePaidTariffsRequest=new PrePaidTariffsRequest(context,true) {
			@Override
			public void onData(int what, int statuscode, String content) {
				CMSTariffHelper.getInstance(context).updatePrepaidTariffs(content);
				
				onReady();
			}

			@Override
			public void onFailure(int what, int statuscode, String content) {
				onFailed(what,statuscode,content);
			}

			@Override
			public void onCancel() { }
		};
		prePaidTariffsRequest.Execute();
	}   	
	
	public boolean isReady(Context context) {
		
		boolean ready;

		if (CMSTariffHelper.getInstance(context).hasPrepaidTariffs()) {
			ready=true;
		} else {
			LoadPrepaidTariffs(context);
			ready=false;
		}
		
		return ready;
	}
}
