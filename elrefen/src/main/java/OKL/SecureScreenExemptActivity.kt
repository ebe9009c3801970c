package OKL

/** A screen that the secure session's PIN never locks (the PIN screen itself). */
interface SecureScreenExemptActivity
