/*
 * Maps bank validation error codes from the server to enum constants. fromKey returns the first
 * constant, in declaration order, whose key is a prefix of the code, and MCE_UNKNOWN for null or
 * unmatched codes. For example, "MCE_VALIDATEBANK_INVALID_BIC_X" yields MCE_INVALID_BIC.
 */
package quadalia.myo2.customer.edit_modules;

public enum CDBankValidationError {
		
	MCE_UNKNOWN("MCE_UNKNOWN"),
	MCE_INVALID_ROUTINGNUMBER("MCE_VALIDATEBANK_INVALID_ROUTINGNUMBER"),
	MCE_INVALID_ACCOUNTNUMBER("MCE_VALIDATEBANK_INVALID_ACCOUNTNUMBER"),
	MCE_IBAN_NOT_AVAILABLE("MCE_VALIDATEBANK_IBAN_NOT_AVAILABLE"),
	MCE_BIC_NOT_AVAILABLE("MCE_VALIDATEBANK_BIC_NOT_AVAILABLE"),
	MCE_INVALID_BIC("MCE_VALIDATEBANK_INVALID_BIC"),
	MCE_INVALID_IBAN("MCE_VALIDATEBANK_INVALID_IBAN"),
	MCE_MISMATCH_IBAN("MCE_VALIDATEBANK_MISMATCH_IBAN"),
	MCE_INVALID_LENGTH_BIC("MCE_VALIDATEBANK_INVALID_LENGTH_BIC");
	
	private String key;
	
	private CDBankValidationError(final String key) {
		this.key = key;
	}
	
	public static CDBankValidationError fromKey(String key) {
		CDBankValidationError error = MCE_UNKNOWN;
		if( key != null ){
			for( CDBankValidationError item : values() ){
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
