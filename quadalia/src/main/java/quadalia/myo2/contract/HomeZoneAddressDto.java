package quadalia.myo2.contract;

/**
 * A home zone's address as the tariff screens show it: street with house number, and zip with
 * city.
 */
public class HomeZoneAddressDto {
    private final String streetWithHouseNumber;
    private final String cityWithZip;

    public HomeZoneAddressDto(String streetWithHouseNumber, String cityWithZip) {
        this.streetWithHouseNumber = streetWithHouseNumber;
        this.cityWithZip = cityWithZip;
    }

    public String getStreetWithHouseNumber() {
        return streetWithHouseNumber;
    }

    public String getCityWithZip() {
        return cityWithZip;
    }
}
