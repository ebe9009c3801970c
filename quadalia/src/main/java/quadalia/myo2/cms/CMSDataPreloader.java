/*
 * Schedules CMS downloads through one process-wide instance. StartPreload picks its loads by login
 * type: postpaid fetches roaming, while prepaid fetches tariffs and then roaming, whether or not
 * the tariff load succeeded. TriggerCheckForUpdates refreshes one item per call, rotating through
 * a counter that is persisted, so repeated calls spread the work and the rotation continues across
 * restarts. Each success handler hands the content to a helper singleton. Failures and cancels are
 * ignored, except in the prepaid chain.
 */
package quadalia.myo2.cms;

import android.content.Context;

import quadalia.myo2.ResourceCallback;
import quadalia.myo2.app_datahelper.RoamingHelper;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests.cms.PrePaidTariffsRequest;
import quadalia.myo2.app_requests.cms.ResourcesRequest;
import quadalia.myo2.app_requests.cms.RoamingRequest;
import quadalia.myo2.app_requests.cms.TooltipsRequest;
import quadalia.myo2.login.LoginData;

import tooltips.ToolTipsProvider;

public class CMSDataPreloader {
	/**
	 * Created on the first getInstance call and kept afterwards, together with the context from
	 * that first call.
	 */
	private static CMSDataPreloader mInstance=null;

	private Context mContext;
	private BaseSubSelector mSubSelector;
	private LoginData mLoginData;
	/**
	 * Rotation position, read once from persistent storage under "FIELD900" and written back after
	 * each trigger.
	 */
	private Integer mTrigger;
	
	private CMSDataPreloader(Context mContext) {
		this.mContext=mContext;
		this.mLoginData=LoginData.getInstance(this.mContext);
		this.mSubSelector=BaseSubSelector.getInstance(this.mContext);

		DataStorage cache=DataStorage.getInstance(this.mContext);
		
		this.mTrigger=cache.GetPersistentInteger("FIELD900");
	}
	
	static
	public CMSDataPreloader getInstance(Context context) {
		if (mInstance==null) {
			mInstance=new CMSDataPreloader(context);
		}
		
		return mInstance;
	}
	
	/**
	 * The callback fires only after the resources load succeeds; the tooltips request runs
	 * independently of it.
	 */
	public void PreloadResources(final ResourceCallback callback) {
		UpdateResources(callback);
		UpdateTooltips();
	}

	public synchronized void StartPreload() {
		if (mLoginData.isLoginPostPaid()) {
			LoadPostPaidResources();
		} else if (mLoginData.isLoginPrePaid()) {
			LoadPrePaidResources();
		}
	}
	
	public synchronized void TriggerCheckForUpdates() {
		if (mSubSelector.isCurrentSubscriptionPostpaid()) {
			// Postpaid cycles through 0, 1 and 2; for example 2 loads roaming, becomes 3 and is
			// reset to 0.
			switch (mTrigger) {
				case 0: UpdateResources(null); break;
				case 1: UpdateTooltips(); break;
				case 2: UpdateRoaming(); break;
			}
	
			mTrigger++;
			
			if (mTrigger>2) {
				mTrigger=0;
			}
		} else if (mSubSelector.isCurrentSubscriptionPrepaid()) {
			// Prepaid cycles through 0 to 4; the value 3 matches no case, so that call only
			// advances the counter, and 4 loads roaming, becomes 5 and wraps to 0.
			switch (mTrigger) {
				case 0: UpdateResources(null); break;
				case 1: UpdateTooltips(); break;
				case 2: UpdatePrePaidTariffs(); break;
				case 4: UpdateRoaming(); break;
			}
	
			mTrigger++;
			
			if (mTrigger>4) {
				mTrigger=0;
			}
		}
		
		// Save new state of trigger
		DataStorage cache=DataStorage.getInstance(mContext);
		// Stored on every call, including when the subscription is neither postpaid nor prepaid
		// and the counter was left unchanged.
		cache.PutPersistentInteger("FIELD900",mTrigger);
	}
	
	private synchronized void UpdateResources(final ResourceCallback callback) {
		ResourcesRequest resourcesRequest=new ResourcesRequest(mContext,false) {
			@Override
			public void onData(int what, int statuscode, String content) {
				// Update local copy of CMS resources
				CMSResourceHelper.getInstance(mContext).parseJSON(content);
				
				// Null when called from TriggerCheckForUpdates.
				if (callback!=null) {
					callback.onActionPerformed();
				}
			}

			@Override
			public void onFailure(int what, int statuscode, String content) {
			}

			@Override
			public void onCancel() { }
		};
		resourcesRequest.Execute();
	}
	
	private synchronized void UpdateTooltips() {
		TooltipsRequest tooltipsRequest=new TooltipsRequest(mContext,false) {
			@Override
			public void onData(int what, int statuscode, String content) {
				// Force update on local tooltip storage
				ToolTipsProvider.getInstance(mContext).update();
			}

			@Override
			public void onFailure(int what, int statuscode, String content) {
			}

			@Override
			public void onCancel() { }
		};
		tooltipsRequest.Execute();
	}
	
	private synchronized void UpdateRoaming() {
		RoamingRequest roamingRequest=new RoamingRequest(mContext,false) {
			@Override
			protected void onData(int what, int statuscode, String content) {
				RoamingHelper.getInstance(mContext).parseJSON(content);
			}

			@Override
			protected void onFailure(int what, int statuscode, String content) {
			}

			@Override
			protected void onCancel() { }
		};
		roamingRequest.Execute();
	}
	
	private synchronized void UpdatePrePaidTariffs() {
		PrePaidTariffsRequest prePaidTariffsRequest=new PrePaidTariffsRequest(mContext,false) {
			@Override
			public void onData(int what, int statuscode, String content) {
				CMSTariffHelper.getInstance(mContext).updatePrepaidTariffs(content);
			}

			@Override
			public void onFailure(int what, int statuscode, String content) {
			}

			@Override
			public void onCancel() { }
		};
		prePaidTariffsRequest.Execute();
	}
	
	private synchronized void LoadPostPaidResources() {
		RoamingRequest roamingRequest=new RoamingRequest(mContext,false) {
			@Override
			protected void onData(int what, int statuscode, String content) {
				RoamingHelper.getInstance(mContext).parseJSON(content);
			}

			@Override
			protected void onFailure(int what, int statuscode, String content) {
			}

			@Override
			protected void onCancel() { }
		};
		roamingRequest.Execute();
	}
	
	private synchronized void LoadPrePaidResources() {
		PrePaidTariffsRequest prePaidTariffsRequest=new PrePaidTariffsRequest(mContext,false) {
			@Override
			public void onData(int what, int statuscode, String content) {
				CMSTariffHelper.getInstance(mContext).updatePrepaidTariffs(content);

				// Roaming is requested only after the tariff request finishes, and on both success
				// and failure.
				LoadPrePaidRoaming();
			}

			@Override
			public void onFailure(int what, int statuscode, String content) {
				LoadPrePaidRoaming();
			}

			@Override
			public void onCancel() { }
			
		};
		prePaidTariffsRequest.Execute();
	}
	
	private synchronized void LoadPrePaidRoaming() {
		RoamingRequest request=new RoamingRequest(mContext,false) {
			@Override
			protected void onData(int what, int statuscode, String content) {
				RoamingHelper.getInstance(mContext).parseJSON(content);
			}

			@Override
			protected void onFailure(int what, int statuscode, String content) {
			}

			@Override
			protected void onCancel() { }
		};
		request.Execute();
	}
}
