package quadalia.myo2.app_requests.login.data;

public enum RegistrationStatus
{
    NOT_REGISTERED,
    UNKNOWN
}
