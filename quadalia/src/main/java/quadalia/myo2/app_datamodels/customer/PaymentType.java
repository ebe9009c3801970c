package quadalia.myo2.app_datamodels.customer;

public enum PaymentType
{
    DIRECT_DEBIT,
    UNKNOWN
}
