/*
 * Sends app analytics through Google Tag Manager and Google Analytics. One shared instance sets up
 * two Analytics trackers and loads a Tag Manager container. The container's string values turn
 * short internal keys into the screen, button and event names pushed to the data layer. Call
 * getInstance, then initTracker; the instance track methods do nothing until the container loads
 * and tracking is allowed. Tariff strings chosen from the current subscription fill
 * "[tariff_type]" placeholders, and crash and log hits go straight to the trackers through static
 * methods.
 */
package quadalia.myo2.app_globals;

import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.utils.StringUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.concurrent.TimeUnit;

public class GATracker {

    /**
     * Event category for every hit sent through mLogTracker, from both trackLogging and
     * trackGTMMappingError.
     */
    private static final String GA_LOG_NAME = "Android-Log";

    /**
     * Context stored by the first getInstance call; the static crash and logging methods use it
     * without an instance.
     */
    private static Context mContext = null;
    /**
     * Created in initTracker only when tracking was allowed at that moment; trackCrash does
     * nothing while it is null.
     */
    private static Tracker mCrashTracker = null;
    /**
     * Created by initTracker whatever the consent flag says, but trackLogging and
     * trackGTMMappingError still check mTrackingEnabled before sending.
     */
    private static Tracker mLogTracker = null;
    private static GATracker mTrackerInstance = null;
    /**
     * Read from the data provider once in the constructor and changed later only by
     * setAnalyticsAllowed; every tracking method checks it first.
     */
    private static boolean mTrackingEnabled = false;
    /**
     * Added to every data layer push as appVersionName and set on both trackers when they are
     * created.
     */
    private static String mAppVersionName = null;


    // internally disable all class tracking
    private static boolean mEnableClassTracking = false;

    /**
     * Set only in the container callback after a successful load, so initTracker can run its setup
     * again after a failed or timed-out load. The screen, button and event methods stay silent
     * until it is set.
     */
    private static boolean mTrackerInitDone = false;

    /**
     * Null until a container loads successfully; while null, mapName returns "" so no push
     * happens, and the tariff strings keep their current values.
     */
    private static Container mContainer = null;

    /**
     * Values used before any container has been loaded; internalSetTariffType replaces them with
     * container values and internalAddBrand then prefixes them.
     */
    private static TariffType mTariffType = TariffType.TT_GENERIC;
    private static String mTariffTypeStrScreen = "AppGeneric";
    private static String mTariffTypeStrButton = "AppGeneric";
    private static String mTariffTypeStrEvent = "AppGeneric";

    private AppGlobalDataProvider mDataProvider = null;


    /**
     * Each constant selects one set of three container keys in internalSetTariffType.
     */
    private static enum TariffType {
        TT_GENERIC,
        TT_POSTPAID,
        TT_PREPAID,
        TT_BUSINESS,
        TT_DSL,
        TT_MYHANDY
    }

    /**
     * Private, so instances come only from getInstance; the consent flag and version string are
     * read once here.
     */
    private GATracker(Context ctx) {
        GATracker.mContext = ctx;
        GATracker.mAppVersionName = SysUtils.GetLongAppVersion(ctx);

        mDataProvider = AppGlobalDataProvider.getInstance(mContext);
        mTrackingEnabled = mDataProvider.IsAnalyticsAllowed();
    }

    /**
     * Creates the shared instance lazily; the context passed on later calls is ignored, because
     * only the first call constructs.
     */
    public static GATracker getInstance(Context ctx) {
        if(GATracker.mTrackerInstance == null) {
            GATracker.mTrackerInstance = new GATracker(ctx);
        }
        return GATracker.mTrackerInstance;
    }


// initialize the tracker and setup GTM
    public void initTracker() {
        // The whole setup is skipped once a container has loaded successfully; until then each
        // call creates the log tracker again and starts a new container load.
        if (!mTrackerInitDone) {
            try {
                if(mTrackingEnabled && mCrashTracker == null) {
                    // Whether the crash tracker exists depends on consent at the time of this
                    // call; granting consent later does not create it.
                    mCrashTracker = GoogleAnalytics.getInstance(GATracker.mContext).newTracker("UA-00000000-0");
                    mCrashTracker.setAnonymizeIp(true);
                    mCrashTracker.setAppVersion(mAppVersionName);
                }
                mLogTracker = GoogleAnalytics.getInstance(GATracker.mContext).newTracker("UA-00000000-0");
                mLogTracker.setAnonymizeIp(true);
                mLogTracker.setAppVersion(mAppVersionName);

                TagManager tagManager = TagManager.getInstance(GATracker.mContext);
                // Switch for verbose GTM logging
                tagManager.setVerboseLoggingEnabled(false);

                // Prefers a freshly fetched container and falls back to the bundled default
                // resource; the callback below waits at most two seconds.
                PendingResult<ContainerHolder> pendingResult = tagManager.loadContainerPreferFresh(
                        "GTM-XXXXXX",
                        R.raw.gtm_default_container);

                pendingResult.setResultCallback(new ResultCallback<ContainerHolder>() {
                    @Override
                    public void onResult(ContainerHolder containerHolder) {
                        // The holder is stored before the status check, so
                        // GAContainerHolderSingleton has it even when the load failed.
                        GAContainerHolderSingleton.setContainerHolder(containerHolder);
                        if (containerHolder.getStatus().isSuccess()) {
                            GAContainerHolderSingleton.setContainerHolder(containerHolder);
                            // SetTariffType reads mContainer, so it has to run after this
                            // assignment.
                            mContainer = containerHolder.getContainer();
                            // set tariff type of the current subscription
                            SetTariffType();
                            // send local hits every 120 seconds instead of dispatching every hit
                            GoogleAnalytics.getInstance(GATracker.mContext).setLocalDispatchPeriod(120);
                            mTrackerInitDone = true; // only on success!
                        }
                    }
                }, 2, TimeUnit.SECONDS);
            } catch(Exception ex) { }
        }
    }

    /**
     * Reloads the stored container, but only after a successful init, because before that the
     * stored holder may be missing or failed.
     */
    public void refresh() {
        if (mTrackingEnabled) {
            if (mTrackerInitDone) {
                GAContainerHolderSingleton.getContainerHolder().refresh();
            }
        }
    }

    /**
     * Only later data layer pushes use the new value; trackers that already exist keep the version
     * set when they were created.
     */
    public void UpdateTrackVersion() {
        mAppVersionName = SysUtils.GetLongAppVersion(mContext);
    }

    /**
     * Updates the in-memory flag and persists it, and also records that a choice was made, which
     * isAnalyticsPrefsSet reports. Turning tracking on here does not create the crash tracker.
     */
    public void setAnalyticsAllowed(boolean state) {
        mTrackingEnabled = state;
        mDataProvider.SetAnalyticsAllowed(state);
        mDataProvider.setAnalyticsPrefsSet(true);
    }

    public boolean isAnalyticsAllowed() {
        return mDataProvider.IsAnalyticsAllowed();
    }

    public boolean isAnalyticsPrefsSet() {
        return mDataProvider.isAnalyticsPrefSet();
    }

    /**
     * Call after the subscription or login changes so later hits carry the matching tariff
     * strings.
     */
    public void UpdateTariffType() {
        SetTariffType();
    }

    /**
     * The checks run in order and the first match wins; the business login is checked only when no
     * subscription test matches. For example, a prepaid subscription under a business login gives
     * TT_PREPAID.
     */
    private void SetTariffType() {
        BaseSubSelector subSelector = BaseSubSelector.getInstance();
        if (subSelector.isCurrentSubscriptionPostpaidMobile()) {
            internalSetTariffType(TariffType.TT_POSTPAID);
        } else if (subSelector.isCurrentSubscriptionPrepaid()) {
            internalSetTariffType(TariffType.TT_PREPAID);
        } else if (subSelector.isCurrentSubscriptionPostpaidDSL()) {
            internalSetTariffType(TariffType.TT_DSL);
        } else if (subSelector.isCurrentSubscriptionPostpaidHWOnly()) {
            internalSetTariffType(TariffType.TT_MYHANDY);
        } else if (LoginData.getInstance(mContext).isLoginBusiness()) {
            internalSetTariffType(TariffType.TT_BUSINESS);
        } else {
            internalSetTariffType(TariffType.TT_GENERIC);
        }
    }

    /**
     * Without a container, neither the tariff type nor the strings are replaced, yet
     * internalAddBrand still runs on the current strings.
     */
    private void internalSetTariffType(TariffType TariffType) {
        if (mContainer != null) {
            mTariffType = TariffType;
            switch (mTariffType) {
                case TT_GENERIC:
                    // Container keys start with "s_", "b_" or "e_" for screen, button and event,
                    // then name the tariff type.
                    mTariffTypeStrScreen = mContainer.getString("s_tt_generic");
                    mTariffTypeStrButton = mContainer.getString("b_tt_generic");
                    mTariffTypeStrEvent = mContainer.getString("e_tt_generic");
                    break;

                case TT_POSTPAID:
                    mTariffTypeStrScreen = mContainer.getString("s_tt_postpaid");
                    mTariffTypeStrButton = mContainer.getString("b_tt_postpaid");
                    mTariffTypeStrEvent = mContainer.getString("e_tt_postpaid");
                    break;

                case TT_PREPAID:
                    mTariffTypeStrScreen = mContainer.getString("s_tt_prepaid");
                    mTariffTypeStrButton = mContainer.getString("b_tt_prepaid");
                    mTariffTypeStrEvent = mContainer.getString("e_tt_prepaid");
                    break;

                case TT_BUSINESS:
                    mTariffTypeStrScreen = mContainer.getString("s_tt_business");
                    mTariffTypeStrButton = mContainer.getString("b_tt_business");
                    mTariffTypeStrEvent = mContainer.getString("e_tt_business");
                    break;

                case TT_DSL:
                    mTariffTypeStrScreen = mContainer.getString("s_tt_dsl");
                    mTariffTypeStrButton = mContainer.getString("b_tt_dsl");
                    mTariffTypeStrEvent = mContainer.getString("e_tt_dsl");
                    break;

                case TT_MYHANDY:
                    mTariffTypeStrScreen = mContainer.getString("s_tt_myhandy");
                    mTariffTypeStrButton = mContainer.getString("b_tt_myhandy");
                    mTariffTypeStrEvent = mContainer.getString("e_tt_myhandy");
                    break;
            }
        }
        // Runs on every call, so the prefix goes onto whatever strings are current at that moment.
        internalAddBrand();
    }

    private  void internalAddBrand() {
        mTariffTypeStrScreen = "blau_" + mTariffTypeStrScreen;
        mTariffTypeStrButton = "blau_" + mTariffTypeStrButton;
        mTariffTypeStrEvent = "blau_" + mTariffTypeStrEvent;
    }

    /**
     * Replaces every "[tariff_type]" in an already mapped name; a name without the placeholder
     * comes back unchanged.
     */
    private String mapTariffTypeScreen(String name) {
        return name.replace("[tariff_type]", mTariffTypeStrScreen);
    }

    private String mapTariffTypeButton(String name) {
        return name.replace("[tariff_type]", mTariffTypeStrButton);
    }

    private String mapTariffTypeEvent(String name) {
        return name.replace("[tariff_type]", mTariffTypeStrEvent);
    }

    /**
     * Null or empty extra info leaves the "[extra_info]" placeholder in place, so "Order
     * [extra_info]" with "" stays "Order [extra_info]".
     */
    private String mapExtraInfo(String name, String extrainfo) {
        if (extrainfo != null) {
            if (extrainfo.length() != 0) {
                return name.replace("[extra_info]", extrainfo);
            }
        }
        return name;
    }

    /**
     * Null or empty teaser labels leave "[teaser_label]" in place, just as mapExtraInfo does.
     */
    private String mapTeaserLabel(String name, String teaserlabel) {
        if (teaserlabel != null) {
            if (teaserlabel.length() != 0) {
                return name.replace("[teaser_label]", teaserlabel);
            }
        }
        return name;
    }

    /**
     * Returns "" when no container is loaded, when either argument is null, or when the key has no
     * mapping, and callers treat "" as nothing to track. For example, pattern "sn_" with name
     * "home" looks up "sn_home", and a name already given as "sn_home" is used as it is.
     */
    private String mapName(String pattern, String name) {
        String sname = "";
        if (mContainer != null) {
            if ((pattern != null) && (name != null)) {
                String key;
                // if name is already prefixed lets take it as is
                if (name.startsWith(pattern)) {
                    key = name;
                } else {
                    key = pattern + name;
                }
                sname = mContainer.getString(key);
                if (sname == null) {
                    // Each lookup that finds no mapping sends a warning hit and writes a local log
                    // line.
                    trackGTMMappingError(key);
                    sname = "";
                }
            }
        }
        return sname;
    }

    /**
     * Screen names use the "sn_" keys; the helpers below use one prefix per field, so a single
     * button or event name yields a name, a category and an action.
     */
    private String mapScreenName(String name) {
        return mapName("sn_", name);
    }

    private String mapButtonName(String name) {
        return mapName("bn_", name);
    }

    private String mapButtonCat(String name) {
        return mapName("bc_", name);
    }

    private String mapButtonAction(String name) {
        return mapName("ba_", name);
    }

    private String mapEventName(String name) {
        return mapName("en_", name);
    }

    private String mapEventCat(String name) {
        return mapName("ec_", name);
    }

    private String mapEventAction(String name) {
        return mapName("ea_", name);
    }


// normal tracking functions

    public void trackScreenView(String ScreenName) {
        if(mTrackingEnabled) {
            if(mTrackerInitDone) {
                if (ScreenName != null) {
                    ScreenName = mapScreenName(ScreenName);
                    // A screen name with no mapping gives "", so nothing is pushed.
                    if (ScreenName.length() > 0) {
                        ScreenName = mapTariffTypeScreen(ScreenName);
                        // name screens
                        DataLayer dataLayer = TagManager.getInstance(mContext).getDataLayer();
                        // The push only adds an "openScreen" event to the data layer; the
                        // container's tags decide which hits are then sent.
                        dataLayer.push(DataLayer.mapOf("event", "openScreen",
                                "screenName", ScreenName, "appVersionName", mAppVersionName));
                    }
                }
            }
        }
    }

    /**
     * Forwards only when mEnableClassTracking is set; it starts false.
     */
    public void trackScreenViewFromClass(String className) {
        if(mEnableClassTracking) {
            trackScreenView(className);
        }
    }

    /**
     * The screen name must be non-empty and the button name non-null. A push needs a mapped screen
     * and at least one of the three button mappings, and any unmapped field is sent as "".
     */
    public void trackButtonClick(String ScreenName, String ButtonName) {
        if(mTrackingEnabled) {
            if (mTrackerInitDone) {
                if (StringUtils.isNotEmpty(ScreenName) && (ButtonName != null)) {
                    ScreenName = mapScreenName(ScreenName);
                    String bn = mapButtonName(ButtonName);
                    String bc = mapButtonCat(ButtonName);
                    String ba = mapButtonAction(ButtonName);
                    // track button click
                    if ((ScreenName.length() > 0) && ((bn.length() > 0) || (bc.length() > 0) || (ba.length() > 0))) {
                        // Button fields take the button tariff string, while the screen name keeps
                        // the screen one.
                        ScreenName = mapTariffTypeScreen(ScreenName);
                        bn = mapTariffTypeButton(bn);
                        bc = mapTariffTypeButton(bc);
                        ba = mapTariffTypeButton(ba);
                        DataLayer dataLayer = TagManager.getInstance(mContext).getDataLayer();
                        dataLayer.push(DataLayer.mapOf("event", "buttonClick",
                                "screenName", ScreenName, "buttonName", bn,
                                "buttonCat", bc, "buttonAction", ba, "appVersionName", mAppVersionName));
                    }
                }
            }
        }
    }

    public void trackButtonClickFromClass(String ScreenName, String ButtonName) {
        if(mEnableClassTracking) {
            trackButtonClick(ScreenName, ButtonName);
        }
    }

    /**
     * Works like trackButtonClick but uses the "en_", "ec_" and "ea_" keys and the event tariff
     * string. An empty screen name passes the null check and is looked up as the bare key "sn_".
     */
    public void trackEvent(String ScreenName, String EventName) {
        if(mTrackingEnabled) {
            if (mTrackerInitDone) {
                if ((ScreenName != null) && (EventName != null)) {
                    ScreenName = mapScreenName(ScreenName);
                    String en = mapEventName(EventName);
                    String ec = mapEventCat(EventName);
                    String ea = mapEventAction(EventName);
                    // track event
                    if ((ScreenName.length() > 0) && ((en.length() > 0) || (ec.length() > 0) || (ea.length() > 0))) {
                        ScreenName = mapTariffTypeScreen(ScreenName);
                        en = mapTariffTypeEvent(en);
                        ec = mapTariffTypeEvent(ec);
                        ea = mapTariffTypeEvent(ea);
                        DataLayer dataLayer = TagManager.getInstance(mContext).getDataLayer();
                        dataLayer.push(DataLayer.mapOf("event", "customEvent",
                                "screenName", ScreenName, "eventName", en,
                                "eventCat", ec, "eventAction", ea, "appVersionName", mAppVersionName));
                    }
                }
            }
        }
    }

    /**
     * Needs all three arguments non-null. The extra info goes only into the event fields, after
     * the tariff type has been filled in.
     */
    public void trackEventExtraInfo(String ScreenName, String EventName, String ExtraInfo) {
        if(mTrackingEnabled) {
            if(mTrackerInitDone) {
                if((ScreenName != null) && (EventName != null) && (ExtraInfo != null)) {
                    ScreenName = mapScreenName(ScreenName);
                    String en = mapEventName(EventName);
                    String ec = mapEventCat(EventName);
                    String ea = mapEventAction(EventName);
                    // track event
                    if((ScreenName.length() > 0) && ((en.length() > 0) || (ec.length() > 0) || (ea.length() > 0))) {
                        ScreenName = mapTariffTypeScreen(ScreenName);
                        en = mapTariffTypeEvent(en);
                        ec = mapTariffTypeEvent(ec);
                        ea = mapTariffTypeEvent(ea);
                        // add extra info
                        en = mapExtraInfo(en, ExtraInfo);
                        ec = mapExtraInfo(ec, ExtraInfo);
                        ea = mapExtraInfo(ea, ExtraInfo);
                        DataLayer dataLayer = TagManager.getInstance(mContext).getDataLayer();
                        dataLayer.push(DataLayer.mapOf("event", "customEvent",
                                "screenName", ScreenName, "eventName", en,
                                "eventCat", ec, "eventAction", ea, "appVersionName", mAppVersionName));
                    }
                }
            }
        }
    }

    /**
     * Pushes the same "openScreen" event as trackScreenView, with the teaser label put into the
     * screen name after the tariff type.
     */
    public void trackTeaserView(String ScreenName, String TeaserLabel) {
        if(mTrackingEnabled) {
            if(mTrackerInitDone) {
                if((ScreenName != null) && (TeaserLabel != null)) {
                    ScreenName = mapScreenName(ScreenName);
                    // track teaser view (div)
                    if(ScreenName.length() > 0) {
                        ScreenName = mapTariffTypeScreen(ScreenName);
                        ScreenName = mapTeaserLabel(ScreenName, TeaserLabel);
                        DataLayer dataLayer = TagManager.getInstance(mContext).getDataLayer();
                        dataLayer.push(DataLayer.mapOf("event", "openScreen",
                                "screenName", ScreenName, "appVersionName", mAppVersionName));
                    }
                }
            }
        }
    }

    /**
     * Pushes a "buttonClick" event like trackButtonClick. The teaser label is filled into the
     * screen name and all three button fields, each after its tariff substitution.
     */
    public void trackTeaserClick(String ScreenName, String ButtonName, String TeaserLabel) {
        if (mTrackingEnabled) {
            if (mTrackerInitDone) {
                if ((ScreenName != null) && (ButtonName != null) && (TeaserLabel != null)) {
                    ScreenName = mapScreenName(ScreenName);
                    String bn = mapButtonName(ButtonName);
                    String bc = mapButtonCat(ButtonName);
                    String ba = mapButtonAction(ButtonName);
                    // track teaser click
                    if ((ScreenName.length() > 0) && ((bn.length() > 0) || (bc.length() > 0) || (ba.length() > 0))) {
                        ScreenName = mapTariffTypeScreen(ScreenName);
                        ScreenName = mapTeaserLabel(ScreenName, TeaserLabel);
                        bn = mapTariffTypeButton(bn);
                        bn = mapTeaserLabel(bn, TeaserLabel);
                        bc = mapTariffTypeButton(bc);
                        bc = mapTeaserLabel(bc, TeaserLabel);
                        ba = mapTariffTypeButton(ba);
                        ba = mapTeaserLabel(ba, TeaserLabel);
                        DataLayer dataLayer = TagManager.getInstance(mContext).getDataLayer();
                        dataLayer.push(DataLayer.mapOf("event", "buttonClick",
                                "screenName", ScreenName, "buttonName", bn,
                                "buttonCat", bc, "buttonAction", ba, "appVersionName", mAppVersionName));
                    }
                }
            }
        }
    }

    /**
     * Builds a description from the thread name and the throwable, sends it as an exception hit
     * and dispatches at once instead of waiting for the 120-second batch. Any failure is logged,
     * not thrown.
     */
    public static void trackCrash(Thread thread, Throwable e, boolean isFatal) {
        if(mTrackingEnabled && mCrashTracker != null) {
            try {
                String mDescription = new StandardExceptionParser(mContext, null).getDescription(thread.getName(), e);
                mCrashTracker.send(new HitBuilders.ExceptionBuilder()
                            .setDescription(mDescription)
                            .setFatal(isFatal)
                            .build());
                // ensure this is transmitted
                GoogleAnalytics.getInstance(GATracker.mContext).dispatchLocalHits();
            } catch(Exception ex) {
                L.e(ex);
            }
        }
    }

    /**
     * Sends one event under GA_LOG_NAME with the type as action and the info as label, then
     * dispatches at once. Unlike trackCrash, exceptions are not caught here.
     */
    public static void trackLogging(String type, String info) {
        if(mTrackingEnabled && mLogTracker != null) {
            mLogTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(GA_LOG_NAME)
                    .setAction(type)
                    .setLabel(info)
                    .build());
            // ensure this is transmitted
            GoogleAnalytics.getInstance(GATracker.mContext).dispatchLocalHits();
        }
    }

    /**
     * Called from mapName for each unmapped key. The local log line below is written even when
     * tracking is off or the log tracker does not exist.
     */
    public static void trackGTMMappingError(String key) {
        if(mTrackingEnabled && mLogTracker != null) {
            mLogTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(GA_LOG_NAME)
                    .setAction("WARNING")
                    .setLabel("GTM mapping not found : " + key)
                    .build());
            // ensure this is transmitted
            GoogleAnalytics.getInstance(GATracker.mContext).dispatchLocalHits();
        }
        L.i("GTM mapping not found : " + key);
    }
}
