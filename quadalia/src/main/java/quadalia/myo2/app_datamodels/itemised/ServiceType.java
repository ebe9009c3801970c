/*
 * Kinds of service an itemised record can carry; UNKNOWN serves as the fallback.
 */
package quadalia.myo2.app_datamodels.itemised;

public enum ServiceType
{
    UNKNOWN,
    DATA,
    VOICE,
    SMS,
    MMS,
    COMPOSITE
}
