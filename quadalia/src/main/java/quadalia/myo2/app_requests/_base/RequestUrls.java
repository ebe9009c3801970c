/*
 * Builds the backend URLs the app requests, from a base host per target environment, path
 * templates with angle-bracket placeholders, and static mode fields that pick which base host is
 * live. The static block picks login, Box7 and CMS targets once at class load. SetLoginMode,
 * SetBox7Mode, SetCMSMode and SetMockHost can later point the shared static bases elsewhere, and
 * each getter reads them afresh on every call. Box7 getters join base, brand path and template,
 * then fill <subscriptionid> from BaseSubSelector through translateUrl; any other placeholder
 * stays in the result for callers or for translateUrlWith. Most CACHEID getters hash the finished
 * URL through makeId, so a cache id changes with the subscription and the environment.
 */
package quadalia.myo2.app_requests._base;

import android.content.Context;

import quadalia.myo2.app_globals.AppGlobalSettings;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

/**
 * All members are static, so the selected environment is state shared by every caller in the
 * process; a mode change affects URLs built after it, not strings already handed out.
 */
public class RequestUrls
{
	/**
	 * Box7 service roots, one per box7Mode value; SetBox7Mode copies one of them into BOX7_BASE,
	 * and the getters read only BOX7_BASE.
	 */
	private static final String BOX7_BASE_PROD = "https://apps.mobile-portal.example/apps2mce/services";
	private static final String BOX7_BASE_BETA = "https://beta-apps.mobile-portal.example/apps2mce/services";
	private static final String BOX7_BASE_ICT = "https://ict-apps.mobile-portal.example/apps2mce/services";
	private static final String BOX7_BASE_DEV = "https://dev-apps.mobile-portal.example/apps2mce/services";
    private static final String BOX7_BASE_E2E1 = "https://e2e1-apps.mobile-portal.example/apps2mce/services";
    private static final String BOX7_BASE_E2E2 = "https://e2e2-apps.mobile-portal.example/apps2mce/services";
    /**
     * Not final because SetMockHost rewrites it; the new value reaches BOX7_BASE only when
     * SetBox7Mode with MOCK copies it afterwards.
     */
    private static String BOX7_BASE_MOCK = "https://dev-apps.carrier-online.example/apps2mce-mock/services";

	/**
	 * Not final because SetMockHost replaces it; unlike the Box7 root, every CMS getter reads this
	 * field directly, so a change applies without any mode switch.
	 */
	private static String CMS_BASE = "https://www.carrier-online.example/mobile_apps";
	/**
	 * Master Url for the current Box7-Target
	 */
	private static String BOX7_BASE;

	/**
	 * Brand path appended to the Box7 base url.
	 */
	private static String BOX7_BRAND_PATH = "";

	/**
	 * Brand path appended to the CMS base url.
	 */
	private static String CMS_BRAND_PATH = "/mein_o2/de";

	/**
	 * URl key for adofffer banners, we are using new XL ads
	 */
	private static String CMS_ADOFFERS_URLKEY_XL = "adserver-promo-xl";

	/**
	 * URl key for adofffer banners, these are the old ad adds; we use them as fallback
	 */
	private static String CMS_ADOFFERS_URLKEY = "adserver-promo";

	/**
	 * App path used for the GCM push notification setup
	 */
	private static String GCM_APP_PATH = "/apps/meinblau";

	/**
	 * Login roots per loginMode; the PROD and BETA entries hold the same address, so switching
	 * between those two modes leaves the login URLs unchanged.
	 */
	private static final String LOGIN_BASE_PROD = "https://login.mobile-portal.example/applogin";
	private static final String LOGIN_BASE_BETA = "https://login.mobile-portal.example/applogin";
    private static final String LOGIN_BASE_E2E1 = "https://login-e2e1.mobile-portal.example/applogin";
    private static final String LOGIN_BASE_E2E2 = "https://login-e2e2.mobile-portal.example/applogin";
    /**
     * Rewritten by SetMockHost and copied into LOGIN_BASE only when SetLoginMode with MOCK runs
     * afterwards.
     */
    private static String LOGIN_BASE_MOCK = "https://dev-apps.carrier-online.example/apps2mce-login-mock/applogin";
	/**
	 * Master Url for the current Login-Target
	 */
	private static String LOGIN_BASE;
	/**
	 * Login paths are appended straight to LOGIN_BASE, with no brand path, so the PROD login URL
	 * is LOGIN_BASE_PROD followed by /login.
	 */
	private static final String LOGIN_URL = "/login";
	private static final String LOGOUT_URL = "/logout";
	private static final String REAUTH_URL = "/higher-login";

	/**
	 * MLAV roots have no mode of their own: SetBox7Mode picks one of these from the Box7 mode, and
	 * the E2E1 and E2E2 entries hold the same address as beta.
	 */
	private static final String MLAV_BASE_PROD = "https://mlav0.carrier-online.example/brand/appsapplication/prod";
	private static final String MLAV_BASE_BETA = "https://mlav0.carrier-online.example/brand/appsapplication/beta";
    private static final String MLAV_BASE_E2E1 = "https://mlav0.carrier-online.example/brand/appsapplication/beta";
    private static final String MLAV_BASE_E2E2 = "https://mlav0.carrier-online.example/brand/appsapplication/beta";
	/**
	 * Master Url for the current MLAV-Target
	 */
	private static String MLAV_BASE;
	/**
	 * The same two paths serve the MLAV getters and the Box7 getters; the <param> placeholder in
	 * the MSISDN variants is never filled in this class and stays in the returned URL.
	 */
	private static final String ACCOUNT_SERVICE_URL = "/login_accounts.json";
	private static final String ACCOUNT_SERVICE_MSISDN_URL = "/login_accounts/<param>.json";
	private static final String ACCOUNT_SERVICE_BOX7_URL = "/login_accounts.json";
	private static final String ACCOUNT_SERVICE_MSISDN_BOX7_URL = "/login_accounts/<param>.json";

	/**
	 * Box7 templates below are appended to BOX7_BASE plus BOX7_BRAND_PATH; getters that call
	 * translateUrl fill <subscriptionid>, while <customerid>, <accountid> and <addressid> are left
	 * for translateUrlWith.
	 */
	private static final String CUSTOMERINFO_DATA_URL = "/customerinfos";
	private static final String CUSTOMER_DATA_URL = "/subscriptions/<subscriptionid>/customers";
	private static final String PUT_CUSTOMER_DATA_URL = "/customers/<customerid>";
	private static final String POST_CUSTOMER_FEEDBACK_URL = "/feedbacks";
	private static final String ACCOUNT_DATA_URL = "/accounts";
	private static final String PUT_ACCOUNT_DATA_URL = "/accounts/<accountid>";
	private static final String PUT_CUSTOMER_ADDRESS_DATA_URL = "/customeraddresses/<addressid>";
	private static final String POST_CUSTOMER_ADDRESS_DATA_URL = "/customeraddresses/";
	private static final String PUT_ACCOUNT_ADDRESS_DATA_URL = "/accounts/<accountid>/addresses/<addressid>";
	private static final String POST_ACCOUNT_ADDRESS_DATA_URL = "/accounts/<accountid>/addresses/";
	private static final String SUBSCRIPTION_DATA_URL = "/subscriptions/<subscriptionid>";
	private static final String SUBSCRIPTIONS_AUTHORIZED_DATA_URL = "/subscriptions_authorized";
	private static final String POST_CHANGEPACK_DATA_URL = "/subscriptions/<subscriptionid>/pack_substitution";
	private static final String POST_CHANGETARIFF_DATA_URL = "/subscriptions/<subscriptionid>/tariff_substitution";
	private static final String POST_ADDPACK_DATA_URL = "/subscriptions/<subscriptionid>/packs/";
	/**
	 * Identical text to POST_ADDPACK_DATA_URL, so both pack getters return the same URL for the
	 * same subscription.
	 */
	private static final String DELETE_PACK_DATA_URL = "/subscriptions/<subscriptionid>/packs/";
	private static final String POST_ADD_DATASNACK_DATA_URL = "/subscriptions/<subscriptionid>/individual_offers/";
	private static final String DATA_AUTOMATIC_SETTINGS_URL = "/subscriptions/<subscriptionid>/data_automatic_settings";
	private static final String BILLINGPLAN_DATA_URL = "/subscriptions/<subscriptionid>/billing_reports";
	private static final String POSSIBLE_TARIFFS_DATA_URL = "/subscriptions/<subscriptionid>/possible_tariffs";
	private static final String BILL_DATA_URL = "/subscriptions/<subscriptionid>/billings";
	/**
	 * Holds three placeholders; getBILL_DOC_URL fills only <subscriptionid>, so <id> and <docType>
	 * reach the caller unreplaced.
	 */
	private static final String BILL_DOC_URL = "/subscriptions/<subscriptionid>/billings/<id>/<docType>";
	private static final String BILL_OVERVIEW_DATA_URL = "/subscriptions/<subscriptionid>/invoice_overviews";
	/**
	 * getBILL_OVERVIEW_DOC_URL fills only the subscription id; <year> stays in the returned
	 * string.
	 */
	private static final String BILL_OVERVIEW_DOC_URL = "/subscriptions/<subscriptionid>/invoice_overviews/<year>.pdf";
	private static final String EVN_DOC_URL = "/subscriptions/<subscriptionid>/connection_details_documents";
	private static final String INVOICES_URL = "/subscriptions/<subscriptionid>/invoices";
	private static final String USAGEMONCONFIG_DATA_URL = "/inclusive_volume/<subscriptionid>";
	private static final String USAGEMON_DATA_URL = "/usagemonitors/<subscriptionid>";
	private static final String USAGEMON_WIDGETDATA_URL = "/outstanding_usagemonitors";
	private static final String USAGEMON_RT_DATA_URL = "/usagemonitors_rt/<subscriptionid>";
	private static final String USAGEMON_RT_WIDGETDATA_URL = "/outstanding_usagemonitors_rt";
	private static final String DSLUSAGE_DATA_URL = "/dsl_usage_bandwidth_history/<subscriptionid>";
	private static final String TARIFFDETAILS_DATA_URL = "/subscriptions/<subscriptionid>/tariff_details";
	private static final String BALANCE_COUNTERS_DATA_URL = "/balance_counters";
	/**
	 * <params> follows the resource name directly and no getter here replaces it, so whatever text
	 * the caller puts in its place is joined with no separator added.
	 */
	private static final String VALIDATE_ADDRESS_URL = "/validateaddresses<params>";
	private static final String VALIDATE_BANK_URL = "/validatebanks<params>";
	private static final String SIMCARDS_URL = "/subscriptions/<subscriptionid>/simcards";
	private static final String INACTIVE_SIMCARDS_URL = "/subscriptions/<subscriptionid>/simcards/not_activated";
	private static final String EXTENDED_SIMCARD_URL = "/subscriptions/<subscriptionid>/extended_simcards";
	private static final String POST_VOUCHER_DATA_URL = "/subscriptions/<subscriptionid>/topup_voucher";
	private static final String EXCHANGE_TOKEN_URL = "/registration/email-verification";
	private static final String MY_HANDY_PAYMENT_URL = "/subscriptions/<subscriptionid>/billing_reports/termination-order";
	/**
	 * Only a placeholder: replaceCoordinates swaps it for the whole shop-finder path, including
	 * the latitude and longitude query parameters.
	 */
	private static final String SHOPFINDER_URL = "/<coordinates>";
	/**
	 * Already carries a query string; translateInactiveSimUrl fills both the subscription id and
	 * <iccidOld>.
	 */
	private static final String SIM_CARD_ACTIVATION_URL = "/subscriptions/<subscriptionid>/simcards/activations?oldIccId=<iccidOld>";
	/**
	 * Appended to BOX7_BASE without the brand path; getTOOLTIPS_DATA_URL fills <version> with a
	 * fixed literal.
	 */
	private static final String TOOLTIPS_DATA_URL = "/apps/meino2/versions/<version>/oses/ANDROID/tooltips";

	//CMS
	private static String RESOURCE_URL;
	/**
	 * Set by SetCMSMode to the PROD or BETA variant below; while it is still null, string
	 * concatenation in the getter appends the text null.
	 */
	private static String NATIONAL_AVAILABLE_PACKS_URL;
	private static String INTERNATIONAL_AVAILABLE_PACKS_URL;
	private static String ROAMING_URL;
	private static String NATIONAL_AVAILABLE_PREPAID_PACKS_URL;
	private static String AVAILABLE_PREPAID_TARIFFS_URL;

	/**
	 * Each CMS path has a PROD and a BETA variant that differ only by a _beta suffix; SetCMSMode
	 * picks all six from one cmsMode value.
	 */
	private static final String RESOURCE_URL_PROD = "/resources";
	private static final String RESOURCE_URL_BETA = "/resources_beta";

	private static final String NATIONAL_AVAILABLE_PACKS_URL_PROD = "/packs";
	private static final String NATIONAL_AVAILABLE_PACKS_URL_BETA = "/packs_beta";

	private static final String INTERNATIONAL_AVAILABLE_PACKS_URL_PROD = "/roaming_packs";
	private static final String INTERNATIONAL_AVAILABLE_PACKS_URL_BETA = "/roaming_packs_beta";

	private static final String ROAMING_URL_PROD = "/roaming";
	private static final String ROAMING_URL_BETA = "/roaming_beta";

	private static final String NATIONAL_AVAILABLE_PREPAID_PACKS_URL_PROD = "/prepaid_packs";
	private static final String NATIONAL_AVAILABLE_PREPAID_PACKS_URL_BETA = "/prepaid_packs_beta";

	private static final String AVAILABLE_PREPAID_TARIFFS_URL_PROD = "/prepaid_tariffs";
	private static final String AVAILABLE_PREPAID_TARIFFS_URL_BETA = "/prepaid_tariffs_beta";

    /**
     * Topup templates all contain <subscriptionid>, which translateUrl fills.
     */
    private static final String TOPUP_CONFIG_URL = "/subscriptions/<subscriptionid>/topups/configurations";
    private static final String TOPUP_HISTORY_URL = "/subscriptions/<subscriptionid>/topups";
    private static final String TOPUP_DIRECTDEBIT_URL = "/subscriptions/<subscriptionid>/topups/direct_debits";

    private static final String TOPUP_MODIFYCONFIG_URL = "/subscriptions/<subscriptionid>/topups/configurations/records";
    /**
     * <configtype> is not touched by translateUrl and stays in the URL returned by
     * getTOPUP_DELETECONFIG_URL.
     */
    private static final String TOPUP_DELETECONFIG_URL = "/subscriptions/<subscriptionid>/topups/configurations/records/<configtype>";

    /**
     * SMS paths have no placeholder, so their getters skip translateUrl.
     */
    private static final String SMS_FREESMS_URL = "/sms_accounts";
    private static final String SMS_VALIDATE_URL = "/batch_short_message_validations";
    private static final String SMS_SEND_URL = "/batch_short_messages";
    private static final String THIRD_PARTY_SETTINGS_URL = "/subscriptions/<subscriptionid>/third_party_service_settings";
    private static final String THIRD_PARTY_SERVICE_PAYMENTS_URL = "/subscriptions/<subscriptionid>/third_party_service_payments";
    private static final String CALL_SETTINGS_URL = "/subscriptions/<subscriptionid>/call_settings";
    private static final String SWAP_NUMBER_URL = "/subscriptions/<subscriptionid>/verifications/change-phone-number";
    /**
     * The subscription id sits in a query parameter here, but translateUrl replaces it the same
     * way as a path segment, e.g. ?subscriptionId=123.
     */
    private static final String HOTLINE_URL = "/service_hotline_info?subscriptionId=<subscriptionid>";
    /**
     * Carries fixed query parameters before the subscription id; the whole query is part of the
     * template, so nothing is URL-encoded here.
     */
    private static final String EMAIL_TEMPLATE_URL = "/templates/SERVICE_HOTLINE?templateContentType=TXT&subscriptionId=<subscriptionid>";
    private static final String NUMBER_PARSING_URL = "/phone_number_parsing";
    private static final String CONNECTION_DETAILS_DATA_URL = "/subscriptions/<subscriptionid>/connection_details";
    private static final String PUT_CONNECTION_DETAILS_DATA_URL = "/subscriptions/<subscriptionid>/connection_details_settings";
    private static final String ORDERS_URL = "/subscriptions/<subscriptionid>/orders";
    private static final String ORDER_ORDERS = "/subscriptions/<subscriptionid>/order_status_infos";

    private static final String VERIFICATION_SOHO = "/subscriptions/<subscriptionid>/verifications/soho/config";
    private static final String VERIFICATION_YOUNG = "/subscriptions/<subscriptionid>/verifications/youngPeople/config";
    /**
     * <type> is filled from the argument of getPOST_Verification_URL by replaceIdAndType.
     */
    private static final String POST_VERIFICATION_URL = "/subscriptions/<subscriptionid>/verifications/<type>";

    /**
     * Ends with a fixed filter query parameter that is sent as part of the path.
     */
    private static final String PROVIDERS = "/subscriptions/<subscriptionid>/phoneNumberPorting/config/providers?filter=ALL";
    private static final String PHONE_NUMBER_PREFIX = "/subscriptions/<subscriptionid>/phoneNumberPorting/config/phoneNumberPrefix";
    private static final String PHONE_NUMBER_PORTING = "/subscriptions/<subscriptionid>/phoneNumberPorting";

    /**
     * Push notification setup path, prefixed with GCM_APP_PATH
     */
    private static final String GCM_CONFIGURE_URL = "/oses/2/push_notification_setups";

    /**
     * Callbackengine things
     */
    private static final String CALLBACK_ENGINE_TIME_SLOTS_URL = "/callback_requests/categories/<categoryId>/time_slots";
    /**
     * Callback templates mix scopes: time slots are keyed by category, requests by customer or by
     * subscription, and each is filled by a different getter.
     */
    private static final String CALLBACK_ENGINE_FRONTEND_CATEGORIES = "/subscriptions/<subscriptionid>/callback_requests/frontend_categories";
    private static final String CALLBACK_ENGINE_CUSTOMER_CALLBACK_REQUEST = "/customers/<customerid>/callback_requests";
    private static final String CALLBACK_ENGINE_CALLBACK_REQUEST = "/subscriptions/<subscriptionid>/callback_requests";


    private static final String RESERVE_CANCELLATION_CONFIG_MODEL = "/subscriptions/<subscriptionid>/reserveCancellation/config";
    private static final String RESERVE_CANCELLATION_CONFIRMATION = "/subscriptions/<subscriptionid>/reserveCancellation/confirmation";
    /**
     * Shares its prefix with the config and confirmation templates above; each is built through
     * translateUrl with the current subscription.
     */
    private static final String RESERVE_CANCELLATION = "/subscriptions/<subscriptionid>/reserveCancellation";

    /**
     * Initialises the modes; the login mode is fixed to PROD
     */
	static
	{
        // Runs after the field initializers above it, so the environment constants are already
        // set; SetBox7Mode must run before any Box7 getter because it also sets MLAV_BASE and
        // BOX7_BRAND_PATH, which start as null and empty.
        SetLoginMode(loginMode.fromValue("PROD"));
        SetBox7Mode(AppGlobalSettings.BOX7_MODE);
        SetCMSMode(AppGlobalSettings.CMS_MODE);
     }


    /**
     * Returns the same prefix the Box7 getters below build on, with no template and no placeholder
     * filling.
     */
    public static String getBOX7_BASE_URL() {
		return BOX7_BASE + BOX7_BRAND_PATH;
	}

    /**
     * Topup configuration get url and id
     */
    public static String getTOPUP_CONFIG_URL() {
        // translateUrl reads the current subscription at call time; with id 123 the result ends in
        // /subscriptions/123/topups/configurations.
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + TOPUP_CONFIG_URL);
    }
    public static String getTOPUP_CONFIG_CACHEID() {
        // Hashes the already translated URL, so each subscription and each environment gets its
        // own cache id.
        return makeId(getTOPUP_CONFIG_URL());
    }

    /**
     * Topup history get url and id
     */
    public static String getTOPUP_HISTORY_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + TOPUP_HISTORY_URL);
    }
    public static String getTOPUP_HISTORY_CACHEID() {
        return makeId(getTOPUP_HISTORY_URL());
    }

    /**
     * Topup directDebit post URL, has no cache
     */
    public static String getTOPUP_DIRECTDEBIT_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + TOPUP_DIRECTDEBIT_URL);
    }

    /**
     * Topup modify an existing config
     */
    public static String getTOPUP_MODIFYCONFIG_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + TOPUP_MODIFYCONFIG_URL);
    }

    /**
     * Topup delete an existing config
     */
    public static String getTOPUP_DELETECONFIG_URL() {
        // Only <subscriptionid> is filled; <configtype> is still present in the result.
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + TOPUP_DELETECONFIG_URL);
    }


    public static String getEXTENDED_SIMCARD_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + EXTENDED_SIMCARD_URL);
	}

	public static String getSIMCARD_CACHEID()
	{
		// Built from the translated URL, so switching the current subscription switches the cache
		// id too.
		return makeId(getSIMCARD_URL());
	}

	public static String getEXTENDED_SIMCARD_CACHEID()
	{
		return makeId(getEXTENDED_SIMCARD_URL());
	}


	public static String getSIMCARD_URL()
	{
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + SIMCARDS_URL);
    }

    public static String getINACTIVE_SIMCARDS_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + INACTIVE_SIMCARDS_URL);
    }

    public static String getINACTIVE_SIMCARDS_CACHEID() {
        return makeId(getINACTIVE_SIMCARDS_URL());
    }

    public static String getCUSTOMERINFO_DATA_URL()
    {
        // No translateUrl here because the template has no placeholder; the result depends only on
        // the Box7 mode.
        return BOX7_BASE + BOX7_BRAND_PATH + CUSTOMERINFO_DATA_URL;
    }

    public static String getCUSTOMERINFO_DATA_CACHEID()
    {
        return makeId(getCUSTOMERINFO_DATA_URL());
    }


    public static String getCUSTOMER_DATA_URL()
    {
        // The customers list is nested under the current subscription, unlike the PUT variant,
        // which uses <customerid>.
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + CUSTOMER_DATA_URL);
    }

    public static String getCUSTOMER_DATA_CACHEID() {
        return makeId(getCUSTOMER_DATA_URL());
    }

    public static String getACCOUNT_DATA_URL()
    {
        return BOX7_BASE + BOX7_BRAND_PATH + ACCOUNT_DATA_URL;
    }

    public static String getTHIRD_PARTY_SETTINGS_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + THIRD_PARTY_SETTINGS_URL);
    }

    public static String getCALL_SETTINGS_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + CALL_SETTINGS_URL);
    }

    public static String getSWAP_NUMBER_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + SWAP_NUMBER_URL);
    }

    public static String getHOTLINE_URL() {
        // The id goes into the query string, e.g. ...?subscriptionId=123; a null current id yields
        // an empty parameter value.
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + HOTLINE_URL);
    }

    public static String getHOTLINE_CACHEID() {
        return makeId(getHOTLINE_URL());
    }

    public static String getEmailTemplate_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + EMAIL_TEMPLATE_URL);
    }
    public static String getEmailTemplate_CACHEID() {
        return makeId(getEmailTemplate_URL());
    }


    public static String getNUMBER_PARSING_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH +NUMBER_PARSING_URL);
    }

    public static String getPUT_EVN_MASK_MODE_URL() {
        // Built from the connection-details settings template and filled with the current
        // subscription id.
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH +PUT_CONNECTION_DETAILS_DATA_URL);
    }

    public static String getPOST_ORDERS_URL() {
        // Returns the same URL as getGET_ORDERS_URL, as both are built from ORDERS_URL.
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH +  ORDERS_URL);
    }

    public static String getTHIRD_PARTY_SETTINGS_CACHEID() {
        return makeId(getTHIRD_PARTY_SETTINGS_URL());
    }

    public static String getTHIRD_PARTY_SERVICE_PAYMENTS_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + THIRD_PARTY_SERVICE_PAYMENTS_URL);
    }

    public static String getCALL_SETTINGS_CACHEID() {
        return makeId(getCALL_SETTINGS_URL());
    }


	public static String getACCOUNT_DATA_CACHEID()
	{
		return makeId(getACCOUNT_DATA_URL());
	}

    public static String getPUT_CUSTOMER_DATA_URL() {
        // Returned untranslated with <customerid> in place; translateUrlWith(url, customerId,
        // null, null) can fill it.
        return BOX7_BASE + BOX7_BRAND_PATH + PUT_CUSTOMER_DATA_URL;
    }

    public static String getPOST_CUSTOMER_FEEDBACK_URL() {
        return BOX7_BASE + BOX7_BRAND_PATH + POST_CUSTOMER_FEEDBACK_URL;
    }


    public static String getPUT_ACCOUNT_DATA_URL()
    {
        // <accountid> stays in the result; translateUrlWith fills it when given a non-null account
        // id.
        return BOX7_BASE + BOX7_BRAND_PATH + PUT_ACCOUNT_DATA_URL;
    }


    public static String getPUT_CUSTOMER_ADDRESS_DATA_URL() {
        // <addressid> stays in the result for translateUrlWith.
        return BOX7_BASE + BOX7_BRAND_PATH + PUT_CUSTOMER_ADDRESS_DATA_URL;
    }


    public static String getPOST_CUSTOMER_ADDRESS_DATA_URL()
    {
        // No placeholder, and the path ends with a slash as written in the template.
        return BOX7_BASE + BOX7_BRAND_PATH + POST_CUSTOMER_ADDRESS_DATA_URL;
	}


	public static String getPUT_ACCOUNT_ADDRESS_DATA_URL()
	{
		// Both placeholders stay; translateUrlWith with accountId 7 and addressId 3 turns the tail
		// into /accounts/7/addresses/3.
		return BOX7_BASE + BOX7_BRAND_PATH + PUT_ACCOUNT_ADDRESS_DATA_URL;
    }


    public static String getPOST_ACCOUNT_ADDRESS_DATA_URL() {
        // <accountid> stays in the result, followed by the trailing slash of the template.
        return BOX7_BASE + BOX7_BRAND_PATH + POST_ACCOUNT_ADDRESS_DATA_URL;
	}


	public static String getBILL_DATA_URL()
	{
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + BILL_DATA_URL);
	}

	public static String getBILL_DATA_CACHEID()
	{
		return makeId(getBILL_DATA_URL());
	}

    public static String getINVOICES_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + INVOICES_URL);
    }
    public static String getINVOICES_CACHEID() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + INVOICES_URL);
    }

	public static String getBILL_DOC_URL()
	{
		// Only <subscriptionid> is filled here; the document id and type placeholders remain.
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + BILL_DOC_URL);
	}

	public static String getBILL_OVERVIEW_DATA_URL() {
	    return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + BILL_OVERVIEW_DATA_URL);
	}
	
	public static String getBILL_OVERVIEW_DATA_CACHEID() {
		return makeId(getBILL_OVERVIEW_DATA_URL());
	}

	public static String getBILL_OVERVIEW_DOC_URL() {
		// The subscription id is filled; <year>.pdf stays for the caller.
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + BILL_OVERVIEW_DOC_URL);
	}

	public static String getEVN_DOC_URL() {
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + EVN_DOC_URL);
	}

	public static String getUSAGEMONCONFIG_DATA_URL() {
		// USAGEMONCONFIG_DATA_URL has the subscription id as its last segment, so translateUrl
		// fills that segment.
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + USAGEMONCONFIG_DATA_URL);
	}

	public static String getUSAGEMONCONFIG_DATA_CACHEID() {
		return makeId(getUSAGEMONCONFIG_DATA_URL());
	}

	public static String getUSAGEMON_DATA_URL() {
		// Uses the currently selected subscription, unlike getMYSUB_USAGEMON_DATA_URL below.
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + USAGEMON_DATA_URL);
	}

	public static String getUSAGEMON_DATA_CACHEID() {
		return makeId(getUSAGEMON_DATA_URL());
	}

    /**
     * @return usage monitor url for the user's own subscription id
     */
    public static String getMYSUB_USAGEMON_DATA_URL() {
        // Reads getMySubscriptionId, the user's own subscription, not getCurrentSubscriptionId, so
        // the result does not change when the current subscription differs.
        String mysubid = BaseSubSelector.getInstance().getMySubscriptionId();
        // A null id becomes empty, giving /usagemonitors/ with nothing after the slash.
        if (mysubid == null) { mysubid = ""; };
        String url = BOX7_BASE + BOX7_BRAND_PATH + USAGEMON_DATA_URL;
        // Replaces the placeholder inline instead of calling translateUrl, which would insert the
        // current subscription instead.
        url = url.replace("<subscriptionid>", mysubid);
        return url;
	}

    public static String getUSAGEMON_WIDGETDATA_URL() {
        // The widget path has no placeholder, so it is the same for every subscription.
        return BOX7_BASE + BOX7_BRAND_PATH + USAGEMON_WIDGETDATA_URL;
    }

    /**
     * @return cache id of the usage monitor url for the user's own subscription id
     */
    public static String getUSAGEMON_WIDGETDATA_CACHEID() {
        return makeId(getMYSUB_USAGEMON_DATA_URL());
    }

    public static String getVALIDATE_ADDRESS_URL()
	{
		// <params> is left in the returned URL.
		return BOX7_BASE + BOX7_BRAND_PATH + VALIDATE_ADDRESS_URL;
	}

    public static String getVALIDATE_BANK_URL()
	{
		// Same shape as the address validation URL; <params> is returned unreplaced.
		return BOX7_BASE + BOX7_BRAND_PATH + VALIDATE_BANK_URL;
	}

	public static String getBILLINGPLAN_DATA_URL()
	{
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + BILLINGPLAN_DATA_URL);
    }

    public static String getBILLINGPLAN_DATA_CACHEID() {
        return makeId(getBILLINGPLAN_DATA_URL());
    }

	public static String getDSLUSAGE_DATA_URL()
	{
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + DSLUSAGE_DATA_URL);
    }

    public static String getDSLUSAGE_DATA_CACHEID() {
        return makeId(getDSLUSAGE_DATA_URL());
    }

	public static String getTARIFFDETAILS_DATA_URL()
	{
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + TARIFFDETAILS_DATA_URL);
    }

    public static String getTARIFFDETAILS_DATA_CACHEID() {
        return makeId(getTARIFFDETAILS_DATA_URL());
    }

    public static String getSMS_FREESMS_URL() {
        return BOX7_BASE + BOX7_BRAND_PATH + SMS_FREESMS_URL;
    }

    public static String getSMS_FREESMS_CACHEID() {
        return makeId(getSMS_FREESMS_URL());
    }

    public static String getSMS_VALIDATE_URL() {
        return BOX7_BASE + BOX7_BRAND_PATH + SMS_VALIDATE_URL;
    }
    public static String getSMS_SEND_URL() {
        return BOX7_BASE + BOX7_BRAND_PATH + SMS_SEND_URL;
    }
    // -------------------------------------------------------------------------------------------------
    //Google Cloud Messaging

    public static String getGCM_CONFIGURE_URL() {
		// Uses GCM_APP_PATH instead of BOX7_BRAND_PATH, so the brand path set by SetBox7Mode does
		// not apply; GCM_APP_PATH is reset by SetCMSMode.
		return  BOX7_BASE + GCM_APP_PATH +  GCM_CONFIGURE_URL;
	}

	// ---------------------------------------------------------------------------------------------------------
	// subscriptiondata

	public static String getSUBSCRIPTION_DATA_URL()
	{
        // Fills the current subscription; the overload below takes an explicit id instead.
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + SUBSCRIPTION_DATA_URL);
    }

    public static String getSUBSCRIPTION_DATA_URL(String subscriptionId) {
        // Fills the given id instead of the current one; null becomes empty in replaceSubId.
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + SUBSCRIPTION_DATA_URL, subscriptionId);
    }

    public static String getSUBSCRIPTION_DATA_CACHEID() {
        return makeId(getSUBSCRIPTION_DATA_URL());
    }

    public static String getSUBSCRIPTION_DATA_CACHEID(String subscriptionId) {
        // Hashes the URL for the given id, so the same subscription yields the same id whichever
        // one is currently selected.
        return makeId(getSUBSCRIPTION_DATA_URL(subscriptionId));
    }

    public static String getMYSUBSCRIPTION_DATA_URL() {
        // Same own-subscription lookup as getMYSUB_USAGEMON_DATA_URL, with null turned into an
        // empty segment.
        String mysubid = BaseSubSelector.getInstance().getMySubscriptionId();
        if (mysubid == null) { mysubid = ""; };
        String url = BOX7_BASE + BOX7_BRAND_PATH + SUBSCRIPTION_DATA_URL;
        url = url.replace("<subscriptionid>", mysubid);
		return url;
	}

	public static String getMYSUBSCRIPTION_DATA_CACHEID()
	{
		return makeId(getMYSUBSCRIPTION_DATA_URL());
	}

	public static String getSUBSCRIPTIONS_AUTHORIZED_DATA_URL()
	{
		// No placeholder: the authorized subscriptions list does not depend on the selection.
		return BOX7_BASE + BOX7_BRAND_PATH + SUBSCRIPTIONS_AUTHORIZED_DATA_URL;
    }

    public static String getSUBSCRIPTIONS_AUTHORIZED_DATA_CACHEID() {
        return makeId(getSUBSCRIPTIONS_AUTHORIZED_DATA_URL());
    }

    public static String getPOST_CHANGEPACK_DATA_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + POST_CHANGEPACK_DATA_URL);
	}

	// ----------------------------------------------------------------------------------------------------------
	// login

	public static String getLOGIN_URL()
	{
		// LOGIN_BASE comes from SetLoginMode; login URLs never include a brand path.
		return LOGIN_BASE + LOGIN_URL;
	}

	public static String getLOGOUT_URL()
	{
		return LOGIN_BASE + LOGOUT_URL;
	}

	public static String getREAUTH_URL() {
     	return LOGIN_BASE + REAUTH_URL;
	}

	public static String getMLAV_BASE_URL() {
		// The Box7 brand path is appended to the MLAV root, so these URLs change with SetBox7Mode
		// in both parts.
		return MLAV_BASE + BOX7_BRAND_PATH;
	}

	// ----------------------------------------------------------------------------------------------------------
	// account services

	public static String getACCOUNT_SERVICE_URL() {
		// MLAV root plus Box7 brand path plus the shared account path.
		return  MLAV_BASE + BOX7_BRAND_PATH +  ACCOUNT_SERVICE_URL;
	}

	public static String getACCOUNT_SERVICE_MSISDN_URL() {
		// <param> is still present in the returned URL.
		return  MLAV_BASE + BOX7_BRAND_PATH +  ACCOUNT_SERVICE_MSISDN_URL;
	}

    public static String getACCOUNT_SERVICE_BOX7_URL() {
        // Same path as the MLAV variant but under BOX7_BASE.
        return BOX7_BASE + BOX7_BRAND_PATH + ACCOUNT_SERVICE_BOX7_URL;
    }

	public static String getACCOUNT_SERVICE_MSISDN_BOX7_URL() {
		return BOX7_BASE + BOX7_BRAND_PATH +  ACCOUNT_SERVICE_MSISDN_BOX7_URL;
	}

    public static String getMY_HANDY_PAYMENT_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + MY_HANDY_PAYMENT_URL);
    }

	// ---------------------------------------------------------------------------------------------------------
	// tariffservice

	public static String getPOSSIBLE_TARIFFS_DATA_URL() {
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + POSSIBLE_TARIFFS_DATA_URL);
    }

    public static String getPOSSIBLE_TARIFFS_DATA_CACHEID() {
        return makeId(getPOSSIBLE_TARIFFS_DATA_URL());
    }

    public static String getPOST_CHANGETARIFF_DATA_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + POST_CHANGETARIFF_DATA_URL);
	}

	// ---------------------------------------------------------------------------------------------------------
	// pack service

	public static String getPOST_ADDPACK_DATA_URL() {
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + POST_ADDPACK_DATA_URL);
    }

    public static String getDELETE_PACK_DATA_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + DELETE_PACK_DATA_URL);
    }


    public static String getDATA_AUTOMATIC_SETTINGS_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + DATA_AUTOMATIC_SETTINGS_URL);
    }


	public static String getPOST_ADD_DATASNACK_DATA_URL() {
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + POST_ADD_DATASNACK_DATA_URL);
    }

    public static String getBALANCE_COUNTERS_DATA_URL() {
        // Balance counters have no subscription placeholder, so only the mode affects this URL.
        return BOX7_BASE + BOX7_BRAND_PATH + BALANCE_COUNTERS_DATA_URL;
    }

    public static String getBALANCE_COUNTERS_DATA_CACHEID() {
        return makeId(getBALANCE_COUNTERS_DATA_URL());
    }

    // ---------------------------------------------------------------------------------------------------------
	// cardservice

	public static String getPOST_VOUCHER_DATA_URL() {
		return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + POST_VOUCHER_DATA_URL);
    }

    public static String getEXCHANGE_TOKEN_URL() {
		return BOX7_BASE + BOX7_BRAND_PATH + EXCHANGE_TOKEN_URL;
	}

	public static String getCARD_ACTIVATION_URL(String iccidOld) {
		// Fills the current subscription id and the old ICCID; with id 123 and ICCID abc the tail
		// is /subscriptions/123/simcards/activations?oldIccId=abc.
		return translateInactiveSimUrl(BOX7_BASE + BOX7_BRAND_PATH +  SIM_CARD_ACTIVATION_URL, iccidOld);
	}

    public static String getRESOURCE_URL() {
        // CMS URLs use CMS_BASE and CMS_BRAND_PATH; the resource path itself is the PROD or BETA
        // variant chosen by SetCMSMode.
        return CMS_BASE + CMS_BRAND_PATH + RESOURCE_URL;
    }
    public static String getRESOURCE_CACHEID() {
        return makeId(getRESOURCE_URL());
    }

    /**
     * Try to fetch the CMS-resource with the xl-key, and if that fails get the normal value and return this as fallback.
     */
    public static String getADOFFERS_URL(Context context)
    {
        L.d("Using '"+CMS_ADOFFERS_URLKEY_XL+"' as the CMS-Key for retrieving the AdServer-URL");
        // Both lookups pass an empty default, and the check below treats an empty result the same
        // as a missing one.
        String adOffersUrl = CMSResourceHelper.getInstance(context).GetCMSResource(CMS_ADOFFERS_URLKEY_XL, "");

        // Only an empty or missing XL value triggers the second lookup; any non-empty XL value is
        // returned as is.
        if(StringUtils.isEmpty(adOffersUrl))
        {
            L.d("Cannot find an adserver-url using the key '"+CMS_ADOFFERS_URLKEY+" from the cms, falling back to the key '" + CMS_ADOFFERS_URLKEY+"\"");

            // Whatever this second lookup returns is passed through, with no further fallback.
            adOffersUrl = CMSResourceHelper.getInstance(context).GetCMSResource(CMS_ADOFFERS_URLKEY, "");
        }

        return adOffersUrl;
    }

    public static String getADOFFERS_CACHEID(Context context) {
        // Hashes a URL read from the CMS resources; when both lookups give an empty string, makeId
        // returns the shared id 0.
        return makeId(getADOFFERS_URL(context));
    }

    public static String getNATIONAL_AVAILABLE_PACKS_URL() {
        // The brand path comes from SetCMSMode and the packs path from the cmsMode chosen there.
        return CMS_BASE + CMS_BRAND_PATH + NATIONAL_AVAILABLE_PACKS_URL;
    }

    public static String getNATIONAL_AVAILABLE_PACKS_CACHEID() { return makeId(getNATIONAL_AVAILABLE_PACKS_URL());
    }

    public static String getINTERNATIONAL_AVAILABLE_PACKS_URL() {
        return CMS_BASE + CMS_BRAND_PATH + INTERNATIONAL_AVAILABLE_PACKS_URL;
    }

    public static String getINTERNATIONAL_AVAILABLE_PACKS_CACHEID() { return makeId(getINTERNATIONAL_AVAILABLE_PACKS_URL());
    }

    public static String getROAMING_URL() {
        return CMS_BASE + CMS_BRAND_PATH + ROAMING_URL;
    }

    public static String getROAMING_CACHEID() {
        return makeId(getROAMING_URL());
    }

    public static String getNATIONAL_AVAILABLE_PREPAID_PACKS_URL() {
        return CMS_BASE + CMS_BRAND_PATH + NATIONAL_AVAILABLE_PREPAID_PACKS_URL;
    }

    public static String getNATIONAL_AVAILABLE_PREPAID_PACKS_CACHEID() { return makeId(getNATIONAL_AVAILABLE_PREPAID_PACKS_URL());
    }

    public static String getAVAILABLE_PREPAID_TARIFFS_URL() {
        return CMS_BASE + CMS_BRAND_PATH + AVAILABLE_PREPAID_TARIFFS_URL;
    }

    public static String getAVAILABLE_PREPAID_TARIFFS_CACHEID() { return makeId(getAVAILABLE_PREPAID_TARIFFS_URL());
    }

    public static String getCONNECTION_DETAILS_DATA_URL() {
        // Filled with the current subscription; the settings template used by
        // getPUT_EVN_MASK_MODE_URL differs only in its last segment.
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + CONNECTION_DETAILS_DATA_URL);
    }

    public static String getCONNECTON_DETAILS_DATA_CACHEID() {
        return makeId(getCONNECTION_DETAILS_DATA_URL());
    }

    public static String getTOOLTIPS_DATA_URL() {
        // Skips BOX7_BRAND_PATH and fills <version> with a fixed literal.
        return BOX7_BASE + TOOLTIPS_DATA_URL.replace("<version>", "1.7.2");
    }

    public static String getTOOLTIPS_DATA_CACHEID() {
        // Hashes the template with <version> still in place and without calling the URL getter.
        return makeId(BOX7_BASE + TOOLTIPS_DATA_URL);
    }

    public static String getCALLBACK_ENGINE_TIME_SLOTS_URL(String categoryId) {
        // String.replace throws NullPointerException when categoryId is null, so a non-null
        // category is required.
        return BOX7_BASE + BOX7_BRAND_PATH + CALLBACK_ENGINE_TIME_SLOTS_URL.replace("<categoryId>", categoryId);
    }

    public static String getCALLBACK_ENGINE_TIME_SLOTS_CACHEID(String categoryId) {
        return makeId(getCALLBACK_ENGINE_TIME_SLOTS_URL(categoryId));
    }

    public static String getCALLBACK_ENGINE_FRONTEND_CATEGORIES_URL(String subid) {
        // Fills the subscription id passed in, not the selected one.
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + CALLBACK_ENGINE_FRONTEND_CATEGORIES, subid);
    }

    public static String getCALLBACK_ENGINE_FRONTEND_CATEGORIES_CACHEID(String subid) {
        return makeId(getCALLBACK_ENGINE_FRONTEND_CATEGORIES_URL(subid));
    }

    public static String getCALLBACK_ENGINE_CUSTOMER_CALLBACK_REQUEST_URL() {
        // <customerid> stays in the result for translateUrlWith.
        return BOX7_BASE + BOX7_BRAND_PATH + CALLBACK_ENGINE_CUSTOMER_CALLBACK_REQUEST;
    }

    public static String getCALLBACK_ENGINE_CALLBACK_REQUEST_URL(String subid) {
        // Uses the given subscription id; null becomes an empty segment.
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + CALLBACK_ENGINE_CALLBACK_REQUEST, subid);
    }


    public static String getRESERVE_CANCELLATION_CONFIG_MODEL_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + RESERVE_CANCELLATION_CONFIG_MODEL);
    }

    public static String getRESERVE_CANCELLATION_CONFIRMATION_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + RESERVE_CANCELLATION_CONFIRMATION);
    }

    public static String getRESERVE_CANCELLATION_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + RESERVE_CANCELLATION);
    }

    public static String getORDER_ORDER_INFOS_URL() {
        // Built from the order status template and the current subscription id.
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + ORDER_ORDERS);
    }

    public static String getORDER_ODER_INFOS_CACHEID() {
        return makeId(getORDER_ORDER_INFOS_URL());
    }

    public static String getVerification_SOHO_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + VERIFICATION_SOHO);
    }

    public static String getVerification_SOHO_CACHEID() {
        return makeId(getVerification_SOHO_URL());
    }

    public static String getVerification_YOUNG_PEOPLE_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + VERIFICATION_YOUNG);
    }

    public static String getVerification_YOUNG_PEOPLE_CACHEID() {
        return makeId(getVerification_YOUNG_PEOPLE_URL());
    }

    public static String getProviders_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + PROVIDERS);
    }

    public static String getProviders_CACHEID() {
        return makeId(getProviders_URL());
    }

    public static String getPhoneNumberPrefix_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + PHONE_NUMBER_PREFIX);
    }

    public static String getPhoneNumberPrefix_CACHEID() {
        return makeId(getPhoneNumberPrefix_URL());
    }

    public static String getPOST_Verification_URL(String type) {
        // Fills the current subscription id and the type; id 123 and type abc give
        // .../subscriptions/123/verifications/abc.
        return translateProofUrl(BOX7_BASE + BOX7_BRAND_PATH + POST_VERIFICATION_URL, type);
    }

    public static String getPhoneNumberPorting_URL() {
        // Same prefix as the provider and prefix config URLs, filled with the current
        // subscription.
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + PHONE_NUMBER_PORTING);
    }

    public static String getPhoneNumberPorting_CACHEID() {
        return makeId(getPhoneNumberPorting_URL());
    }

    public static String getGET_ORDERS_URL() {
        return translateUrl(BOX7_BASE + BOX7_BRAND_PATH + ORDERS_URL);
    }

    public static String getGET_ORDERS_CACHEID() {
        return makeId(getGET_ORDERS_URL());
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// Shopfinder

    public static String getShopfinder_URL(double lat, double lon) {
        // Latitude 48.1 and longitude 11.5 give a URL ending in
        // /shop-finder?latitude=48.1&longitude=11.5 after the brand path.
        return translateShopfinderUrl(BOX7_BASE + BOX7_BRAND_PATH + SHOPFINDER_URL, lat, lon);
    }

    /**
     * Fills customer, account and address placeholders; a null argument leaves its placeholder in
     * place, and String.replace swaps every occurrence, not only the first.
     */
    public static String translateUrlWith(String url, String customerId, String accountId, String addressId)
    {
        String outUrl = url;

        // Only non-null ids are used because String.replace rejects a null replacement with
        // NullPointerException.
        if (customerId != null) {
            outUrl = outUrl.replace("<customerid>", customerId);
        };
        if (accountId != null) {
            outUrl = outUrl.replace("<accountid>", accountId);
        };
        if (addressId != null) {
            outUrl = outUrl.replace("<addressid>", addressId);
        };
        return outUrl;
    }

    /**
     * Turns a URL into a cache key by prefixing its String.hashCode; for the one-character URL "a"
     * the hash is 97, so the id is FCID97.
     */
    public static String makeId(String url) {
        // Null or empty URLs all map to the same id 0 instead of being hashed.
        if (url != null && !url.isEmpty()) {
            // hashCode can be negative, which gives ids such as FCID-123.
            return CACHED_URL_FID_BASE + Integer.valueOf(url.hashCode());
        } else {
            return "0";
        }
    }

    /**
     * Mode enums
     */

    public enum cmsMode{
        /**
         * Each constant stores the exact string that fromValue matches against.
         */
        PROD 	("PROD"),
        BETA 	("BETA");

        private String value;

        cmsMode(String aValue)
        {
            this.value = aValue;
        }

        public String getValue()
        {
            return this.value;
        }

        /**
         * Case-sensitive exact match on the stored string; "PROD" returns PROD, while "prod",
         * null, empty or unknown input throws IllegalArgumentException.
         */
        public static cmsMode fromValue(String aValue)
        {
            if(StringUtils.isNotEmpty(aValue))
            {
                for(cmsMode cur : cmsMode.values())
                {
                    if(cur.value.equals(aValue))
                    {
                        return cur;
                    }
                }
            }

            throw new IllegalArgumentException("cmsMode '"+aValue+"' unknown! Please check your Build Config.");
        }
    }



    public enum box7Mode{
        /**
         * Seven targets; SetBox7Mode maps each one to a Box7 root and an MLAV root.
         */
        PROD 	("PROD"),
        BETA 	("BETA"),
        ICT 	("ICT"),
        DEV 	("DEV"),
        E2E1    ("E2E1"),
        E2E2    ("E2E2"),
        MOCK        ("MOCK") ;

        private String value;

        box7Mode(String aValue)
        {
            this.value = aValue;
        }

        public String getValue()
        {
            return this.value;
        }

        /**
         * Same lookup as cmsMode.fromValue: exact, case-sensitive match, or
         * IllegalArgumentException for null, empty or unknown input.
         */
        public static box7Mode fromValue(String aValue)
        {
            if(StringUtils.isNotEmpty(aValue))
            {
                for(box7Mode cur : box7Mode.values())
                {
                    if(cur.value.equals(aValue))
                    {
                        return cur;
                    }
                }
            }

            throw new IllegalArgumentException("box7Mode '"+aValue+"' unknown! Please check your Build Config.");
        }
    }

    public enum loginMode{
        /**
         * There is no ICT or DEV login mode, so choosing those Box7 modes does not change
         * LOGIN_BASE.
         */
        PROD 	("PROD"),
        BETA 	("BETA"),
        E2E1 ("E2E1") ,
        E2E2 ("E2E2") ,
        MOCK ("MOCK") ;


        private String value;

        loginMode(String aValue)
        {
            this.value = aValue;
        }

        public String getValue()
        {
            return this.value;
        }

        /**
         * Exact, case-sensitive match; the static block relies on "PROD" being found here, as a
         * throw would abort class loading.
         */
        public static loginMode fromValue(String aValue)
        {
            if(StringUtils.isNotEmpty(aValue))
            {
                for(loginMode cur : loginMode.values())
                {
                    if(cur.value.equals(aValue))
                    {
                        return cur;
                    }
                }
            }

            throw new IllegalArgumentException("loginMode '"+aValue+"' unknown! Please check your Build Config.");
        }
    }



    /**
     * STATIC URL TRANSLATION PART
     */

    private static final String CACHED_URL_FID_BASE = "FCID";

	/**
	 * Declared after the static block without initializers; an initializer added here would run
	 * after the block and overwrite the modes it set, since static initializers run in text order.
	 */
	private static cmsMode mCMSMode;
	private static box7Mode mBox7Mode;
	private static loginMode mLoginMode;

	/**
	 * set the current login mode
	 */
	public static void SetLoginMode(loginMode aMode)
	{
	    L.i(String.format("Setting login mode to: %s", aMode));

	    // Stored before the branches, so even a null mode is recorded here.
	    mLoginMode = aMode;

        // A null mode matches no branch, so LOGIN_BASE keeps its previous value while mLoginMode
        // becomes null.
        if(mLoginMode == loginMode.PROD)
        {
            LOGIN_BASE = LOGIN_BASE_PROD;
        }
        else if(mLoginMode == loginMode.BETA)
        {
            LOGIN_BASE = LOGIN_BASE_BETA;
        }
        else if(mLoginMode == loginMode.E2E1)
        {
            LOGIN_BASE = LOGIN_BASE_E2E1;
        }
        else if(mLoginMode == loginMode.E2E2)
        {
            LOGIN_BASE = LOGIN_BASE_E2E2;
        }
        else if(mLoginMode == loginMode.MOCK)
        {
            LOGIN_BASE = LOGIN_BASE_MOCK;
        }
	}

	/**
	 * Points the MOCK services, the account service and the CMS at another host, such as a
	 * stand-in backend on "http://127.0.0.1:8080", and selects MOCK for login and Box7. The paths
	 * below the host stay those of the mock services.
	 */
	public static void SetMockHost(String host)
	{
		// The mock roots must be set before SetLoginMode and SetBox7Mode below, because those
		// methods copy the current mock values into the live bases.
		BOX7_BASE_MOCK = host + "/apps2mce-mock/services";
		LOGIN_BASE_MOCK = host + "/apps2mce-login-mock/applogin";
		// CMS_BASE changes directly, without any change to the CMS mode.
		CMS_BASE = host + "/mobile_apps";
		SetLoginMode(loginMode.MOCK);
		SetBox7Mode(box7Mode.MOCK);
		// Must come after SetBox7Mode, which would otherwise overwrite MLAV_BASE with the E2E1
		// root it maps MOCK to.
		MLAV_BASE = host + "/mlav";
	}

	public static loginMode GetLoginMode()
    {
        return mLoginMode;
    }



	/**
	 * set the current box7 mode
	 */
	public static void SetBox7Mode(box7Mode aMode)
	{
        L.i(String.format("Setting box7 mode to: %s", aMode));

        // Recorded before the branches, so GetBox7Mode returns the passed value even if no branch
        // matches.
        mBox7Mode = aMode;

        // Null matches no branch: BOX7_BASE and MLAV_BASE keep their old values, but the brand
        // path is still set below.
        if(mBox7Mode == box7Mode.PROD)
        {
            BOX7_BASE = BOX7_BASE_PROD;
        }
        else if(mBox7Mode == box7Mode.BETA)
        {
            BOX7_BASE = BOX7_BASE_BETA;
        }
        else if(mBox7Mode == box7Mode.ICT)
        {
            BOX7_BASE = BOX7_BASE_ICT;
        }
        else if(mBox7Mode == box7Mode.DEV)
        {
            BOX7_BASE = BOX7_BASE_DEV;
        }
        else if(mBox7Mode == box7Mode.E2E1)
        {
            BOX7_BASE = BOX7_BASE_E2E1;
        }
        else if(mBox7Mode == box7Mode.E2E2)
        {
            BOX7_BASE = BOX7_BASE_E2E2;
        }
        else if(mBox7Mode == box7Mode.MOCK)
        {
            BOX7_BASE = BOX7_BASE_MOCK;
        }

        // MLAV has fewer roots than Box7: ICT and DEV reuse the beta root and MOCK reuses the E2E1
        // root.
        if(mBox7Mode == box7Mode.PROD)
        {
            MLAV_BASE = MLAV_BASE_PROD;
        }
        else if(mBox7Mode == box7Mode.BETA)
        {
            MLAV_BASE = MLAV_BASE_BETA;
        }
        else if(mBox7Mode == box7Mode.ICT)
        {
            MLAV_BASE = MLAV_BASE_BETA;
        }
        else if(mBox7Mode == box7Mode.DEV)
        {
            MLAV_BASE = MLAV_BASE_BETA;
        }
        else if(mBox7Mode == box7Mode.E2E1)
        {
            MLAV_BASE = MLAV_BASE_E2E1;
        }
        else if(mBox7Mode == box7Mode.E2E2)
        {
            MLAV_BASE = MLAV_BASE_E2E2;
        }
        else if(mBox7Mode == box7Mode.MOCK)
        {
            MLAV_BASE = MLAV_BASE_E2E1;
        }

        // Set on every call whatever the mode, replacing the empty initial value; Box7 URLs built
        // before the first call lack this path.
        BOX7_BRAND_PATH = "/brands/blau";
	}

	public static box7Mode GetBox7Mode()
    {
        return mBox7Mode;
    }


	/**
     * set the current cms mode
     */
    public static void SetCMSMode(cmsMode aMode)
    {
        // Unlike the other setters, this one logs nothing; a null mode leaves all six CMS paths
        // unchanged.
        mCMSMode = aMode;

        if(mCMSMode == cmsMode.PROD)
        {
            NATIONAL_AVAILABLE_PACKS_URL = NATIONAL_AVAILABLE_PACKS_URL_PROD;
        }
        else if(mCMSMode == cmsMode.BETA)
        {
            NATIONAL_AVAILABLE_PACKS_URL = NATIONAL_AVAILABLE_PACKS_URL_BETA;
        }

        if(mCMSMode == cmsMode.PROD)
        {
            INTERNATIONAL_AVAILABLE_PACKS_URL = INTERNATIONAL_AVAILABLE_PACKS_URL_PROD;
        }
        else if(mCMSMode == cmsMode.BETA)
        {
            INTERNATIONAL_AVAILABLE_PACKS_URL = INTERNATIONAL_AVAILABLE_PACKS_URL_BETA;
        }

        if(mCMSMode == cmsMode.PROD)
        {
            ROAMING_URL = ROAMING_URL_PROD;
        }
        else if(mCMSMode == cmsMode.BETA)
        {
            ROAMING_URL = ROAMING_URL_BETA;
        }

        if(mCMSMode == cmsMode.PROD)
        {
            RESOURCE_URL = RESOURCE_URL_PROD;
        }
        else if(mCMSMode == cmsMode.BETA)
        {
            RESOURCE_URL = RESOURCE_URL_BETA;
        }

        if(mCMSMode == cmsMode.PROD)
        {
            NATIONAL_AVAILABLE_PREPAID_PACKS_URL = NATIONAL_AVAILABLE_PREPAID_PACKS_URL_PROD;
        }
        else if(mCMSMode == cmsMode.BETA)
        {
            NATIONAL_AVAILABLE_PREPAID_PACKS_URL = NATIONAL_AVAILABLE_PREPAID_PACKS_URL_BETA;
        }

        if(mCMSMode == cmsMode.PROD)
        {
            AVAILABLE_PREPAID_TARIFFS_URL = AVAILABLE_PREPAID_TARIFFS_URL_PROD;
        }
        else if(mCMSMode == cmsMode.BETA)
        {
            AVAILABLE_PREPAID_TARIFFS_URL = AVAILABLE_PREPAID_TARIFFS_URL_BETA;
        }

        // Overrides the initial CMS_BRAND_PATH and resets GCM_APP_PATH on every call, whatever the
        // mode.
        CMS_BRAND_PATH = "/blau/de";
        GCM_APP_PATH = "/apps/meinblau";
    }

    public static cmsMode GetCMSMode()
    {
        return mCMSMode;
    }

	private static String translateUrl(String url) {
		// Reads the currently selected subscription, so the same getter returns different URLs as
		// the selection changes.
		String subid = BaseSubSelector.getInstance().getCurrentSubscriptionId();
		return translateUrl(url, subid);
	}

	private static String translateUrl(String url, String subid) {
		String outurl = url;
		// Only <subscriptionid> is handled; every other placeholder passes through untouched.
		outurl = replaceSubId(outurl, subid);
		return outurl;
	}


	private static String translateInactiveSimUrl(String url, String iccidOld) {
		String outurl = url;
		// Fills the current subscription first, then the old ICCID, in two independent
		// replacements.
		outurl = replaceSubId(outurl, BaseSubSelector.getInstance().getCurrentSubscriptionId());
		outurl = replaceIccidId(outurl, iccidOld);
		return outurl;
	}


	private static String replaceIccidId(String url, String oldIccid) {
		// A null ICCID becomes empty, which leaves ?oldIccId= with no value.
		if (oldIccid == null) { oldIccid = ""; }
		return url.replace("<iccidOld>", oldIccid);
	}

	// for proof operations
	private static String translateProofUrl(String url, String inType) {
		String outurl = url;
		// Delegates to replaceIdAndType, which also reads the current subscription.
		outurl = replaceIdAndType(outurl, inType);
		return outurl;
	}

	// for shopfinder
	private static String translateShopfinderUrl(String url, double latitude, double longitude) {
		String outurl = url;
		outurl = replaceCoordinates(outurl, latitude, longitude);
		return outurl;
	}

	// for shopfinder
	private static String replaceCoordinates(String url, Double latitude, Double longitude) {
		// A null latitude or longitude falls back to a fixed default; values are joined through
		// Double.toString, so a magnitude as small as 0.0001 prints as 1.0E-4.
		if (latitude == null) { latitude = Double.valueOf(51.1657); }
		if (longitude == null) { longitude = Double.valueOf(10.4515); }
		// The placeholder follows a slash, so the result reads
		// .../shop-finder?latitude=...&longitude=...
		return url.replace("<coordinates>", "shop-finder?latitude=" + latitude + "&longitude=" + longitude);
	}

	private static String replaceSubId(String url, String subid) {
		// Null becomes empty, so /subscriptions/<subscriptionid>/simcards turns into
		// /subscriptions//simcards.
		if (subid == null) { subid = ""; };
		return url.replace("<subscriptionid>", subid);
	}

	// for proof
	private static String replaceIdAndType(String url, String inType) {
		// Uses the current subscription like translateUrl but also fills <type> in the same pass.
		String subId = BaseSubSelector.getInstance().getCurrentSubscriptionId();
		if (subId == null) {
			subId = "";
		}
		;
		// A null type becomes empty, leaving the URL ending in /verifications/.
		if (inType == null) {
			inType = "";
		}
		;
		String outurl = url.replace("<subscriptionid>", subId);
		outurl = outurl.replace("<type>", inType);
		return outurl;
	}

}
