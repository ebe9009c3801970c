/*
 * Refreshes the home-screen usage widgets. Each start checks that widgets exist and that the
 * stored credentials belong to a postpaid mobile login, then shows a busy state. It then chains
 * asynchronous requests: an optional re-login, the subscription request and the postpaid widget
 * request. Their results fill every placed widget's RemoteViews, which are pushed through
 * AppWidgetManager. Most outcomes end in one of three ways: an AlarmManager alarm that restarts
 * this service later, a cancelled alarm that stops polling, or a connectivity receiver that waits
 * for the network. Polling intervals live in static fields tuned by the server's polling config,
 * and the last HTTP status is persisted so the regular interval can be randomly spread.
 */
package quadalia.myo2.usagemon.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import quadalia.myo2.R;
import quadalia.myo2.SplashActivity;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_datamodels.usagemon.ProgressValues;
import quadalia.myo2.app_datamodels.usagemon.UsageData;
import quadalia.myo2.app_datamodels.usagemon.UsageMon;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.login.LoginRequest;
import quadalia.myo2.app_requests.subscription.MySubscriptionRequest;
import quadalia.myo2.app_requests.usage.PostPaidWidgetRequest;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.usagemon.widget.UMWidgetProvider.WidgetInfo;
import quadalia.myo2.utils.StringUtils;

import java.util.Date;
import java.util.Random;

/**
 * A started service, never bound: the alarm's PendingIntent points back at this class, so each
 * scheduled update re-enters onStartCommand in a fresh or running instance.
 */
public class UMWidgetUpdateService extends Service
{
    public static final String ACTION_SHOW_USAGEMON = "ACTION_SHOW_USAGEMON";
    public static final String EXTRA_REFRESH_WIDGET = "EXTRA_REFRESH_WIDGET";
    private static int MIN_POLLING_TIME = 300000; // 300000ms = 5min, Min interval value to be accepted

    private static int USAGEMON_WIDGET_INTERVAL = 14400000; //4h - can be updated by webservice
    private static int RETRY_TIME_NORMAL = 1200000; //20min  - can be updated by webservice
    private static int RETRY_TIME_MAINTENANCE = 14400000; //4h - can be updated by webservice
    private static int RETRY_TIME_CONNECTION_FAILED = 600000; //10min
    private static int USAGEMON_INTERVAL_SPREAD_TIME = 1800000; //30min

    private AppWidgetManager appWidgetManager;
    private AlarmManager alarmManager;
    private PendingIntent pendingUpdateIntent;
    private BroadcastReceiver connectionChangedReceiver;
    /**
     * Set by the usage request's callback before processUsage reads it.
     */
    private UsageMon usagemon;
    /**
     * Set in readSubData's callback and read in readUsageData's callback, so the subscription
     * request must finish before the usage request is started.
     */
    private Subscription subscription;
    /**
     * Widget configurations taken once in onCreate; each view helper loops over them and skips
     * entries whose hasIds is false.
     */
    private WidgetInfo[] allWidgetInfos;

    @Override
    public void onCreate()
    {
        appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        alarmManager=(AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this
        // service, so every set and cancel below acts on this single alarm; the intent carries no
        // extras.
        pendingUpdateIntent = PendingIntent.getService(this, 0, new Intent(this, UMWidgetUpdateService.class), PendingIntent.FLAG_CANCEL_CURRENT);
        allWidgetInfos = UMWidgetProvider.getAllWidgetInfos();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // With no placed widget, the alarm is cancelled and the service stops, so polling ends
        // until something starts the service again.
        if (UMWidgetProvider.hasAnyWidgets(this))
        {
            L.i("Widget Update triggered");
            // The start intent is not read; every run started here passes refresh=false down to
            // the widget request.
            startWidgetUpdate(false);
        }
        else
        {
            stopUpdates();
        }
        // START_STICKY lets the system recreate the service after it is killed, and a recreation
        // runs the same widget and login checks again.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy()
    {
        // Needed because waitForConnection keeps a receiver registered while the service stays
        // alive; the stopSelf in its onReceive leads here and releases it.
        if (connectionChangedReceiver != null)
        {
            unregisterReceiver(connectionChangedReceiver);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
    /**
     * Both failed checks replace the widget content with a message and cancel the alarm, so a
     * logged-out or non-postpaid user gets no further polling. Only when both pass is the busy
     * layout shown before the network chain begins.
     */
    private void startWidgetUpdate(boolean refresh)
    {
        LoginData loginData = LoginData.getInstance(this);
        if (!loginData.hasPersistentCredentials())
        {
            showInfo(getResources().getString(R.string.UM_WidgetInfo_LoggedOut));
            stopUpdates();
            return;
        }
        if (!loginData.isLoginPostPaidMobile())
        {
            showInfo(getResources().getString(R.string.UM_WidgetInfo_NotPostpaid));
            stopUpdates();
            return;
        }
        showBusy();
        readData(refresh);
    }

    private void readData(boolean refresh)
    {
        // Copied to a final local so the anonymous request subclass can capture it.
        final boolean fRefresh = refresh;
        final LoginData loginData = LoginData.getInstance(this);

        // An expired login is renewed first with the stored username and password. Success
        // continues to readSubData, failure goes to loginFailureHandling, and a cancel does
        // nothing further, leaving the busy layout in place.
        if (loginData.isLoginExpired())
        {
            LoginRequest loginRequest = new LoginRequest(this, false) {
                @Override
                protected void onSuccess(int what, int statuscode, String content) {
                    readSubData(fRefresh);
                }

                @Override
                protected void onFailure(int what, int statuscode, String content) {
                    loginFailureHandling(what);
                }

                @Override
                protected void onCancel() {

                }
            };
            loginRequest.doLogin(loginData.getPersistentUsername(), loginData.getPersistentPassword());
        }
        else
        {
            readSubData(refresh);
        }

    }

    /**
     * Second step of the chain. A null subscription shows the no-data message and cancels polling;
     * a request failure goes through failureHandling without saving the status code, unlike the
     * usage request.
     */
    private void readSubData(boolean refresh)
    {
        final boolean fRefresh = refresh;

        MySubscriptionRequest subscriptionRequest = new MySubscriptionRequest(getApplicationContext())
        {
            @Override
            protected void onData(RequestResult requestResult)
            {
                subscription= (Subscription) requestResult.getDataModel();
                if (subscription != null)
                {
                    readUsageData(fRefresh);
                }
                else
                {
                    showInfo(getResources().getString(R.string.UM_Msg_NoData));
                    stopUpdates();
                }

            }

            @Override
            protected void onFailure(RequestResult requestResult) {
                failureHandling(requestResult.getWhat(),requestResult.getStatusCode());
            }

            @Override
            protected void onCancel() {
            }

        };
        // Always executed with false; only the usage request receives the refresh flag.
        subscriptionRequest.Execute(false);
    }

    /**
     * Last step of the chain. On data it renders, schedules the next run and ends the service; on
     * failure it stores the status and hands over to failureHandling, which decides between retry,
     * stop and waiting for a connection.
     */
    private void readUsageData(boolean refresh)
    {

        PostPaidWidgetRequest widgetRequest = new PostPaidWidgetRequest(getApplicationContext())
        {
            @Override
            protected void onData(RequestResult requestResult)
            {
                usagemon= (UsageMon) requestResult.getDataModel();
                if (usagemon != null)
                {
                    // Order matters. processUsage writes texts and progress into the views, and
                    // showUsage then switches to the data layout and pushes them. Polling times
                    // are updated before nextUpdateHandling, so a new interval from this response
                    // already sets this alarm. The status code is saved only after scheduling, so
                    // spreadInterval sees the code from the previous run.
                    processUsage(usagemon,subscription);
                    updatePollingTimes(usagemon);
                    showUsage();
                    nextUpdateHandling(requestResult.getWhat());
                    saveStatusCode(requestResult.getStatusCode());
                    // Only a what of 1 is tracked as a widget update; other values such as 3 or 4
                    // still render but pick a retry delay in nextUpdateHandling.
                    if (requestResult.getWhat() == 1)
                    {
                        GATracker.getInstance(getApplicationContext()).trackEvent("widget", "widget_update");
                    }
                    // The alarm set above restarts the service later, so this only ends the
                    // current run.
                    stopSelf();
                }
                else
                {
                    // With no usage model, processUsage is skipped, so the data layout is shown
                    // without new values and the next try comes after RETRY_TIME_NORMAL.
                    showUsage();
                    nextUpdateHandling(5); //Content not available
                    stopSelf();
                }
            }

            @Override
            protected void onFailure(RequestResult requestResult)
            {
                // Saved before handling, so the next successful run's spreadInterval sees this
                // failure code and spreads its interval.
                saveStatusCode(requestResult.getStatusCode());
                failureHandling(requestResult.getWhat(),requestResult.getStatusCode());
            }

            @Override
            protected void onCancel() {
            }

        };
        widgetRequest.Execute(refresh);
    }

    /**
     * Copies the server's polling config into the static intervals one value at a time. A value
     * below MIN_POLLING_TIME (5 min) is ignored and the old one kept: an interval of 60000 leaves
     * 4 h in place, while 600000 sets 10 min. The error retry delay feeds RETRY_TIME_NORMAL.
     */
    private void updatePollingTimes (UsageMon usagemon)
    {
        if (usagemon != null)
        {
            if (usagemon.getPollingConfig() != null)
            {
                if (usagemon.getPollingConfig().getRetryDelayErrorMS() >= MIN_POLLING_TIME)
                {
                    RETRY_TIME_NORMAL = usagemon.getPollingConfig().getRetryDelayErrorMS();
                }
                if (usagemon.getPollingConfig().getRetryDelayMaintenanceMS() >= MIN_POLLING_TIME)
                {
                    RETRY_TIME_MAINTENANCE = usagemon.getPollingConfig().getRetryDelayMaintenanceMS();
                }
                if (usagemon.getPollingConfig().getIntervalMS() >= MIN_POLLING_TIME)
                {
                    USAGEMON_WIDGET_INTERVAL = usagemon.getPollingConfig().getIntervalMS();
                }
                // The 5 min floor also keeps the spread time positive, which Random.nextInt in
                // spreadInterval requires.
                if (usagemon.getPollingConfig().getSpreadPeriodMS() >= MIN_POLLING_TIME)
                {
                    USAGEMON_INTERVAL_SPREAD_TIME = usagemon.getPollingConfig().getSpreadPeriodMS();
                }

            }
        }
    }

    /**
     * Maps the login request's what code. -110 and -111 go to the connection handling shared with
     * failureHandling. -20 keeps polling with the normal retry while showing a load failure. Any
     * other code shows a login failure and cancels the alarm, so the widget keeps that message
     * until the service is started anew.
     */
    private void loginFailureHandling (int what)
    {
        switch (what)
        {
            case -110:
            case -111:
                connectionFailedHandling();
                break;
            case -20:
                //im Widget trotzdem Retry notwendig
                setNextUpdate(RETRY_TIME_NORMAL);
                GATracker.getInstance(getApplicationContext()).trackEvent("widget", "login_failed");
                L.i("Widget Login failed by Service");
                showInfo(getResources().getString(R.string.UM_WidgetInfo_LoadDataFailed));
                stopSelf();
                break;
            default:
                showInfo(getResources().getString(R.string.UM_WidgetInfo_LoginFailed));
                stopUpdates();
        }
    }

    /**
     * Shared by the subscription and usage requests. Only what -1 looks at the HTTP status: 400,
     * 403 and 404 cancel the alarm, 510 retries after RETRY_TIME_MAINTENANCE, and any other
     * status, e.g. 500, retries after RETRY_TIME_NORMAL. Each other what, apart from the
     * connection codes, also uses the normal retry.
     */
    private void failureHandling (int what, int statuscode)
    {
        switch (what)
        {
            case -110:
            case -111:
                connectionFailedHandling();
                break;
            case -1:
                switch (statuscode)
                {
                    case 403:
                    case 400:
                        showInfo(getResources().getString(R.string.UM_WidgetInfo_LoadDataFailedAccessDenied));
                        stopUpdates();
                        break;
                    case 404:
                        showInfo(getResources().getString(R.string.UM_WidgetInfo_NoData));
                        stopUpdates();
                        break;
                    case 510:
                        showInfo(getResources().getString(R.string.UM_WidgetInfo_LoadDataFailedMaintenance));
                        setNextUpdate(RETRY_TIME_MAINTENANCE);
                        stopSelf();
                        break;
                    default:
                        showInfo(getResources().getString(R.string.UM_WidgetInfo_LoadDataFailed));
                        setNextUpdate(RETRY_TIME_NORMAL);
                        stopSelf();
                        break;
                }
                break;
            default:
                showInfo(getResources().getString(R.string.UM_WidgetInfo_LoadDataFailed));
                setNextUpdate(RETRY_TIME_NORMAL);
                stopSelf();

        }
    }

    /**
     * Splits the case where a network is present but the request still failed, which gets a plain
     * 10 min alarm, from the case with no network, where the alarm is cancelled and a receiver
     * waits. In the second case stopSelf is not called, so the service stays alive to keep the
     * receiver registered.
     */
    private void connectionFailedHandling()
    {
        showInfo(getResources().getString(R.string.UM_WidgetInfo_LoadDataNoConnection));
        if (SysUtils.isConnectionAvailable(this))
        {
            setNextUpdate(RETRY_TIME_CONNECTION_FAILED);
            stopSelf();
        }
        else
        {
            waitForConnection();
        }
    }

    /**
     * Chooses the delay after a usage response by its what code: 3 and 5 use RETRY_TIME_NORMAL, 4
     * uses RETRY_TIME_MAINTENANCE, and any other value, 1 included, uses the regular interval
     * passed through spreadInterval. readUsageData also passes 5 itself when the data model is
     * null.
     */
    private void nextUpdateHandling(int what)
    {
        switch (what)
        {
            case 3:
                setNextUpdate(RETRY_TIME_NORMAL);
                break;
            case 4:
                setNextUpdate(RETRY_TIME_MAINTENANCE);
                break;
            case 5:
                setNextUpdate(RETRY_TIME_NORMAL);
                break;
            default:
                setNextUpdate(spreadInterval(USAGEMON_WIDGET_INTERVAL));
        }
    }
    private void waitForConnection()
    {
        // A repeated call would otherwise leave a second receiver registered, since onDestroy
        // unregisters only the one held in the field.
        if (connectionChangedReceiver != null)
        {
            unregisterReceiver(connectionChangedReceiver);
        }
        connectionChangedReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Connectivity broadcasts also arrive when the network is lost, so only an
                // available connection schedules an update one second ahead and ends the service,
                // whose onDestroy then unregisters this receiver.
                if (SysUtils.isConnectionAvailable(getApplicationContext()))
                {
                    setNextUpdate(1000);
                    stopSelf();
                }
            }
        };
        // Cancelling the alarm means no timed update runs during the wait; the next one is
        // scheduled from onReceive.
        alarmManager.cancel(pendingUpdateIntent);
        registerReceiver(connectionChangedReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        L.i("Widget is waiting for Connection...");
    }

    /**
     * Persists the last usage request's HTTP status under a fixed key so it survives the service
     * stopping between alarms; getLastStatusCode reads the same key.
     */
    private void saveStatusCode(int statuscode)
    {
        DataStorage.getInstance(getApplicationContext()).PutPersistentInteger("FIELD40",statuscode);
    }

    private int getLastStatusCode()
    {
        return DataStorage.getInstance(getApplicationContext()).GetPersistentInteger("FIELD40");
    }

    /**
     * Returns the interval unchanged when the stored status is 200 or not positive. Otherwise it
     * moves the interval by a random amount in [0, USAGEMON_INTERVAL_SPREAD_TIME), earlier or
     * later with even odds.
     */
    private long spreadInterval( long offsetms )
    {
        long res = offsetms;
        int laststatuscode = getLastStatusCode();
        if (laststatuscode > 0 && laststatuscode !=200)
        {
            boolean addoffset = false;
            Random r = new Random();
            // With the defaults, an interval of 14,400,000 ms and a spread of 1,800,000, an offset
            // of 600,000 gives 15,000,000 ms (4 h 10 min) when added and 13,800,000 ms (3 h 50
            // min) when subtracted.
            int spreadoffset = r.nextInt (USAGEMON_INTERVAL_SPREAD_TIME);
            // nextInt(1000) yields 0 to 999, so 500 to 999, half of the values, add the offset and
            // 0 to 499 subtract it.
            int random500= r.nextInt(1000);
            if (random500 >= 500)
            {
                addoffset = true;
            }
            if (addoffset)
            {
                res += spreadoffset;
            }
            else
            {
                res -= spreadoffset;
            }

        }
        return res;
    }

    /**
     * The offset is relative to now. AlarmManager.set with the same PendingIntent replaces any
     * pending alarm, so at most one update is scheduled. RTC, unlike RTC_WAKEUP, does not wake a
     * sleeping device; the alarm is delivered once it is awake.
     */
    private void setNextUpdate(long offsetms)
    {
        long nextUpdate = SysUtils.GetNowMillis() + offsetms;
        alarmManager.set(AlarmManager.RTC, nextUpdate, pendingUpdateIntent);
        L.i("Widget next Update: " + new Date(nextUpdate).toString());
    }

    /**
     * Unlike a plain stopSelf, this also cancels the pending alarm, so nothing timed restarts the
     * service.
     */
    private void stopUpdates()
    {
        alarmManager.cancel(pendingUpdateIntent);
        L.i("Widget Updates disabled");
        stopSelf();
    }

    /**
     * Fills each placed widget's RemoteViews from a UsageData built from both models but pushes
     * nothing; showUsage's applyUpdates does that. The widget config picks the mode: W4x1, W3x1
     * and W2x1 form standard mode with mobile data, any other config takes the roaming branch, and
     * only W4x1RM also gets the rest-of-world views.
     */
    private void processUsage(UsageMon usagemon, Subscription subscription)
    {
        UsageData umData = new UsageData(subscription,usagemon);
        for (WidgetInfo info : allWidgetInfos)
        {
            if (info.hasIds(this))
            {
                // Starts at 0/0, so a roaming widget with neither roaming nor included zones still
                // gets an empty bar while its value and unit texts stay null.
                ProgressValues progress = new ProgressValues(0,0);
                String data_info = null;
                String data_info_rm = null;
                String data_value = null;
                String data_value_rm = null;
                String data_unit = null;
                String data_unit_rm = null;
                String data_value_max = null;
                String data_value_max_rm = null;
                String voice_value = String.valueOf(usagemon.getTotalUsedMinutes());
                String sms_value = String.valueOf(usagemon.getTotalUsedSMS());
                String cycle_info;
                int daysLeft = usagemon.getDaysLeftInCurrentBillCycle();
                boolean bIsLargeWidget = (info.getConfig() == UMWidgetProvider.WIDGET_CONFIG.W4x1)?true:false;
                boolean bIsMidWidget = (info.getConfig() == UMWidgetProvider.WIDGET_CONFIG.W3x1)?true:false;
                boolean bIsSmallWidget = (info.getConfig() == UMWidgetProvider.WIDGET_CONFIG.W2x1)?true:false;
                boolean bIsRoamingMode = (info.getConfig()== UMWidgetProvider.WIDGET_CONFIG.W4x1RM)?true:false;
                boolean bIsStandardMode =  (bIsLargeWidget || bIsMidWidget || bIsSmallWidget)?true:false;

                // Only W4x1 gets the long cycle texts; every other config, W4x1RM included, gets
                // the _S variants.
                if (usagemon.dataIsFromLastInvoiceCycle())
                {
                    cycle_info = bIsLargeWidget?getString(R.string.UM_WidgetInfo_CycleText0):getString(R.string.UM_WidgetInfo_CycleText0_S);
                }
                else
                {
                    if (daysLeft == 0)
                    {
                        cycle_info = bIsLargeWidget?getString(R.string.UM_WidgetInfo_CycleText3):getString(R.string.UM_WidgetInfo_CycleText3_S);
                    }
                    else if (daysLeft == 1)
                    {
                        cycle_info = bIsLargeWidget?getString(R.string.UM_WidgetInfo_CycleText2):getString(R.string.UM_WidgetInfo_CycleText2_S);
                    }
                    else //more than 1 days left
                    {
                        cycle_info = bIsLargeWidget?getResources().getString(R.string.UM_WidgetInfo_CycleText1):getResources().getString(R.string.UM_WidgetInfo_CycleText1_S);
                        // The $DAYSLEFT$ marker in the resource text is replaced by the day count,
                        // e.g. 12 days left puts 12 into the text.
                        cycle_info = StringUtils.replace(cycle_info, "$DAYSLEFT$", "" + String.valueOf(daysLeft));
                    }
                }
                if (bIsStandardMode) //all Mobile WidgetModes
                {
                    progress = new ProgressValues (umData.getDataUsageMB(), umData.getDataVolumeMB());
                    data_value = umData.getDisplayUsageValue();
                    data_unit   = umData.getDisplayUsageUnit();
                    data_value_max = umData.getShortDisplayVolumeInfo();
                }
                else //Roaming-Mode Large Widget
                {
                    if (umData.hasRoamingZones())
                    {
                        progress = new ProgressValues (umData.getRoamingDataUsageMB(), umData.getRoamingDataVolumeMB());
                        data_value = umData.getRoamingDataDisplayUsageValue();
                        // data_value holds the used amount and data_unit gathers unit and limit.
                        // Same units give e.g. "/ 500 MB" after the value; mixed units give e.g.
                        // "MB / 1 GB".
                        data_unit = "";
                        if (umData.hasRoamingDataVolume())
                        {
                            if (umData.hasRoamingDataUsageVolumeSameUnits())
                            {
                                data_unit = data_unit + "/ " + umData.getRoamingDataDisplayVolume();
                                data_unit = data_unit + " " + umData.getRoamingDataDisplayUsageUnit();
                            }
                            else
                            {
                                data_unit = data_unit + umData.getRoamingDataDisplayUsageUnit();
                                data_unit = data_unit + " / " + umData.getRoamingDataDisplayVolume();
                                data_unit = data_unit + " " + umData.getRoamingDataDisplayVolumeUnit();
                            }
                        }
                        else
                        {
                            data_unit = umData.getRoamingDataDisplayUsageUnit();
                        }
                        // In roaming mode the cycle text takes the place of the volume text.
                        data_value_max = cycle_info;
                    }
                    else if (umData.hasIncludedRoamingZones())
                    {
                        progress = new ProgressValues (umData.getDataUsageMB(), umData.getDataVolumeMB());
                        data_value = umData.getDisplayUsageValue();
                        data_unit   = umData.getDisplayUsageUnit();
                        data_value_max = umData.getShortDisplayVolumeInfo();
                    }
                    // Rest-of-world values are filled whichever zone case applied above.
                    data_value_rm = umData.getRestOfWorldDataDisplayUsageValue();
                    data_unit_rm=  "";

                    if (umData.hasRestOfWorldVolume())
                    {
                        data_unit_rm = data_unit_rm + "/ " + umData.getRestOfWorldDisplayVolume();
                        data_unit_rm = data_unit_rm + " " + umData.getRestOfWorldDataDisplayUsageUnit();
                    }
                    else
                    {
                        data_unit_rm = umData.getRestOfWorldDataDisplayUsageUnit();
                    }
                }
                //Info-Texte
                if (bIsStandardMode)
                {
                    // Info texts apply only with a positive data volume; a volume of 0 leaves
                    // data_info null and the info view hidden.
                    if (progress.getMax()>0)
                    {
                        if (progress.getProgress()>=progress.getMax()) //Volumen überschritten
                        {
                            if  (umData.hasDataAutomatic()) //Automatic vorhanden?
                            {
                                int step = 0;
                                // Walks the automatic add-ons in order and stops at the first
                                // without usage, so the last used one supplies the shown values.
                                // E.g. three automatics with the first two used give step 2 and
                                // the text "title 2/3".
                                for (UsageData.AdditionalUsage automatic:umData.getDataAutomaticUsages())
                                {
                                    if (!automatic.hasUsage())
                                    {
                                        break;
                                    }
                                    progress = new ProgressValues(automatic.getDataUsageMB(), automatic.getDataVolumeMB());
                                    data_value = automatic.getDisplayUsageValue();
                                    data_unit = automatic.getDisplayUsageUnit();
                                    data_value_max = automatic.getShortDisplayVolumeInfo();
                                    step++;
                                }
                                if (step > 0)
                                {
                                    data_info =getString(R.string.UM_WidgetInfo_AutomaticTitle)+" "+String.valueOf(step)+"/"+String.valueOf(umData.getDataAutomaticUsages().size());
                                }
                            }
                            else if (umData.hasDataSnack() && !umData.has3GUnlimited())
                            {
                                // Snacks are counted the same way, but only without 3G unlimited,
                                // and the count is appended only when more than one is used; a
                                // single used snack shows just the title.
                                int step = 0;
                                for (UsageData.AdditionalUsage snack:umData.getDataSnackUsages())
                                {
                                    if (!snack.hasUsage())
                                    {
                                        break;
                                    }
                                    progress = new ProgressValues(snack.getDataUsageMB(), snack.getDataVolumeMB());
                                    data_value = snack.getDisplayUsageValue();
                                    data_unit = snack.getDisplayUsageUnit();
                                    data_value_max = snack.getShortDisplayVolumeInfo();
                                    step++;
                                }
                                if (step > 0)
                                {
                                    data_info =getString(R.string.UM_WidgetInfo_SnackTitle);
                                    if (step > 1)
                                    {
                                        data_info = data_info + " " + String.valueOf(step)+"/"+String.valueOf(umData.getDataSnackUsages().size());
                                    }
                                }
                            }
                            else if ( umData.has3GUnlimited() && !umData.hasDataSnack()) //UMUnlimited? -> Dann immer nur 3GUnlimited Usage zeigen, wenn nicht snack gebucht ist
                            {
                                // With 3G unlimited and no snack, the texts switch to the
                                // unlimited usage while progress keeps the exhausted volume, and
                                // no info line is shown.
                                data_value = umData.get3GUnlimitedDisplayUsageValue();
                                data_unit = umData.get3GUnlimitedDisplayUsageUnit();
                                data_value_max = umData.getShortDisplay3GUnlimitedInfo();
                                data_info = null;
                            }
                        }
                        else
                        {
                            // Below the volume, a 3G unlimited booking only adds its title as the
                            // info line.
                            if (umData.has3GUnlimited())
                            {
                                data_info = getString(R.string.UM_WidgetInfo_3GUnlimitedTitle);
                            }
                        }
                    }
                }
                else
                {
                    // Roaming info follows the same precedence as the values, booked roaming zones
                    // before included zones, and the rest-of-world info is always set.
                    if (umData.hasRoamingZones())
                    {
                        data_info = umData.getRoamingZonesInfo();
                    }//Roaming Zonen haben immer Vorrang
                    else if (umData.hasIncludedRoamingZones())
                    {
                        data_info = umData.getIncludedZonesInfo();
                    }
                    data_info_rm = umData.getRestOfWorldZonesInfo();
                }
                RemoteViews view = info.getRemoteViews(this);
                // All three bars are hidden first, so the one chosen below is the only one
                // visible, whatever an earlier update showed.
                view.setViewVisibility(R.id.data_progress,View.GONE);
                view.setViewVisibility(R.id.data_progress_warn,View.GONE);
                view.setViewVisibility(R.id.data_progress_alert,View.GONE);

                if (bIsStandardMode)
                {
                    // The value warning wins over the progress warning and is the only case with
                    // the warning logo; roaming mode uses the roaming flags and always its own
                    // logo.
                    if (umData.shouldValueWarn())
                    {
                        view.setProgressBar(R.id.data_progress_alert, progress.getMax(), progress.getProgress(), false);
                        view.setViewVisibility(R.id.data_progress_alert, View.VISIBLE);
                        view.setImageViewResource(R.id.data_logo,R.drawable.widget_data_warn);
                    }
                    else if (umData.shouldProgressWarn())
                    {
                        view.setProgressBar(R.id.data_progress_warn, progress.getMax(), progress.getProgress(), false);
                        view.setViewVisibility(R.id.data_progress_warn,View.VISIBLE);
                        view.setImageViewResource(R.id.data_logo,R.drawable.widget_data);
                    }
                    else
                    {
                        view.setProgressBar(R.id.data_progress, progress.getMax(), progress.getProgress(), false);
                        view.setViewVisibility(R.id.data_progress,View.VISIBLE);
                        view.setImageViewResource(R.id.data_logo,R.drawable.widget_data);
                    }
                }
                else
                {
                    if (umData.shouldRoamingDataValueWarn())
                    {
                        view.setProgressBar(R.id.data_progress_alert, progress.getMax(), progress.getProgress(), false);
                        view.setViewVisibility(R.id.data_progress_alert,View.VISIBLE);
                        view.setImageViewResource(R.id.data_logo,R.drawable.widget_data_rm);
                    }
                    else if (umData.shouldRoamingDataProgressWarn())
                    {
                        view.setProgressBar(R.id.data_progress_warn, progress.getMax(), progress.getProgress(), false);
                        view.setViewVisibility(R.id.data_progress_warn,View.VISIBLE);
                        view.setImageViewResource(R.id.data_logo,R.drawable.widget_data_rm);
                    }
                    else
                    {
                        view.setProgressBar(R.id.data_progress, progress.getMax(), progress.getProgress(), false);
                        view.setViewVisibility(R.id.data_progress,View.VISIBLE);
                        view.setImageViewResource(R.id.data_logo,R.drawable.widget_data_rm);
                    }
                }
                // Belegen
                if (data_info!=null)
                {
                    view.setTextViewText(R.id.data_info,data_info);
                    view.setViewVisibility(R.id.data_info,View.VISIBLE);
                }
                else
                {
                    view.setViewVisibility(R.id.data_info,View.GONE);
                }

                // Set in every mode even when null, e.g. data_value for a roaming widget without
                // any zones.
                view.setTextViewText(R.id.data_value,data_value);
                view.setTextViewText(R.id.data_unit, data_unit);
                view.setTextViewText(R.id.data_value_max,data_value_max); //entweder Cycle-Text oder Data-Volume - Text

                // Minutes and SMS are written only for W4x1 and W3x1.
                if (bIsLargeWidget || bIsMidWidget)
                {
                    view.setTextViewText(R.id.voice_value,voice_value);
                    view.setTextViewText(R.id.voice_unit,getString(R.string.UM_Measure1_Text_Min));
                    view.setTextViewText(R.id.sms_value,sms_value);
                    view.setTextViewText(R.id.sms_unit,getString(R.string.UM_Measure2_Text_SMS));
                }
                if (bIsRoamingMode)
                {
                    if (data_info_rm!=null)
                    {
                        view.setTextViewText(R.id.data_info_rm,data_info_rm);
                        view.setViewVisibility(R.id.data_info_rm,View.VISIBLE);
                    }
                    else
                    {
                        view.setViewVisibility(R.id.data_info_rm,View.GONE);
                    }
                    view.setTextViewText(R.id.data_value_rm,data_value_rm);
                    view.setTextViewText(R.id.data_unit_rm, data_unit_rm);
                    view.setTextViewText(R.id.data_value_max_rm,data_value_max_rm);
                }
                view.setTextViewText(R.id.cycle_info,cycle_info);
            }
        }
    }

    /**
     * Gives each placed widget a tap that opens SplashActivity with ACTION_SHOW_USAGEMON.
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context, and request
     * code 0 with FLAG_UPDATE_CURRENT makes all widgets share one PendingIntent.
     */
    private void setClickListener()
    {
        for (WidgetInfo info : allWidgetInfos)
        {
            if (info.hasIds(this))
            {
                RemoteViews view = info.getRemoteViews(this);
                Intent myo2intent = new Intent(getApplicationContext(), SplashActivity.class);
                myo2intent.setAction(ACTION_SHOW_USAGEMON);
                myo2intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pending_myo2intent = PendingIntent.getActivity(getApplicationContext(), 0, myo2intent, PendingIntent.FLAG_UPDATE_CURRENT);
                view.setOnClickPendingIntent(R.id.clickable_app,pending_myo2intent);
            }
        }
    }

    /**
     * Like showUsage and showBusy, switches every placed widget to one of the busy, info or data
     * layouts and pushes the views at once; all three hide the refresh image.
     */
    private void showInfo(String infoText)
    {
        for (WidgetInfo info : allWidgetInfos)
        {
            if (info.hasIds(this))
            {
                RemoteViews view = info.getRemoteViews(this);
                view.setTextViewText(R.id.info_text, infoText);
                view.setViewVisibility(R.id.busy_layout,View.GONE);
                view.setViewVisibility(R.id.info_layout,View.VISIBLE);
                view.setViewVisibility(R.id.data_layout,View.GONE);
                view.setViewVisibility(R.id.clickable_layout,View.VISIBLE);
                view.setViewVisibility(R.id.image_refresh,View.GONE);
            }
        }
        applyUpdates();
    }

    /**
     * Called after processUsage, so this push also delivers the values written there.
     */
    private void showUsage()
    {
        for (WidgetInfo info : allWidgetInfos)
        {
            if (info.hasIds(this))
            {
                RemoteViews view = info.getRemoteViews(this);
                view.setViewVisibility(R.id.busy_layout,View.GONE);
                view.setViewVisibility(R.id.info_layout,View.GONE);
                view.setViewVisibility(R.id.data_layout,View.VISIBLE);
                view.setViewVisibility(R.id.clickable_layout,View.VISIBLE);
                view.setViewVisibility(R.id.image_refresh,View.GONE);
            }
        }
        applyUpdates();
    }

    /**
     * The only state that hides the clickable layout, so the widget offers no tap target while
     * loading.
     */
    private void showBusy()
    {
        for (WidgetInfo info : allWidgetInfos)
        {
            if (info.hasIds(this))
            {
                RemoteViews view = info.getRemoteViews(this);
                view.setViewVisibility(R.id.busy_layout,View.VISIBLE);
                view.setViewVisibility(R.id.info_layout,View.GONE);
                view.setViewVisibility(R.id.data_layout,View.GONE);
                view.setViewVisibility(R.id.clickable_layout,View.GONE);
                view.setViewVisibility(R.id.image_refresh,View.GONE);
            }
        }
        applyUpdates();
    }

    /**
     * Attaches the click intent, then sends the views of each WidgetInfo to every id from
     * getAllIds; unlike the show methods, it does not check hasIds first.
     */
    private void applyUpdates()
    {
        setClickListener();
        for (WidgetInfo info : allWidgetInfos)
        {
            for (int id : info.getAllIds(this))
            {
                appWidgetManager.updateAppWidget(id, info.getRemoteViews(this));
            }
        }
    }

}
