/*
 * Kinds of invoice: INVOICE, or UNKNOWN.
 */
package quadalia.myo2.app_datamodels.billing;

public enum InvoiceType
{
    INVOICE,
    UNKNOWN
}
