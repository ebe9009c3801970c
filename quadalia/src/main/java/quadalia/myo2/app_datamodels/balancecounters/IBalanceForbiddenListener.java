package quadalia.myo2.app_datamodels.balancecounters;

/**
 * Asked by the top-up screens whether the customer may top up now, or change the recharge
 * options; the balance screen answers from the customer's forbidden use cases.
 */
public interface IBalanceForbiddenListener
{
    boolean onCanTopupOnDemand();

    boolean onCanChangeRechargeOptions();
}
