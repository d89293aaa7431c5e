package app.login

import app.AppTest
import app.login.flow.LastLoginFragment
import co.classplus.app.ui.common.loginV2.LoginBottomSheetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class LoginFlowTest : AppTest() {

    @Test
    fun launcherShowsContinueWithTheLastLogin() {
        dataManager.setBackupCurrentUser("Asha Rao", "9000000001", null, "9000000001")
        val activity = Robolectric.buildActivity(LoginBottomSheetActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag(LoginBottomSheetActivity.TAG_LAST_LOGIN) as LastLoginFragment
        val continueButton = fragment.requireView().findViewById<android.widget.Button>(co.april2019.icom.R.id.btnContinue)
        assertEquals("Continue with 9000000001", continueButton.text.toString())
    }
}
