package com.elrefen.loyalty.subscriptionflow.tracking

/** The personal data fields of the subscription forms. */
enum class PersonalDataFieldId {
    PHONE, EMAIL, EMAIL_CONSENT, LEGAL_GROUNDS_CHECK, NAME, SURNAME, IDENTITY_DOCUMENT
}
