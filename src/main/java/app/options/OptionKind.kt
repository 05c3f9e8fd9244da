package app.options

/** Options named by a code. */
enum class OptionKind(val code: String)
