package quadalia.myo2.app_datamodels.subscription;

/**
 * SubscriptionCoreModel.getStatus() maps a missing status to UNKNOWN.
 */
public enum SubscriptionStatus {
	/**
	 * Explicitly unknown status
	 */
	UNKNOWN,
	/**
	 * The subscription is being activated.
	 */
	ACTIVATION,
	/**
	 * The subscription is active.
	 */
	ACTIVE,
	/**
	 * The subscription is deactivated.
	 */
	DEACTIVE
}
