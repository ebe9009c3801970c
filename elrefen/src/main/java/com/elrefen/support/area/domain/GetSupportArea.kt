/*
 * Turns the repository's stream of support-area results into domain results. Consecutive equal
 * emissions are dropped, errors pass through unchanged, and successful data is converted with the
 * two injected date formatters. Each invoke call builds a fresh stream from the repository.
 */
package com.elrefen.support.area.domain

import com.lordalin.platform.commons.base.Either
import com.elrefen.support.area.data.SupportAreaError
import com.elrefen.support.area.data.SupportAreaRepository
import io.reactivex.Observable

open class GetSupportArea constructor(
    private val repository: SupportAreaRepository,
    private val storeAppointmentDateFormatter: StoreAppointmentDateFormatter,
    private val ticketDateFormatter: TicketDateFormatter
) {
    /**
     * Duplicates are judged by equals on the whole Either, so a repeated identical error is
     * suppressed too.
     */
    open operator fun invoke(): Observable<Either<SupportAreaError, SupportArea>> =
        repository.getSupportArea()
            .distinctUntilChanged { previous, current -> previous == current }
            .map {
                // Left is rebuilt rather than cast because the success type changes from
                // repository data to SupportArea.
                when (it) {
                    is Either.Left -> Either.Left(it.value)
                    is Either.Right ->
                        Either.Right(
                            it.value.toSupportArea(
                                storeAppointmentDateFormatter,
                                ticketDateFormatter
                            )
                        )
                }
            }
}
