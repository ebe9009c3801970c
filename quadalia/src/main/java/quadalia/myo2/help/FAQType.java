/*
 * Enumerates the FAQ topics, each holding the content id for normal mode, an optional id for
 * migrated mode and an optional resource name for a title string. Only INVOICE, USAGEMONITOR,
 * TARIFF and NETANDSPEED declare a migrated id, and hasMigrated reports whether one is present.
 */
package quadalia.myo2.help;

import quadalia.myo2.utils.StringUtils;

/**
 * For <b>each</b> FAQ group/topic:
 * <p>
 * <ul>
 * <li>specify a FAQ <b>id</b> to access the corresponding answers/questions.</li>
 * <li>normal mode: be assigned to the <code>normal</code> id.</li>
 * <li>migrated mode: be assigned to the <code>migrated</code> id.</li>
 * <li>optionally specify a string key.</li>
 * </ul>
 * <p>
 * Example:
 * <pre>
 *     INVOICE("faq-invoice", "faq-invoice-migrated", "BillHelp_Title");
 * </pre>
 */


public enum FAQType
{

    INVOICE("faq-invoice", "faq-invoice-migrated", "BillHelp_Title"),
    USAGEMONITOR("faq-usagemonitor", "faq-usagemonitor-migrated", "UM_Config_Help_Title"),
    TARIFF("faq-tariff", "faq-tariff-migrated", "TariffPacks_FAQ_Title"),
    NETANDSPEED("faq-netandspeed", "faq-netandspeed-migrated", "SpeedTestHelp_Title"),
    SERVICE("faq-service", null, null),
    ADMIN("faq-admin", null, null),
    LOGIN("faq-login", null, "NewLoginHelp_Login_Title"),
    LOGIN_OFFLINE("faq-login-offline", null, "NewLoginHelp_Login_Title"),

    BILLINGPLAN_MYHANDY("faq-billingplan-myhandy", null, "Cont_HWOnlyBillingplan_Help_Title"),
    CONTRACT_MYHANDY("faq-contract-myhandy", null, "Cont_HWOnlyContract_Help_Title"),

    BALANCE_PREPAID("faq-balance-prepaid", null, "Balance_Help_Title"),
    TARIFF_CHANGE_PREPAID("faq-tariff-change-prepaid", null, "TariffPacks_ChangeTariff_FAQ_Title"),

    PIN_PUK("faq-pin-puk", null, "PIN_PUK_VIEW_FAQ"),

    REPLACE_SIM("faq-sim-replacement", null, "Cont_Order_SIM_REPLACE_FAQ"),
    MULTI_SIM("faq-sim-additional", null, "Cont_Order_SIM_MULTI_FAQ"),

    NUMBER_PORTABILITY("faq-numberportage-mobile", null, null),

    /**
     * These three top-question ids are the same CMS resource names that FAQOverviewActivity loads
     * for each subscription kind.
     */
    TOP_FAQ_POSTPAID("faq-top-mobile", null, null),
    TOP_FAQ_PREPAID("faq-top-prepaid", null, null),
    TOP_FAQ_MYHANDY("faq-top-myhandy", null, null),

    ACTIVATION_ORDER("faq-activation-order", null, "activation_order_faq_title");


    private final String normal;
    private final String migrated;
    /**
     * Resource name of a title string; it is null for SERVICE, ADMIN, NUMBER_PORTABILITY and the
     * three top-question types.
     */
    private final String stringKey;

    FAQType(final String normal, final String migrated, final String key)
    {
        this.normal = normal;
        this.migrated = migrated;
        this.stringKey = key;
    }


    public String getNormal()
    {
        return normal;
    }

    public String getMigrated()
    {
        return migrated;
    }

    /**
     * Delegates to StringUtils.isNotEmpty, so it reports whether getMigrated holds an id that can
     * be used in place of getNormal.
     */
    public boolean hasMigrated()
    {
        return StringUtils.isNotEmpty(migrated);
    }

    public String getStringKey()
    {
        return stringKey;
    }


}
