package holders

/** Something that holds a piece of content. */
interface ContentHolder
