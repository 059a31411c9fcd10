/*
 * Wraps another KSPLogger so every non-empty message reaches it with the compiler tag in front,
 * while empty messages are dropped and exceptions are passed through unchanged.
 */
package databus.compiler

import com.google.devtools.ksp.processing.KSPLogger
import com.google.devtools.ksp.symbol.KSNode

class PrefixedKspLogger(
    private val delegate: KSPLogger,
) : KSPLogger {

    override fun error(message: String, symbol: KSNode?) {
        // An empty message is skipped entirely instead of being sent as the bare prefix.
        if (message.isNotEmpty()) {
            delegate.error("Databus::Compiler $message", symbol)
        }
    }

    override fun exception(e: Throwable) {
        delegate.exception(e)
    }

    override fun info(message: String, symbol: KSNode?) {
        if (message.isNotEmpty()) {
            delegate.info( "Databus::Compiler $message", symbol)
        }
    }

    override fun logging(message: String, symbol: KSNode?) {
        if (message.isNotEmpty()) {
            delegate.logging("Databus::Compiler $message", symbol)
        }
    }

    override fun warn(message: String, symbol: KSNode?) {
        if (message.isNotEmpty()) {
            delegate.warn("Databus::Compiler $message", symbol)
        }
    }
}
