package topstrip.adapter

/** Actions of the top strip. */
enum class StripAction {
    DISCONNECT
}
