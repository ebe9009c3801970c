/*
 * Wraps WorkManager input Data in the same way. Builder setters forward to one Data.Builder and
 * chain, and build() stores the result for toData() to return.
 */
package com.elrefen.common.concurrent.jobschedule.workmanager

import androidx.work.Data

open class DataWrapper private constructor (val data: Data){
    open class Builder {
        private val dataBuilder = Data.Builder()

        open fun putInt(key: String, value: Int): Builder {
            dataBuilder.putInt(key, value)
            return this
        }

        open fun putString(key: String, value: String?): Builder {
            dataBuilder.putString(key, value)
            return this
        }

        open fun build(): DataWrapper {
            return DataWrapper(dataBuilder.build())
        }
    }

    fun toData(): Data {
        return data
    }

}
