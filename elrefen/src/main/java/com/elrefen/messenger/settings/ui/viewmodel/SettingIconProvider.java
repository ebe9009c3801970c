/*
 * Maps icon key strings to drawable resource ids. IconKey pairs each accepted name with a
 * drawable. getIconResIdFromKey resolves an optional string through IconKey.fromString, so an
 * absent key and an unknown key both give an empty result.
 */
package com.elrefen.messenger.settings.ui.viewmodel;

import com.annimon.stream.Optional;

import java.util.Locale;

import telefonica.de.blau.R;

public class SettingIconProvider {

    public enum IconKey {
        ICN_SETTINGS_COMMUNITY(R.drawable.icn_settings_community),
        ICN_SETTINGS_HELP(R.drawable.icn_settings_help),
        ICN_SETTINGS_INVITATIONS(R.drawable.icn_settings_invitations),
        ICN_SETTINGS_NOTIFICATIONS(R.drawable.icn_settings_notifications),
        ICN_SETTINGS_PAYMENTS(R.drawable.icn_settings_payments),
        ICN_SETTINGS_PERSONAL_DATA(R.drawable.icn_settings_personal_data),
        /**
         * Several keys reuse one drawable: both PERSONAL_DATA names, SECURITY and
         * PRIVACY_AND_SECURITY, MY_ORDERS and ORDER_TRACKING, and LOGOUT and CLOSE_SESSION.
         * MYORDERS has a drawable of its own, separate from MY_ORDERS.
         */
        ICN_SETTINGS_PERSONAL_DATA_ENTRY(R.drawable.icn_settings_personal_data),
        ICN_SETTINGS_SECURITY(R.drawable.icn_settings_security),
        ICN_SETTINGS_PRIVACY_AND_SECURITY(R.drawable.icn_settings_security),
        ICN_SETTINGS_VOICEMAIL(R.drawable.icn_settings_voicemail),
        ICN_SETTINGS_ERRORLOG(R.drawable.icn_settings_errorlog),
        ICN_SETTINGS_SHOP(R.drawable.icn_settings_shop),
        ICN_SETTINGS_WIDGET(R.drawable.icn_settings_widget),
        ICN_SETTINGS_PIN(R.drawable.icn_settings_pin),
        ICN_SETTINGS_PROTOCOL(R.drawable.icn_settings_protocol),
        ICN_SETTINGS_ORDERS(R.drawable.icn_settings_orders),
        ICN_SETTINGS_RATING(R.drawable.icn_settings_rating),
        ICN_SETTINGS_DEVS(R.drawable.icn_settings_devs),
        ICN_SETTINGS_DEVICE_SETUP(R.drawable.icn_settings_device_setup),
        ICN_SETTINGS_DEVICE_SUPPORT(R.drawable.icn_settings_device_support),
        ICN_SETTINGS_SUPPORT_CHAT(R.drawable.icn_settings_support_chat),
        ICN_SETTINGS_SUPPORT(R.drawable.icn_settings_support),
        /**
         * Lookup goes by the constant name, so a key must read ICN_SETTINGS_STAR in any case,
         * whatever the drawable is called.
         */
        ICN_SETTINGS_STAR(R.drawable.icn_settings_valoriza),
        ICN_SETTINGS_MY_ORDERS(R.drawable.icn_settings_my_orders),
        ICN_SETTINGS_ORDER_TRACKING(R.drawable.icn_settings_my_orders),
        ICN_SETTINGS_MY_TOKENS(R.drawable.icn_settings_my_tokens),
        ICN_SETTINGS_CHANGE_PASSWORD(R.drawable.icn_settings_change_password),
        ICN_SETTINGS_LOGOUT(R.drawable.icn_settings_logout),
        ICN_SETTINGS_CLOSE_SESSION(R.drawable.icn_settings_logout),
        ICN_SETTINGS_BIOMETRY(R.drawable.icn_settings_biometry),
        ICN_SETTINGS_BIOMETRY_TOKEN(R.drawable.icn_settings_biometry_token),
        ICN_SETTINGS_CONTRACTS(R.drawable.icn_settings_contracts),
        ICN_SETTINGS_MYORDERS(R.drawable.icn_settings_myorders),
        ICN_SETTINGS_LEGAL(R.drawable.icn_settings_legal),
        ICN_SETTINGS_DATA_PROTECTION(R.drawable.icn_settings_data_protection),
        ICN_SETTINGS_IMPRINT(R.drawable.icn_settings_imprint),
        ICN_SETTINGS_BILLING(R.drawable.icn_settings_billing),
        ICN_SETTINGS_TICKETING(R.drawable.icn_settings_ticketing),
        ICN_SETTINGS_APP_SETTINGS(R.drawable.icn_settings_app_settings),
        ICN_SETTINGS_TRANSPARENCY_CENTER(R.drawable.icn_settings_transparency_center),
        ICN_SETTINGS_DEVICES(R.drawable.icn_settings_devices),
        ICN_SETTINGS_COOKIES(R.drawable.icn_settings_cookies);

        /**
         * Set only by the constructor, one value per constant.
         */
        private int iconResId;

        IconKey(int iconResId) {
            this.iconResId = iconResId;
        }

        /**
         * Upper-cases the key and matches it to a constant name, so "icn_settings_help" gives
         * ICN_SETTINGS_HELP. An unknown name throws IllegalArgumentException and a null key throws
         * NullPointerException; the catch turns both into an empty Optional.
         */
        public static Optional<IconKey> fromString(String key) {
            try {
                // Locale.ROOT keeps case mapping independent of the device language; in a Turkish
                // locale, for example, "i" would become a dotted capital and never match.
                return Optional.of(IconKey.valueOf(key.toUpperCase(Locale.ROOT)));
            } catch (Exception ex) {
                return Optional.empty();
            }
        }

        public int getIconResId() {
            return iconResId;
        }
    }

    public SettingIconProvider() {
    }

    /**
     * An empty key, or a key matching no constant, yields an empty Optional. For example,
     * Optional.of("icn_settings_shop") yields the shop drawable id.
     */
    public Optional<Integer> getIconResIdFromKey(Optional<String> key) {
        Optional<Integer> res = Optional.empty();

        if (key.isPresent()) {
            Optional<IconKey> iconKey = IconKey.fromString(key.get());
            if (iconKey.isPresent()) {
                res = Optional.of(iconKey.get().getIconResId());
            }
        }
        return res;
    }
}
