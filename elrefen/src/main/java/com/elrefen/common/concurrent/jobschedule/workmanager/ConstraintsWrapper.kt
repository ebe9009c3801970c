/*
 * Wraps WorkManager Constraints behind open classes. The Builder forwards each setter to one
 * Constraints.Builder and returns itself for chaining. build() stores the built Constraints in a
 * wrapper whose only job is to hand them back.
 */
package com.elrefen.common.concurrent.jobschedule.workmanager

import androidx.work.Constraints
import androidx.work.NetworkType

open class ConstraintsWrapper private constructor (val constraints: Constraints){
    open class Builder {

        private val constraintsBuilder = Constraints.Builder()

        open fun setRequiredNetworkType(netWorkType: NetworkType): Builder {
            constraintsBuilder.setRequiredNetworkType(netWorkType)
            return this
        }

        open fun build(): ConstraintsWrapper {
            return ConstraintsWrapper(constraintsBuilder.build())
        }

        open fun setRequireCharging(requiresCharging: Boolean): Builder {
            constraintsBuilder.setRequiresCharging(requiresCharging)
            return this
        }

    }

    open fun toConstraints(): Constraints {
        return constraints
    }
}
