package textresults

/**
 * The outcome of a request answered with text: the error, or the text.
 */
class StringResult(val error: Exception? = null, val string: String? = null) {
    /** The defaults form: bit 1 of [defaults] leaves the error out, bit 2 the text. */
    constructor(error: Exception?, string: String?, defaults: Int) :
        this(if (defaults and 1 != 0) null else error, if (defaults and 2 != 0) null else string)
}
