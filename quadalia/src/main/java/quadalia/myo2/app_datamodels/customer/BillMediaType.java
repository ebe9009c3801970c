package quadalia.myo2.app_datamodels.customer;

public enum BillMediaType
{
    INTERNET,
    NONE,
    PAPER
}
