package com.elrefen.web.adapter

import android.os.StatFs
import com.elrefen.web.bridge.PhoneNumberDTO
import java.io.File

// What the web bridge asks of the rest of the app; the app's adapters implement them.

/** Shares a file, link or text (an e-mail with attachment too) with the apps of the device. */
fun interface ShareAction {
    operator fun invoke(shareInfo: ShareInfo)
}

/** Highlights a tab of the bottom navigation bar, or stops highlighting it. */
interface BottomNavigationTab {
    suspend fun highlight(tabId: String, count: Int, onSectionNotFound: () -> Unit)

    suspend fun unhighlight(tabId: String, onSectionNotFound: () -> Unit)
}

fun interface GetDeviceEsimInfo {
    suspend operator fun invoke(): DeviceEsimInfo
}

fun interface GetDeviceImeiInfo {
    suspend operator fun invoke(): DeviceImeiInfo
}

/** The phone numbers of the device's contacts. */
fun interface GetPhoneNumbers {
    suspend operator fun invoke(): List<PhoneNumberDTO>
}

/** Changes phone numbers of the device's contacts. */
fun interface UpdatePhoneNumbers {
    suspend operator fun invoke(phoneNumbers: List<PhoneNumberDTO>)
}

/** Whether the user lets the app show notifications of that channel. */
fun interface NotificationsAreEnabled {
    operator fun invoke(channelId: String): Boolean
}

fun interface OnMedalliaCustomParameterReceived {
    operator fun invoke(key: String, value: String?)
}

fun interface OnPalitagemPropertyReceived {
    operator fun invoke(key: String, value: String?)
}

/** Keeps the account's status that a web page reports. */
fun interface SaveAccountStatus {
    operator fun invoke(status: String, reason: String?)
}

/** Keeps the customer hash that a web page hands over. */
fun interface SetCustomerHash {
    operator fun invoke(hash: String)
}

/** The device's storage, for its free and total space. */
interface StorageEnvironment {
    fun isExternalStorageMounted(path: File): Boolean

    fun newStatFs(path: String): StatFs

    fun getDataDirectoryPath(): String
}

/** The fraud-prevention SDK's token for the page. */
interface Topaz {
    suspend fun getToken(): TokenResponse
}

/** Saves a document that a page hands over in base64 and opens it. */
fun interface SaveDocumentAction {
    fun saveFromBase64(documentPdfInBase64: String)
}
