package com.elrefen.commons.concurrent.jobschedule

/** Work that the job scheduler runs later, in the background, with the retries left to it. */
interface Task {
    fun execute(retries: Int)
}
