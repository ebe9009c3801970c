/*
 * Holds one subscription with one of the type constants, one of the state constants and a button
 * label, all in public mutable fields.
 */
package quadalia.myo2.callback_engine;

import quadalia.myo2.app_datamodels.subscription.SubscriptionCoreModel;

public class CallbackSubscription {

	public static final int MOBILE = 0;
	public static final int MOBILE_PREPAID = 1;
	public static final int DSL = 2;
	public static final int HW_ONLY = 3;

	// subscriptionStates
	public static final int SELECTED_ACTIVE_SUB = 0;
	public static final int ACTIVE_SUB = 1;
	public static final int DISABLED_SUB = 2;
	public static final int HIDDEN_SUB = 3;

	public SubscriptionCoreModel subscription;
	public int type;
	public int state;
	public String buttonText;

}
