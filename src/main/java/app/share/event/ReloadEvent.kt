package app.share.event

/**
 * Has no fields; receivers can tell it apart only by type.
 */
class ReloadEvent
