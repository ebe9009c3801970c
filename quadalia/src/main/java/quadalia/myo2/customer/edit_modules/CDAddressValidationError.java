/*
 * Maps an address validation error code to an enum constant by prefix; with only MCE_UNKNOWN
 * defined, every key, null included, resolves to it.
 */
package quadalia.myo2.customer.edit_modules;

public enum CDAddressValidationError {
		
	MCE_UNKNOWN("MCE_UNKNOWN");

	private String key;
	
	private CDAddressValidationError(final String key) {
		this.key = key;
	}
	
	public static CDAddressValidationError fromKey(String key) {
		CDAddressValidationError error = MCE_UNKNOWN;
		if( key != null ){
			for( CDAddressValidationError item : values() ){
				if( key.startsWith( item.key ) ){
					error = item;
					break;
				}
			}
		}
		return error;
	}

	public String getKey() {
		return key;
	}

}
