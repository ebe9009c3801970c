package quadalia.myo2.customer.edit_modules;

import quadalia.myo2.R;
import quadalia.myo2.app_requests.validation.AddressValidationRequest;
import quadalia.myo2.app_utils.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base class for contact- and billing address editor
 * Includes validation code, to be called from derived classes.
 */
public abstract class CDAbstractEditAddress extends CDAbstractEdit {
    //@formatter:off
    // methods to be implemented
    protected abstract void onAddressValidationSuccess(JSONObject validatedAddress);
    /**
     * Called for HTTP 203 with the first address in the response, which is the revised form to
     * offer the user.
     */
    protected abstract void onAddressValidationRevision(JSONObject revisedAddress);
    /**
     * Called for HTTP 200 with two or more addresses. The whole array is passed so the user can
     * pick one.
     */
    protected abstract void onAddressValidationNotUnique(JSONArray validAddresses);
    /**
     * Called with MCE_UNKNOWN for a 200 response without items, or with the key mapped from
     * errorCode when the address carries errorStatus 400. The user message is shown after this
     * call returns.
     */
    protected abstract void onAddressValidationError(CDAddressValidationError errorType);
    //@formatter:on
    protected abstract void onAddressValidationCanceled();

    /**
     * Extract company name (billing address)
     * @return	company name or ""
     */
    protected String getSafeCompanyName() {
        String safeValue = "";
        try {
            // A billing address keeps its own company name with no fallback to customer data. A
            // contact address never has one.
            switch (getEditType()) {
            case CONTACT_ADDRESS:
                // customer address - no company name
                safeValue = "";
                break;

            case BILLING_ADDRESS:
                safeValue = getSafeValue(getEditData().getAccount().getBillingAddress()
                        .getCompanyName(), null);
                break;

            default:
                // requested value is not available -> dummy (blank).
                safeValue = "";
            }
        } catch (Exception e) {
        }
        return safeValue;
    }

    protected String getSafeFirstName() {
        String firstName = "";
        try {
            // A billing name falls back to the customer name when it is empty. The catch also uses
            // customer data, so a missing account or billing address still shows the customer's
            // name.
            switch (getEditType()) {
            case CONTACT_ADDRESS:
                // customer address - use customer data
                firstName = getSafeCustomerFirstName();
                break;

            case BILLING_ADDRESS:
                // fallback to customer data
                firstName = getSafeValue(getEditData().getAccount().getBillingAddress()
                        .getFirstName(), getSafeCustomerFirstName());
                break;

            default:
                // requested value is not available -> dummy (blank).
                firstName = "";
            }
        } catch (Exception e) {
            // no data object yet
            firstName = getSafeCustomerFirstName();
        }
        return firstName;
    }

    protected String getSafeLastName() {
        String lastName = "";
        try {
            switch (getEditType()) {
            case CONTACT_ADDRESS:
                // customer address - use customer data
                lastName = getSafeCustomerLastName();
                break;

            case BILLING_ADDRESS:
                // fallback to customer data
                lastName = getSafeValue(getEditData().getAccount().getBillingAddress()
                        .getLastName(), getSafeCustomerLastName());
                break;

            default:
                // requested value is not available -> dummy (blank).
                lastName = "";
            }
        } catch (Exception e) {
            // no data object yet
            lastName = getSafeCustomerLastName();
        }
        return lastName;
    }

    /**
     * Same method for customer and billing address
     * @return	combined name (e.g. title, first, lastname)
     */
    protected String getSafeName() {
        String name = "";
        try {
            switch (getEditType()) {
            case CONTACT_ADDRESS:
                // customer address - use customer data
                name = getSafeCustomerName();
                break;

            case BILLING_ADDRESS:
                // fallback to customer data
                name = getSafeValue(getEditData().getAccount().getBillingAddress().getName(),
                                    getSafeCustomerName());
                break;

            default:
                // requested value is not available -> dummy (blank).
                name = "";
            }
        } catch (Exception e) {
            name = getSafeCustomerName();
        }
        return name;
    }

    // common address data fallback strategy

    protected String getSafeStreet() {
        String street = "";
        try {
            // The fallback works per field, so a billing address lacking only a zip shows the
            // contact zip next to its own street.
            switch (getEditType()) {
            case CONTACT_ADDRESS:
                // customer address - use contact address
                street = getSafeContactStreet();
                break;

            case BILLING_ADDRESS:
                // fallback to contact address
                street = getSafeValue(getEditData().getAccount().getBillingAddress().getStreet(),
                                      getSafeContactStreet());
                break;

            default:
                // requested value is not available -> dummy (blank).
                street = "";
            }
        } catch (Exception e) {
            street = getSafeContactStreet();
        }
        return street;
    }

    protected String getSafeHouseNumber() {
        String houseNumber = "";
        try {
            switch (getEditType()) {
            case CONTACT_ADDRESS:
                // customer address - use contact address
                houseNumber = getSafeContactHouseNumber();
                break;

            case BILLING_ADDRESS:
                // fallback to contact address
                houseNumber = getSafeValue(getEditData().getAccount().getBillingAddress()
                        .getHouseNumber(), getSafeContactHouseNumber());
                break;

            default:
                // requested value is not available -> dummy (blank).
                houseNumber = "";
            }
        } catch (Exception e) {
            houseNumber = getSafeContactHouseNumber();
        }
        return houseNumber;
    }

    protected String getSafeAdditionalInfo() {
        String additionalInfo = "";
        try {
            switch (getEditType()) {
            case CONTACT_ADDRESS:
                // customer address - use contact address
                additionalInfo = getSafeContactAdditionalInfo();
                break;

            case BILLING_ADDRESS:
                // fallback to contact address
                additionalInfo = getSafeValue(getEditData().getAccount().getBillingAddress()
                        .getAdditionalInfo(), getSafeContactAdditionalInfo());
                break;

            default:
                // requested value is not available -> dummy (blank).
                additionalInfo = "";
            }
        } catch (Exception e) {
            additionalInfo = getSafeContactAdditionalInfo();
        }
        return additionalInfo;
    }

    protected String getSafePoBox() {
        String poBox = "";
        try {
            switch (getEditType()) {
            case CONTACT_ADDRESS:
                // customer address - use contact address
                poBox = getSafeContactPoBox();
                break;

            case BILLING_ADDRESS:
                // fallback to contact address
                poBox = getSafeValue(getEditData().getAccount().getBillingAddress().getPoBox(),
                                     getSafeContactPoBox());
                break;

            default:
                // requested value is not available -> dummy (blank).
                poBox = "";
            }
        } catch (Exception e) {
            poBox = getSafeContactPoBox();
        }
        return poBox;
    }

    protected String getSafeZip() {
        String zip = "";
        try {
            switch (getEditType()) {
            case CONTACT_ADDRESS:
                // customer address - use contact address
                zip = getSafeContactZip();
                break;

            case BILLING_ADDRESS:
                // fallback to contact address
                zip = getSafeValue(getEditData().getAccount().getBillingAddress().getZip(),
                                   getSafeContactZip());
                break;

            default:
                // requested value is not available -> dummy (blank).
                zip = "";
            }
        } catch (Exception e) {
            zip = getSafeContactZip();
        }
        return zip;
    }

    protected String getSafeCity() {
        String city = "";
        try {
            switch (getEditType()) {
            case CONTACT_ADDRESS:
                // customer address - use contact address
                city = getSafeContactCity();
                break;

            case BILLING_ADDRESS:
                // fallback to contact address
                city = getSafeValue(getEditData().getAccount().getBillingAddress().getCity(),
                                    getSafeContactCity());
                break;

            default:
                // requested value is not available -> dummy (blank).
                city = "";
            }
        } catch (Exception e) {
            city = getSafeContactCity();
        }
        return city;
    }

    /**
     * extract error status from validation JSON object
     * @param jObject
     * @return error status, 0 if not available
     */
    private int validationGetErrorStatus(JSONObject jObject) {
        // A null object gives 0, which the response handler reads as success.
        int errorStatus = 0;
        if (jObject != null)
            errorStatus = JSONUtils.getJSONIntDef(jObject, "errorStatus");
        return errorStatus;
    }

    /**
     * extract error code from validation JSON object
     * @param jObject
     * @return error code, "0" if not available
     */
    private String validationGetErrorCode(JSONObject jObject) {
        String errorCode = null;
        if (jObject != null)
            errorCode = JSONUtils.getJSONStringDef(jObject, "errorCode");
        // Never returns null, so CDAddressValidationError.fromKey always receives a key.
        if (errorCode == null)
            errorCode = "0";
        return errorCode;
    }

    /**
     * issue validation request for address data from contact or billing address edit view
     * @param jAddress
     */
    protected void validateAddressData(JSONObject jAddress) {
        // Request failures go to generic handling. A cancel does nothing here and does not call
        // onAddressValidationCanceled.
        AddressValidationRequest rq = new AddressValidationRequest(getActivityContext(), true) {
            @Override
            protected void onSuccess(int reqID, int statusCode, String responseData) {
                // handler in caller context
                OnAddressValidationResponse(reqID, statusCode, responseData);
            }

            @Override
            protected void onFailure(int reqID, int statusCode, String responseData) {
                GenericRequestFailedHandling(reqID, statusCode, responseData, 0L);
            }

            @Override
            protected void onCancel() {
                // nothing to do
            }
        };
        rq.Execute(jAddress);
    }

    /**
     * Response handler
     */
    private void OnAddressValidationResponse(final int reqId, final int statusCode,
                                             final String responseData) {

        // valid response has an address object
        switch (statusCode) {
        case 200:
            // single valid address or multiple (not unique) addresses
            int itemCount = JSONUtils.jsonGetItemCount(responseData);
            // The item count of the response body decides the outcome: 0 is a bad address, 1 is
            // checked further, and more needs a choice by the user.
            switch (itemCount) {
            case 0:
                // response without valid data set -> handle it like a bad address
                onAddressValidationError(CDAddressValidationError.MCE_UNKNOWN);
                msgValidationResponse(getResources().getString(R.string.CDEdit_AddressMsgBadData));
                break;

            case 1:
                // valid data
                JSONObject jAddress = JSONUtils.jsonGetFirstObject(responseData);
                // errorStatus comes from the address object, not from the HTTP status. 0 means
                // valid and 400 means a rejected address. Any other value goes to generic failure
                // handling with HTTP status 200.
                int errorStatus = validationGetErrorStatus(jAddress);
                String errorCode = validationGetErrorCode(jAddress);
                // success or bad address (as general error)
                if (errorStatus == 0) {
                    // Earlier validation messages are closed before success is reported.
                    resetMessage();
                    onAddressValidationSuccess(jAddress);
                } else if (errorStatus == 400) {
                    final CDAddressValidationError errorType = CDAddressValidationError.fromKey(errorCode);
                    onAddressValidationError(errorType);
                    // A recognized error code gets the per-field info message, while MCE_UNKNOWN
                    // gets the general bad-address message.
                    if (errorType != CDAddressValidationError.MCE_UNKNOWN)
                        msgValidationResponseInfo(getResources()
                                .getString(R.string.CDEdit_AddressMsgBadDataSingle));
                    else // error code cannot be translated -> general 'bad address'
                        msgValidationResponse(getResources().getString(R.string.CDEdit_AddressMsgBadData));
                } else
                    GenericRequestFailedHandling(reqId, statusCode, responseData, 0L);
                break;

            default:
                JSONArray jAddresses = JSONUtils.newJSONArrayDef(responseData);
                // items - selection required by user (more than one address available)
                onAddressValidationNotUnique(jAddresses);
                msgValidationResponseInfo(getResources()
                        .getString(R.string.CDEdit_AddressMsgNotUniqueData));
                break;
            }
            break;

        // Only the first object is used, even if the body holds more.
        case 203:
            // revised address available
            JSONObject jAddress = JSONUtils.jsonGetFirstObject(responseData);
            onAddressValidationRevision(jAddress);
            msgValidationResponseInfo(getResources()
                    .getString(R.string.CDEdit_AddressMsgRevisedData));
            break;

        // Any other status, including 2xx codes other than 200 and 203, takes generic failure
        // handling.
        default:
            // general error handling
            GenericRequestFailedHandling(reqId, statusCode, responseData, 0L);
            break;
        }
    }

}
