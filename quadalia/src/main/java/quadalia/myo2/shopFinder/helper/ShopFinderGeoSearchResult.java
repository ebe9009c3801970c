package quadalia.myo2.shopFinder.helper;

import android.location.Address;

public class ShopFinderGeoSearchResult {
	private Address address;

	public ShopFinderGeoSearchResult(Address address) {
		this.address = address;
	}

	public String getAddress () {
		String display_address = "";
		display_address += address.getAddressLine(0) + "\n";
		for (int i=1; i <= address.getMaxAddressLineIndex(); i++) {
			display_address += address.getAddressLine(i) + ", ";
		}

		// Cuts the trailing ", " when more than one line exists, else the lone "\n". Example:
		// lines "A", "B" build "A\nB, " and return "A\nB".
		return display_address.substring(0,display_address.length() - (address.getMaxAddressLineIndex() >= 1 ? 2 : 1));
	}

	@Override
	public String toString() {
		String display_address = "";
		if (address.getFeatureName() != null) {
			display_address += address.getFeatureName() + ", ";
		}

		// Lines are appended with no separator, after an optional feature name prefix.
		for (int i=0; i <= address.getMaxAddressLineIndex(); i++) {
			display_address += address.getAddressLine(i);
		}

		return display_address;
	}
}
