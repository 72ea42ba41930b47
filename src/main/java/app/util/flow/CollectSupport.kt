package app.util.flow

import androidx.transition.v_2
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.FlowCollector
import s0.m_2
import z9.k0_2

class CollectSupport() {

    constructor(value: Int) : this()

    companion object {
        @JvmField
        val NO_DECISION = v_2("NO_DECISION")

        @JvmStatic
        suspend fun <T> FlowCollector<T>.collectSafely(channel: ReceiveChannel<T>, isChannelConsumed: Boolean) {
            // k0_2 collectors are rejected before anything is read
            if (this is k0_2) throw NullPointerException()
            // Stays null on normal completion, so cancelConsumed then gets no cause. A failure is
            // stored only to be passed as the cause and is then rethrown.
            var exception: Throwable? = null
            try {
                for (value in channel) emit(value)
            } catch (exp: Throwable) {
                exception = exp
                throw exp
            } finally {
                // cancel the channel once it has been consumed
                if (isChannelConsumed) channel.cancelConsumed(exception)
            }
        }

        /**
         * Returns 1 for bold, 2 for italic, 3 for both and 0 otherwise.
         * @param fontWeight is font weight
         * @param fontStyle is the style, 1 for italic
         */
        @JvmStatic
        fun getFontSynthesis(fontWeight: m_2, fontStyle: Int): Int {
            // Bold means at or above m_2.g. For example, a weight of m_2.g with style 1 gives 3.
            val isBold = fontWeight >= m_2.g
            val isItalic = fontStyle == 1

            return if (isItalic && isBold) {
                3
            } else if (isBold) {
                1
            } else if (isItalic) {
                2
            } else {
                0
            }
        }
    }
}
