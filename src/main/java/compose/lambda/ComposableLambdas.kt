/*
 * Helpers that build ComposableLambdaImpl objects, either kept in a composer slot and reused or
 * made fresh, plus a pairing check and an index-keyed bit shift.
 */
package compose.lambda

import androidx.compose.runtime.internal.ComposableLambdaImpl
import n9.k_2
import s.a0_2
import s.b_2
import s.z_2

/**
 * A null first argument counts as a match whatever the second is.
 */
fun sameKind(a: z_2?, b: z_2?): Boolean = if (a == null) {
    true
} else {
    a is a0_2 && b is a0_2
}

/**
 * Index 12 gives (12 % 10) * 3 + 1 = 7, so a value of 1 becomes 128.
 */
fun shiftByIndex(value: Int, index: Int) = (value shl ((index % 10) * 3 + 1))

fun rememberComposableLambda(
    composer: b_2,
    key: Int,
    block: k_2
): ComposableLambdaImpl {
    composer.c(key)
    val holder = composer.d()
    val lambda =
        if (holder === b_2.a_2.a) {
            ComposableLambdaImpl(key, true).also {
                composer.k(it)
            }
        } else {
            holder as ComposableLambdaImpl
        }
    lambda.f(block)
    composer.l()
    return lambda
}

fun composableLambda(
    key: Int,
    block: k_2,
    tracked: Boolean
): ComposableLambdaImpl {
    val lambda = ComposableLambdaImpl(key, tracked).apply {
        f(block)
    }
    return lambda
}
