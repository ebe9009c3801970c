/*
 * Builds a clickable card for one recommended pack. It inflates a layout chosen by the
 * presentation type, fills name, volume description, extra info and prices from the PackDto, and
 * wires a click handler that tracks the tap and opens a booking or info screen. Which screen opens
 * depends on the current subscription and the pack: prepaid mobile always goes to the add-pack
 * screen, while postpaid chooses among the data snack, comparing and simple booking screens. When
 * no handler fits, or the type has no layout, the view comes back hidden, so callers can add it
 * without checks.
 */
package quadalia.myo2.recomms;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.subscription.BookingAction;
import quadalia.myo2.app_datamodels.subscription.PackClass;
import quadalia.myo2.app_datamodels.subscription.PackOfferPresentationType;
import quadalia.myo2.app_datamodels.subscription.PackType;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.packbooker.DataSnackBookerActivity;
import quadalia.myo2.packbooker.PackbookerComparingActivity;
import quadalia.myo2.packbooker.PackbookerSimpleActivity;
import quadalia.myo2.packs.PackDto;
import quadalia.myo2.tariffpacks.TPAddSelectedPackActivity;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.Validate;

import subclasses.ExtButton;

public class RecommViewCreator {

    public static View createOffer(@NonNull final Context context,
                                   @Nullable final String trackScreenName,
                                   @NonNull final PackDto recommPackDto_,
                                   @Nullable final PackDto currentPackDto_,
                                   @NonNull PackOfferPresentationType type) {

        // Fails at once on a missing recommendation, since every later step reads it.
        Validate.notNull(recommPackDto_, "Must have recommPackDto!");
        // Inflating the layout for the presentation type
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View packView = null;

        switch (type) {
            case STANDARD:
                // Inflating with a null parent means the layout's root layout parameters are
                // ignored until the caller adds the view to a container.
                packView = li.inflate(R.layout.o2theme_pack_recomm_standard, null);
                break;
            case HOME:
                packView = li.inflate(R.layout.o2theme_pack_recomm_home, null);
                break;
            case SHORTTERM:
                packView = li.inflate(R.layout.o2theme_pack_recomm_shortterm, null);
                break;
            case RECOMMENDATION:
                packView = li.inflate(R.layout.o2theme_pack_recomm_recommendation, null);
                break;
            case ALTERNATIVE:
                packView = li.inflate(R.layout.o2theme_pack_recomm_alternative, null);
                break;
            default:
                // No View
                packView = new View(context);
                packView.setVisibility(View.GONE);
                return packView;
        }

        // Finding fields
        final TextView pack_name = (TextView) packView.findViewById(R.id.pack_name);
        final TextView pack_description_main = (TextView) packView.findViewById(R.id.pack_description_main);
        final TextView pack_description_sub = (TextView) packView.findViewById(R.id.pack_description_sub);
        // Every inflated layout must define these four ids with these view types.
        final ExtButton pack_button = (ExtButton) packView.findViewById(R.id.pack_button);

        // filling fields
        String recommName = recommPackDto_.getPackName();
        String recommDescription = ContentDisplayUtils.makeDisplayVolumes(context, recommPackDto_.getVolumes());

        if (recommPackDto_.getPackType() == PackType.DATA_SNACK) {
            // Only an unnamed data snack gets the default name plus a cycle suffix, for example
            // the default name followed by the monthly text when isMonthlyCycled is true.
            if (StringUtils.isEmpty(recommName)) {
                recommName = context.getResources().getString(R.string.DataSnack_DefaultPackName);
                if (!recommPackDto_.isMonthlyCycled())
                    recommName += " " + context.getResources().getString(R.string.Generic_CycleInfo_None);
                else
                    recommName += " " + context.getResources().getString(R.string.Generic_CycleInfo_Monthly);
            }
            // The prefix marks the volumes as added on top; because it makes the text non-empty, a
            // data snack always shows its main description.
            recommDescription = "+ " + recommDescription;
        }

        // Empty fields hide their views instead of leaving blank lines.
        if (StringUtils.isNotEmpty(recommName)) {
            pack_name.setText(recommName);
        } else {
            pack_name.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(recommDescription)) {
            pack_description_main.setText(recommDescription);
        } else {
            pack_description_main.setVisibility(View.GONE);
        }

        if (recommPackDto_.hasAdditionalInfo()) {
            pack_description_sub.setText(recommPackDto_.getAdditionalInfo());
        } else {
            pack_description_sub.setVisibility(View.GONE);
        }

        // Displaying prices
        ContentDisplayUtils.setPriceValues(packView, recommPackDto_, recommPackDto_.isNumericPrice());


        // Logic for buttons
        if (BaseSubSelector.getInstance(context).isCurrentSubscriptionPrepaidMobile()) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler logs the tap under the given screen name before starting the
                    // activity.
                    GATracker.getInstance(context.getApplicationContext()).trackButtonClick(trackScreenName, "show_recommended_pack_info");
                    // The intent carries the whole recommendation, whatever its pack type, under
                    // "packdetails".
                    Intent intent = new Intent(context.getApplicationContext(), TPAddSelectedPackActivity.class);
                    intent.putExtra("packdetails", recommPackDto_);
                    context.startActivity(intent);
                }
            };
            // The same listener goes on the button and the whole card, so a tap anywhere opens the
            // same screen.
            pack_button.setOnClickListener(listener);
            packView.setOnClickListener(listener);
        } else if (BaseSubSelector.getInstance(context).isCurrentSubscriptionPostpaid()) {
            // For postpaid, data snacks go to their own booker, data packs that change an existing
            // one go to the comparing screen, and everything else goes to the simple booker.
            if (recommPackDto_.getPackType() == PackType.DATA_SNACK) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GATracker.getInstance(context.getApplicationContext()).trackButtonClick(trackScreenName, "show_datasnac_pack_info");
                        Intent i = new Intent(context.getApplicationContext(), DataSnackBookerActivity.class);
                        i.putExtra("EXTRAS_DATA_SNACK_PACK_DTO", recommPackDto_);
                        context.startActivity(i);
                    }
                };
                pack_button.setOnClickListener(listener);
                packView.setOnClickListener(listener);
            } else if (recommPackDto_.getPackClass() == PackClass.DATA && recommPackDto_.getBookingAction() == BookingAction.CHANGE) {
                // Comparing needs the current pack, so without one the card is hidden.
                if (currentPackDto_ != null) {
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GATracker.getInstance(context.getApplicationContext()).trackButtonClick(trackScreenName, "show_recommended_pack_info");
                            Intent i = new Intent(context.getApplicationContext(), PackbookerComparingActivity.class);
                            i.putExtra("EXTRAS_RECOMMENDED_PACK_DTO", recommPackDto_);
                            i.putExtra("EXTRAS_CURRENT_PACK_DTO", currentPackDto_);
                            context.startActivity(i);
                        }
                    };
                    pack_button.setOnClickListener(listener);
                    packView.setOnClickListener(listener);
                } else {
                    packView.setVisibility(View.GONE);
                }
            } else {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GATracker.getInstance(context.getApplicationContext()).trackButtonClick(trackScreenName, "show_recommended_pack_info");
                        Intent i = new Intent(context.getApplicationContext(), PackbookerSimpleActivity.class);
                        i.putExtra("EXTRAS_RECOMMENDED_PACK_DTO", recommPackDto_);
                        // The current pack may be null here and is passed on as it is.
                        i.putExtra("EXTRAS_CURRENT_PACK_DTO", currentPackDto_);
                        context.startActivity(i);
                    }
                };
                pack_button.setOnClickListener(listener);
                packView.setOnClickListener(listener);
            }
        } else {
            // Subscriptions that are neither prepaid mobile nor postpaid get no card; the filled
            // view is still returned, hidden.
            packView.setVisibility(View.GONE);
        }

        return packView;
    }

}
