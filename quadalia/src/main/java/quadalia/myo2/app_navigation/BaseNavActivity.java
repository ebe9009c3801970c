/*
 * Builds the side navigation drawer's contents: one header entry plus a vertical list of menu
 * rows, each shown only when its account condition holds. Every condition is a short-circuit
 * expression over inherited state checks such as isLoggedIn(), isPrepaid(), isPostpaid(),
 * isPostpaidMobile(), isPostpaidHWOnly() and isBusinessStack(). Rows are made by the inherited
 * factories NewMenuItem, NewSeparator and NewFooterItem and appended in the order they appear
 * here, which is their on-screen order. Most rows open an activity through actionGotoActivity; the
 * privacy and imprint rows instead look up a CMS URL when tapped and pass it to LaunchBrowser.
 */
package quadalia.myo2.app_navigation;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import quadalia.myo2.R;
import quadalia.myo2.cms.CMSResourceHelper;

import subclasses.ExtLinearLayout;

/**
 * Concrete drawer activity: the base class supplies the row factories and account checks, and this
 * class decides which rows exist and where each one leads.
 */
public class BaseNavActivity extends AbstractBaseNavActivity{

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only appends to the two containers and never removes anything, so calling it again on the
     * same layouts would add a second copy of every row. The single View variable vi is reused for
     * each row and holds only the most recently built one.
     */
    protected void AddNavMenuItems(LinearLayout LLNavHeader, LinearLayout LLNavItems){

        /* --- Header --- */
        View vi;
        {
            // Logged-in users see their customer and subscription names; everyone else gets the
            // two fixed logged-out strings from resources.
            if (isLoggedIn()){
                vi = NewHeaderItem(getCustomerDisplayName(),getSubscriptionDisplayName());
            }else{
                vi= NewHeaderItem(getResources().getString(R.string.Nav_Header_LoggedOut_Text1),getResources().getString(R.string.Nav_Header_LoggedOut_Text2));
            }
            LLNavHeader.addView(vi);
            // This separator goes into the header container, so it stays with the header and not
            // with the menu rows.
            LLNavHeader.addView(NewSeparator());
        }

        /* --- Home (only visible if logged in) --- */
        {
            boolean feature_enabled;


            /* -- Home (Pre-Paid) -- */
            feature_enabled = isLoggedIn() && isPrepaid();
            // Each home condition is tested on its own, so which of the three home rows appear
            // depends only on how the inherited checks combine for the current account.
            if (feature_enabled) {
                // Declared final because the anonymous click listener captures it;
                // shouldSelectMenuItem receives the same class, so the selection flag and the tap
                // target always refer to one activity.
                final Class activityClass = quadalia.myo2.home.PrepaidHomeActivity.class;
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_home_sl), getResources().getString(R.string.Nav_MenuItem_Home_Prepaid), shouldSelectMenuItem(activityClass));
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        actionGotoActivity(activityClass);
                    }
                });
                LLNavItems.addView(vi);
            }

            /* -- Home (Post-Paid) -- */
            feature_enabled = isLoggedIn() && isPostpaidMobile();
            if (feature_enabled) {
                final Class activityClass = quadalia.myo2.home.HomeActivity.class;
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_home_sl), getResources().getString(R.string.Nav_MenuItem_Home_Mobile), shouldSelectMenuItem(activityClass));
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        actionGotoActivity(activityClass);
                    }
                });
                LLNavItems.addView(vi);
            }

            /*-- Home (Post-Paid HWONLY) -- */
            feature_enabled = isLoggedIn() && isPostpaidHWOnly();
            // Opens the same HomeActivity as the post-paid mobile row, but with the contract icon
            // and the hardware-only label.
            if (feature_enabled) {
                final Class activityClass = quadalia.myo2.home.HomeActivity.class;
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_contract_sl), getResources().getString(R.string.Nav_MenuItem_Home_HWOnly), shouldSelectMenuItem(activityClass));
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        actionGotoActivity(activityClass);
                    }
                });
                LLNavItems.addView(vi);
            }
        }

        /* -- Balance (Top-Up) -- */
        {
            boolean feature_enabled;
            feature_enabled = isLoggedIn() && isPrepaid();
            if (feature_enabled) {
                final Class activityClass = quadalia.myo2.balancecounters.BalanceActivity.class;
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_topup_sl), getResources().getString(R.string.Nav_MenuItem_Balance), shouldSelectMenuItem(activityClass));
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionGotoActivity(activityClass);
                    }
                });
                LLNavItems.addView(vi);
            }
        }

        /* -- Bills -- */
        {
            boolean feature_enabled;

            // Checks the wider isPostpaid() rather than isPostpaidMobile(), and the label chosen
            // below depends on whether the account is hardware-only.
            feature_enabled = isLoggedIn() && isPostpaid();
            if (feature_enabled) {
                final Class activityClass = quadalia.myo2.billing.BillingActivity.class;

                // Hardware-only accounts get the annual-overview label and all other post-paid
                // accounts get the invoices label; both open BillingActivity.
                if (isPostpaidHWOnly()) {
                    vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_bill_sl), getResources().getString(R.string.Nav_MenuItem_AnualOverview), shouldSelectMenuItem(activityClass));
                }
                else {
                    vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_bill_sl), getResources().getString(R.string.Nav_MenuItem_Invoices), shouldSelectMenuItem(activityClass));
                }

                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        actionGotoActivity(activityClass);
                    }
                });
                LLNavItems.addView(vi);
            }
        }

        /* -- Tariff & Packs (Post-Paid) -- */
        {
            boolean feature_enabled;

            // Post-paid mobile accounts get ContractActivity here, while the pre-paid block below
            // opens TariffPacksActivity under the same Nav_MenuItem_TariffPacks label.
            feature_enabled = isLoggedIn() && isPostpaidMobile();
            if (feature_enabled) {
                final Class activityClass = quadalia.myo2.contract.ContractActivity.class;
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_contract_sl), getResources().getString(R.string.Nav_MenuItem_TariffPacks), shouldSelectMenuItem(activityClass));
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        actionGotoActivity(activityClass);
                    }
                });
                LLNavItems.addView(vi);
            }
        }

        /* -- Tariff & Packs (Pre-Paid) -- */
        {
            boolean feature_enabled;

            feature_enabled = isLoggedIn() && isPrepaid();
            if (feature_enabled) {
                final Class activityClass = quadalia.myo2.tariffpacks.TariffPacksActivity.class;
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_tariff_and_packs_sl), getResources().getString(R.string.Nav_MenuItem_TariffPacks), shouldSelectMenuItem(activityClass));
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        actionGotoActivity(activityClass);
                    }
                });
                LLNavItems.addView(vi);
            }
        }


        /* -- Offers (Post-Paid / PrePaid) -- */
        {
            boolean feature_enabled;

            // Accounts that are neither post-paid nor pre-paid get no offers row even when logged
            // in.
            feature_enabled = isLoggedIn() && (isPostpaid() || isPrepaid());
            if (feature_enabled) {
                final Class activityClass = quadalia.myo2.benefitsoffers.BenefitsActivity.class;
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_offers_sl), getResources().getString(R.string.Nav_MenuItem_Offers), shouldSelectMenuItem(activityClass));
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        actionGotoActivity(activityClass);
                    }
                });
                LLNavItems.addView(vi);
            }
        }

        /* -- Abroad (Roaming / Post-Paid / Dedicated To CONSUMER Stack ONLY)-- */
        {
            boolean feature_enabled;

            // Three checks must all pass: logged in, post-paid mobile, and not on the business
            // stack.
            feature_enabled = isLoggedIn() && isPostpaidMobile() && !isBusinessStack();
            if (feature_enabled) {
                final Class activityClass = quadalia.myo2.roaming.RoamingMainActivity.class;
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_international_sl), getResources().getString(R.string.Nav_MenuItem_Roaming), shouldSelectMenuItem(activityClass));
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        actionGotoActivity(activityClass);
                    }
                });
                LLNavItems.addView(vi);
            }
        }

        /* -- Customer Data (Post-Paid / PrePaid) -- */
        {
            boolean feature_enabled;

            // Besides login and contract type, canAccessCustomerData() must return true, so a
            // logged-in pre-paid account can still lack this row.
            feature_enabled = isLoggedIn() && canAccessCustomerData() && (isPostpaid() || isPrepaid());
            if (feature_enabled) {
                final Class activityClass = quadalia.myo2.customer.CustomerDataMainActivity.class;
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_personal_data_sl), getResources().getString(R.string.Nav_MenuItem_CustomerData), shouldSelectMenuItem(activityClass));
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        actionGotoActivity(activityClass);
                    }
                });
                LLNavItems.addView(vi);
            }
        }

        /* -- Order And Delivery Documents (Post-Paid-Mobile|PrePaid / Dedicated To CONSUMER Stack ONLY)-- */
        {
            boolean feature_enabled;

            // Applies to post-paid mobile or pre-paid accounts, and again only when
            // isBusinessStack() is false.
            feature_enabled = isLoggedIn() && (isPostpaidMobile() || isPrepaid()) && !isBusinessStack();
            if (feature_enabled) {
                final Class activityClass = quadalia.myo2.activationorder.ActivationOrderActivity.class;
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_activation_order_sl), getResources().getString(R.string.Nav_MenuItem_ActivationOrder), shouldSelectMenuItem(activityClass));
                // NewMenuItem returns a plain View, so the extra id
                // "order_and_delivery_documents_clicked" is attached only when the row really is
                // an ExtLinearLayout; any other view type gets no extra id.
                if (vi instanceof ExtLinearLayout){
                    ((ExtLinearLayout)vi).getExtMethods().setExtraId("order_and_delivery_documents_clicked");
                }
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        actionGotoActivity(activityClass);
                    }
                });
                LLNavItems.addView(vi);
            }
        }

        // Separates the account-specific rows from the help, settings and legal rows. When logged
        // out none of the rows above are added, so the list holds only this separator, the footer
        // separator and the footer.
        LLNavItems.addView(NewSeparator());


        /* -- Help & Contact (only visible if logged in) -- */
        {
            // Unlike the rows above, this one depends on login alone and not on the contract type.
            boolean feature_enabled = isLoggedIn();
            if (feature_enabled) {
                final Class activityClass = quadalia.myo2.help.HelpContactActivity.class;
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_help_sl), getResources().getString(R.string.Nav_MenuItem_HelpContact), shouldSelectMenuItem(activityClass));
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        actionGotoActivity(activityClass);
                    }
                });
                LLNavItems.addView(vi);
            }
        }

        /* --- Settings --- */
        {
            // This one flag also gates the privacy and imprint rows further down, so settings,
            // privacy and imprint appear together or not at all.
            boolean feature_enabled = isLoggedIn();
            if (feature_enabled){
                final Class activityClass = quadalia.myo2.preferences.PrefsActivity.class;
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_prefs_sl), getResources().getString(R.string.Nav_MenuItem_Prefs), shouldSelectMenuItem(activityClass));
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        actionGotoActivity(activityClass);
                    }
                });
                LLNavItems.addView(vi);
            }

            /*-- Privacy (only visible if logged in) -- */
            if (feature_enabled){

                // Passes false for the selection flag because this row opens a browser rather than
                // an activity, so no activity can match it.
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_privacy), getResources().getString(R.string.Nav_MenuItem_Privacy), false);
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URL is fetched from the CMS helper at tap time, not when the menu is
                        // built, so the row picks up whatever value the CMS holds at the moment of
                        // the tap.
                        final String uri = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("datenschutzURL");
                        LaunchBrowser(uri, null);
                    }
                });
                LLNavItems.addView(vi);
            }

            /* -- Imprint (only visible if logged in) -- */
            if (feature_enabled){

                // Built the same way as the privacy row: never selected, and resolved to a browser
                // launch only on tap.
                vi = NewMenuItem(ContextCompat.getDrawable(this, R.drawable.o2theme_ic_nav_imprint), getResources().getString(R.string.Nav_MenuItem_Imprint), false);
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Uses the CMS key "impressumURL"; the privacy row uses "datenschutzURL".
                        // LaunchBrowser receives null as its second argument in both rows.
                        final String uri = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("impressumURL");
                        LaunchBrowser(uri, null);
                    }
                });
                LLNavItems.addView(vi);
            }
        }



        /* --- Footer --- */
        {
            // The footer always comes last, behind its own separator, whatever the login state.
            LLNavItems.addView(NewSeparator());
            // The footer receives the login state directly, so it is built for both logged-in and
            // logged-out users.
            vi = NewFooterItem(isLoggedIn());
            LLNavItems.addView(vi);
        }


    }

}
