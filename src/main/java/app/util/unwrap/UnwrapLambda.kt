package app.util.unwrap

import fe.f0_2
import fe.v0_2
import kotlin.jvm.internal.Lambda

class UnwrapLambda(arity: Int) : Lambda<Any?>(arity), (f0_2) -> Any? {
    // Returns the wrapped value of a v0_2, anything else unchanged.
    override fun invoke(it: f0_2): Any? = if (it is v0_2) it.o else it

    companion object {
        /**
         * Exposed as a static field so Java code reads UnwrapLambda.INSTANCE without a getter.
         */
        @JvmField
        val INSTANCE = UnwrapLambda(1)
    }
}
