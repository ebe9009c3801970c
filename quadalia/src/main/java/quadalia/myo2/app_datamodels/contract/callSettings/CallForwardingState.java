/*
 * States of a call forwarding: ACTIVE, INACTIVE, or QUIESCENT.
 */
package quadalia.myo2.app_datamodels.contract.callSettings;

public enum CallForwardingState
{
    ACTIVE,
    INACTIVE,
    QUIESCENT
}
