/*
 * Kinds of bill document: BILL_PDF, EVN_PDF, or UNKNOWN.
 */
package quadalia.myo2.app_datamodels.billing;

public enum BillDocType
{
    BILL_PDF,
    EVN_PDF,
    UNKNOWN
}
