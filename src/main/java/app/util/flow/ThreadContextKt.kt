/*
 * Saves and restores the per-thread state of every ThreadContextElement in a coroutine context.
 * updateThreadContext calls each element's update hook and returns either NO_THREAD_ELEMENTS, the
 * single element's old value, or a ThreadContextState of elements and old values.
 * restoreThreadContext must receive exactly that return value and the same context to undo it.
 */
package app.util.flow

import androidx.transition.v_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Marker that is compared only by identity.
 */
@JvmField
val NO_THREAD_ELEMENTS = v_2("NO_THREAD_ELEMENTS")

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadContextState) {
        // restore in reverse order of the update
        for (i in oldState.elements.indices.reversed()) {
            val element = oldState.elements[i]!!
            // Each element receives the value it returned when it was updated, with the
            // last-updated element handled first.
            element.T(oldState.values[i])
        }
    } else {
        // a single element was updated, find it again
        val element = context.fold<ThreadContextElement<*>?>(null) { found, element ->
            found ?: element as? ThreadContextElement<*>
        } as ThreadContextElement<Any?>
        // The first element in fold order is the one update used, so finding it again pairs it
        // with its saved value.
        element.T(oldState)
    }
}

// 0 when there is no element, the element itself when there is one, else the count
fun CoroutineContext.countThreadContextElements(): Any =
    fold<Any?>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            (count as? Int ?: 1).let { if (it == 0) element else it + 1 }
        } else {
            // Other entries leave the accumulator as it is; for elements A, B and C it goes 0, A,
            // 2, 3.
            count
        }
    }!!

/**
 * A non-null oldState is reused as the precomputed count, which skips the fold.
 */
internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    val current = oldState ?: countThreadContextElements()
    return when {
        current === 0 -> NO_THREAD_ELEMENTS
        // Fills values and elements in fold order, advancing index by one per element.
        current is Int -> fold(ThreadContextState(this, current)) { state, element ->
            if (element is ThreadContextElement<*>) {
                val newVal = element.updateThreadContext(state.context)
                state.values[state.index] = newVal
                state.elements[state.index++] = element as ThreadContextElement<Any?>
            }
            state
        }
        else -> (current as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}
