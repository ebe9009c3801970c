package quadalia.myo2.app_datamodels.recharge;

public enum BankAccountStates
{
    NoAccount,
    InVerification,
    Failed,
    Valid,
    Unknown
}
