package OKL

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/** The generated JSON adapters' lookup of a property's adapter (the last argument is the source text). */
object AdapterLookup {
    @JvmStatic
    fun <T> adapterOf(moshi: Moshi, type: Type?, property: String, source: String): JsonAdapter<T> =
        moshi.adapter(type!!, emptySet(), property)
}
