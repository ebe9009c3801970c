/*
 * Wraps a collection of offers, which may be null, and filters it down to the Android ones again
 * on every call.
 */
package quadalia.myo2.app_datamodels.benefitsoffers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * AdOffers: A list of Offers (assumed to be valid)
 * 
 */
public class AdOffers {
	/**
	 * Stays null when built with the no-argument constructor, and the filter then yields an empty
	 * list.
	 */
	private Collection<AdOffer> adOffers;
	
	public AdOffers(Collection<AdOffer> adOffers) {
		this.adOffers = adOffers;
	}

	public AdOffers() {
	}
	
	public boolean hasOffersForAndroid() {
		return !getAdOffersForAndroid().isEmpty();
	}

	public List<AdOffer> getAdOffersForAndroid() {
		ArrayList<AdOffer> adOffersToReturn = new ArrayList<>();
		if (adOffers != null) {
			for (AdOffer adOffer : adOffers) {
				// Null elements are skipped.
				if (adOffer != null && adOffer.isForAndroid()) {
					adOffersToReturn.add(adOffer);
				}
			}
		}
		return adOffersToReturn;
	}
}
