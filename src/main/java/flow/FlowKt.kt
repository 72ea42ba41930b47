/*
 * Helpers over flows. buffer merges a requested capacity into a ChannelFlow's settings. toDistinct
 * wraps a flow in DistinctFlowImpl unless no wrapping is needed. first collects a StateFlow until
 * a value matches. collectToFlow starts a sharing coroutine that feeds a StateFlowImpl and returns
 * it read-only together with that coroutine.
 */
package flow

import channel.BufferOverflow
import channelflow.AbortFlowException
import channelflow.ChannelFlow
import channelflow.ChannelSymbols
import coroutine.EmptyCoroutineContext
import coroutinecore.LazyStandaloneCoroutine
import coroutinecore.StandaloneCoroutine
import coroutinecore.newCoroutineContext
import flowimpl.DefaultAreEquivalent
import flowimpl.DefaultKeySelector
import flowimpl.DistinctFlowImpl
import flowimpl.FirstCollector
import flow.Flow
import flowimpl.ReadonlyStateFlow
import flowimpl.SharingBlock
import flowimpl.SharingConfig
import flowimpl.SharingStarted
import flowimpl.StartedModes
import flowimpl.StateFlow
import flowimpl.StateFlowImpl
import flowimpl.UpstreamFlow
import refs.ObjectRef
import scopes.ContextScope
import java.util.NoSuchElementException

fun <T> ChannelFlow<T>.buffer(capacity: Int): Flow<T> {
    require(capacity >= 0 || capacity == -2 || capacity == -1) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    // -1 turns into a zero-sized buffer that drops the oldest value
    var newCapacity = 0
    var newOverflow: BufferOverflow
    if (capacity == -1) {
        newOverflow = BufferOverflow.DROP_OLDEST
    } else {
        newCapacity = capacity
        newOverflow = BufferOverflow.SUSPEND
    }
    if (newOverflow == BufferOverflow.SUSPEND) {
        // merge the requested capacity with the flow's own one
        if (this.capacity != -3) {
            // When the flow's capacity is -3 the requested one wins, and a requested -3 takes the
            // flow's. Otherwise a flow capacity of -2 keeps the request, and a requested -2 takes
            // the flow's. Any other pair is summed, e.g. 10 requested on a flow with 5 gives 15.
            if (newCapacity == -3) {
                newCapacity = this.capacity
            } else if (this.capacity != -2) {
                if (newCapacity == -2) {
                    newCapacity = this.capacity
                } else {
                    newCapacity += this.capacity
                    // A sum past Int.MAX_VALUE wraps negative and is clamped back to
                    // Int.MAX_VALUE.
                    if (newCapacity < 0) {
                        newCapacity = Int.MAX_VALUE
                    }
                }
            }
        }
        // With a suspending request, the flow keeps its own overflow policy.
        newOverflow = onBufferOverflow
    }
    // Unchanged settings return the same flow instead of a new one.
    if (newCapacity == this.capacity && newOverflow == onBufferOverflow) return this
    return create(context, newCapacity, newOverflow)
}

fun <T> Flow<T>.toDistinct(): Flow<T> {
    if (this is StateFlow<*>) return this
    // A DistinctFlowImpl with the default key selector and equivalence is already distinct, so it
    // is not wrapped again.
    if (this is DistinctFlowImpl<*> && keySelector === DefaultKeySelector && areEquivalent === DefaultAreEquivalent) return this
    return DistinctFlowImpl(this)
}

suspend fun <T> StateFlow<T>.first(predicate: suspend (T) -> Boolean): T {
    val result = ObjectRef<Any?>()
    // The NULL sentinel tells "no match" apart from a matching value that is itself null.
    result.value = ChannelSymbols.NULL
    val collector = FirstCollector(predicate, result)
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        // Only the abort thrown by this collector means a value was found; any other abort is
        // rethrown.
        if (e.owner !== collector) throw e
    }
    if (result.value === ChannelSymbols.NULL) {
        throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
    }
    @Suppress("UNCHECKED_CAST")
    return result.value as T
}

fun collectToFlow(
    upstream: UpstreamFlow,
    scope: ContextScope,
    started: SharingStarted,
    initialValue: Float?,
): ReadonlyStateFlow<Any> {
    // A ChannelFlow whose channel operators can be dropped shares its own context and stripped
    // upstream; otherwise the upstream is used as is with an empty context.
    val channelFlow = (upstream as Any) as? ChannelFlow<*>
    val channelUpstream = channelFlow?.dropChannelOperators()
    val config = if (channelFlow != null && channelUpstream != null) {
        SharingConfig(channelFlow.context, channelUpstream)
    } else {
        SharingConfig(EmptyCoroutineContext, upstream)
    }
    // A null initial value is stored as the NULL sentinel.
    val state = StateFlowImpl<Any>(initialValue ?: ChannelSymbols.NULL)
    val sharedUpstream = config.upstream
    // start mode of the sharing coroutine: 1 when started eagerly, otherwise 4
    val start = if (started == StartedModes.Eagerly) 1 else 4
    val block = SharingBlock(started, sharedUpstream, state, initialValue, null)
    val context = scope.newCoroutineContext(config.context)
    val coroutine = if (start == 2) {
        LazyStandaloneCoroutine(context, block)
    } else {
        StandaloneCoroutine(context, true)
    }
    // The coroutine is started with the chosen mode, and the read-only wrapper keeps it alongside
    // the state.
    coroutine.start(start, coroutine, block)
    return ReadonlyStateFlow(state, coroutine)
}
