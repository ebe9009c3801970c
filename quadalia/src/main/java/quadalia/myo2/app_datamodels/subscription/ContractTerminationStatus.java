package quadalia.myo2.app_datamodels.subscription;

public enum ContractTerminationStatus
{
    NO_EARLY_DEACTIVATION_ENTRY,
    SUCCESSFUL_COMPLETED,
    UNKNOWN
}
