package app.scroll

import app.metadata.ArgumentFilter
import app.protocol.ProtoMessage
import kotlin.jvm.internal.Lambda

class ArgumentListLoader(val owner: TypeScope, val source: ResolvedClass, val buffer: ProtoMessage, val start: Int, val count: Int, val filter: ArgumentFilter) : Lambda<Any>(0), () -> Any {


    override fun invoke(): Any {
        val tro = (owner.context.components as ScopeComponents).resolver
        val list = tro.loadArguments(source, buffer, start, count, filter)
        // toList builds a new list from the result. A non-Iterable result throws here.
        return (list as Iterable<*>).toList()
    }
}
