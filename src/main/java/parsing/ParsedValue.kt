package parsing

/** A text read as a whole number, a decimal, a boolean or else kept as text. */
class ParsedValue(val text: String?) {
    var value: Any? = text
        private set

    fun resolve(): ParsedValue {
        val t = text?.trim()
        value = t?.toLongOrNull() ?: t?.toDoubleOrNull() ?: t?.toBooleanStrictOrNull() ?: text
        return this
    }
}
