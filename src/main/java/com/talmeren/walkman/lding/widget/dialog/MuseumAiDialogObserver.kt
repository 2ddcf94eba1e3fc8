/*
 * Adapts a plain function into a LiveData Observer that passes each value to it. Equality and
 * hashing follow the wrapped function, so two wrappers of one function compare equal.
 */
package com.talmeren.walkman.lding.widget.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class MuseumAiDialogObserver(
    private val function: (Any?) -> Unit
    ) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    final override fun onChanged(itemData: Any?) {
        function(itemData)
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    override fun equals(other: Any?): Boolean{
        // Only another Observer that is also a FunctionAdapter can match.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

}
