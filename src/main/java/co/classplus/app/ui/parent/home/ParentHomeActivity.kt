package co.classplus.app.ui.parent.home

import co.classplus.app.ui.base.BaseActivity

/** Target screen of the login flow; its own content is not part of this app fragment. */
class ParentHomeActivity : BaseActivity()
