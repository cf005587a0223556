/*
 * Keeps a sliding window of the five most recent doubles in a growable array, with b and c as the
 * inclusive first and last live indices, and computes a linearly weighted average that favours
 * newer values.
 */
package app.callbacks

class a_2 {
    @JvmField
    var a = DoubleArray(16)
    @JvmField
    var b = -1
    @JvmField
    var c = -1

    fun a(value: Double) {
        val count: Int = c - b + 1
        // Only the last five values are kept
        if (count == 5) {
            b++
        }
        // When c reaches the array end, the live window is copied to the front of a doubled array
        // and b and c are reset to match.
        if (c == a.size - 1) {
            val newValues = DoubleArray(a.size * 2)
            val countToCopy: Int = c - b + 1
            System.arraycopy(a, b, newValues, 0, countToCopy)
            a = newValues
            b = 0
            c = b + countToCopy - 1
        }
        c++
        if (c == 0) {
            b = c
        }
        a[c] = value
    }

    companion object {
        // Newest value gets the highest weight
        @JvmStatic
        fun b(window: a_2): Double {
            var inclusionCount: Int = window.c - window.b + 1
            require(inclusionCount >= 1) { "inclusionCount cannot be less than 1." }
            require(inclusionCount <= window.c - window.b + 1) { "inclusionCount cannot be greater than the inserted value count." }
            var denominator = 0.0
            // Weights run 1..n, so for n = 3 the denominator is 6 and values 10, 20, 30 (oldest
            // first) give 30*3/6 + 20*2/6 + 10*1/6 ≈ 23.33.
            for (count in 1..inclusionCount) {
                denominator += count.toDouble()
            }
            var sum = 0.0
            for (index in window.c downTo window.c - (inclusionCount - 1)) {
                sum += inclusionCount / denominator * window.a[index]
                inclusionCount--
            }
            return sum
        }
    }
}
