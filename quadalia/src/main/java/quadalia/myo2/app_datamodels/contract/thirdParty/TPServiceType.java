package quadalia.myo2.app_datamodels.contract.thirdParty;

public enum TPServiceType
{
    UNKNOWN
}
