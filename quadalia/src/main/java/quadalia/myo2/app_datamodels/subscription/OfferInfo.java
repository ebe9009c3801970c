/*
 * Holds offer data that Gson reads from the offerGroups, packs, displayGroups and recommendations
 * keys, and gives null-tolerant views of it. List getters turn absent keys into immutable empty
 * lists, and getPacks flattens the pack groups into one new list. The data-snack methods walk only
 * groups flagged isDataSnack: getDataSnackOffers collects the time-valid offers, getDataSnackOffer
 * picks the latest of them, and findDataSnackOffer looks one up by id.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PacksEntry;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class OfferInfo extends BaseDataModel
{

    @SerializedName("offerGroups")
    private List<OfferGroup> offerGroups;

    @SerializedName("packs")
    private List<OfferInfoPackGroup> packs;

    @SerializedName("displayGroups")
    private List<DisplayGroup> displayGroups;

    @SerializedName("recommendations")
    private List<OfferInfoRecomm> recommendations;

    @NonNull
    public List<OfferGroup> getOfferGroups() {
        // Returns the deserialized list itself when present, so a caller's changes reach this
        // model; an absent key gives an immutable empty list.
        return offerGroups != null ? offerGroups : Collections.<OfferGroup>emptyList();
    }

    @NonNull
    public List<PacksEntry> getPacks() {
        List<PacksEntry> list;
        if (packs != null) {
            // A fresh list on each call, joining the groups in input order; for example, groups
            // holding [p1, p2] and [p3] yield [p1, p2, p3].
            list = new ArrayList<>();
            for (OfferInfoPackGroup groupEntry : packs) {
                list.addAll(groupEntry.getPacks());
            }
        } else {
            // This list is immutable, so callers must not add to the result when packs is absent.
            list = Collections.emptyList();
        }
        return list;
    }

    @NonNull
    public List<OfferInfoRecomm> getOfferInfoRecomms() {
        return recommendations != null ? recommendations : Collections.<OfferInfoRecomm>emptyList();
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public boolean hasOfferGroups()
    {
        // A missing key and an empty array both count as having no groups.
        if(offerGroups == null)
            return false;

        return offerGroups.size() > 0;
    }

    /**
     * Returns the valid data-snack offer with the latest validFrom, or null when there is none.
     * Offers without validFrom sort before dated ones and keep their input order among themselves.
     */
    @Nullable
    public Offer getDataSnackOffer()
    {
        Offer rOffer = null;
        // Sorting this list in place leaves the model untouched, because getDataSnackOffers builds
        // a new list on each call.
        List<Offer> sOfferList = getDataSnackOffers();
        if (sOfferList.size() > 1) {
            Collections.sort(sOfferList, new Comparator<Offer>() {
                @Override
                public int compare(Offer lhs, Offer rhs) {
                    if (lhs.hasValidFrom() && rhs.hasValidFrom()) {
                        return lhs.getValidFrom().compareTo(rhs.getValidFrom());
                    }
                    else {
                        // Example: undated U, X valid from t2 and Y valid from t1, with t1 < t2,
                        // sort to U, Y, X, so X is picked; if every offer is undated, the last one
                        // in input order is picked.
                        return lhs.hasValidFrom() == rhs.hasValidFrom() ? 0 : (lhs.hasValidFrom() ? 1 : -1);
                    }
                }
            });
            rOffer = sOfferList.get(sOfferList.size() - 1);
        }
        else if (sOfferList.size() > 0) {
            // A single offer is returned as is, dated or not, without sorting.
            rOffer = sOfferList.get(0);
        }
        return rOffer;
    }

    @NonNull
    public List<Offer> getDataSnackOffers()
    {
        List<Offer> sOfferList = new ArrayList<>();
        if(offerGroups != null) {
            for(int i = 0; i < offerGroups.size(); i++) {
                OfferGroup sGroup = offerGroups.get(i);
                if(sGroup.isDataSnack()) {
                    List<Offer> sOffers = sGroup.getOffers();
                    if(sOffers != null) {
                        for(int j = 0; j < sOffers.size(); j++) {
                            Offer sOffer = sOffers.get(j);
                            // Null entries and offers whose time range is not valid are left out;
                            // the kept offers follow group order, then offer order.
                            if(sOffer != null && sOffer.isTimeRangeValid()) {
                                sOfferList.add(sOffer);
                            }
                        }
                    }
                }
            }
        }
        return sOfferList;
    }

    @Nullable
    public Offer findDataSnackOffer(String pOfferId) {
        if(offerGroups != null) {
            for (int i = 0; i < offerGroups.size(); i++) {
                OfferGroup sGroup = offerGroups.get(i);
                if (sGroup.isDataSnack()) {
                    List<Offer> sOffers = sGroup.getOffers();
                    if (sOffers != null) {
                        for(int j = 0; j < sOffers.size(); j++) {
                            Offer offer = sOffers.get(j);
                            // Unlike getDataSnackOffers, this does not check the time range, and
                            // ids match ignoring case, so the first match in group order wins even
                            // if its time range is not valid.
                            if(offer != null && offer.getId().equalsIgnoreCase(pOfferId)) {
                                return offer;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private int compareDate(Date d1, Date d2) {
        if(d1 == null || d2 == null) return 0;
        if(d1.before(d2)) return -1;
        if(d2.before(d1)) return 1;
        return 0;
    }

    @NonNull
    public List<DisplayGroup> getDisplayGroups() {
        // Same null handling as getOfferGroups: the stored list, or an immutable empty one.
        return displayGroups != null ? displayGroups : Collections.<DisplayGroup>emptyList();
    }
}
