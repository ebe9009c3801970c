/*
 * Builds a help screen whose content depends on the current subscription kind. It shows a
 * swipeable pager of top questions drawn from a CMS resource, with a row of dot indicators beneath
 * it, and a list of tappable FAQ topic entries. onCreate loads the top questions before
 * configuring the pager, because the adapter is built from currentTopQuestions, and then fills the
 * topic list; a subscription change rebuilds only the topic list. Tapping a topic opens
 * FAQViewerActivity for a result, and a returned "login_register" button id leads on to the
 * registration screen. The pager listener and selectDot share currentPosition and the dots list.
 */
package quadalia.myo2.help;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.RegisterActivity;
import quadalia.myo2.utils.StringUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 *  This class implements the FAQ overview activity.
 *
 *  The user can choose among different question types and is shown the
 *  top-questions. Both depend on the type of the current subscription.
 *
 */




public class FAQOverviewActivity extends HelpContactFaqBaseActivity
{

    /**
     * Request code attached to every FAQ viewer launch, so onActivityResult can recognise the
     * results that come back from it.
     */
    private final static int REQUESTCODE_HELP = 123;

    /**
     * Postpaid mobile topics, each pairing the resource name of its label with the FAQType handed
     * to the viewer; createAndShowEntries shows only a chosen subset of them.
     */
    private enum POSTPAID_ITEMS
    {
        USAGE("HelpContact_FAQOverview_FAQUsage", FAQType.USAGEMONITOR),
        BILL("HelpContact_FAQOverview_FAQBill", FAQType.INVOICE),
        TARIFF("HelpContact_FAQOverview_FAQTariffAndOption", FAQType.TARIFF),
        NET("HelpContact_FAQOverview_FAQNet", FAQType.NETANDSPEED);

        private String stringKey;
        private FAQType faqType;

        POSTPAID_ITEMS(String key, final FAQType type)
        {
            stringKey = key;
            faqType = type;
        }

        public String getStringKey()
        {
            return stringKey;
        }

        public FAQType getFaqType()
        {
            return faqType;
        }
    }

    private enum POSTPAID_BUSINESS_ITEMS
    {
        USAGE("HelpContact_FAQOverview_FAQUsage", FAQType.USAGEMONITOR),
        BILL("HelpContact_FAQOverview_FAQBill", FAQType.INVOICE),
        TARIFF("HelpContact_FAQOverview_FAQTariffAndOption", FAQType.TARIFF),
        NET("HelpContact_FAQOverview_FAQNet", FAQType.NETANDSPEED),
        SERVICE("HelpContact_FAQOverview_FAQService", FAQType.SERVICE),
        ADMIN("HelpContact_FAQOverview_FAQAdmin", FAQType.ADMIN);

        private String stringKey;
        private FAQType faqType;


        POSTPAID_BUSINESS_ITEMS(String key, final FAQType type)
        {
            stringKey = key;
            faqType = type;
        }

        public String getStringKey()
        {
            return stringKey;
        }

        public FAQType getFaqType()
        {
            return faqType;
        }
    }

    /**
     * Prepaid topics, with the same key/type pairing as the postpaid set; only a subset of them is
     * shown.
     */
    private enum PREPAID_ITEMS
    {
        BALANCE_PREPAID("HelpContact_FAQOverview_FAQBalanceAndPrepaid", FAQType.BALANCE_PREPAID),
        TARIFF("HelpContact_FAQOverview_FAQTariffAndOption", FAQType.TARIFF),
        NET("HelpContact_FAQOverview_FAQNet", FAQType.NETANDSPEED);

        private String stringKey;
        private FAQType faqType;

        PREPAID_ITEMS(String key, final FAQType type)
        {
            stringKey = key;
            faqType = type;
        }

        public String getStringKey()
        {
            return stringKey;
        }

        public FAQType getFaqType()
        {
            return faqType;
        }
    }

    /**
     * Topics for hardware-only postpaid subscriptions; createAndShowEntries shows all of them.
     */
    private enum MYHANDY_ITEMS
    {
        CONTRACT("HelpContact_FAQOverview_FAQContract", FAQType.CONTRACT_MYHANDY),
        BILLINGPLAN("HelpContact_FAQOverview_FAQBillingPlan", FAQType.BILLINGPLAN_MYHANDY);

        private String stringKey;
        private FAQType faqType;

        MYHANDY_ITEMS(String key, final FAQType type)
        {
            stringKey = key;
            faqType = type;
        }

        public String getStringKey()
        {
            return stringKey;
        }

        public FAQType getFaqType()
        {
            return faqType;
        }
    }

    /**
     * Maps each subscription kind to the FAQType of its top questions; loadTopQuestions picks one
     * member per kind.
     */
    private enum TOP_FAQ_ITEMS
    {
        TOP_FAQ_POSTPAID("HelpContact_FAQOverview_TopFAQPostpaid", FAQType.TOP_FAQ_POSTPAID),
        TOP_FAQ_PREPAID("HelpContact_FAQOverview_TopFAQPrepaid", FAQType.TOP_FAQ_PREPAID),
        TOP_FAQ_MYHANDY("HelpContact_FAQOverview_TopFAQMyHandy", FAQType.TOP_FAQ_MYHANDY);

        private String stringKey;
        private FAQType faqType;

        TOP_FAQ_ITEMS(String key, final FAQType type)
        {
            stringKey = key;
            faqType = type;
        }

        public String getStringKey()
        {
            return stringKey;
        }

        public FAQType getFaqType()
        {
            return faqType;
        }
    }


    /**
     * Screen name sent to analytics on resume and passed to the FAQ viewer as the "screenname"
     * extra.
     */
    private String mTrackScreenName = "faq_collection";

    /**
     * Top questions for the current subscription; it stays null if none of the three subscription
     * checks in loadTopQuestions matches.
     */
    private List<FAQTopQuestion> currentTopQuestions;

    private FAQBubbleViewPagerAdapter faqBubbleViewPagerAdapter;

    private ViewPager mViewPager;

    private AppGlobalDataProvider mDataProvider;

    /**
     * One bullet TextView per pager page, index-aligned with the adapter's pages so that selectDot
     * can recolour them by position.
     */
    private List<TextView> dots = new ArrayList<TextView>();

    /**
     * Index of the selected pager page; the page-change listener updates it, and addDots restores
     * it whenever the dots are rebuilt.
     */
    private int currentPosition = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisableNavDrawer();

        View mMainLayout = inflater.inflate(R.layout.o2theme_faqoverview, null);

        setContentView(mMainLayout);

        mDataProvider = AppGlobalDataProvider.getInstance(getActivityContext());

        setTitle(getString(R.string.HelpContact_FAQOverview_Title));

        // Must run before configureViewPager, which builds its adapter from currentTopQuestions.
        loadTopQuestions();
        configureViewPager();

        createAndShowEntries();
    }


    @Override
    public void onResume() {

        super.onResume();

        GATracker.getInstance(this).trackScreenView(mTrackScreenName);

    }

    @Override
    public void onSubscriptionChanged() {

        // Only the topic list is rebuilt here; the top questions and the pager keep the content
        // loaded in onCreate.
        super.onSubscriptionChanged();

        L.v("onSubscriptionChanged called");
        // update the entries
        createAndShowEntries();

    }

    /**
     * Rebuilds the topic list for the subscription kind, checked in the order postpaid mobile,
     * prepaid, hardware-only; if none matches, the list is left empty. Separators go only between
     * entries: with three postpaid items, count runs 1, 2, 3 and a separator follows only the
     * first two, giving entry, separator, entry, separator, entry.
     */
    private void createAndShowEntries()
    {
        LinearLayout faqOverviewItemsLL = (LinearLayout)findViewById(R.id.faqOverviewItemsLL);

        if (faqOverviewItemsLL != null)
        {
            // Clearing first stops repeated calls from onSubscriptionChanged from stacking
            // duplicate entries.
            faqOverviewItemsLL.removeAllViews();


            if (isPostpaidMobile())
            {
                // An EnumSet iterates in declaration order, so the entries appear as usage, bill,
                // tariff whatever the argument order.
                EnumSet<POSTPAID_ITEMS> postpaidItems = EnumSet.of( POSTPAID_ITEMS.USAGE,
                                                                    POSTPAID_ITEMS.BILL,
                                                                    POSTPAID_ITEMS.TARIFF);
                int count = 0;

                for(final POSTPAID_ITEMS postpaidItem: postpaidItems)
                {
                    createEntries(faqOverviewItemsLL, postpaidItem.getStringKey(), postpaidItem.getFaqType());

                    count++;

                    if (count < postpaidItems.size())
                    {
                        faqOverviewItemsLL.addView(createSeparator());
                    }
                }
            }
            else if (isPrepaid())
            {
                EnumSet<PREPAID_ITEMS> prepaidItems = EnumSet.of(PREPAID_ITEMS.BALANCE_PREPAID,
                                                                 PREPAID_ITEMS.TARIFF);
                int count = 0;

                for(final PREPAID_ITEMS prepaidItem: prepaidItems)
                {
                    createEntries(faqOverviewItemsLL, prepaidItem.getStringKey(), prepaidItem.getFaqType());

                    count++;

                    if (count < prepaidItems.size())
                    {
                        faqOverviewItemsLL.addView(createSeparator());
                    }
                }
            }
            else if (isPostpaidHWOnly())
            {
                // allOf includes both hardware-only topics, contract first and then billing plan.
                EnumSet<MYHANDY_ITEMS> myHandyItems = EnumSet.allOf(MYHANDY_ITEMS.class);
                int count = 0;

                for(final MYHANDY_ITEMS myHandyItem: myHandyItems)
                {
                    createEntries(faqOverviewItemsLL, myHandyItem.getStringKey(), myHandyItem.getFaqType());

                    count++;

                    if (count < myHandyItems.size())
                    {
                        faqOverviewItemsLL.addView(createSeparator());
                    }
                }
            }
        }

    }


    /**
     * Adds one tappable row labelled from the named string resource; a click opens the FAQ viewer
     * for faqType and waits for its result under REQUESTCODE_HELP.
     */
    private void createEntries(final LinearLayout faqOverviewItemsLL,
                                final String stringKey,
                                final FAQType faqType)
    {
        View item = itemView(getStringByResourceName(stringKey));

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent faqIntent = new Intent(getApplicationContext(),
                        FAQViewerActivity.class);

                // FAQType is an enum and therefore Serializable, which lets it travel as an Intent
                // extra.
                faqIntent.putExtra("faqType", faqType);
                faqIntent.putExtra("screenname", mTrackScreenName);

                startActivityForResult(faqIntent, REQUESTCODE_HELP);
            }
        });

        faqOverviewItemsLL.addView(item);

    }


    /**
     * Looks up a string resource by its name at runtime. It returns an empty string for an empty
     * name, for an unknown name (getIdentifier yields 0), or when the lookup throws, so a bad key
     * gives a blank label instead of a crash.
     */
    private String getStringByResourceName(final String resourceName)
    {
        if (StringUtils.isNotEmpty(resourceName))
        {
            try
            {
                final int resId = getResources().getIdentifier(resourceName, "string", getPackageName());
                if (resId > 0)
                {
                    return getString(resId);
                }
            }
            catch (Exception e)
            {
                L.e("Cannot find resourceName resource id for resourceName '" + resourceName + "\"", e);
            }

        }

        return "";
    }


    /**
     * Fills currentTopQuestions from the CMS resource for the subscription kind, for example
     * "faq-top-prepaid" for prepaid, which FAQTopQuestionsFactory parses into a new list. Each
     * resource name equals the normal id of the matching FAQType.
     */
    private void loadTopQuestions()
    {
        if (isPostpaidMobile())
        {
            EnumSet<TOP_FAQ_ITEMS> topItem = EnumSet.of(TOP_FAQ_ITEMS.TOP_FAQ_POSTPAID);
            // The one-element set yields exactly its single member, so this is the type named in
            // the line above.
            final FAQType faqType = topItem.iterator().next().getFaqType();
            final String faqSource = mDataProvider.GetCMSResource("faq-top-mobile");
            currentTopQuestions =  new ArrayList<FAQTopQuestion>(FAQTopQuestionsFactory.buildTopQuestions(faqType, faqSource));
        }
        else if (isPrepaid())
        {
            EnumSet<TOP_FAQ_ITEMS> topItem = EnumSet.of(TOP_FAQ_ITEMS.TOP_FAQ_PREPAID);
            final FAQType faqType = topItem.iterator().next().getFaqType();
            final String faqSource =mDataProvider.GetCMSResource("faq-top-prepaid");
            currentTopQuestions =  new ArrayList<FAQTopQuestion>(FAQTopQuestionsFactory.buildTopQuestions(faqType, faqSource));
        }
        else if (isPostpaidHWOnly())
        {
            EnumSet<TOP_FAQ_ITEMS> topItem = EnumSet.of(TOP_FAQ_ITEMS.TOP_FAQ_MYHANDY);
            final FAQType faqType = topItem.iterator().next().getFaqType();
            final String faqSource = mDataProvider.GetCMSResource("faq-top-myhandy");
            currentTopQuestions =  new ArrayList<FAQTopQuestion>(FAQTopQuestionsFactory.buildTopQuestions(faqType, faqSource));
        }
    }


    /**
     * Creates the adapter even when the pager view is absent; the layout settings and the dots
     * apply only when the view is found.
     */
    private void configureViewPager()
    {
        faqBubbleViewPagerAdapter = new FAQBubbleViewPagerAdapter(FAQOverviewActivity.this, currentTopQuestions);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        if (mViewPager != null)
        {
            // make sure left & right padding is set
            mViewPager.setClipToPadding(false);

            // page margin of 12dp, converted to pixels
            int ppi = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            // As an example, at a display density of 2.0, 12dp becomes 24 pixels of gap between
            // neighbouring pages.
            mViewPager.setPageMargin(ppi);

            mViewPager.setAdapter(faqBubbleViewPagerAdapter);

            addDots();
        }
    }

    /**
     * Rebuilds one bullet per adapter page, then reselects currentPosition and installs a listener
     * that keeps currentPosition and the highlighted dot in step with swipes.
     */
    private void addDots() {
        LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.dots);

        if (dotsLayout != null)
        {
            dotsLayout.removeAllViews();
            dots.clear();

            // Builds the adapter from currentTopQuestions if it does not exist yet, because the
            // dot count is taken from it.
            if (faqBubbleViewPagerAdapter == null)
            {
                faqBubbleViewPagerAdapter = new FAQBubbleViewPagerAdapter(FAQOverviewActivity.this, currentTopQuestions);
            }

            for (int i = 0; i < faqBubbleViewPagerAdapter.getCount(); i++) {

                TextView dot = new TextView(this);

                // The entity &#8226; renders as a bullet character.
                dot.setText(Html.fromHtml("&#8226;"));
                dot.setTextSize(30);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                dotsLayout.addView(dot, params);

                dots.add(dot);
            }
        }
        // Restores the saved page, which is zero on the first build.
        mViewPager.setCurrentItem(currentPosition);
        selectDot(currentPosition);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {

            }
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }
            public void onPageSelected(int position) {
                currentPosition = position;
                selectDot(currentPosition);
            }
        });
    }

    /**
     * Gives dot idx the highlight colour and every other dot the disabled colour; with three pages
     * and idx 1, dots 0 and 2 are dimmed and dot 1 is highlighted. It needs dots to hold at least
     * getCount() entries, which addDots provides.
     */
    private void selectDot(int idx) {
        Resources res = getResources();
        for (int i = 0; i < faqBubbleViewPagerAdapter.getCount(); i++) {

            if (idx == i) {
                dots.get(i).setTextColor(res.getColor(R.color.o2sg_brand_highlight1));
            } else {
                dots.get(i).setTextColor(res.getColor(R.color.o2sg_brand_button_disabled));
            }
        }
    }

    /**
     * Logs a "login_register" click under the screen name from getTrackScreenname, then opens
     * registration with the current subscription's domestic MSISDN as the "msisdn" extra.
     */
    private void StartRegister() {

        final String shortAction = "login_register";
        final String screenName = getTrackScreenname();

        GATracker.getInstance(getApplicationContext()).trackButtonClick(screenName, shortAction);
        Intent intent = new Intent(FAQOverviewActivity.this, RegisterActivity.class);
        intent.putExtra("msisdn", BaseSubSelector.getInstance().getCurrentSubscription().getDomesticMobileMsisdn());
        startActivity(intent);
    }

    /**
     * Acts only on a FAQ viewer result that has request code REQUESTCODE_HELP, RESULT_OK, non-null
     * data and a "buttonId" extra equal to "login_register"; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUESTCODE_HELP)
        {
            if (resultCode == RESULT_OK)
            {
                if (data != null)
                {
                    final String buttonId = data.getExtras().getString("buttonId");

                    if (buttonId != null)
                    {
                        if (buttonId.equals("login_register"))
                        {
                            StartRegister();
                        }
                    }
                }
            }
        }
    }


}
