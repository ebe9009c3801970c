/*
 * Shows the FAQ entry for a usage-monitor topic passed in as a FAQUsagemonId extra. onCreate reads
 * the topic, records a screen view, hides the info area and starts ReadData. ReadData fetches the
 * FAQ document from a CMS-configured URL, and the FAQRequest callbacks either show the topic's
 * entry, fall back to a no-details text, or report an error. Every show method makes the info area
 * visible again, so it stays hidden only until one path has chosen the title and text. Cancelling
 * the request closes the activity.
 */
package quadalia.myo2.usagemon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests.cms.FAQRequest;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.help.FAQItem;
import quadalia.myo2.help.FAQItemFactory;
import quadalia.myo2.help.FAQUsagemonId;
import quadalia.myo2.utils.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class UsageMonInfoActivity extends BaseBackNavActivity {

    /**
     * Intent extra key whose value must be a Serializable FAQUsagemonId; an absent or null value
     * means no topic.
     */
    public static final String EXTRAS_TARGET = "EXTRAS_TARGET";

    // MEMBERS
    private View mMainLayout;
    private AppGlobalDataProvider mDataProvider;
    private FAQUsagemonId selectedFAQUsagemonId;


    private TextView usagemonDetailsHeadlineTV, usagemonDetailsDetailsTV;

    /**
     * Guards onFailure so only one error message appears per ReadData call; ReadData clears it
     * before each request.
     */
    private volatile AtomicBoolean errorShown = new AtomicBoolean(false);

    // OVERRIDES

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDataProvider = AppGlobalDataProvider.getInstance(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = inflater.inflate(R.layout.o2theme_usagemon_info, null);
        setContentView(mMainLayout);

        usagemonDetailsHeadlineTV = (TextView) findViewById(R.id.usagemonDetailsHeadlineTV);
        usagemonDetailsDetailsTV = (TextView) findViewById(R.id.usagemonDetailsTextTV);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // A missing topic skips tracking here and leads to the no-details screen below.
            this.selectedFAQUsagemonId = (FAQUsagemonId) extras.getSerializable(EXTRAS_TARGET);
            if (this.selectedFAQUsagemonId != null) {
                trackScreenViewForSelectedTarget();
            }
        }
        // disable layout at first
        showMainLayout(View.INVISIBLE);
        // it may be, there is no select faq info
        if (this.selectedFAQUsagemonId == null) {
            showTitleForNoTargetSelected();
            showTextForNoTargetSelected();
        }

        ReadData(false);
    }
    private void trackScreenViewForSelectedTarget() {
        // Topics without a case record no screen view.
        switch (this.selectedFAQUsagemonId) {
            case INFO_DATAAUTOMATIC:
                GATracker.getInstance(this).trackScreenView("data_automatic_info");
                break;
            case INFO_DATASNACK:
                GATracker.getInstance(this).trackScreenView("datasnack_info");
                break;
            case INFO_USAGEVIEW:
                GATracker.getInstance(this).trackScreenView("dataoption_info");
                break;
            default:
                break;
        }
    }

    private void showTitleForSelectedTarget() {
        switch (this.selectedFAQUsagemonId) {
            case INFO_DATAAUTOMATIC:
                setTitle(R.string.UM_Details_DataautomaticTitle);
                break;

            case INFO_DATASNACK:
                setTitle(R.string.UM_Details_DatasnackTitle);
                break;
            case INFO_USAGEVIEW:
                setTitle(R.string.UM_Details_NewDataOptionTitle);
                break;

            default:
                // Topics without a dedicated title use the app-name title.
                setTitle(R.string.UM_DetailsApp_Name);
                break;
        }

        // finally show screen with title & description
        showMainLayout(View.VISIBLE);
    }

    private void showTextForNoTargetSelected() {
        // GONE removes the detail text view from the layout, leaving only the headline.
        usagemonDetailsHeadlineTV.setText(getResources().getString(R.string.UM_Details_NoDetails));
        usagemonDetailsDetailsTV.setVisibility(View.GONE);
        // finally show screen with title & description
        showMainLayout(View.VISIBLE);
    }

    private void showTitleForNoTargetSelected() {
        setTitle(R.string.UM_DetailsApp_Name);
        // finally show screen with title & description
        showMainLayout(View.VISIBLE);
    }

    private void showTextForSelectedTarget(FAQItem faqItem) {
        // A null item leaves the existing text in place but still reveals the area.
        if (faqItem != null) {
            usagemonDetailsHeadlineTV.setText(faqItem.mQuestion);
            usagemonDetailsDetailsTV.setText(faqItem.mAnswer);
        }
        // finally show screen with title & description
        showMainLayout(View.VISIBLE);
    }


    // MISC

    private void ReadData(boolean refresh) {
        // Reset so a new read can show one error again.
        errorShown.set(false);
        if (this.selectedFAQUsagemonId != null) {
            String url = CMSResourceHelper.getInstance(this).GetCMSResource("faq-usagemonitor");
            // With no CMS URL configured, no request is sent and the no-target title and text
            // are shown.
            if (StringUtils.isNotEmpty(url)) {
                FAQRequest faqRequest = getInfoRequest(url);
                faqRequest.Execute();
            } else {
                showTitleForNoTargetSelected();
                showTextForNoTargetSelected();
            }
        }
    }

    private FAQRequest getInfoRequest(String url) {
        FAQRequest faqRequest = new FAQRequest(this, url, true) {
            @Override
            protected void onData(int what, int statuscode, String content) {
                // Extracts the current topic's entry from the response body; null means the topic
                // was not found and falls back to the no-details screen.
                FAQItem faqItem = FAQItemFactory.buildFAQItemForId(content, selectedFAQUsagemonId);
                if (faqItem != null) {
                    showTitleForSelectedTarget();
                    showTextForSelectedTarget(faqItem);
                } else {
                    showTitleForNoTargetSelected();
                    showTextForNoTargetSelected();
                }
            }

            @Override
            protected void onFailure(int what, int statuscode, String content) {
                // compareAndSet lets only the first failure through until the next ReadData.
                if (errorShown.compareAndSet(false, true)) {
                    // The what code picks the message: -111 shows MsgNoConnection, -110 shows
                    // MsgConnectionFailed, and any other code shows MsgNoService with statuscode.
                    if (what == -111)
                        mDataProvider.MsgNoConnection(UsageMonInfoActivity.this);
                    else if (what == -110)
                        mDataProvider.MsgConnectionFailed(UsageMonInfoActivity.this);
                    else
                        MsgNoService(statuscode);
                }
            }

            @Override
            protected void onCancel() {
                finish();
            }
        };
        return faqRequest;
    }


    private void showMainLayout(int visible) {
        // Looks up the infos_layout child on each call, so the visibility change affects only that
        // child and not the whole content view.
        View layout = mMainLayout.findViewById(R.id.infos_layout);
        layout.setVisibility(visible);
    }
}
