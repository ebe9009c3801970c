/*
 * Converts the PersonalData model to its stored PersonalDataDO copy and back. The two directions
 * are not symmetric: reading back applies the same defaults as the API mapper, so a stored null
 * e-mail flag returns as false and missing items as an empty map. Birthday keeps its date object
 * in both directions; no parsing happens here.
 */
package com.elrefen.personaldata.data.database.mapper

import com.elrefen.personaldata.data.database.domain.BirthdayDO
import com.elrefen.personaldata.data.database.domain.EmailDataDO
import com.elrefen.personaldata.data.database.domain.NicknameDO
import com.elrefen.personaldata.data.database.domain.PasswordDO
import com.elrefen.personaldata.data.database.domain.PersonalDataDO
import com.elrefen.personaldata.data.database.domain.SelectableDO
import com.elrefen.personaldata.domain.Birthday
import com.elrefen.personaldata.domain.EmailData
import com.elrefen.personaldata.domain.Nickname
import com.elrefen.personaldata.domain.PasswordData
import com.elrefen.personaldata.domain.PersonalData
import com.elrefen.personaldata.domain.Selectable

/** The stored copy of the personal data, back to the model. */
open class PersonalDataDOToModelMapper {
    /**
     * Used when the app reads its saved copy; every part that was stored as null stays null in the
     * model.
     */
    open fun map(data: PersonalDataDO) = PersonalData(
        data.firstName,
        data.lastName,
        data.nickname?.let { Nickname(it.nickName, it.isReadOnly) },
        data.emailData?.let { EmailData(it.email, it.isReadOnly ?: false, it.isPasswordNeeded ?: false, it.isVerified ?: false) },
        data.password?.let { PasswordData(it.isPasswordNeeded) },
        data.birthday?.let { Birthday(it.date, it.isReadOnly, it.isValid) },
        data.country?.let { Selectable(it.id, it.items ?: emptyMap()) },
        data.language?.let { Selectable(it.id, it.items ?: emptyMap()) }
    )
}

/** The model as it is stored; the password itself is never stored. */
open class PersonalDataModelToDOMapper {
    /**
     * Arguments are positional: the e-mail flags go in as isVerified then isPasswordNeeded, the
     * reverse of the order EmailData's constructor takes, so a change to either class must keep
     * this line in step.
     */
    open fun map(data: PersonalData) = PersonalDataDO(
        data.firstName,
        data.lastName,
        data.nickname?.let { NicknameDO(it.nickName, it.isReadOnly) },
        data.emailData?.let { EmailDataDO(it.email, it.isReadOnly, it.isVerified, it.isPasswordNeeded) },
        data.password?.let { PasswordDO(it.isPasswordNeeded) },
        data.birthday?.let { BirthdayDO(it.date, it.isReadOnly, it.isValid) },
        data.country?.let { SelectableDO(it.id, it.items) },
        data.language?.let { SelectableDO(it.id, it.items) },
        null
    )
}
