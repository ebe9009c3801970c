package shared

/** Why a promise of the native contacts was rejected. */
enum class PromiseError {
    GENERIC_ERROR
}
