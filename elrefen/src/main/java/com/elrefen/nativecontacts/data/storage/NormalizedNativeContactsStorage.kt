package com.elrefen.nativecontacts.data.storage

/**
 * In-memory contacts by normalized number; put replaces a key's list, reset empties all.
 */
class NormalizedNativeContactsStorage {
    private val contactsByNumber: HashMap<String, List<NativeContactDO>> = HashMap(0)

    fun put(normalizedPhoneNumber: String, nativeContacts: List<NativeContactDO>) {
        contactsByNumber[normalizedPhoneNumber] = nativeContacts
    }

    /**
     * Returns the backing map itself, so later puts show through.
     */
    fun getAll(): Map<String, List<NativeContactDO>> = contactsByNumber

    fun reset() {
        contactsByNumber.clear()
    }
}
