package implementations

import holders.ContentHolder

/** A [ContentHolder] whose content can be replaced or cleared. */
class ContentHolderImpl : ContentHolder {
    var content: Any? = null
        private set

    fun setContent(content: Any?) {
        this.content = content
    }
}
