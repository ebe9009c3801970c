/*
 * Converts between Date and yyyy-MM-dd text with one SimpleDateFormat per instance, created in the
 * default locale.
 */
package com.elrefen.personaldata.domain

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PersonalDataDateFormat {

  companion object {
    const val PATTERN = "yyyy-MM-dd"
  }

  private val simpleDateFormat = SimpleDateFormat(PATTERN, Locale.getDefault())

  fun format(date: Date): String = simpleDateFormat.format(date)

  /**
   * A null input throws ParseException at offset 0 rather than returning null. Text that does not
   * parse throws from SimpleDateFormat.parse.
   */
  @Throws(ParseException::class)
  fun parse(string: String?): Date = string?.let { simpleDateFormat.parse(string) } ?: throw ParseException("Trying to parse a null", 0)

}
