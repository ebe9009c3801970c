/*
 * Decides whether a benefit target may be opened for the current subscription. The constructor
 * builds a table from each target to the contract types allowed to use it. On each call,
 * isTargetValid reads the current subscription flags from BaseSubSelector and checks the matching
 * contract type against that table.
 */
package quadalia.myo2.benefitsoffers;

import android.content.Context;

import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.cms.CMSResourceHelper;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BenefitTargetValidator {

    /**
     * Built once in the constructor; targets with no case in the switch below get no entry and so
     * are never valid, except WEB, which is accepted before the lookup.
     */
    private Map<BenefitTargets, Set<ContractType>> allowedTargetsForType = new HashMap<>();
    private AppGlobalDataProvider mDataProvider;
    private BaseSubSelector mSubSelectHelper;
    private CMSResourceHelper mCMSResourceHelper;

    private BenefitTargetValidator() {
    }

    public BenefitTargetValidator(Context context) {
        mDataProvider = AppGlobalDataProvider.getInstance(context);
        mSubSelectHelper = BaseSubSelector.getInstance(context);
        mCMSResourceHelper = CMSResourceHelper.getInstance(context);
        generateAllowedTargetsForContractType();
    }

    public boolean isTargetValid(BenefitTargets benefitTarget) {

        if (benefitTarget != null) {
            if (benefitTarget == BenefitTargets.WEB) return true;

            boolean isPostpaid = mSubSelectHelper.isCurrentSubscriptionPostpaidMobile();
            boolean isDSL = mSubSelectHelper.isCurrentSubscriptionPostpaidDSL();
            boolean isMyHandy = mSubSelectHelper.isCurrentSubscriptionPostpaidHWOnly();
            boolean isPrepaid = mSubSelectHelper.isCurrentSubscriptionPrepaid();

            Set<ContractType> targets = allowedTargetsForType.get(benefitTarget);

            if (targets != null) {
                // Flags are tested in this order, so a subscription flagged both postpaid and
                // prepaid is judged as postpaid; if no flag is set the method falls through to
                // false. Example: INVOICE maps to POSTPAID and DSL, so a prepaid subscription gets
                // false.
                if (isPostpaid) return targets.contains(ContractType.POSTPAID);
                else if (isMyHandy) return targets.contains(ContractType.HW_ONLY);
                else if (isDSL) return targets.contains(ContractType.DSL);
                else if (isPrepaid) return targets.contains(ContractType.PREPAID);
            }
        }
        return false;
    }

    private void generateAllowedTargetsForContractType() {

        // Walks every enum constant, so a constant without a case here simply stays out of the
        // map.
        EnumSet<BenefitTargets> allTargets = EnumSet.allOf(BenefitTargets.class);

        for (BenefitTargets target : allTargets) {

            switch (target) {
                case ROAMING:
                    allowedTargetsForType.put(target, EnumSet.of(ContractType.POSTPAID));
                    break;

                case APP2SMS:
                case CONSUMPTION:
                    allowedTargetsForType.put(target, EnumSet.of(ContractType.POSTPAID, ContractType.PREPAID));
                    break;

                case SETTINGS:
                case SUPPORT:
                case PERSONAL_DATA:
                case RATE_OPTION:
                    allowedTargetsForType.put(target, EnumSet.allOf(ContractType.class));
                    break;

                case CREDIT_CHARGE:
                    allowedTargetsForType.put(target, EnumSet.of(ContractType.PREPAID));
                    break;

                case INVOICE:
                    allowedTargetsForType.put(target, EnumSet.of(ContractType.POSTPAID, ContractType.DSL));
                    break;
            }
        }
    }

    /**
     * Internal classification of subscriptions, chosen from the four BaseSubSelector flags in
     * isTargetValid.
     */
    private enum ContractType {
        POSTPAID,
        PREPAID,
        HW_ONLY,
        DSL
    }
}
