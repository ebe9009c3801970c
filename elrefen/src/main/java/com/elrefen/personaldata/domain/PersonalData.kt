/*
 * Groups a user's profile fields and tracks which ones were reassigned. Setters for first name,
 * last name, email, language and password each OR a bit into changeFlags. Callers query that mask
 * with hasChanged or hasChanges and clear it with resetChanges. clone copies the mask, so a copy
 * keeps its own change record from that point on.
 */
package com.elrefen.personaldata.domain

open class PersonalData(
  firstName: String?,
  lastName: String?,
  val nickname: Nickname?,
  emailData: EmailData?,
  password: PasswordData?,
  val birthday: Birthday?,
  val country: Selectable?,
  language: Selectable?
) : Cloneable {

  companion object {
    /**
     * Each flag is a separate bit, 1 through 64, so flags combine with or. Nothing in this class
     * sets BIRTHDAY_CHANGED or COUNTRY_CHANGED.
     */
    val FIRST_NAME_CHANGED = 1
    val LAST_NAME_CHANGED = 1 shl 1
    val EMAIL_CHANGED = 1 shl 2
    val BIRTHDAY_CHANGED = 1 shl 3
    val COUNTRY_CHANGED = 1 shl 4
    val LANGUAGE_CHANGED = 1 shl 5
    val PASSWORD_CHANGED = 1 shl 6
  }

  var firstName: String? = firstName
    set(value) {
      field = value
      // The bit is set on every assignment, even when the same value is written back.
      changeFlags = changeFlags or FIRST_NAME_CHANGED
    }
  var lastName: String? = lastName
    set(value) {
      field = value
      changeFlags = changeFlags or LAST_NAME_CHANGED
    }
  var emailData: EmailData? = emailData
    set(value) {
      field = value
      changeFlags = changeFlags or EMAIL_CHANGED
    }
  var language: Selectable? = language
    set(value) {
      field = value
      changeFlags = changeFlags or LANGUAGE_CHANGED
    }
  var password: PasswordData? = password
    set(value) {
      field = value
      changeFlags = changeFlags or PASSWORD_CHANGED
    }

  // Bit mask of the *_CHANGED flags set since the last reset
  private var changeFlags = 0

  val fullName: String get() = "$firstName $lastName"

  public override fun clone(): PersonalData {
    // Constructor arguments skip the setters, so the copy's mask would start at 0 and is copied
    // here instead. The nested objects are shared, not duplicated.
    val result = PersonalData(firstName, lastName, nickname, emailData, password, birthday, country, language)
    result.changeFlags = changeFlags
    return result
  }

  /**
   * Returns true only when every requested bit is set. For example, a mask of 3 with only the
   * first name changed gives 1 != 3, so the result is false. A mask of 0 always gives true.
   */
  open fun hasChanged(fieldsToCheck: Int) = (changeFlags and fieldsToCheck) == fieldsToCheck

  open fun hasChanges() = changeFlags > 0

  open fun resetChanges() {
    changeFlags = 0
  }

}
