package app.share.event

/**
 * Holds one integer index and nothing else.
 */
class IndexEvent(val index: Int)
