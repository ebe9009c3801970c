/*
 * Exception types for refused tech-support PIN and authorisation requests. Each subclass fixes its
 * own message, so callers can catch TechSupportException to handle all four.
 */
package com.evtavo.hdmeasure.techsupport.exceptions

/** The tech-support server refused a PIN or authorisation request. */
open class TechSupportException(message: String) : Exception(message)

class InvalidPinException : TechSupportException("invalid PIN")

class AuthCodeExpiredException : TechSupportException("authorisation code expired")

class TooManyPinFailuresException : TechSupportException("too many PIN failures")

class TechSupportSessionNotFoundException : TechSupportException("tech-support session not found")
