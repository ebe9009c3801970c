/*
 * Converts an Android Address into an AddressModel and declares the getters that such a model
 * exposes. convertToCurrentModel reads each Address field once and turns an absent coordinate or
 * locale into null. It collects the non-null address lines and passes everything to the
 * AddressModel constructor.
 */
package unnamed;

import android.location.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class AddressMapper extends BaseModel {
    public static AddressModel convertToCurrentModel(Address address) {
        Double latitude;
        String localeName;
        if (address == null) {
            return null;
        }
        ArrayList lines = new ArrayList(2);
        // getMaxAddressLineIndex is inclusive, hence the <=, and it is -1 when there are no lines,
        // so the loop then runs zero times. Null lines are skipped, so list positions may not
        // match Address indices.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            String addressLine = address.getAddressLine(i);
            if (addressLine != null) {
                lines.add(addressLine);
            }
        }
        String adminArea = address.getAdminArea();
        String countryCode = address.getCountryCode();
        String countryName = address.getCountryName();
        String featureName = address.getFeatureName();
        Double longitude = null;
        // Coordinates are boxed only when hasLatitude or hasLongitude is true, so an unset
        // coordinate becomes null rather than 0.0.
        if (address.hasLatitude()) {
            latitude = Double.valueOf(address.getLatitude());
        } else {
            latitude = null;
        }
        if (address.hasLongitude()) {
            longitude = Double.valueOf(address.getLongitude());
        }
        Locale locale = address.getLocale();
        // The locale is kept as its toString form, for example en_US, or as null when the Address
        // has none.
        if (locale == null) {
            localeName = null;
        } else {
            localeName = String.valueOf(locale);
        }
        String locality = address.getLocality();
        String subLocality = address.getSubLocality();
        String phone = address.getPhone();
        String postalCode = address.getPostalCode();
        String premises = address.getPremises();
        String subAdminArea = address.getSubAdminArea();
        String thoroughfare = address.getThoroughfare();
        String subThoroughfare = address.getSubThoroughfare();
        String url = address.getUrl();
        ArrayList addressLines;
        // An empty list becomes null, so a model built from an Address without lines reports null
        // rather than an empty list.
        if (lines.isEmpty()) {
            addressLines = null;
        } else {
            addressLines = lines;
        }
        // Admin areas come first in this argument order, unlike the getter order, and extras are
        // always passed as null.
        return new AddressModel(adminArea, subAdminArea, countryCode, countryName, featureName, latitude, longitude, localeName, locality, subLocality, phone, postalCode, premises, thoroughfare, subThoroughfare, url, addressLines, null);
    }

    public abstract List<String> getAddressLines();

    public abstract String getAdminArea();

    public abstract String getCountryCode();

    public abstract String getCountryName();

    public abstract ExtrasSupport.Extras getExtras();

    public abstract String getFeatureName();

    public abstract Double getLatitude();

    public abstract String getLocale();

    public abstract String getLocality();

    public abstract Double getLongitude();

    public abstract String getPhone();

    public abstract String getPostalCode();

    public abstract String getPremises();

    public abstract String getSubAdminArea();

    public abstract String getSubLocality();

    public abstract String getSubThoroughfare();

    public abstract String getThoroughfare();

    public abstract String getUrl();
}
