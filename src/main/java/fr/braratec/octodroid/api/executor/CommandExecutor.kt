package fr.braratec.octodroid.api.executor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A simple command executor.
 */
class CommandExecutor {

    companion object {

        /**
         * Executes the given runnable within a global coroutine scope
         * on the given [dispatcher].
         */
        @JvmStatic
        fun execute(dispatcher: CoroutineDispatcher, runnable: Runnable) {
            // The launched job is not kept, so it cannot be cancelled or awaited, and it is not
            // tied to any lifecycle.
            GlobalScope.launch(dispatcher) {
                runnable.run()
            }
        }

        /**
         * Executes the given runnable within a global coroutine scope
         * on the default IO dispatcher.
         */
        @JvmStatic
        fun execute(runnable: Runnable) {
            // Defaults to the IO dispatcher, suited to blocking network or disk work.
            execute(Dispatchers.IO, runnable)
        }

        /**
         * Creates a new coroutine scope bound to the given [dispatcher].
         */
        @JvmStatic
        @JvmOverloads
        fun getNewCoroutineScope(dispatcher: CoroutineDispatcher = Dispatchers.IO): CoroutineScope {
            // Every call returns a separate scope; the caller owns it and must cancel it.
            return CoroutineScope(dispatcher)
        }
    }
}
