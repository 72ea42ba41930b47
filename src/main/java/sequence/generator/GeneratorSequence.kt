/*
 * A lazy sequence that yields the seed, then each value stepFunction derives from the previous
 * one, and stops at the first null. Each iterator() call starts over from seedProvider, and the
 * iterator computes at most one value ahead.
 */
package sequence.generator

class GeneratorSequence<T : Any>(
    @JvmField val seedProvider: () -> T?,
    @JvmField val stepFunction: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            // ======================================================
            // IMPORTANT:
            // state < 0 => unknown (compute needed)
            // state = 1 => hasNext == true
            // state = 0 => hasNext == false
            // ======================================================
            private var state = -2
            // -2 = not started
            // -1 = not computed
            //  1 = hasNext
            //  0 = no more

            private var value: T? = null

            private fun computeNext() {
                value = if (state == -2) {
                    seedProvider()
                } else {
                    stepFunction(value!!)
                }

                // A null ends iteration for good, since state 0 is never set negative again; a
                // seed of 1 with a step that returns x + 1 below 3 and null otherwise yields 1, 2,
                // 3.
                state = if (value == null) 0 else 1
            }

            override fun hasNext(): Boolean {
                if (state < 0) computeNext()
                return state == 1
            }

            override fun next(): T {
                if (state < 0) computeNext()

                if (state == 0)
                    throw NoSuchElementException()

                @Suppress("UNCHECKED_CAST")
                val result = value as T
                // Marking -1 keeps value for the next step but defers calling stepFunction until
                // hasNext or next asks.
                state = -1
                return result
            }
        }
    }
}
