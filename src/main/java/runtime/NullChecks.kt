package runtime

/** Null-check failures as Kotlin's runtime reports them. */
object NullChecks {
    /** Drops the stack frames up to and including the last one in [className], so [e] points at the caller. */
    @JvmStatic
    fun sanitizeStackTrace(className: String, e: Throwable) {
        val trace = e.stackTrace
        val last = trace.indexOfLast { it.className == className }
        e.stackTrace = trace.copyOfRange(last + 1, trace.size)
    }

    /** The message for a null parameter [name] of the calling method. */
    @JvmStatic
    fun parameterIsNullMessage(name: String?): String {
        val caller = Thread.currentThread().stackTrace.getOrNull(4)
        return "Parameter specified as non-null is null: method " + caller?.className + "." + caller?.methodName + ", parameter " + name
    }
}
