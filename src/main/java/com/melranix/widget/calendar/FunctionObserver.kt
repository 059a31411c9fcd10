package com.melranix.widget.calendar

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each change to a function; two observers are equal when they wrap the same function.
 */
internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * value may be null even though T is non-null in the signature, which is why the wrapped
     * function takes T?.
     */
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Equality rests on the wrapped function, so two wrappers of one lambda count as the same
     * observer for LiveData's duplicate check and removeObserver.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
