/*
 * Measurement failures as exceptions, each with a numeric code: 0 for no error, 10 by default for
 * an unknown error, 30 for a size-download timeout, and 40 to 43 for the TWAMP resolve, setup,
 * port and packet steps.
 */
package com.evtavo.shared.entity.meas

/** A measurement failure with the error code that the result reports. */
open class MeasError(val code: Int, message: String?) : Exception(message)

class NoError : MeasError(0, null)

class ErrorUnknown(message: String?, code: Int = 10) : MeasError(code, message)

class SizeDownloadTimeoutError(message: String?) : MeasError(30, message)

class TwampResolveError(message: String?) : MeasError(40, message)

class TwampSetupError(message: String?) : MeasError(41, message)

class TwampPortAllocError(message: String?) : MeasError(42, message)

class TwampNoPacketsError(message: String?) : MeasError(43, message)
