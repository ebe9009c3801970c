/*
 * Shows the details of one shop received in the intent extras: name, address, specials, parking,
 * phone, languages, Facebook link and opening times. onCreate fills three content boxes in turn.
 * getExtrasInfo must run before setUpUI, because every box reads shopData and the route button
 * uses the device coordinates. Buttons open a route from the device to the shop, the phone
 * dialler, or the Facebook link. Pressing back returns the result code DETAILS to the caller.
 */
package quadalia.myo2.shopFinder;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.shopFinder.Shop;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.shopFinder.helper.OpeningTimesUtils;
import quadalia.myo2.utils.StringUtils;

import subclasses.ExtButton;

public class ShopFinderShopDetailsActivity extends BaseBackNavActivity {

    // Intent Extras
    public static final String EXTRA_DEVICE_LAT = "Device_Lat";
    public static final String EXTRA_DEVICE_LON = "Device_Lon";
    /**
     * Key for the shop, read back with getSerializable and cast to Shop.
     */
    public static final String SHOP = "shop";

    /**
     * Null only when the intent has no extras; Bundle.getDouble returns 0.0 for a missing key, so
     * when extras are present both values are set.
     */
    private Double currLat, currLon;
    private Shop shopData;

    private AppGlobalDataProvider dataProvider;
    private String shopPhoneNumber;

    /**
     * Result code set on back press, so the caller can tell that this screen was left with back.
     */
    private final static int DETAILS = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o2theme_shopfinder_details);
        setTrackScreenname("shopfinder_shopdetails");

        dataProvider = AppGlobalDataProvider.getInstance(this);

        // Must run before setUpUI, because the boxes read shopData and the route button reads
        // currLat and currLon.
        getExtrasInfo ();

        setUpUI();
    }

    private void setUpUI() {
        setUpFirstContentBox();
        setUpSecondContentBox();
        setUpThirdContentBox();
    }

    private void getExtrasInfo () {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            currLat = extras.getDouble(EXTRA_DEVICE_LAT);
            currLon = extras.getDouble(EXTRA_DEVICE_LON);
            // getSerializable returns null when the key is missing, which leaves shopData null.
            shopData = (Shop) extras.getSerializable(SHOP);
        }
    }

    private void setUpFirstContentBox() {
        TextView shopNameView = (TextView) findViewById(R.id.shop_name);
        TextView shopAddressView = (TextView) findViewById(R.id.shop_address);
        TextView parkingNumberView = (TextView) findViewById(R.id.parking_number);
        LinearLayout specialsView = (LinearLayout) findViewById(R.id.shop_specials_layout);
        LinearLayout parkingLayoutView = (LinearLayout) findViewById(R.id.parking_layout);
        ImageView guruIconView = (ImageView) findViewById(R.id.guru_icon);
        ImageView businessIconView = (ImageView) findViewById(R.id.business_icon);
        ImageView premiumIconView = (ImageView) findViewById(R.id.premium_icon);
        ExtButton calculateRouteBtn = (ExtButton) findViewById(R.id.calculate_route_btn);

        // The route button gets its listener before the shopData check, so it is wired even
        // without shop data.
        if (calculateRouteBtn != null) {
            calculateRouteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GATracker.getInstance(getActivityContext()).trackButtonClick(
                        getTrackScreenname(), "shopfinder_shopdetails_routetoshop");
                    showRoute();
                }
            });
        }

        if(shopData != null) {
            if (shopNameView != null) {
                shopNameView.setText(shopData.getName());
            }
            if (shopAddressView != null && shopData.getContact() != null && shopData.getContact().getAddress() != null) {
                // Example: street "Main St 1", zip "12345" and city "Town" give "Main St 1, 12345
                // Town".
                String fullAddress = shopData.getContact().getAddress().getStreet() + ", " +
                        shopData.getContact().getAddress().getZip() + " " +
                        shopData.getContact().getAddress().getCity();

                shopAddressView.setText(fullAddress);
            }

            if(shopData.getSkills() != null && specialsView != null) {
                // If the shop has at least one skill, only the icons of the missing skills are
                // hidden; with none, the whole specials row is hidden.
                if (shopData.getSkills().isGuru() || shopData.getSkills().isBusiness() || shopData.getSkills().isPremium()) {
                    if(!shopData.getSkills().isGuru())
                        guruIconView.setVisibility(View.GONE);
                    if(!shopData.getSkills().isBusiness())
                        businessIconView.setVisibility(View.GONE);
                    if(!shopData.getSkills().isPremium())
                        premiumIconView.setVisibility(View.GONE);
                } else {
                    specialsView.setVisibility(View.GONE);
                }
            }

            if(parkingNumberView != null) {
                // With no skills or a parking count of zero or less, the whole parking row is
                // hidden.
                if (shopData.getSkills() != null && shopData.getSkills().getParkingQuantity() > 0) {
                    parkingNumberView.setText(String.valueOf(shopData.getSkills().getParkingQuantity()));
                } else {
                    parkingLayoutView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setUpSecondContentBox() {
        TextView phoneNumberView = (TextView) findViewById(R.id.phone_number);
        TextView languagesView = (TextView) findViewById(R.id.languages);

        ExtButton callShopButtonView = (ExtButton) findViewById(R.id.shopfinder_phone_button);
        LinearLayout facebookLayout = (LinearLayout) findViewById(R.id.fb_layout);
        ExtButton facebookButton = (ExtButton) findViewById(R.id.fb_button);

        if (shopData != null) {
            if (phoneNumberView != null && shopData.getContact() != null && shopData.getContact().getPhone() != null) {
                phoneNumberView.setText(shopData.getContact().getPhone().getNumberWithoutCountryCodeButSpace());
            }
            if (languagesView != null && shopData.getSkills() != null ) {
                if (shopData.getSkills().getLanguages() != null && shopData.getSkills().getLanguages().length > 0) {
                    StringBuilder languagesSb = new StringBuilder();

                    for (String language : shopData.getSkills().getLanguages()) {
                        // Each language gets a leading space and a trailing comma, and apostrophes
                        // become spaces; for example {"de","en"} builds " de, en,", and the last
                        // comma is removed on the next step, giving " de, en".
                        languagesSb.append(" ").append(language.replace("'", " ")).append(",");
                    }

                    languagesSb.deleteCharAt(languagesSb.length() - 1);

                    // The joined list fills the placeholder of the localized format string.
                    String languagesFormatedFormatString = getResources().getString(R.string.ShopFinder_Details_Languages_Placeholder);
                    languagesView.setText(String.format(languagesFormatedFormatString, languagesSb.toString()));
                } else {
                    languagesView.setText(getResources().getString(R.string.ShopFinder_Details_No_Languages_Placeholder));
                }
            }

            if (callShopButtonView != null && shopData.getOpeningInfo() != null) {
                // The call button is enabled only while the shop is open; its click listener is
                // attached either way.
                if (shopData.getOpeningInfo().isCurrentlyOpen())
                    callShopButtonView.setEnabled(true);
                else
                    callShopButtonView.setEnabled(false);

                callShopButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GATracker.getInstance(ShopFinderShopDetailsActivity.this)
                                .trackButtonClick(getTrackScreenname(), "shopfinder_call_shop_clicked");

                        // The number is read when the button is tapped, using getFullNumber rather
                        // than the getter used for the displayed text; it is null when contact or
                        // phone is missing.
                        shopPhoneNumber = (shopData.getContact() != null && shopData.getContact().getPhone() != null)
                                ? shopData.getContact().getPhone().getFullNumber() : null;
                        handleShopCall(shopPhoneNumber);
                    }
                });
            }

            // Without a contact, a link or the button, the whole Facebook row is hidden.
            if (shopData.getContact() != null && shopData.getContact().getFacebookLink() != null && facebookButton != null) {
                facebookButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent launchFacebook = new Intent(Intent.ACTION_VIEW, Uri.parse(shopData.getContact().getFacebookLink()));
                        startActivity(launchFacebook);
                    }
                });
            } else {
                facebookLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setUpThirdContentBox() {
        LinearLayout linearLayoutContainer = (LinearLayout) findViewById(R.id.openingTimes_layout);

        if (linearLayoutContainer != null) {
            // OpeningTimesUtils draws the opening times into the container; without opening info
            // the whole times section is hidden.
            if (shopData.getOpeningInfo() != null) {
                OpeningTimesUtils.setOpeningTimes(linearLayoutContainer, shopData.getOpeningInfo().getOpeningTimes());
            } else {
                findViewById(R.id.layout_shopDetails_times).setVisibility(View.GONE);
            }
        }
    }

    private void handleShopCall(String phoneNumber) {
        // Any number that StringUtils.isEmpty accepts ends the call here without any feedback.
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }

        // ACTION_DIAL opens the dialler with the number filled in instead of placing the call; a
        // device without telephony shows a message instead.
        if (dataProvider.hasDeviceTelephony()) {
            Uri callTo = Uri.parse("tel:" + phoneNumber);
            Intent mobileIntent = new Intent(Intent.ACTION_DIAL, callTo);
            startActivity(mobileIntent);
        } else {
            AppGlobalDataProvider.MsgNoTelephony(this, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void showRoute() {
        Intent intent;
        // Needs both device coordinates and the shop location; the URL passes them as saddr
        // (start) and daddr (destination), for example saddr=52.5,13.4&daddr=52.52,13.41.
        if (currLat != null && currLon != null && shopData.getLocation() != null) {
            intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?f=d&saddr="+currLat+","+currLon+"&daddr=" + shopData.getLocation().getLatitude() + ","
                            + shopData.getLocation().getLongitude()));
            // Opens the map viewer in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ShopFinder_Route_No_Data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity.
        setResult(DETAILS);
        super.onBackPressed();
    }

    @Override
    protected void onResume () {
        // Counts a screen view on every resume, including the return from the dialler or the map.
        GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
        super.onResume();
    }
}
