package quadalia.myo2.app_requests._base;

import android.content.Context;

import quadalia.myo2.R;

/**
 * Provides a simple interface to handle request data including cache handling
 * for performance optimization and no network connection fallbacks.
 * 
 * This access should not trigger any session key relevant control, e.g. to detect token
 * lock status change or other required informations from the responses.
 * 
 * Not intended to be used for overriding or special processing!
 * 
 */
public abstract class CMSReadRequest extends BaseAsyncRequest { 
	private Context mContext;
	private String mCacheId;
	private long mMaxAge;
	private boolean mWithProgress;
	private boolean mShouldUseCache = true;
	private CMSCacheProvider mContentCache;
	private CMSRequestProvider mRequestProvider;
	
	/**
	 * @param context Context object
	 * @param url request url
	 * @param cacheid name of the cache entry
	 * @param maxage maximum age of the entry it will be revoked forcing a refresh
	 * @param withprogress enable (true) or disable (false) progress dialog
	 */
	public CMSReadRequest(Context context, String url, String cacheid, long maxage, boolean withprogress)
	{
        super(context, url, null, context.getString(R.string.DataProvider_Progress_Text));
		this.mContext = context;
		this.mContentCache = CMSCacheProvider.getInstance(this.mContext);
		this.mCacheId = cacheid;
		this.mMaxAge = maxage;
		this.mWithProgress = withprogress;
		this.mRequestProvider = CMSRequestProvider.getInstance(context);
	}
	
	@Override
	protected void onAsyncResult(RequestResult reqresult)
	{
		switch(reqresult.getWhat())
		{
			case -111:
			case -110:
			case -109:
				this.onFailure(reqresult.getWhat(), reqresult.getStatusCode(), reqresult.getContent());
				break;
			case -105:
				this.onCancel();
				break;
			case 3:
				if(this.mCacheId != null && !this.mCacheId.isEmpty() && this.shouldCache(reqresult.getContent()))
				{
					this.mContentCache.UpdateDataTime(this.mCacheId);
				}
				this.onData(reqresult.getWhat(), reqresult.getStatusCode(), this.GetCachedData());
				break;
			case 1:
				if(this.mCacheId != null && !this.mCacheId.isEmpty() && this.shouldCache(reqresult.getContent()))
				{
					//only cache the combined value when all data reading was successful
					this.mContentCache.CacheData(this.mCacheId, reqresult.getContent(), reqresult.getContentVersion());
				}
				this.onData(reqresult.getWhat(), reqresult.getStatusCode(), reqresult.getContent());
				break;
			case -1:
				String cachedcontent = this.GetCachedData();
				if(cachedcontent != null)
				{
					//use cached content
					this.onData(reqresult.getWhat(), reqresult.getStatusCode(), cachedcontent);
				}
				else
				{
					this.onFailure(reqresult.getWhat(), reqresult.getStatusCode(), reqresult.getContent());
				}				
				break;
			default:
				this.onFailure(reqresult.getWhat(), reqresult.getStatusCode(), reqresult.getContent());
				break;
		}
		
		if(this.mWithProgress) this.HideProgress();
	}
	
	@Override
	protected RequestResult doAsyncWith(Context context, String url, String ... params)
    {
		int currentversion = this.GetCurrentCachedVersion();
		RequestResult reqresult = this.mRequestProvider.GetCMSData(context, url, null, currentversion);
        return reqresult;
    }
	
	private void internalApplyRequest()
    {
		if(this.mWithProgress) this.ShowProgress();
		this.startAsyncTask();
    }
    
	/**
	 * Refreshes the current cached data if the cache is expired
	 * (uses cached data if cache is valid)
	 */
    protected void refreshDataIfExpired()
    {
    	if(this.IsCachedDataExpired())
        {
            this.internalApplyRequest();
        }  
        else
        {
        	this.onData(2, 0, this.GetCachedData());
        }
    }
	
	/**
     * Override this method to decide if the content returned by the server should be cached or not
     * The successful read from server will get the content cached depending on the result of this method.
     * 
     * This method may not be used to check the server content
     * 
     * Default: true for compatibility (as long setUseCache(boolean usecache) is not used)
     */
	protected boolean shouldCache(String content)
	{
		return this.mShouldUseCache;
	}
	
	/**
	 * USE BEFORE refreshDataIfExpired() CALL!
	 */
	protected void setUseCache(boolean usecache)
	{
		this.mShouldUseCache = usecache;
	}
	
	/**
	 * Checks if the cached data is out of date.
	 * 
	 * @return true indicates that the data is considered outdated, false indicates that the data is valid and does not need to be refreshed.
	 */
	private boolean IsCachedDataExpired()
	{
		return !this.mShouldUseCache ? true : this.mContentCache.IsCachedDataExpired(this.mCacheId, this.mMaxAge);
	}
	
	/**
	 * gets the cached data.
	 */
	private String GetCachedData()
	{
		return !this.mShouldUseCache ? null : this.mContentCache.GetCachedData(this.mCacheId);
	}
	
	public int GetCurrentCachedVersion()
	{
		return !this.mShouldUseCache ? 0 : this.mContentCache.GetCachedDataVersion(this.mCacheId);
	}
	
	/**
	 * called when the user cancels this running request.
	 */
	protected abstract void onCancel();
	/**
	 * This method is called when new data has arrived either from the
	 * network, or from the cache.
	 * 
	 * @param what return code describing result
	 * @param statuscode http status code of service call
	 * @param data data received from server or cache
	 */
	protected abstract void onData(int what, int statuscode, String data);
	/**
	 * This method is called when the request failed.
	 * 
	 * @param what return code describing result
	 * @param statuscode http status code of service call
	 * @param content service response in case of errors
	 */
	protected abstract void onFailure(int what, int statuscode, String content);
}
