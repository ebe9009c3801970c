/*
 * Gathers compile-time constants the app reads globally: the backend and CMS modes that requests
 * use, on/off switches for features and re-authentication, tracking settings, and cache lifetimes
 * in milliseconds for each kind of cached data. Nothing here changes at runtime, and the class
 * holds only constants. Most cache areas pair a FRESH_AGE with a MAX_AGE, and in every pair here
 * the fresh age is at most the max age; some areas define only one of the two.
 */
package quadalia.myo2.app_globals;

import quadalia.myo2.app_requests._base.RequestUrls;

@SuppressWarnings({"PointlessBooleanExpression", "unused"})
public class AppGlobalSettings {

    //  Area 51:
    ///////////////////////////////////////////////////////////////////////
    public static final RequestUrls.box7Mode BOX7_MODE = RequestUrls.box7Mode.fromValue("PROD");
    // Both modes are parsed from strings by fromValue in RequestUrls; the derived flags below
    // follow BOX7_MODE only, never CMS_MODE.
    public static final RequestUrls.cmsMode CMS_MODE   = RequestUrls.cmsMode.fromValue("PROD");
    // True for any BOX7_MODE other than PROD, so changing the mode string above flips this flag
    // too.
    public static final boolean DEBUG_SSL_TRUST_ALL    = BOX7_MODE != RequestUrls.box7Mode.PROD;
    // Counts E2E2 as production as well, so in E2E2 mode both IS_PROD and DEBUG_SSL_TRUST_ALL are
    // true; in PROD only IS_PROD is.
    public static final boolean IS_PROD                = BOX7_MODE == RequestUrls.box7Mode.PROD
                                                            || BOX7_MODE == RequestUrls.box7Mode.E2E2;


    // Enabled Modules / Behavior / Features:
    ///////////////////////////////////////////////////////////////////////
    public static final boolean CONTRACT_MANAGEMENT_ENABLED                     = true;

    // As static final booleans set from literals, these flags are compile-time constants that
    // javac inlines into each class using them, so after changing one, every class that uses it
    // must be recompiled, and code guarded by a false flag may be left out of those classes.
    public static final boolean TOOLTIPS_ENABLED                                = true;
    public static final boolean SIM_CARD_ACTIVATION_ENABLED                     = false;

    public static final boolean WEB_SHOP_ENABLED                                = false;
    public static final boolean DSLUSAGE_ENABLED                                = false;

    public static final boolean SWAP_NUMBER_ENABLED                             = true;
    public static final boolean CALLBACK_ENABLED                                = true;
    public static final boolean MY_HANDY_PAYMENT_ENABLED                        = true;

    public static final boolean THIRD_PARTY_ENABLED                             = true;
    public static final boolean USAGEMON_WIDGET_ENABLED                         = true;
    // The widget's refresh switch is a separate flag from the widget itself: the widget is on
    // while its refresh is off.
    public static final boolean USAGEMON_WIDGET_REFRESH_ENABLED                 = false;
    public static final boolean USAGEMON_RT_ENABLED                             = false;

    public static final boolean DIRECT_DEBIT_SHOW_USECASES                      = false;
    // Per-feature re-authentication switches; of the five, only BILL_DOC_ACCESS_REAUTH is false.
    public static final boolean MDC_ACCESS_REAUTH                               = true;
    public static final boolean SWAP_NUMBER_ACCESS_REAUTH                       = true;
    public static final boolean BILL_DOC_ACCESS_REAUTH                          = false;
    public static final boolean ITEMISED_DOC_ACCESS_REAUTH                      = true;
    public static final boolean PIN_PUK_VIEW_ACCESS_REAUTH                      = true;

    //Tracking:
    ///////////////////////////////////////////////////////////////////////
    public final static boolean GA_TRACKING_ENABLED = true;
    public final static boolean GA_CRASH_REPORTS_ENABLED = true;
    // Given in seconds, unlike the millisecond cache ages below: 120 means two minutes.
    public final static int GA_DISPATCH_PERIOD_SECONDS = 120;

    public final static String GA_TRACKING_ID = "UA-00000000-0";
    public final static String GTM_CONTAINER_ID = "GTM-XXXXXX";


    //  Data Cache Parameter:
    ///////////////////////////////////////////////////////////////////////
    private static final long MINUTE = 1000 * 60;       // 60s
    // MINUTE is 1000 * 60 = 60,000 ms, an int product widened to long; from here the products are
    // long: HOUR = 3,600,000 ms and DAY = 86,400,000 ms.
    private static final long HOUR = 60 * MINUTE;       // 60m
    private static final long DAY = 24 * HOUR;          // 24h


    // Customer:
    public static final long CACHED_CUSTOMER_DATA_FRESH_AGE                      = 1 * DAY;                     //    1d
    // 30 * DAY = 2,592,000,000 ms, above Integer.MAX_VALUE (2,147,483,647); it is correct only
    // because DAY is a long, which makes the multiplication long.
    public static final long CACHED_CUSTOMER_DATA_MAX_AGE                        = 30 * DAY;                   //   30d


    // Tariff:
    public static final long CACHED_TARIFF_DATA_FRESH_AGE                        = 1 * DAY;                     //    1d
    public static final long CACHED_TARIFF_DATA_MAX_AGE                          = 30 * DAY;                   //   30d


    // Subscription :
    public static final long CACHED_SUBSCRIPTION_DATA_FRESH_AGE                  = 1 * DAY;                     //    1d
    public static final long CACHED_SUBSCRIPTION_DATA_MAX_AGE                    = 30 * DAY;                   //   30d


    // SimCards:
    public static final long CACHED_SIMCARD_DATA_FRESH_AGE                       = 2 * HOUR;                    //    2h
    // SIM card data turns over faster than most: fresh for 2 h = 7,200,000 ms, max 1 d =
    // 86,400,000 ms.
    public static final long CACHED_SIMCARD_DATA_MAX_AGE                         = 1 * DAY;                     //    1d

    // Inactive Simcards
    public static final long CACHED_INACTIVE_SIMCARDS_DATA_FRESH_AGE            = 2 * HOUR;

    // External Simcards:
    public static final long CACHED_EXT_SIMCARD_DATA_FRESH_AGE                   = 1 * DAY;                     //    1d
    public static final long CACHED_EXT_SIMCARD_DATA_MAX_AGE                     = 30 * DAY;                   //   30d


    // Convergent Devices  ( DSLUsage):
    public static final long CACHED_DSLUSAGE_DATA_FRESH_AGE                      = 30 * MINUTE;                 //    30m
    // Same 30 min / 5 d pair as the usage and balance counters: 1,800,000 ms and 432,000,000 ms.
    public static final long CACHED_DSLUSAGE_DATA_MAX_AGE                        = 5 * DAY;                    //    5d


    // Billplan-Data:
    public static final long CACHED_BILLINGPLAN_DATA_FRESH_AGE                   = 1 * DAY;                     //    1d
    public static final long CACHED_BILLINGPLAN_DATA_MAX_AGE                     = 30 * DAY;                   //   30d


    // Account:
    public static final long CACHED_ACCOUNT_DATA_FRESH_AGE                       = 1 * DAY;                     //    1d
    public static final long CACHED_ACCOUNT_DATA_MAX_AGE                         = 30 * DAY;                   //   30d


    // LoginAccount:
    public static final long CACHED_LOGINACCOUNT_DATA_FRESH_AGE                  = 1 * DAY;                     //    1d
    public static final long CACHED_LOGINACCOUNT_DATA_MAX_AGE                    = 30 * DAY;                   //   30d


    // Verification-Models:
    public static final long CACHED_VERIFICATION_YOUNG_FRESH_AGE                 = 1*DAY;
    // Young and SOHO verification models keep separate constants with identical values, 1 d fresh
    // and 30 d max.
    public static final long CACHED_VERIFICATION_YOUNG_MAX_AGE                   = 30*DAY;
    public static final long CACHED_VERIFICATION_SOHO_FRESH_AGE                  = 1*DAY;
    public static final long CACHED_VERIFICATION_SOHO_MAX_AGE                    = 30*DAY;


    // Invoice:
    public static final long CACHED_INVOICE_DATA_FRESH_AGE                       = 1*DAY;
    public static final long CACHED_INVOICE_MAX_AGE                              = 30*DAY;


    // Usagemon:
    public static final long CACHED_USAGEMON_DATA_FRESH_AGE                      = 30 * MINUTE;                 //   30m
    public static final long CACHED_USAGEMON_DATA_MAX_AGE                        = 5 * DAY;                    //    5d
    // Written as 10 * 1000 = 10,000 ms directly rather than through MINUTE; B2B usage gets only a
    // fresh age here.
    public static final long CACHED_USAGEMON_B2B_DATA_FRESH_AGE                  = 10 * 1000;                   //   10s

    // Balance counters:
    public static final long CACHED_BALANCE_COUNTERS_DATA_FRESH_AGE              = 30 * MINUTE;                 //   30m
    public static final long CACHED_BALANCE_COUNTERS_DATA_MAX_AGE                = 5 * DAY;                    //    5d


    // Topup:
    public static final long CACHED_TOPUP_DATA_FRESH_AGE                         = 1 * HOUR;                   //    1h
    // Topup data is fresh for 1 h = 3,600,000 ms and kept at most 5 d = 432,000,000 ms.
    public static final long CACHED_TOPUP_DATA_MAX_AGE                           = 5 * DAY;                    //    5d


    // Order/Activation Order something:
    public static final long CACHED_ACTIVATION_ORDER_INFOS_FRESH_AGE             = 0; // 0s
    // With the fresh age above at 0 ms, activation order infos get no fresh window at all; only
    // this 1 h maximum, 3,600,000 ms, bounds them.
    public static final long CACHED_ACTIVATION_ORDER_INFOS_MAX_AGE               = 1 * HOUR; // 1h

    public static final long CACHED_ORDER_ORDER_INFOS_FRESH_AGE                  = 5 * MINUTE; // 5m
    public static final long CACHED_ORDER_ORDER_INFOS_MAX_AGE                    = 1 * HOUR; // 1h


    // Billoverview:
    public static final long CACHED_BILL_OVERVIEW_DATA_FRESH_AGE                 = 1 * DAY;            // 1d
    public static final long CACHED_BILL_OVERVIEW_DATA_MAX_AGE                   = 30 * DAY;          // 30d


    // Bill:
    public static final long CACHED_BILL_DATA_FRESH_AGE                          = 1 * DAY;                     //    1d
    public static final long CACHED_BILL_DATA_MAX_AGE                            = 30 * DAY;                   //   30d


    // Connection Details:
    public static final long CACHED_CONNECTION_DETAILS_DATA_FRESH_AGE            = 1 * DAY;            // 1d
    public static final long CACHED_CONNECTION_DETAILS_DATA_MAX_AGE              = 30 * DAY;          // 30d


    // CALL SETTINGS :
    public static final long CACHED_CALL_SETTINGS_FRESH_AGE                      = 30 * MINUTE;                 //    30m
    public static final long CACHED_CALL_SETTINGS_MAX_AGE                        = 1 * DAY;                     //    1d


    // ThirdParty Settings for Hotnumbers & Gateways:
    public static final long CACHED_THIRD_PARTY_SETTINGS_FRESH_AGE               = 30 * MINUTE;                 //    30m
    public static final long CACHED_THIRD_PARTY_SETTINGS_MAX_AGE                 = 1 * DAY;                     //    1d


    // Phone-Numer-Prefix:
    public static final long CACHED_PHONE_NUMBER_PREFIX_FRESH_AGE                = 1 * DAY;             //    1d
    public static final long CACHED_PHONE_NUMBER_PREFIX_MAX_AGE                  = 30 * DAY;           //   30d


    // EmailTeamplate:
    public static final long CACHED_EMAILTEAMPLATE_FRESH_AGE                     = 1 * DAY;                     //    1d
    public static final long CACHED_EMAILTEAMPLATE_MAX_AGE                       = 30 * DAY;                   //   30d


    // topup history:
    public static final long CACHED_TOPUP_HISTORY_FRESH_AGE                      = 5 * MINUTE;                   //   5 minuten
    // 24 * HOUR equals 1 * DAY, 86,400,000 ms.
    public static final long CACHED_TOPUP_HISTORY_MAX_AGE                        = 24 * HOUR;                   //  24 hours


    // HotLine:
    public static final long CACHED_HOTLINE_FRESH_AGE                            = 1 * DAY;                   //    1d
    public static final long CACHED_HOTLINE_MAX_AGE                              = 30 * DAY;                   //   30d


    // Free App SMS:
    public static final long CACHED_FREESMS_DATA_FRESH_AGE                       = 1 * HOUR;


    // CMS  Daten:
    public static final long CACHED_CMSPACKS_DATA_MAX_AGE                        = 2 * HOUR;
    // Together with the packs value above, CMS data defines only max ages: 2 h for packs,
    // resources and roaming, and 1 d for FAQ and tooltips below.
    public static final long CACHED_CMSRESOURCE_DATA_MAX_AGE                     = 2 * HOUR;
    public static final long CACHED_CMSROAMING_DATA_MAX_AGE                      = 2 * HOUR;
    public static final long CACHED_CMSFAQ_DATA_MAX_AGE                          = 1 * DAY;
    public static final long CACHED_CMSTOOLTIPS_DATA_MAX_AGE                     = 1 * DAY;

    // onpage:Callback functions
    public static final long CACHED_CALLBACK_ENGINE_TIMESLOTS_FRESH_AGE          = 5 * MINUTE;
    // 60 * MINUTE equals 1 * HOUR; timeslots and categories share the same 5 min / 60 min pair.
    public static final long CACHED_CALLBACK_ENGINE_TIMESLOTS_MAX_AGE            = 60 * MINUTE;

    public static final long CACHED_CALLBACK_ENGINE_CATEGORIES_FRESH_AGE         = 5 * MINUTE;
    public static final long CACHED_CALLBACK_ENGINE_CATEGORIES_MAX_AGE           = 60 * MINUTE;


    // EVN - Settings:
    public static final long CACHED_EVN_SETTINGS_FRESH_AGE                       = 10 * MINUTE;

    // Providers:
    public static final long CACHED_ROVIDERS_FRESH_AGE                            = 1 * DAY;
    // Providers follow the common 1 d fresh / 30 d max pair.
    public static final long CACHED_PROVIDERS_MAX_AGE                             = 30 * DAY;

    // Angebote:
    public static final long CACHED_ADOFFERS_DATA_FRESH_AGE                      = 60 * MINUTE;                 //   60 minuten
    // Ad offers are fresh for 60 min = 3,600,000 ms and kept at most 24 h = 86,400,000 ms.
    public static final long CACHED_ADOFFERS_DATA_MAX_AGE                        = 24 * HOUR;          //  24 hours


    // The private constructor keeps other classes from instantiating this constants-only holder.
    private AppGlobalSettings() {}
}
