package com.elrefen.maintenance.domain

import kotlinx.coroutines.flow.Flow

/** The names of the sections (tabs) the user can navigate to, in their order. */
fun interface GetNavigableSections {
    operator fun invoke(): Flow<List<String>>
}
