package app.share.event

/**
 * Holds one boolean flag and nothing else.
 */
class FlagEvent(val flag: Boolean)
