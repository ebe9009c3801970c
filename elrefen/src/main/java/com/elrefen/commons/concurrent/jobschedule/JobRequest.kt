package com.elrefen.commons.concurrent.jobschedule

class JobRequest private constructor(
  val taskId: TaskId,
  val requiresCharging: Boolean,
  val taskNetworkType: NetworkType,
  val replaceExistingJobWithSameTag: Boolean,
  val maxRetries: Int
) {

  class Builder(private val taskId: TaskId) {
    /**
     * By default no network connection is required.
     */
    private var taskNetworkType: NetworkType = NetworkType.NOT_CONNECTED
    /**
     * Defaults to 1; any Int is accepted without checks.
     */
    private var maxRetries: Int = 1
    private var replaceExistingJob: Boolean = false

    fun taskNetWorkType(taskNetWorkType: NetworkType) = apply { this.taskNetworkType = taskNetWorkType }

    fun maxRetries(maxRetries: Int) = apply { this.maxRetries = maxRetries }

    /**
     * One-way flag; once set, a builder cannot clear it.
     */
    fun replaceExistingJob() = apply { replaceExistingJob = true }

    /**
     * requiresCharging is always false; the builder has no setter for it.
     */
    fun build() = JobRequest(taskId,
      false,
      taskNetworkType,
      replaceExistingJob,
      maxRetries
    )
  }

  enum class NetworkType {
    /**
     * This job doesn't require a network connection.
     */
    NOT_CONNECTED,

    /**
     * This job requires an unmetered network connection.
     */
    UNMETERED_NETWORK,

    /**
     * This job requires any kind of network connection.
     */
    ANY_NETWORK
  }
}
