package topstrip.adapter

/** The screen that carries the top strip: it opens the strip panel. */
interface StripHost {
    fun openStripPanel()
}
