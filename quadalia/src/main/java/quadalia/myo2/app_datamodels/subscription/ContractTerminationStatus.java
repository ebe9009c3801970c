/*
 * States of a contract termination, from no entry to completed, cancelled or failed.
 */
package quadalia.myo2.app_datamodels.subscription;

public enum ContractTerminationStatus
{
    NO_EARLY_DEACTIVATION_ENTRY,
    CREATED,
    SUBMITTED_INPROGRESS,
    SUCCESSFUL_COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
