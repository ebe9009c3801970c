/*
 * Screen that fetches ad offers on every resume and shows them in a ViewPager with a row of dot
 * indicators, or an empty-state fragment when the request fails or returns no Android offers.
 * onResume calls readData, whose success path builds a new AdOfferViewPagerAdapter, configures the
 * pager and dots and then reveals the data layout. The selected page index lives in
 * currentPosition, which the page listener updates and which is saved to and restored from the
 * instance state bundle. The activity itself is the adapter's link callback, turning web clicks
 * into teaser or browser launches and missing targets into a hint.
 */
package quadalia.myo2.benefitsoffers;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.benefitsoffers.AdOffers;
import quadalia.myo2.app_datamodels.benefitsoffers.AdOffersFactory;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.cms.AdOffersRequest;
import quadalia.myo2.dialog.EmptyStateFragment;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BenefitsActivity extends BaseNavActivity implements AdOfferViewPagerAdapter.OnLinkClickedListener {

    /**
     * Bundle key for currentPosition.
     */
    private static final String OFFER_POSITION = "offerPosition";
    private final static String TRACK_SCREEN_NAME = "home_offers";

    private ViewPager mViewPager;
    private AdOfferViewPagerAdapter adOfferViewPagerAdapter;
    private EmptyStateFragment m_EmptyStateFragment;

    private List<TextView> dots = new ArrayList<>();

    private AdOffers currentAdOffers;

    /**
     * Index of the selected offer; restored in onCreate and reapplied to the pager each time the
     * dots are rebuilt.
     */
    private int currentPosition = 0;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Defaults to 0 when the key is absent.
            currentPosition = savedInstanceState.getInt(OFFER_POSITION, 0);
        }

        setTrackScreenname(TRACK_SCREEN_NAME);

        setContentView(R.layout.o2theme_benefits);

        /* Load Error-Messages Fragment*/
        m_EmptyStateFragment = (EmptyStateFragment) getFragment(R.id.empty_page_fragment);
        // Hidden at start; only showEmptyPage shows it again.
        m_EmptyStateFragment.HideFragment();

        // Keeps the data layout hidden until offers have arrived.
        initLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppGlobalDataProvider.getInstance(this).CheckLogin(this);
        GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
        // Passes false, so every resume asks AdOffersRequest not to use a cached result and
        // rebuilds the pager from the new response.
        readData(false);
    }

    @Override
    public void onWebLinkClicked(String weblink, String marketingName) {

        // An empty link does nothing; with a marketing name the click is tracked and opened as a
        // teaser, otherwise the link goes to LaunchBrowser.
        if (StringUtils.isNotEmpty(weblink)) {
            if (StringUtils.isNotEmpty(marketingName)) {
                GATracker.getInstance(getApplicationContext()).trackTeaserClick(getTrackScreenname(), "offer_teaser", marketingName);
                ShowTeaser(weblink, "offer_teaser", marketingName);
            } else {
                LaunchBrowser(weblink, "start_web_teaser");
            }
        }
    }

    @Override
    public void showHintNoTargetFound() {
        showHint(getResources().getString(R.string.O2Offers_CanNotFoundTargetForOffer));
    }

    // Data handling
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // currentPosition follows the page listener, so this stores the page the user last
        // selected.
        savedInstanceState.putInt(OFFER_POSITION, currentPosition);
        super.onSaveInstanceState(savedInstanceState);
    }

    private void readData(boolean useCacheIfPossible) {

        AdOffersRequest request = new AdOffersRequest(BenefitsActivity.this, true) {

            @Override
            public void onData(RequestResult oRequestResult) {

                currentAdOffers = AdOffersFactory.createAdOffers(oRequestResult.getJson());

                // A response without Android offers is handled the same way as a failed request.
                if (!currentAdOffers.hasOffersForAndroid()) {
                    handleCanNotLoadOffers();
                } else {
                    configureViewPager();
                    showLayout();
                }
            }

            @Override
            public void onFailure(RequestResult oRequestResult) {

                L.e("onFailure called: what: " + oRequestResult.getWhat() + ", statusCode: " + oRequestResult.getStatusCode() + ", content: " + oRequestResult.getContent());
                handleCanNotLoadOffers();
            }

            @Override
            public void onCancel() {
                // Do nothing on cancel
            }
        };
        request.Execute(useCacheIfPossible);
    }

    private void handleCanNotLoadOffers() {
        showEmptyPage();
    }

    private void showEmptyPage() {

        // Hides both data containers, where present, before showing the empty-state fragment.
        View viewDataLayout = findViewById(R.id.data_layout);

        if (viewDataLayout != null) {
            viewDataLayout.setVisibility(View.GONE);
        }

        viewDataLayout = findViewById(R.id.scrollView1);

        if (viewDataLayout != null) {
            viewDataLayout.setVisibility(View.GONE);
        }

        m_EmptyStateFragment.ShowFragment();
    }

    // Layout handling
    private void configureViewPager() {

        // The activity serves both as the context and as the OnLinkClickedListener the adapter
        // casts to.
        adOfferViewPagerAdapter = new AdOfferViewPagerAdapter(this, currentAdOffers, this);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        if (mViewPager != null) {
            mViewPager.setClipToPadding(false);

            // Converts 12 dp to pixels for the current screen density, e.g. 24 px at a density
            // factor of 2.
            int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            mViewPager.setPageMargin(pageMargin);
            mViewPager.setAdapter(adOfferViewPagerAdapter);

            // Add dots
            addDots();
        }
    }

    private void addDots() {

        LinearLayout dotsLinearLayout = (LinearLayout) findViewById(R.id.dots);
        if (dotsLinearLayout != null) {
            // Clearing the layout and the list first keeps repeated resumes from stacking extra
            // dots.
            dotsLinearLayout.removeAllViews();
            dots.clear();

            if (adOfferViewPagerAdapter == null)
                adOfferViewPagerAdapter = new AdOfferViewPagerAdapter(this, currentAdOffers, this);

            // One bullet dot per offer, stored in dots so selectDot can index it by page position.
            for (int i = 0; i < adOfferViewPagerAdapter.getCount(); i++) {
                TextView dot = new TextView(this);

                dot.setText(Html.fromHtml("&#8226;"));
                dot.setTextSize(30);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dotsLinearLayout.addView(dot, params);

                dots.add(dot);
            }
        }


        // addDots is called only from configureViewPager after mViewPager was found, so mViewPager
        // is set here. The listener is attached after the initial setCurrentItem and selectDot, so
        // the first highlight is applied directly.
        mViewPager.setCurrentItem(currentPosition);
        selectDot(currentPosition);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with swipes for onSaveInstanceState and the next
                // rebuild.
                currentPosition = position;
                selectDot(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Highlights dot idx in dark gray and turns every other dot light gray; an idx outside the
     * adapter count leaves all dots light.
     */
    private void selectDot(int idx) {
        Resources res = getResources();
        for (int i = 0; i < adOfferViewPagerAdapter.getCount(); i++) {
            if (idx == i) {
                dots.get(i).setTextColor(res.getColor(R.color.darker_gray));
            } else {
                dots.get(i).setTextColor(res.getColor(R.color.lighter_gray));
            }
        }
    }

    private void initLayout() {
        View viewDataLayout = findViewById(R.id.data_layout);
        if (viewDataLayout != null) viewDataLayout.setVisibility(View.GONE);
    }

    private void showLayout() {
        // Reveals the data layout hidden by initLayout.
        View viewDataLayout = findViewById(R.id.data_layout);
        if (viewDataLayout != null) viewDataLayout.setVisibility(View.VISIBLE);
    }
}
