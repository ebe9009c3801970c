/*
 * Maps each bucket type to a fixed integer code and back, so types can be stored as numbers; a
 * code with no match falls back to Unknown.
 */
package quadalia.myo2.appusage.service;

public enum AppUsageBucketType {

	Unknown(0), Normal(1), Boot(2), Shutdown(3), BridgedMobile(4), UnbridgedMobile(5), Ignore(6);
	private int value;

	AppUsageBucketType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Scans values() in order; for example 4 gives BridgedMobile, while 9 gives Unknown.
	 */
	public static AppUsageBucketType fromValue(int value) {
		for (AppUsageBucketType bucketType : AppUsageBucketType.values()) {
			if (bucketType.getValue() == value) {
				return bucketType;
			}
		}

		// If the requested value isn't found, return the default (invalid)
		return AppUsageBucketType.Unknown;
	}
}
