/*
 * Conditions under which a call is forwarded; the constant names are case-sensitive as written.
 */
package quadalia.myo2.app_datamodels.contract.callSettings;

public enum ForwardingType
{
    ALWAYS,
    If_BUSY,
    IF_NOT_ANSWERED,
    If_UNREACHABLE
}
