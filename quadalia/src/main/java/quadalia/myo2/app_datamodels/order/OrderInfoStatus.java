package quadalia.myo2.app_datamodels.order;

public enum OrderInfoStatus
{
    FINISHED,
    IN_PROGRESS,
    UNKNOWN
}
