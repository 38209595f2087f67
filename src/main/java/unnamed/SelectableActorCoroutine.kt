/*
 * An actor coroutine that stays unstarted until something touches its channel. The block is
 * created without running, and close, every send path and select-send registration start it first.
 * ProducerChannelBase supplies the channel behaviour, and this class adds only the lazy start.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.selects.SelectClause2
import kotlinx.coroutines.selects.SelectClause2Impl
import kotlinx.coroutines.selects.SelectInstance

class SelectableActorCoroutine<E>(
    context: CoroutineContext,
    channel: Channel<E>,
    block: suspend ActorScope<E>.() -> Unit
) : ProducerChannelBase<E>(context, channel, false) {
    /**
     * Created with this object as both the ActorScope receiver and the completion, without
     * interception, so nothing executes until onStart.
     */
    private val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        // Launching through the cancellable start lets a cancellation that arrives before the
        // first resume stop the block.
        continuation.startCoroutineCancellable(this)
    }

    override fun close(cause: Throwable?): Boolean {
        val closed = super.close(cause)
        // Close still starts the block, so an actor that was never started gets to run and see the
        // closed channel.
        start()
        return closed
    }

    @Deprecated(
        message = "Deprecated in the favour of 'trySend' method",
        replaceWith = ReplaceWith("trySend(element).isSuccess"),
        level = DeprecationLevel.ERROR
    )
    override fun offer(element: E): Boolean {
        // Each send path starts the actor before delegating, so a consumer is running for the
        // element being handed over.
        start()
        return super.offer(element)
    }

    override suspend fun send(element: E) {
        start()
        super.send(element)
    }

    override fun trySend(element: E): ChannelResult<E> {
        start()
        return super.trySend(element)
    }

    // Registration goes through onSendRegFunction so the coroutine is started first
    override val onSend: SelectClause2<E, SendChannel<E>>
        get() {
            // The cast fits the bound member reference into the clause's untyped registration
            // slot. Result processing is reused unchanged from the base onSend.
            @Suppress("UNCHECKED_CAST")
            return SelectClause2Impl<E, SendChannel<E>>(
                this@SelectableActorCoroutine,
                SelectableActorCoroutine<*>::onSendRegFunction as Function3<Any, SelectInstance<*>, Any?, Unit>,
                super.onSend.processResFunc
            )
        }

    private fun onSendRegFunction(select: SelectInstance<*>, element: Any?) {
        // The base clause's registration runs only after onStart, with this channel as the target.
        onStart()
        super.onSend.regFunc.invoke(this, select, element)
    }
}
