package quadalia.myo2.app_datamodels.contract.thirdParty;

public enum TPServiceType
{
    ABO("Abonnements"),
    ADULT("Erotik"),
    APPS("Apps"),
    INFORMATION("Informationsdienste"),
    SPENDE("Spenden"),
    TICKETING("Tickets"),
    UNKNOWN("");

    private final String value;

    TPServiceType(String value)
    {
        this.value = value;
    }

    /** The service type's name as the screens show it. */
    public String getValue()
    {
        return value;
    }
}
