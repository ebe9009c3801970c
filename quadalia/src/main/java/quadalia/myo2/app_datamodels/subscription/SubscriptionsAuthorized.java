/*
 * Holds a login authorization result as deserialized by Gson: the user's names, identity, block
 * flag, forbidden use cases and the subscriptions they may access. The getters replace missing
 * strings and collections with empty ones. getMySubscription scans the subscription list for the
 * entry flagged as the user's own.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.customer.ForbiddenUseCase;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SubscriptionsAuthorized extends BaseDataModel {

    public static final String TAG = SubscriptionsAuthorized.class.getSimpleName();

    @SerializedName("lastName")
    private String lastName;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("subscriptions")
    private List<SubscriptionCoreModel> subscriptions;
    @SerializedName("identity")
    private IdentityModel identity;
    @SerializedName("emailVerificationStatus")
    private String emailVerificationStatus;
    @SerializedName("userBlocked")
    private Boolean userBlocked;
    @SerializedName("forbiddenUseCases")
    private Map<String, ForbiddenUseCase> forbiddenUseCases;

    /**
     * @return Returns a list of subscription models for a login authorization
     */
    @NonNull
    public List<SubscriptionCoreModel> getSubscriptionCoreModels() {
        // Returns the deserialized list itself, or an immutable empty list when the field is
        // absent, so adding to the result can throw.
        return subscriptions != null ? subscriptions : Collections.<SubscriptionCoreModel>emptyList();
    }

    @Nullable
    public SubscriptionCoreModel getMySubscription() {
        // Returns the first subscription whose mySubscription flag is set, or null when the list
        // is missing or no entry is flagged.
        if (subscriptions != null) {
            for (SubscriptionCoreModel lModel : subscriptions) {
                if (lModel.isMySubscription()) {
                    return lModel;
                }
            }
        }
        return null;
    }

    public boolean getUserBlocked() {
        // A missing userBlocked value counts as not blocked.
        return userBlocked != null && userBlocked;
    }

    @NonNull
    public String getFirstName() {
        return firstName != null ? firstName : "";
    }

    @NonNull
    public String getLastName() {
        return lastName != null ? lastName : "";
    }

    @NonNull
    public Map<String, ForbiddenUseCase> getForbiddenUseCases() {
        return forbiddenUseCases != null ? forbiddenUseCases : Collections.<String, ForbiddenUseCase>emptyMap();
    }

    /**
     * Unlike the other getters, this returns null when no identity was sent.
     */
    public IdentityModel getIdentity() {
        return identity;
    }

}
