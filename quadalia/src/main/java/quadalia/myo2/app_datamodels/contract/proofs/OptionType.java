package quadalia.myo2.app_datamodels.contract.proofs;

/**
 * The kinds of proof a customer can send.
 */
public enum OptionType
{
    YOUNG,
    SOHO,
    NAMECHANGE
}
