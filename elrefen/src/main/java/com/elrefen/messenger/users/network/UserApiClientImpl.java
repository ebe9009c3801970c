/*
 * Fetches the users list from the server through the ApiClient and exposes it as a promise of
 * domain User objects. It holds the DTO-to-User mapper alongside the client.
 */
package com.elrefen.messenger.users.network;

import shared.UsersDataDoneCallback;
import shared.UsersDataFailCallback;

import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.users.domain.User;
import com.elrefen.messenger.users.mapper.UserDTOToUserModelMapper;

import java.util.Collection;

public class UserApiClientImpl implements UserApiClient {
    public final ApiClient apiClient;
    public final UserDTOToUserModelMapper userDTOToUserModelMapper;

    public UserApiClientImpl(ApiClient apiClient, UserDTOToUserModelMapper userDTOToUserModelMapper) {
        this.apiClient = apiClient;
        this.userDTOToUserModelMapper = userDTOToUserModelMapper;
    }

    @Override // com.elrefen.messenger.users.network.UserApiClient
    public Promise<Collection<User>, Exception, Void> getUsersData() {
        // A new GetUsersDataRequest is sent on every call. The done callback receives this client
        // instance, and the caller gets back whatever then() yields for the request's promise.
        return this.apiClient.sendPromiseRequest(new GetUsersDataRequest()).then(new UsersDataDoneCallback(this, 3), new UsersDataFailCallback(2));
    }
}
