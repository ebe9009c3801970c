/*
 * Provides a full-screen birthday promotion plus static helpers that other screens call to find
 * birthday packs by service item code and adjust their views. onCreate finds the bookable birthday
 * pack in the passed subscription, using offer groups for postpaid and packs for prepaid. Its
 * action button opens the booking screen that matches the current subscription type, and the
 * close, to-app and back actions store a persistent flag and finish. A static reference to the
 * live instance lets displaySuccessMessage close the screen once a birthday pack has been booked.
 * The other helpers add a tooltip, usage hints, FAQ button visibility and upsell hiding.
 */
package quadalia.myo2.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.balancecounters.BalanceCounter;
import quadalia.myo2.app_datamodels.balancecounters.CountersEntry;
import quadalia.myo2.app_datamodels.common.PacksEntry;
import quadalia.myo2.app_datamodels.subscription.Offer;
import quadalia.myo2.app_datamodels.subscription.OfferGroup;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_datamodels.usagemon.UsageData;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseDisabledNavActivity;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.logging.L;
import quadalia.myo2.packbooker.DataSnackBookerActivity;
import quadalia.myo2.packs.PackDto;
import quadalia.myo2.tariffpacks.TPAddSelectedPackActivity;

import extcontrols.GradientDrawable;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import subclasses.ExtButton;

import tooltips.ToolTipsProvider;

public class BirthdayInfoActivity extends BaseDisabledNavActivity {
    /**
     * Matching is by substring: a service item code counts as a birthday pack if it contains
     * either constant anywhere, e.g. "X_loop_15GB_15_Y" matches.
     */
    private static final String PACK_NAME_PREPAID = "loop_15GB_15";
    private static final String DATA_SNACK_NAME_POSTPAID = "DSR_1MONAT";
    /**
     * Two colour values passed to GradientDrawable as the screen background.
     */
    private static final int[] O2_GRADIENT_BIRTHDAY = {-15984841, -6958354};

    public static final String EXTRA_SUBSCRIPTION = "EXTRA_SUBSCRIPTION";
    private Subscription mSubscription;
    private DataStorage mDataStorage;

    private PackDto mBookableBirthdayPack;

    /**
     * Points at the screen currently on display so static code can finish it; it is set in
     * onCreate and cleared in onDestroy.
     */
    private static BirthdayInfoActivity instance = null;

    public static boolean checkBirthdayInfo(@NonNull Context context,
                                            @Nullable Subscription subscription) {
        final DataStorage dataStorage = DataStorage.getInstance(context);
        // Without a subscription the method returns false and starts nothing.
        if (subscription == null) {
            // no sub info -> can't decide if we want to show the info
            return false;
        }

        final String PERSISTANT_STORAGE_HINT = "FIELD390";
        dataStorage.GetPersistentUserBoolean(PERSISTANT_STORAGE_HINT);
        // the info is currently switched off
        boolean displayBirthdayInfo = false;

        if (displayBirthdayInfo) {
            Intent intent = new Intent(context, BirthdayInfoActivity.class);
            // The subscription travels as a serializable extra and is read back under the same key
            // in onCreate.
            intent.putExtra(EXTRA_SUBSCRIPTION, subscription);
            context.startActivity(intent);
        }
        return displayBirthdayInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setTrackScreenname("15_years_o2");
        mDataStorage = DataStorage.getInstance(getApplicationContext());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mSubscription = (Subscription) extras.getSerializable(EXTRA_SUBSCRIPTION);
        }
        // Without a subscription the pack stays null, and the offers button then passes a null
        // extra to the booking screen.
        if (mSubscription != null) {
            mBookableBirthdayPack = getBookableBirthdayPack(getActivityContext(), mSubscription);
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMainLayout = inflater.inflate(R.layout.o2theme_home_15th_birthday_info, null);
        setContentView(mMainLayout);

        SetMainBackground(new GradientDrawable(O2_GRADIENT_BIRTHDAY));

        mMainLayout.findViewById(R.id.birthday_close_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same persistent key is written by the close button, the to-app
                        // button and back, so any way out records that the info was seen.
                        mDataStorage.PutPersistentUserBoolean("FIELD390", true);
                        BirthdayInfoActivity.this.finish();
                    }
                });

        mMainLayout.findViewById(R.id.button_15th_birthday_offers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(),
                        "15_years_o2_to_action_clicked");
                // Postpaid status is read from the currently selected subscription at click time,
                // not from mSubscription.
                final boolean isPostpaid = BaseSubSelector.getInstance().isCurrentSubscriptionPostpaid();
                if (isPostpaid) {
                    Intent intent = new Intent(getApplicationContext(), DataSnackBookerActivity.class);
                    // The two booking screens read the pack under different extra names:
                    // "EXTRAS_DATA_SNACK_PACK_DTO" here and "packdetails" for prepaid.
                    intent.putExtra("EXTRAS_DATA_SNACK_PACK_DTO", mBookableBirthdayPack);

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), TPAddSelectedPackActivity.class);
                    intent.putExtra("packdetails", mBookableBirthdayPack);
                    startActivity(intent);

                }
            }
        });

        mMainLayout.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(),
                        "15_years_o2_to_the_app_clicked");
                mDataStorage.PutPersistentUserBoolean("FIELD390", true);
                BirthdayInfoActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        GATracker.getInstance(getApplicationContext()).trackScreenView(
                getTrackScreenname());
    }

    @Override
    public void onBackPressed() {
        mDataStorage.PutPersistentUserBoolean("FIELD390", true);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The reference is cleared only if it still points to this object, so a newer instance
        // that already replaced it is not cleared by an older one being destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    @Nullable
    private static PackDto getBookableBirthdayPack(Context context,
                                                   @NonNull Subscription subscription) {
        // in case of prepaid we want to present a pack, in case of ppd we want to
        // present the data snack
        final boolean isPostpaid = BaseSubSelector.getInstance().isCurrentSubscriptionPostpaid();
        // Postpaid status comes from the global selector, while the offers and packs searched come
        // from the passed subscription.
        final PackDto.PackDtoBuilder dtoBuilder = new PackDto.PackDtoBuilder(context);
        return isPostpaid ?
                findPostpaidBirthdayPack(subscription, dtoBuilder) :
                findPrepaidBirthdayPack(subscription, dtoBuilder);
    }

    @Nullable
    private static PackDto findPostpaidBirthdayPack(@NonNull Subscription subscription,
                                                    PackDto.PackDtoBuilder dtoBuilder) {
        // offer group may be null
        for (OfferGroup offerGroup : subscription.getOfferInfo().getOfferGroups()) {
            if (offerGroup == null) {
                continue;
            }
            for (Offer o : offerGroup.getOffers()) {
                if (isBirthdayPack(o.getId())) {
                    return dtoBuilder.buildFrom(o);
                }
            }
        }
        return null;
    }

    @Nullable
    private static PackDto findPrepaidBirthdayPack(@NonNull Subscription subscription,
                                                   PackDto.PackDtoBuilder dtoBuilder) {
        // Returns the first pack from the offer info whose service item code matches, or null if
        // none does.
        for (PacksEntry p : subscription.getOfferInfo().getPacks()) {
            if (isBirthdayPack(p)) {
                return dtoBuilder.buildFrom(p);
            }
        }
        return null;
    }

    @Nullable
    private static PacksEntry getBookedBirthdayDataSnack(@NonNull Subscription subscription) {
        // Searches the data snacks the subscription has currently booked, not the offers that
        // could be booked.
        for (PacksEntry p : subscription.getCurrentDataSnacks()) {
            if (isBirthdayPack(p)) {
                return p;
            }
        }
        return null;
    }

    private static boolean isBirthdayPack(@NonNull PacksEntry pack) {
        return isBirthdayPack(pack.getServiceItemCode());
    }

    private static boolean isBirthdayPack(String serviceItemCode) {
        // A null code never matches.
        return serviceItemCode != null &&
                (serviceItemCode.contains(PACK_NAME_PREPAID) ||
                        serviceItemCode.contains(DATA_SNACK_NAME_POSTPAID));
    }

    public static void applyBirthdayHint(Context context,
                                         @Nullable BalanceCounter balanceCounter, View anchorView) {
        try {
            // Any exception while building or applying the tooltip, such as a JSON parse error, is
            // logged and swallowed so the calling screen carries on.
            if (balanceCounter != null && shouldShowBirthdayHint(balanceCounter)) {
                String hinttext =
                        "<b>15 GB aktiv</b><br>" +
                                "Hier findest Du Deine<br>" +
                                "kostenlose 15 GB Option.<br>" +
                                "Viel Spaß beim Surfen.";

                // The hint text is placed raw inside a JSON string literal; it contains HTML tags
                // but no quote characters, so the result still parses.
                String json = "{ \"id\":\"birthday15hint\", \"messageInfo\":{\"message\":\"" + hinttext + "\"}}";
                JSONObject jo = new JSONObject(json);
                ToolTipsProvider.ToolTipDto mToolTipDto = ToolTipsProvider.getInstance(context)
                        .makeToolTip(jo);
                ToolTipsProvider.applyToolTip(context, anchorView, mToolTipDto);
            }
        } catch (Exception ex) {
            L.e("BirthdayHint", ex);
        }
    }

    private static boolean shouldShowBirthdayHint(@NonNull BalanceCounter balanceCounter) {
        // Only prepaid counters are examined, so a balance counter without prepaid counter info
        // always gives false.
        if (balanceCounter.getPrepaidCounterInfo() != null) {
            List<CountersEntry> counters = balanceCounter.getPrepaidCounterInfo().getCounters();
            for (int i = 0; i < counters.size(); i++) {
                // Returns true at the first counter whose pack code matches.
                String itemCode = counters.get(i).getPack().getServiceItemCode();
                if (isBirthdayPack(itemCode)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static void applyUsageBirthdayInfo(@Nullable Subscription subscription,
                                              @NonNull View usageView) {
        try {
            boolean showBirthdayGift = false;
            if (subscription != null) {
                // showBirthdayGift can only become true here, so the has3GUnlimited call below
                // always has a non-null subscription.
                showBirthdayGift = getBookedBirthdayDataSnack(subscription) != null;
            }

            if (showBirthdayGift) {
                // Subscriptions with unlimited 3G get the gift text in um_extra_info; all others
                // get the data snack text in um_extra_info_datasnacks.
                if (subscription.has3GUnlimited()) {
                    // show a gift hint
                    TextView v = (TextView) usageView
                            .findViewById(R.id.um_extra_info);
                    v.setText("15 GB gratis enthalten");
                    v.setVisibility(View.VISIBLE);
                } else {
                    // show booked data snack hint
                    TextView v = (TextView) usageView
                            .findViewById(R.id.um_extra_info_datasnacks);
                    v.setText("Ihr 15 GB YOUbiläums-Geschenk");
                    v.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            L.e("BirthdayInfo", ex);
        }

    }

    public static boolean displaySuccessMessage(
            Activity activity, String serviceItemCode,
            DialogInterface.OnClickListener clickListener) {
        boolean isPostpaid = BaseSubSelector.getInstance(activity.getApplicationContext())
                .isCurrentSubscriptionPostpaid();
        // A code that is not a birthday pack returns false at once, with no dialog and no finish.
        boolean isBirtdayPack = isBirthdayPack(serviceItemCode);

        if (isBirtdayPack) {
            // The promotion screen is closed whenever a birthday pack is booked, for both prepaid
            // and postpaid.
            if (instance != null) {
                instance.finish();
            }

            // Only postpaid shows the dialog and returns true; prepaid returns false and shows
            // nothing. The dialog cannot be cancelled, so the OK button with clickListener is the
            // only way to dismiss it.
            if (isPostpaid) {
                    new AlertDialog.Builder(activity).
                            setMessage(activity.getString(R.string.Birthday_15Years_Packbooker_MsgSuccess)).
                            setTitle(activity.getString(R.string.Birthday_15Years_Packbooker_MsgSuccessTitle)).
                            setCancelable(false).
                            setPositiveButton(activity.getString(R.string.Generic_MsgButtonOK), clickListener).show();
                    return true;
            }
            return false;

        }
        return false;
    }

    public static void applyFaqButtonLogic(View mMainLayout, @Nullable PackDto dataSnackOffer) {
        // A null offer leaves the FAQ button as it is, and a layout without the button is
        // tolerated.
        if (dataSnackOffer != null) {
            // we need to show a faq link if we are a birthday pack
            final boolean isBirthDayPack = BirthdayInfoActivity
                    .isBirthdayPack(dataSnackOffer.getServiceItemCode());
            View faqButton = mMainLayout.findViewById(R.id.pack_birthday_faq);
            if (faqButton != null) {
                faqButton.setVisibility(isBirthDayPack ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static void applyHideUpsellButton(ExtButton upsellButton,
                                             @Nullable UsageData usageData) {
    	// The upsell button is only ever hidden, never made visible, and only when the
    	// subscription has a booked birthday data snack.
    	if ((usageData != null)&&(usageData.getSubscription() != null)) {
    		PacksEntry dataSnack = getBookedBirthdayDataSnack(usageData.getSubscription());
        	if (dataSnack != null) {
        		upsellButton.setVisibility(View.GONE);
        	}
        }
    }
}
