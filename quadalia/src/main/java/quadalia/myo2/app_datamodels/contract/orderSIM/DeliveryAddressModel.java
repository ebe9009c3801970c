/*
 * Write-only address model: the app fills it through setters, and its @SerializedName keys decide
 * the JSON names. It offers no getters, so nothing in the app reads the values back.
 */
package quadalia.myo2.app_datamodels.contract.orderSIM;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Where ordered SIM cards are sent, as part of the order the app writes.
 */
public class DeliveryAddressModel extends BaseDataModel
{
    @SerializedName("city")
    private String city;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("houseNumber")
    private String houseNumber;

    @SerializedName("street")
    private String street;

    @SerializedName("zip")
    private String zip;

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public void setHouseNumber(String houseNumber)
    {
        this.houseNumber = houseNumber;
    }

    public void setStreet(String street)
    {
        this.street = street;
    }

    public void setZip(String zip)
    {
        this.zip = zip;
    }
}
