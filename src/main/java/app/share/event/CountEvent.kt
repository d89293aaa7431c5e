package app.share.event

import co.classplus.app.data.model.chatV2.events.BaseSocketEvent

/**
 * Holds one integer count and is typed as a BaseSocketEvent.
 */
class CountEvent(val count: Int): BaseSocketEvent
