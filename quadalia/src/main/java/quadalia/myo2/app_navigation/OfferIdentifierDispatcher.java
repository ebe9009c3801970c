/*
 * Keeps one process-wide set of IOfferIdentifierActivity observers and passes each selected
 * BenefitTargets to every registered observer. The observers must not register or unregister from
 * within offerIdentifierSelected, because the set is iterated directly.
 */
package quadalia.myo2.app_navigation;

import quadalia.myo2.benefitsoffers.BenefitTargets;

import java.util.HashSet;
import java.util.Set;

public class OfferIdentifierDispatcher
{
    /**
     * Created eagerly when the class loads.
     */
    private static OfferIdentifierDispatcher instance = new OfferIdentifierDispatcher();

    /**
     * Being a HashSet, it ignores duplicate registrations and calls observers in no defined order.
     */
    private Set<IOfferIdentifierActivity> offerIdentifierActivities = new HashSet<>();

    private OfferIdentifierDispatcher()
    {

    }

    public static OfferIdentifierDispatcher getInstance()
    {
        return instance;
    }

    public void addObserver(IOfferIdentifierActivity offerIdentifierActivity)
    {
        if (!offerIdentifierActivities.contains(offerIdentifierActivity))
        {
            offerIdentifierActivities.add(offerIdentifierActivity);
        }
    }

    public void removeObserver(IOfferIdentifierActivity offerIdentifierActivity)
    {
        offerIdentifierActivities.remove(offerIdentifierActivity);
    }

    public void offerIdentifierSelected(BenefitTargets benefitTarget)
    {
        for (IOfferIdentifierActivity activity : offerIdentifierActivities)
        {
            activity.offerIdentifierSelected(benefitTarget);
        }
    }
}
