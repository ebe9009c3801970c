/*
 * Base fragment for the customer-data edit screens: it reads the current customer data from the
 * hosting edit activity, sends write requests, routes their results to subclass hooks and then
 * refreshes the cached customer data. A subclass calls one of the put/post wrappers. On success,
 * the request calls onWriteSuccess, which asks the subclass (onGetUpdatedData) for new cache
 * content and then saves it, or drops the cache entry when none is given. Failures and cancels go
 * to onWriteFailed and onWriteCanceled. Every data getter casts the activity context to
 * CDEditActivity, so the fragment must be hosted by that activity. The getSafe* helpers turn
 * missing or empty values into "" (or a fallback) instead of exceptions, and the message helpers
 * show alert croutons or non-cancelable dialogs.
 */
package quadalia.myo2.customer.edit_modules;

import android.app.AlertDialog;
import android.content.DialogInterface;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.customer.BillMediaType;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.account.PostAccountAddressRequest;
import quadalia.myo2.app_requests.account.PostAccountRequest;
import quadalia.myo2.app_requests.account.PutAccountAddressRequest;
import quadalia.myo2.app_requests.account.PutEVNSettingsRequest;
import quadalia.myo2.app_requests.customer.PostCustomerAddressRequest;
import quadalia.myo2.app_requests.customer.PutCustomerAddressRequest;
import quadalia.myo2.app_requests.customer.PutCustomerRequest;
import quadalia.myo2.logging.L;

import crouton.Crouton;

/**
 * Base for all data edit modules.
 * Provides data and messaging utility functions.
 */
public abstract class CDAbstractEdit extends BaseNavFragment {

    //@formatter:off
    protected abstract void onWriteFailed(int reqID, int statusCode, String responseData);
    /**
     * Called when any write request is canceled, including either step of putCustomerAndAccount.
     */
    protected abstract void onWriteCanceled();
    /**
     * Receives the response body plus the written payloads in the order they were sent; the
     * returned string becomes the new cache content, and null or empty makes updateCache drop the
     * cache entry.
     */
    protected abstract String onGetUpdatedData(String responseData, String... reqInfo);
    //@formatter:on

    @Override
    public void onStart() {
        // Base-class start handling runs first, then view state monitoring begins on every start
        // of the fragment.
        super.onStart();
        // state handling
        startViewStateMonitoring();
    }

    @Override
    public void onResume() {
        // The login check runs on every resume, so coming back to the screen after a pause
        // re-checks the session.
        super.onResume();
        // check for session timeout
        AppGlobalDataProvider.getInstance(getActivityContext()).CheckLogin(getActivityContext());
    }

    /**
     * Default answer for every edit module; subclasses may override it to return false.
     */
    public boolean shouldFinish() {
        return true;
    };

    /**
     * Empty by default, so no message is shown unless a subclass overrides it.
     */
    public void showBackMessage() {
    };

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity;
     * getEditType and getEditData both depend on it.
     */
    protected CDEditActivity getEditActivity() {
        return (CDEditActivity) getActivityContext();
    }

    protected CDEditType getEditType() {
        return getEditActivity().getEditType();
    }

    /**
     * The returned object or its nested parts may be null; the getSafe* wrappers below catch the
     * resulting exceptions.
     */
    protected CustomerData getEditData() {
        return getEditActivity().getData();
    }

    /**
     * Returns given newValue as String value if not null and not empty - default value otherwise
     * @param newValue null or empty means use default
     * @param defValue null or empty means return empty string if newValue is empty
     * @return newValue, defValue or ""
     */
    protected String getSafeValue(String newValue, String defValue) {
        // Null and empty are treated alike: ("", "x") gives "x", ("a", "x") gives "a", and (null,
        // "") gives "".
        if ((newValue != null) && (!newValue.isEmpty()))
            return newValue;
        if ((defValue != null) && (!defValue.isEmpty()))
            return defValue;
        return "";
    }

    // -----------------------------
    // getSafeValue wrappers to avoid exceptions for data structure traversal on lower levels
    // -----------------------------

    // customer

    protected String getSafeCustomerId() {
        // Pattern shared by the wrappers: the result starts as "", and any exception while walking
        // the data (for example a null account or address) is swallowed, leaving "" as the result.
        String customerId = "";
        try {
            customerId = getSafeValue(getEditData().getCustomerId(), null);
        } catch (Exception e) {
        }
        return customerId;
    }

    // account

    protected String getSafeAccountId() {
        String accountId = "";
        try {
            accountId = getSafeValue(getEditData().getAccount().getAccountId(), null);
        } catch (Exception e) {
        }
        return accountId;
    }

    // contact address (customer)

    protected String getSafeContactAddressId() {
        String contactAddressId = "";
        try {
            contactAddressId = getSafeValue(getEditData().getContactAddress().getAddressId(), null);
        } catch (Exception e) {
        }
        return contactAddressId;
    }

    // billing address (account)

    protected String getSafeBillingAddressId() {
        String billingAddressId = "";
        try {
            billingAddressId = getSafeValue(getEditData().getAccount().getBillingAddress()
                    .getAddressId(), null);
        } catch (Exception e) {
        }
        return billingAddressId;
    }

    // contact email (customer)

    protected String getSafeContactEmail() {
        String contactEmail = "";
        try {
            // An empty default here behaves exactly like null, so a missing email yields "".
            contactEmail = getSafeValue(getEditData().getEmail(), "");
        } catch (Exception e) {
        }
        return contactEmail;
    }

    // billing email (account->contact email)

    protected String getSafeBillingEmail() {
        String billingEmail = "";
        try {
            // Fallback chain: the account's billing email, else the contact email, else "". If
            // there is no account or data object at all, the catch branch below still uses the
            // contact email.
            billingEmail = getSafeValue(getEditData().getAccount().getBillingEmail(),
                                        getSafeContactEmail());
        } catch (Exception e) {
            billingEmail = getSafeContactEmail();
        }
        return billingEmail;
    }

    // contact phone number (customer)

    protected String getSafePhoneNumberCountryCode() {
        String safeValue = "";
        try {
            safeValue = getSafeValue(getEditData().getContactPhoneNumber().getCountryCode(),
                                     null);
        } catch (Exception e) {
        }
        return safeValue;
    }

    protected String getSafePhoneNumberNdc() {
        String safeValue = "";
        try {
            safeValue = getSafeValue(getEditData().getContactPhoneNumber().getNdc(), null);
        } catch (Exception e) {
        }
        return safeValue;
    }

    protected String getSafePhoneNumberSubscriberNumber() {
        String safeValue = "";
        try {
            safeValue = getSafeValue(getEditData().getContactPhoneNumber().getSubscriberNumber(),
                                     null);
        } catch (Exception e) {
        }
        return safeValue;
    }

    // customer's first name (customer)

    protected String getSafeCustomerFirstName() {
        String safeValue = "";
        try {
            safeValue = getSafeValue(getEditData().getCustomerFirstName(), null);
        } catch (Exception e) {
        }
        return safeValue;
    }

    // customer's last name

    protected String getSafeCustomerLastName() {
        String safeValue = "";
        try {
            safeValue = getSafeValue(getEditData().getCustomerLastName(), null);
        } catch (Exception e) {
        }
        return safeValue;
    }

    // customer's name

    protected String getSafeCustomerName() {
        String safeValue = "";
        try {
            safeValue = getSafeValue(getEditData().getCustomerName(), null);
        } catch (Exception e) {
        }
        return safeValue;
    }

    // contact address street

    protected String getSafeContactStreet() {
        String safeValue = "";
        try {
            safeValue = getSafeValue(getEditData().getContactAddress().getStreet(), null);
        } catch (Exception e) {
        }
        return safeValue;
    }

    // contact address housenumber

    protected String getSafeContactHouseNumber() {
        String safeValue = "";
        try {
            safeValue = getSafeValue(getEditData().getContactAddress().getHouseNumber(), null);
        } catch (Exception e) {
        }
        return safeValue;
    }

    // contact address additionalInfo

    protected String getSafeContactAdditionalInfo() {
        String safeValue = "";
        try {
            safeValue = getSafeValue(getEditData().getContactAddress().getAdditionalInfo(), null);
        } catch (Exception e) {
        }
        return safeValue;
    }

    // contact address PoBox

    protected String getSafeContactPoBox() {
        String safeValue = "";
        try {
            safeValue = getSafeValue(getEditData().getContactAddress().getPoBox(), null);
        } catch (Exception e) {
        }
        return safeValue;
    }

    // contact address zip

    protected String getSafeContactZip() {
        String safeValue = "";
        try {
            safeValue = getSafeValue(getEditData().getContactAddress().getZip(), null);
        } catch (Exception e) {
        }
        return safeValue;
    }

    // contact address city

    protected String getSafeContactCity() {
        String safeValue = "";
        try {
            safeValue = getSafeValue(getEditData().getContactAddress().getCity(), null);
        } catch (Exception e) {
        }
        return safeValue;
    }

    // billing mediatype (account)

    protected BillMediaType getSafeBillMediaType() {
        // Only an exception (no data or no account) yields PAPER. A null media type returned by
        // the account is passed back unchanged.
        BillMediaType mtValue;
        try {
            mtValue = getEditData().getAccount().getBillMediaType();
        } catch (Exception e) {
            mtValue = BillMediaType.PAPER;
        }
        return mtValue;
    }

    /**
     * writeData is final so the callbacks can hand the exact payload to onWriteSuccess, where the
     * subclass can rebuild cache data from it.
     */
    protected void putCustomer(String customerId, final String writeData) {
        PutCustomerRequest rq = new PutCustomerRequest(getActivityContext(), true) {
            @Override
            protected void onSuccess(int reqID, int statusCode, String responseData) {
                onWriteSuccess(responseData, writeData);
            }

            @Override
            protected void onFailure(int reqID, int statusCode, String responseData) {
                onWriteFailed(reqID, statusCode, responseData);
            }

            @Override
            protected void onCancel() {
                onWriteCanceled();
            }
        };
        rq.Execute(customerId, writeData);
    }

    protected void putCustomerAddress(String addressId, final String writeData) {
        PutCustomerAddressRequest rq = new PutCustomerAddressRequest(getActivityContext(), true) {
            @Override
            protected void onSuccess(int reqID, int statusCode, String responseData) {
                onWriteSuccess(responseData, writeData);
            }

            @Override
            protected void onFailure(int reqID, int statusCode, String responseData) {
                onWriteFailed(reqID, statusCode, responseData);
            }

            @Override
            protected void onCancel() {
                onWriteCanceled();
            }
        };
        rq.Execute(addressId, writeData);
    }

    /**
     * Creates a new address, so only the payload is sent and no address ID is needed.
     */
    protected void postCustomerAddress(final String writeData) {
        PostCustomerAddressRequest rq = new PostCustomerAddressRequest(getActivityContext(), true) {
            @Override
            protected void onSuccess(int reqID, int statusCode, String responseData) {
                onWriteSuccess(responseData, writeData);
            }

            @Override
            protected void onFailure(int reqID, int statusCode, String responseData) {
                onWriteFailed(reqID, statusCode, responseData);
            }

            @Override
            protected void onCancel() {
                onWriteCanceled();
            }
        };
        rq.Execute(writeData);
    }

    /**
     * Despite the name, the account write is sent as a PutEVNSettingsRequest, keyed by accountId.
     */
    protected void putAccount(String accountId, final String writeData) {
        PutEVNSettingsRequest rq = new PutEVNSettingsRequest(getActivityContext(), true) {
            @Override
            protected void onSuccess(int reqID, int statusCode, String responseData) {
                onWriteSuccess(responseData, writeData);
            }

            @Override
            protected void onFailure(int reqID, int statusCode, String responseData) {
                onWriteFailed(reqID, statusCode, responseData);
            }

            @Override
            protected void onCancel() {
                onWriteCanceled();
            }
        };
        rq.Execute(accountId, writeData);
    }

    /**
     * Same callback wiring as putAccount, but the account write is sent as a PostAccountRequest.
     */
    protected void postAccount(String accountId, final String writeData) {
        PostAccountRequest rq = new PostAccountRequest(getActivityContext(), true) {
            @Override
            protected void onSuccess(int reqID, int statusCode, String responseData) {
                onWriteSuccess(responseData, writeData);
            }

            @Override
            protected void onFailure(int reqID, int statusCode, String responseData) {
                onWriteFailed(reqID, statusCode, responseData);
            }

            @Override
            protected void onCancel() {
                onWriteCanceled();
            }
        };
        rq.Execute(accountId, writeData);
    }

    /**
     * address write wrapper
     * @param accountId
     * @param addressId
     * @param writeData
     */
    protected void putAccountAddress(String accountId, String addressId, final String writeData) {
        // The request takes three values: the owning account, the address to replace and the
        // payload.
        PutAccountAddressRequest rq = new PutAccountAddressRequest(getActivityContext(), true) {
            @Override
            protected void onSuccess(int reqID, int statusCode, String responseData) {
                onWriteSuccess(responseData, writeData);
            }

            @Override
            protected void onFailure(int reqID, int statusCode, String responseData) {
                onWriteFailed(reqID, statusCode, responseData);
            }

            @Override
            protected void onCancel() {
                onWriteCanceled();
            }
        };
        rq.Execute(accountId, addressId, writeData);
    }

    /**
     * Adds an address under the given account; only the account ID and the payload are sent.
     */
    protected void postAccountAddress(String accountId, final String writeData) {
        PostAccountAddressRequest rq = new PostAccountAddressRequest(getActivityContext(), true) {
            @Override
            protected void onSuccess(int reqID, int statusCode, String responseData) {
                onWriteSuccess(responseData, writeData);
            }

            @Override
            protected void onFailure(int reqID, int statusCode, String responseData) {
                onWriteFailed(reqID, statusCode, responseData);
            }

            @Override
            protected void onCancel() {
                onWriteCanceled();
            }
        };
        rq.Execute(accountId, writeData);
    }

    /**
     * Two writes in sequence: the account write starts only after the customer write has
     * succeeded. If the first write fails or is canceled, the second never runs and the cache
     * stays untouched.
     */
    protected void putCustomerAndAccount(String customerId, final String customerWriteData,
            final String accountId, final String accWriteData) {
        PutCustomerRequest rq = new PutCustomerRequest(getActivityContext(), true) {
            @Override
            protected void onSuccess(int reqID, int statusCode, String responseData) {
                // execute the second request here
                PutEVNSettingsRequest rq2 = new PutEVNSettingsRequest(CDAbstractEdit.this.getActivityContext(), true) {
                    @Override
                    protected void onSuccess(int reqID, int statusCode, String responseData) {
                        // Both payloads are passed in send order (customer first, then account),
                        // and the subclass's onGetUpdatedData must expect them in that order.
                        onWriteSuccess(responseData, customerWriteData, accWriteData);
                    }

                    @Override
                    protected void onFailure(int reqID, int statusCode, String responseData) {
                        // When this step fails, the customer write has already succeeded, but it
                        // is reported through the same failure hook and no cache update takes
                        // place.
                        onWriteFailed(reqID, statusCode, responseData);
                    }

                    @Override
                    protected void onCancel() {
                        onWriteCanceled();
                    }
                };
                rq2.Execute(accountId, accWriteData);
            }

            @Override
            protected void onFailure(int reqID, int statusCode, String responseData) {
                onWriteFailed(reqID, statusCode, responseData);
            }

            @Override
            protected void onCancel() {
                onWriteCanceled();
            }
        };
        // Starts the chain; the nested account request is only built inside this request's
        // onSuccess.
        rq.Execute(customerId, customerWriteData);
    }

    /**
     * generic write completion, called and validated from subclass context
     * @param responseData
     *            response data - or null if write has no content
     * @param writeData
     *            what was written.. and in what order
     */
    protected void onWriteSuccess(String responseData, final String... writeData) {
        // let subclass generate updated cache data if response has not the full content.
        String cData = onGetUpdatedData(responseData, writeData);
        // refresh cache - final call
        updateCache(cData);
    }

    /**
     * update customer data cache
     * @param cData
     *            cache data OR null to invalidate cache
     */
    private void updateCache(String cData) {
        // The shared cache instance, obtained from the activity context.
        Box7CacheProvider boxcache = Box7CacheProvider.getInstance(getActivityContext());
        // refresh cache - final call
        // if not possible: drop cached customerData - we have no reliable data later than async write
        if ((cData != null) && (!cData.isEmpty())) {
            // Replaces the cached customer data with the content built by the subclass, so later
            // reads see the written values without a reload.
            boxcache.SaveData(RequestUrls.getCUSTOMER_DATA_CACHEID(), cData);
        } else {
            // drop cache
            boxcache.RemoveCachedData(RequestUrls.getCUSTOMER_DATA_CACHEID());

            // Reached when the subclass returns null or "": the entry has been removed, so the
            // next read of customer data cannot use stale cached values.
            L.w("Cannot update customer data cache - dropping cached data");
        }
    }

    /**
     * reset message - closes all shown messages
     */
    protected void resetMessage() {
        // controller is inherited from the base fragment; closing all its messages clears earlier
        // validation messages, for example after a successful validation.
        controller.closeAll();
    }

    /**
     * validation message - info style (write address validation)
     * @param msgText
     */
    protected void msgValidationResponseInfo(String msgText) {
        // message for wrong input data
        Crouton.with(this).forAlert().asSimpleView(msgText).build().show(this);
    }

    /**
     * validation message (write address validation)
     * @param msgText
     */
    protected void msgValidationResponse(String msgText) {
        // Builds the same alert-style crouton as msgValidationResponseInfo; only the callers and
        // message texts differ.
        Crouton.with(this).forAlert().asSimpleView(msgText).build().show(this);
    }

    /**
     * Show message after successful write operation (not cancelable).
     * @param msgText
     */
    protected void msgWriteSuccess(String msgText) {
        // setCancelable(false) leaves OK as the only way out, so the result code below is always
        // set before the activity closes.
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivityContext());
        //@formatter:off
        alert.setMessage(msgText)
             .setTitle(getString(R.string.CDEdit_MsgTitleWriteSuccess))
             .setCancelable(false)
             .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // positively finish modify mode when OK clicked
                                        getEditActivity().setResult(CDEditActivity.RESULT_WRITE_DONE);
                                        // setResult comes before finish, so the caller of the edit
                                        // activity receives RESULT_WRITE_DONE.
                                        getEditActivity().finish();
                                    }
                                });
        //@formatter:on
        AlertDialog alertDialog = alert.create();
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Show message after failed write operation (not cancelable).
     * @param msgText
     */
    protected void msgWriteFailure(String msgText) {
        // Non-cancelable like the success dialog, but OK only closes the dialog; the edit activity
        // stays open with the user's input intact.
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivityContext());
        //@formatter:off
        alert.setMessage(msgText)
             .setTitle(getString(R.string.CDEdit_MsgTitleWriteFailed))
             .setCancelable(false)
             .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // close the dialog - nothing more to do here
                                    }
                                });
        //@formatter:on
        AlertDialog alertDialog = alert.create();
        // Showing Alert Message
        alertDialog.show();
    }

}
