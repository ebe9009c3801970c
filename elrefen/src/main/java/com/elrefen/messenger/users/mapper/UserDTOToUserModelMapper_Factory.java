/*
 * Builds UserDTOToUserModelMapper instances for Dagger from providers of the avatar factory, the
 * phone factory and the avatar-to-avatar mapper. create() only stores the providers. get()
 * resolves all three and hands them to newInstance(), which calls the mapper constructor, so each
 * get() returns a new mapper.
 */
package com.elrefen.messenger.users.mapper;

import dagger.internal.Factory;

import com.elrefen.contacts.domain.avatar.ContactAvatarFactory;
import com.elrefen.messenger.participants.mapper.ContactAvatarToAvatarMapper;
import com.elrefen.phone.PhoneFactory;

import javax.inject.Provider;

public final class UserDTOToUserModelMapper_Factory implements Factory<UserDTOToUserModelMapper> {
    public final Provider<ContactAvatarFactory> contactAvatarFactoryProvider;
    public final Provider<ContactAvatarToAvatarMapper> contactAvatarToAvatarMapperProvider;
    public final Provider<PhoneFactory> phoneFactoryProvider;

    /**
     * Parameters follow the mapper constructor's order (avatar factory, phone factory, avatar
     * mapper), not the field declaration order. Because the three types differ, a wrong order
     * fails to compile rather than mixing up dependencies.
     */
    public UserDTOToUserModelMapper_Factory(Provider<ContactAvatarFactory> provider, Provider<PhoneFactory> provider2, Provider<ContactAvatarToAvatarMapper> provider3) {
        this.contactAvatarFactoryProvider = provider;
        this.phoneFactoryProvider = provider2;
        this.contactAvatarToAvatarMapperProvider = provider3;
    }

    @Override
    public UserDTOToUserModelMapper get() {
        return newInstance(this.contactAvatarFactoryProvider.get(), this.phoneFactoryProvider.get(), this.contactAvatarToAvatarMapperProvider.get());
    }

    public static UserDTOToUserModelMapper_Factory create(Provider<ContactAvatarFactory> provider, Provider<PhoneFactory> provider2, Provider<ContactAvatarToAvatarMapper> provider3) {
        return new UserDTOToUserModelMapper_Factory(provider, provider2, provider3);
    }

    public static UserDTOToUserModelMapper newInstance(ContactAvatarFactory contactAvatarFactory, PhoneFactory phoneFactory, ContactAvatarToAvatarMapper contactAvatarToAvatarMapper) {
        return new UserDTOToUserModelMapper(contactAvatarFactory, phoneFactory, contactAvatarToAvatarMapper);
    }
}
