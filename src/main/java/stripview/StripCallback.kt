package stripview

/** Told of a tap on the top strip. */
interface StripCallback {
    fun onStripClicked()
}
