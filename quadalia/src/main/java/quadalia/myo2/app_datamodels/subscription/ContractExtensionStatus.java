/*
 * Contract extension states: AUTO_VVL, or UNKNOWN.
 */
package quadalia.myo2.app_datamodels.subscription;

public enum ContractExtensionStatus
{
    AUTO_VVL,
    UNKNOWN
}
