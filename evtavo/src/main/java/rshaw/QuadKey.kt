package rshaw

import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan

/** A Bing-style quadkey: the tile path, one digit 0..3 per zoom level, of a point on the map. */
class QuadKey private constructor(private val key: String) {
    override fun toString() = key

    companion object {
        /** The quadkey at the zoom level of a [latitude, longitude] pair. */
        @JvmStatic
        fun from_geo(geo: DoubleArray, level: Int): QuadKey {
            val lat = geo[0].coerceIn(-85.05112878, 85.05112878)
            val x = (geo[1] + 180) / 360
            val y = 0.5 - ln(tan(PI / 4 + lat * PI / 360)) / (2 * PI)
            val size = 1L shl level
            val tileX = (x * size).toLong().coerceIn(0, size - 1)
            val tileY = (y * size).toLong().coerceIn(0, size - 1)
            val sb = StringBuilder()
            for (i in level downTo 1) {
                val mask = 1L shl (i - 1)
                var digit = 0
                if (tileX and mask != 0L) digit += 1
                if (tileY and mask != 0L) digit += 2
                sb.append(digit)
            }
            return QuadKey(sb.toString())
        }
    }
}
