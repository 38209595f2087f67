package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend inline fun <T, R> FlowCollector<R>.transformAndEmit(
        value: T,
        noinline transform: suspend (T) -> R
) {
    // transform finishes before emit runs, so emission waits for its suspension.
    emit(transform(value))
}
