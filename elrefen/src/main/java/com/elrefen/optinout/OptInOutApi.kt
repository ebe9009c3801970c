package com.elrefen.optinout

/** Whether the user can switch third-party SDKs on and off in the settings. */
interface OptInOut {
    fun isEnabled(): Boolean
}

interface AcceptManagedSdk {
    operator fun invoke(id: ManagedSdkId)
}

interface RejectManagedSdk {
    operator fun invoke(id: ManagedSdkId)
}

interface IsManagedSdkAccepted {
    operator fun invoke(id: ManagedSdkId): Boolean
}

/** An SDK the user can switch on or off, as the settings list it. */
class ManagedSdk(
    val id: ManagedSdkId,
    val name: CharSequence,
    val description: CharSequence,
    val isAccepted: Boolean,
    val trackingId: String,
    private val acceptManagedSdk: AcceptManagedSdk,
    private val rejectManagedSdk: RejectManagedSdk
) {
    fun accept() = acceptManagedSdk(id)

    fun reject() = rejectManagedSdk(id)
}

/** The SDKs the user can switch, in the order the settings show them. */
fun interface GetManagedSdks {
    operator fun invoke(): List<ManagedSdk>
}

class OptInOutFeatureStatus {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean = true
    }
}
