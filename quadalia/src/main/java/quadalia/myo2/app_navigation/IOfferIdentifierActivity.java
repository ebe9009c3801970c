package quadalia.myo2.app_navigation;

import quadalia.myo2.benefitsoffers.BenefitTargets;

/**
 * A screen that OfferIdentifierDispatcher tells when an offer's target was chosen.
 */
public interface IOfferIdentifierActivity {
    void offerIdentifierSelected(BenefitTargets benefitTarget);
}
