package quadalia.myo2.app_datamodels.customer;

public enum AccountType
{
    MYHANDY,
    POSTPAID_STANDARD,
    PREPAID,
    UNKNOWN
}
