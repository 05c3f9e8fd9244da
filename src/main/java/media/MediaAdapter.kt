package media

/**
 * A remote with media keys.
 */
interface MediaAdapter
