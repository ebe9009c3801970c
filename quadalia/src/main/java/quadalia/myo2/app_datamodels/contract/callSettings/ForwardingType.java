package quadalia.myo2.app_datamodels.contract.callSettings;

public enum ForwardingType
{
    ALWAYS,
    IF_NOT_ANSWERED
}
