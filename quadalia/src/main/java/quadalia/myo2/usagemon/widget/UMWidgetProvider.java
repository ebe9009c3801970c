package quadalia.myo2.usagemon.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.logging.L;

/**
 * Defines app widget's behavior.
 */
public class UMWidgetProvider extends AppWidgetProvider {
    // list of all widget infos
    private static final WidgetInfo[] mAllWidgetInfos = new WidgetInfo[] {
        new WidgetInfo(WIDGET_CONFIG.W4x1, UMWidgetProvider.class, R.layout.o2theme_widget_4x1),
        new WidgetInfo(WIDGET_CONFIG.W3x1, UMWidgetProvider3x1.class, R.layout.o2theme_widget_3x1),
        new WidgetInfo(WIDGET_CONFIG.W2x1, UMWidgetProvider2x1.class, R.layout.o2theme_widget_2x1),
        new WidgetInfo(WIDGET_CONFIG.W4x1RM, UMWidgetProvider4x1RM.class, R.layout.o2theme_widget_4x1rm)
    };
    
    /**
     * Returns the shared static array itself, so a caller's write changes it for every caller.
     */
    public static WidgetInfo[] getAllWidgetInfos() { return mAllWidgetInfos; }
    /**
     * True as soon as any provider class in mAllWidgetInfos has at least one placed instance.
     */
    public static boolean hasAnyWidgets(Context context) {
        boolean hasAny = false;
        for (WidgetInfo widgetInfo : mAllWidgetInfos) {
            if (widgetInfo.getAllIds(context).length > 0) {
                hasAny = true;
                break;
            }
        }
        return hasAny;
    }
    
	/**
	 * Static method used to trigger a widget update.
	 * 
	 * @param context
	 *            Application context.
	 * @param refresh
	 *            Defines whether to refresh data or not (using the update
	 *            service).
	 */
	public static void updateWidgets(final Context context, final boolean refresh) {
		// a placed instance of any provider class, UMWidgetProvider or another, starts the service
		if (hasAnyWidgets(context)) {
			// start the update service from a separate thread
			Thread thread = new Thread(new Runnable() {
				public void run() {
					// The refresh flag travels as the "EXTRA_REFRESH_WIDGET" extra, so the service
					// must read that exact key.
					Intent intent = new Intent(context, UMWidgetUpdateService.class);
					intent.putExtra("EXTRA_REFRESH_WIDGET", refresh);
					context.startService(intent);
				}
			});
			thread.start();
		}
	}

	/**
	 * Internal method used to set an alarm for widget update.
	 * 
	 * @param context
	 *            Application context.
	 */
	private void triggerUpdate(Context context) {
		// set an alarm immediately to trigger update
		PendingIntent pendingUpdateIntent = PendingIntent
				.getService(context, 0, new Intent(context, UMWidgetUpdateService.class), PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device, so while asleep the alarm is delivered on the next wake.
		am.set(AlarmManager.RTC, SysUtils.GetNowMillis() + 100, pendingUpdateIntent); // 100ms
	}


	/**
	 * Default overridden AppWidgetProvider's method.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// appWidgetIds is ignored; each call only schedules the shared update alarm.
		triggerUpdate(context);
	}

	/**
	 * Default overridden AppWidgetProvider's method.
	 */
	@Override
	public void onEnabled(Context context) {
		L.i("Widget enabled");
		
		// onEnabled fires when the first instance of this provider is added, so the first update
		// does not wait for onUpdate.
		triggerUpdate(context);
		// GA event tracking
		GATracker.getInstance(context.getApplicationContext()).trackEvent("widget", "widget_enabled");
	}

	/**
	 * Default overridden AppWidgetProvider's method.
	 */
	@Override
	public void onDisabled(Context context) {
		// onDisabled fires when this provider's last instance is removed, while instances of other
		// providers may remain.
		L.i("Widget disabled");
		
        // turn off update service if all the widgets of all providers are disabled
        if(!hasAnyWidgets(context)) {
			context.stopService(new Intent(context, UMWidgetUpdateService.class));
			// Built with the same request code, component and flag as in triggerUpdate, so that
			// cancel matches the scheduled alarm.
			PendingIntent pendingUpdateIntent = PendingIntent
					.getService(context, 0, new Intent(context, UMWidgetUpdateService.class), PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			am.cancel(pendingUpdateIntent);
			L.i("Alarm removed"); 
		}
		// GA event tracking
		GATracker.getInstance(context.getApplicationContext()).trackEvent("widget", "widget_disabled");
	}
    
    
    // config enum describing different types of widgets
    public enum WIDGET_CONFIG
    {
        W4x1,
        W3x1,
        W2x1,
        W4x1RM
    }
    
    /**
     * Class WidgetInfo wraps all important info related to a widget type. This
     * info includes widget config (dimension), widget provider class, layout
     * resource ID etc.
     */
    public static class WidgetInfo
    {

        /** widget config */
        private WIDGET_CONFIG mConfig;
        /** widget provider class */
        private Class<?> mProvider;
        /** layout resource ID */
        private int mLayoutId;
        /** remote views to display */
        private RemoteViews mRemoteViews = null;
        

        /**
         * Instantiates a new widget info.
         *
         * @param widgetConfig the widget config
         * @param widgetProvider the widget provider class
         * @param layoutId the layout resource ID
         */
        public WidgetInfo(WIDGET_CONFIG widgetConfig, Class<?> widgetProvider, int layoutId)
        {
            this.mConfig = widgetConfig;
            this.mProvider = widgetProvider;
            this.mLayoutId = layoutId;
        }

        /**
         * Gets the widget config.
         *
         * @return the widget config
         */
        public WIDGET_CONFIG getConfig() { return mConfig; }

        /**
         * Gets the remote views to display.
         *
         * @param context
         *            the context - needed to get package name
         * @return the remote views
         */
        public RemoteViews getRemoteViews(Context context)
        {
            // Built once and then reused; because mAllWidgetInfos is static, every later caller
            // gets the same object, tied to the first caller's package name.
            if(mRemoteViews == null) mRemoteViews = new RemoteViews(context.getPackageName(), mLayoutId);
            return mRemoteViews;
        }

        /**
         * Gets all instances' IDs of corresponding widget provider class.
         *
         * @param context
         *            the context
         * @return the all instances' IDs of widget provider class
         */
        public int[] getAllIds(Context context)
        {
            // Queried on every call and never cached, so the result reflects the instances present
            // right now.
            AppWidgetManager awm = AppWidgetManager.getInstance(context);
            return awm.getAppWidgetIds(new ComponentName(context, mProvider));
        }
        
        /**
         * Learns if widgets of the provider are present.
         *
         * @param context the context
         * @return true, if any instances or otherwise false
         */
        public boolean hasIds(Context context)
        {
            return getAllIds(context).length > 0;
        }
    }
}
