package co.classplus.app.ui.student.home

import co.classplus.app.ui.base.BaseActivity

/** Target screen of the login flow; its own content is not part of this app fragment. */
class StudentHomeActivity : BaseActivity()
