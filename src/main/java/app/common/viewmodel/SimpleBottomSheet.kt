/*
 * A bottom-sheet fragment base; showDialog swaps out any fragment already under the given tag
 * before showing this one with it.
 */
package app.common.viewmodel

import android.content.Intent
import co.classplus.app.ui.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class SimpleBottomSheet : BottomSheetDialogFragment() {

    fun showDialog(tag: String, context: BaseActivity) {
        val fm = context.supportFragmentManager
        val fragmentByTag = fm.findFragmentByTag(tag)
        if (fragmentByTag != null) {
            val ft = fm.beginTransaction()
            ft.remove(fragmentByTag)
            // commit() is asynchronous, but show() enqueues its own transaction after this one, so
            // the removal runs first.
            ft.commit()
        }
        show(fm, tag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
