package quadalia.myo2.app_datamodels.order;

public enum OrderInfoType
{
    SERVICE_CHANGE,
    UNKNOWN
}
