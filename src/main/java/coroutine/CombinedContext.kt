/*
 * Stores a coroutine context as an immutable chain. Each node holds one element plus the context
 * to its left, and the innermost left is a single Element. Lookups walk from the newest element
 * leftward, while fold applies elements oldest first. minusKey rebuilds only the nodes in front of
 * the removed element. Equality compares contents regardless of order.
 */
package coroutine

import coroutine.CoroutineContext.Element
import coroutine.CoroutineContext.Key
import java.io.Serializable

class CombinedContext(
    val element: Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    private fun size(): Int {
        var cur = this
        // Starts at 2 because a node holds its own element plus at least one on its left.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // Once the chain ends, the last left is taken to be a single Element and checked
                // too.
                return contains(next as Element)
            }
        }
    }

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // Removing this node's own element is just returning the left side unchanged.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // If the left side became empty, the lone element stands as the whole context, so no
            // node ever has an empty left.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * A sum is independent of order, which matches the order-insensitive equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
