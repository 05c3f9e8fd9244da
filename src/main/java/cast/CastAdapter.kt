package cast

/**
 * A remote that can cast to its TV.
 */
interface CastAdapter
