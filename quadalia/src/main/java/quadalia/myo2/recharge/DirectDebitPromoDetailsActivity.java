/*
 * Builds a static promotion details screen from CMS resources: the layout is inflated, the promo
 * text is filled in as HTML, the FAQ link and PDF button are set up, and only then is the tree
 * shown with setContentView. All lookups go through m_MainLayout, so the setup steps work on the
 * detached tree before it becomes the content view. m_TrackScreenName is used both as the screen
 * name and as the category of the PDF click event.
 */
package quadalia.myo2.recharge;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.help.FAQType;

import extcontrols.ExtTextLink;

import subclasses.ExtButton;

public class DirectDebitPromoDetailsActivity extends BaseBackNavActivity {

    /* Standard-Felder */
    private AppGlobalDataProvider m_DataProvider;

    private View m_MainLayout;

    private String m_TrackScreenName = "dd_promo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname(m_TrackScreenName);

        // AppGlobal-object
        m_DataProvider = AppGlobalDataProvider.getInstance(this);

        // Layout inflaten
        LayoutInflater sInflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the root view
        // layout params of that parent type without attaching it anywhere.
        m_MainLayout = sInflater.inflate(R.layout.o2theme_recharge_promo_details, new LinearLayout(this), false);

        setupPromoDetailsText();

        configureFAQLink();

        configurePdfLink();

        setContentView(m_MainLayout);
    }

    private void setupPromoDetailsText() {

        String sPromoText = m_DataProvider.GetCMSResource("DirectDebitPromoMessageEnabledDetails");

        // When the CMS text is null or empty, the label keeps whatever text the layout defines.
        if (sPromoText != null && !sPromoText.isEmpty()) {
            final TextView textView_Promo = (TextView) m_MainLayout.findViewById(R.id.label_promo_text);
            // From API level N on, Html.fromHtml takes a mode flag, and FROM_HTML_MODE_LEGACY
            // keeps the behaviour of the older one-argument call used below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView_Promo.setText(Html.fromHtml(sPromoText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView_Promo.setText(Html.fromHtml(sPromoText));
            }
        }
    }

    private void configurePdfLink() {
        ExtButton button_Pdf = (ExtButton) m_MainLayout.findViewById(R.id.button_promo_details_pdf);

        final String sPromoPdfURL = m_DataProvider.GetCMSResource("DirectDebitPromoDetailsPdfLink");

        // Both a null link and an empty link hide the PDF button; only a non-empty link gets a
        // click handler, which tracks the click and then opens the document.
        if (sPromoPdfURL != null) {
            if (!sPromoPdfURL.isEmpty()) {
                button_Pdf.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        GATracker.getInstance(getApplicationContext()).trackEvent(m_TrackScreenName, "open_benefit_matrix_clicked");
                        ShowPDFDoc(sPromoPdfURL, "o2PromoVorteilsMatrix", m_TrackScreenName);
                    }
                });

            } else {
                button_Pdf.setVisibility(View.GONE);
            }
        } else {
            button_Pdf.setVisibility(View.GONE);
        }
    }

    private void configureFAQLink() {
        ExtTextLink faq_link = (ExtTextLink) m_MainLayout.findViewById(R.id.faqLink);

        // The FAQ link is configured only when the layout contains that view.
        if (faq_link != null) {
            configureFaq(
                    faq_link,
                    R.string.HelpContact_FAQOverview_FAQBalanceAndPrepaid,
                    FAQType.BALANCE_PREPAID,
                    "balance_help_clicked",
                    getTrackScreenname());
        }
    }

}
