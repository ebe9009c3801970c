/*
 * Builds two ranked offer lists from a subscription when constructed and then answers lookups from
 * their first entries. The data-upgrade list prefers a data snack offer and falls back to
 * composite, then data pack offers. The generic list tries composite, data, voice/misc and SMS
 * pack offers, then the subscription's offer-info recommendations in the same class order. Every
 * pack list is filtered against the booked packs before being turned into PackDto objects, so
 * nothing already booked is recommended.
 */
package quadalia.myo2.recomms;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.O2Application;
import quadalia.myo2.app_datamodels.common.PacksEntry;
import quadalia.myo2.app_datamodels.subscription.Offer;
import quadalia.myo2.app_datamodels.subscription.PackClass;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.packs.PackDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class contains logic for detecting and preselecting the
 * recommendations to be shown. Example: data-upgrade is preselected.
 */
public class RecommData implements Serializable {

    // ----------------------------------------------------------------------------

    private final boolean SHOW_UPGRADE_NOT_AS_RECOMM = false;

    // ----------------------------------------------------------------------------

    private Subscription mSubscription;
    /**
     * Start empty so the getters return null rather than failing when the subscription is null or
     * has no packs.
     */
    private List<PackDto> mDataUpgradeOffers = new ArrayList<>();
    private List<PackDto> mGenericOffers = new ArrayList<>();

    // ----------------------------------------------------------------------------

    public RecommData(Subscription subscription) {
        mSubscription = subscription;

        if (mSubscription != null) {
            if (mSubscription.hasPacks()) {
                // Each step replaces the list only while it is still empty, so the first non-empty
                // source wins; a subscription with a data snack offer never looks at pack classes
                // for the upgrade.
                mDataUpgradeOffers = offerToRecomms(mSubscription.getDataSnackOffer());
                if (mDataUpgradeOffers.isEmpty())
                    mDataUpgradeOffers = packsToRecomms(mSubscription.getOfferForPackClass(PackClass.COMPOSITE));
                if (mDataUpgradeOffers.isEmpty())
                    mDataUpgradeOffers = packsToRecomms(mSubscription.getOfferForPackClass(PackClass.DATA));

                mGenericOffers = packsToRecomms(mSubscription.getOfferForPackClass(PackClass.COMPOSITE));
                if (mGenericOffers.isEmpty())
                    mGenericOffers = packsToRecomms(mSubscription.getOfferForPackClass(PackClass.DATA));
                if (mGenericOffers.isEmpty())
                    mGenericOffers = packsToRecomms(mSubscription.getOfferForPackClass(PackClass.VOICE_MISC));
                if (mGenericOffers.isEmpty())
                    mGenericOffers = packsToRecomms(mSubscription.getOfferForPackClass(PackClass.SMS));
            }
            // These fallbacks run even without packs, so a subscription with no packs can still
            // get a recommendation from offer-info data.
            if (mGenericOffers.isEmpty())
                mGenericOffers = packsToRecomms(mSubscription.getOfferInfoRecommsByClass(PackClass.COMPOSITE));
            if (mGenericOffers.isEmpty())
                mGenericOffers = packsToRecomms(mSubscription.getOfferInfoRecommsByClass(PackClass.DATA));
            if (mGenericOffers.isEmpty())
                mGenericOffers = packsToRecomms(mSubscription.getOfferInfoRecommsByClass(PackClass.VOICE_MISC));
            if (mGenericOffers.isEmpty())
                mGenericOffers = packsToRecomms(mSubscription.getOfferInfoRecommsByClass(PackClass.SMS));
        }
    }

    // ----------------------------------------------------------------------------

    private Context getContext() {
        return O2Application.getResourcesContext();
    }

    // ----------------------------------------------------------------------------

    public boolean isBooked(PacksEntry packToCheck) {
        if (packToCheck != null) {
            for (PacksEntry entry : mSubscription.getPacks()) {
                // Packs match by service item code, not by object identity.
                if (entry.getServiceItemCode().equals(packToCheck.getServiceItemCode()))
                    return true;
            }
        }
        return false;
    }

    public boolean isRecommended(PacksEntry packToCheck) {
        if (packToCheck != null) {
            if (hasRecomm()) {
                // Compares only with the first generic recommendation, not with the data-upgrade
                // offer.
                return getRecomm().getServiceItemCode().equals(packToCheck.getServiceItemCode());
            }
        }
        return false;
    }

    private void ensureNotBooked(List<PacksEntry> entries) {
        if (entries != null) {
            Iterator<PacksEntry> iterator = entries.iterator();
            while (iterator.hasNext()) {
                PacksEntry entry = iterator.next();
                // Removal goes through the iterator to avoid ConcurrentModificationException, and
                // it changes the list passed in, not a copy.
                if (isBooked(entry))
                    iterator.remove();
            }
        }
    }

    // ----------------------------------------------------------------------------

    @NonNull
    private List<PackDto> packsToRecomms(List<PacksEntry> entries) {
        List<PackDto> offers = new ArrayList<>();
        if (entries != null) {
            ensureNotBooked(entries);
            for (PacksEntry entry : entries) {
                // Each entry is built together with the subscription, unlike the single offer in
                // offerToRecomms.
                offers.add(new PackDto.PackDtoBuilder(getContext()).buildFrom(entry, mSubscription));
            }
        }
        return offers;
    }

    @NonNull
    private List<PackDto> offerToRecomms(Offer dataSnackOffer) {
        List<PackDto> offers = new ArrayList<>();
        if (dataSnackOffer != null) {
            // A null offer yields an empty list, which lets the constructor fall back to pack
            // classes.
            offers.add(new PackDto.PackDtoBuilder(getContext()).buildFrom(dataSnackOffer));
        }
        return offers;
    }

    // ----------------------------------------------------------------------------

    public boolean hasDataUpgradeOffer() {
        return getDataUpgradeOffer() != null;
    }

    @Nullable
    public PackDto getDataUpgradeOffer() {
        // First entry or null; the order comes from the source list.
        return !mDataUpgradeOffers.isEmpty() ? mDataUpgradeOffers.get(0) : null;
    }

    // ----------------------------------------------------------------------------

    public boolean hasRecomm() {
        return getRecomm() != null;
    }

    @Nullable
    public PackDto getRecomm() {
        return !mGenericOffers.isEmpty() ? mGenericOffers.get(0) : null;
    }

}
