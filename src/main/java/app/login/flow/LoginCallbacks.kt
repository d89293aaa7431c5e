package app.login.flow

/**
 * Interface for login event callbacks
 */
interface LoginCallbacks {
    /**
     * The default implementation only forwards to onDefaultAction, so implementers supply just
     * that method.
     */
    fun runDefaultAction() {
        onDefaultAction()
    }

    fun onDefaultAction()
}
