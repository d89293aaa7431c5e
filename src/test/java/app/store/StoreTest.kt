/*
 * Drives store screens and view models through the graph against the server its data manager
 * calls: coupons, categories and sub-categories, course faculty with paging, and the test-link
 * token refresh. Each test runs with a tutor access token set beforehand. Screens come from start
 * and shown dialog texts from messages, both imported from app.fees. Every server answer is
 * awaited with awaitUntil, and settle covers calls that are checked for posting nothing.
 */
package app.store

import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.AppTest
import app.common.viewmodel.AppBase
import app.common.viewmodel.ResourceStatus
import app.common.viewmodel.RetrofitError
import app.data.AppDataManager
import app.fees.dialogs
import app.fees.messages
import app.fees.retry
import app.fees.start
import app.filestorage.DeeplinkNavigator
import app.filestorage.constants.AppMode
import app.testlink.viewmodel.TestLinkViewModel
import app.ui.tutor.couponManagement.apply.CouponActivity
import app.ui.tutor.couponManagement.apply.CouponPresenter
import app.videostore.category.CategoryActivity
import app.videostore.category.CategoryPresenter
import app.videostore.faculty.FacultyViewModel
import co.classplus.app.data.model.contact.ContactModel
import co.classplus.app.data.model.videostore.overview.faculty.UpdateFacultyModel
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StoreTest : AppTest() {

    /**
     * Tests that swap this token either put it back or check that it stayed.
     */
    @Before
    fun logIn() = dataManager.setAccessToken("tutor-token-asha")

    private fun CouponActivity.applyCoupon(code: String) {
        // The apply button is found by position, as the second child of the layout holding output,
        // so reordering that layout breaks this helper.
        codeInput.setText(code)
        ((output.parent as LinearLayout).getChildAt(1) as Button).performClick()
    }

    /** Gives calls that post nothing time to answer. */
    private fun settle() {
        // A fixed wait, since there is no value to poll for; idling then runs whatever was posted
        // to the main looper.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun faculty() = ViewModelProvider(ViewModelStore(), graph.viewModelFactory)[FacultyViewModel::class.java]

    @Test
    fun couponScreenShowsTheAppliedCoupon() {
        val screen = start(CouponActivity::class.java)
        screen.applyCoupon("welcome10")
        awaitUntil { screen.output.text.isNotEmpty() }
        assertEquals("welcome10: coupon 1", screen.output.text.toString())
    }

    @Test
    fun couponServerErrorShowsItsMessageAndAFailedCallTheCouponError() {
        val screen = start(CouponActivity::class.java)
        screen.applyCoupon("DIWALI50")
        awaitUntil { messages().isNotEmpty() }
        assertEquals(listOf("Coupon DIWALI50 has expired"), messages())
        // A server error only shows a dialog and leaves the output empty.
        assertEquals("", screen.output.text.toString())

        // Binding port 0 takes a free port, and closing it at once leaves nothing listening, so
        // the call below fails to connect instead of getting an answer.
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        // Built by hand with its own data manager on that port and attached to the live screen, so
        // its failure text lands in that screen's output.
        val unreachable = CouponPresenter<CouponActivity>(AppDataManager(app, "http://127.0.0.1:$closedPort/"), graph.schedulerProvider, CompositeDisposable())
        unreachable.onAttach(screen)
        unreachable.applyCoupon("FLAT500")
        awaitUntil { screen.output.text.toString() == "Coupon FLAT500 could not be applied" }
    }

    @Test
    fun categoryScreenListsCategoriesAndAddsASubCategory() {
        val screen = start(CategoryActivity::class.java)
        awaitUntil { screen.output.text.isNotEmpty() }
        assertEquals("Engineering\nMedical", screen.output.text.toString())
        screen.presenter.createSubCategory(1, "Robotics")
        awaitUntil { screen.output.text.contains("Added") }
        assertEquals("Engineering\nMedical\nAdded: Robotics", screen.output.text.toString())
        // Opening category 1 lists its sub-categories, and Robotics appears there, so the create
        // above was kept by the server.
        val engineering = start(CategoryActivity::class.java, CategoryActivity.PARAM_CATEGORY_ID to 1)
        awaitUntil { engineering.output.text.isNotEmpty() }
        assertEquals("Physics\nMathematics\nRobotics", engineering.output.text.toString())
    }

    @Test
    fun category406ShowsTheServerMessageAndOtherErrorsAreRetried() {
        val screen = start(CategoryActivity::class.java)
        awaitUntil { screen.output.text.isNotEmpty() }
        val presenter = screen.presenter as CategoryPresenter<*>
        assertEquals("" to "[42]", presenter.formatCategoryId(-1) to presenter.formatCategoryId(42))
        // With -1 no name is sent
        screen.presenter.createSubCategory(-1, "Anything")
        awaitUntil { messages().size == 1 }
        screen.presenter.loadCategories(99)
        awaitUntil { messages().size == 2 }
        assertEquals(listOf("Enter a sub-category name", "Category 99 does not exist"), messages())
        // Dismisses the first dialog once per message, so that the later wait for a message passes
        // only on a new one.
        messages().indices.forEach { dialogs().first().dismiss() }

        // A call with this token fails with a message; the valid token is put back before retry()
        // repeats the call, and the repeat then adds the sub-category.
        dataManager.setAccessToken("expired-token-asha")
        screen.presenter.createSubCategory(2, "Zoology")
        awaitUntil { messages().isNotEmpty() }
        dataManager.setAccessToken("tutor-token-asha")
        retry()
        awaitUntil { screen.output.text.endsWith("Added: Zoology") }
    }

    @Test
    fun facultyViewModelListsAddsAndUpdatesCourseFaculty() {
        val vm = faculty()
        vm.fetchAllFaculties(true, 301)
        awaitUntil { vm.getAllFacultiesLiveData().value?.status == ResourceStatus.SUCCESS }
        // The value pairs whether the list was cleared with the faculty model.
        val (cleared, model) = vm.getAllFacultiesLiveData().value!!.data!!
        assertTrue(cleared)
        assertEquals(listOf("Vikram Singh" to 1, "Meera Iyer" to 0), model.facultiesModel.facultiesInfoList.map { it.name to it.active })

        vm.updateFaculties(301, arrayListOf(UpdateFacultyModel(3, 1)))
        awaitUntil { vm.getUpdateLiveData().value?.status == ResourceStatus.SUCCESS }
        assertEquals("1 activated, 0 deactivated", vm.getUpdateLiveData().value!!.data)

        vm.addFaculties(301, arrayListOf(ContactModel("Ravi K.", "98765 43210")))
        awaitUntil { vm.getFacultyAddedLiveData().value?.status == ResourceStatus.SUCCESS }
        vm.fetchAllFaculties(true, 301)
        awaitUntil { vm.getAllFacultiesLiveData().value?.status == ResourceStatus.SUCCESS }
        assertEquals(listOf(1, 1, 1), vm.getAllFacultiesLiveData().value!!.data!!.second.facultiesModel.facultiesInfoList.map { it.active })
        // The added contact's name is stored without its trailing period, as buildContactsJson
        // below strips punctuation.
        assertEquals("Ravi K", vm.getAllFacultiesLiveData().value!!.data!!.second.facultiesModel.facultiesInfoList[2].name)
    }

    @Test
    fun facultyContactsPagingAnd406AndOtherErrors() {
        val vm = faculty()
        val contacts = vm.buildContactsJson(arrayListOf(
            ContactModel("A.B. Rao!", "98765 43210"), ContactModel("Short", "12345"),
            ContactModel("Full", "+91 98111-22233"), ContactModel("Long", "0091981112223344")
        )).getAsJsonArray("tutorContacts").map { it.asJsonObject.get("name").asString to it.asJsonObject.get("mobile").asString }
        // Worked through: punctuation is removed from names, and spaces, dashes and the plus are
        // removed from numbers, with 91 leading the ten digits, so "98765 43210" becomes
        // "919876543210"; the five-digit and sixteen-digit numbers give no entry.
        assertEquals(listOf("AB Rao" to "919876543210", "Full" to "919811122233"), contacts)

        // 21 faculty on course 302: a full page of 20 moves on, the short page ends, clear starts again
        vm.addFaculties(302, ArrayList((10..30).map { ContactModel("Tutor $it", "98200000$it") }))
        awaitUntil { vm.getFacultyAddedLiveData().value?.status == ResourceStatus.SUCCESS }
        val pages = listOf(true, false, true).map { clear ->
            vm.fetchAllFaculties(clear, 302)
            awaitUntil { vm.getAllFacultiesLiveData().value?.status == ResourceStatus.SUCCESS }
            vm.getAllFacultiesLiveData().value!!.data!!.second.facultiesModel.facultiesInfoList.size to vm.getHasMore()
        }
        assertEquals(listOf(20 to true, 1 to false, 20 to true), pages)

        // A three-digit number and an empty update list; the checks below show that both leave
        // their results at LOADING with nothing posted after.
        vm.addFaculties(302, arrayListOf(ContactModel("Nobody", "123")))
        vm.updateFaculties(302, arrayListOf())
        // Course 999 makes the fetch fail with HTTP 404, and the server's text reaches the shared
        // base as a ShowMessage event.
        vm.fetchAllFaculties(true, 999)
        awaitUntil { vm.getAllFacultiesLiveData().value?.status == ResourceStatus.ERROR }
        settle()
        // The loading flag must be cleared on failure too.
        assertFalse(vm.isLoading())
        assertEquals(404, (vm.getAllFacultiesLiveData().value!!.error as RetrofitError).exception.httpCode)
        assertEquals(AppBase.Event.Ui.ShowMessage("Course not found"), vm.base.events.value)
        assertEquals(ResourceStatus.LOADING, vm.getFacultyAddedLiveData().value!!.status)
        assertEquals(ResourceStatus.LOADING, vm.getUpdateLiveData().value!!.status)
    }

    @Test
    fun testLinkViewModelRefreshesTheTokenAndFetchesTheLink() {
        dataManager.setRefreshToken("tutor-refresh-vikram")
        val store = ViewModelStore()
        // TestLinkViewModel comes from its own factory on the graph, not from viewModelFactory.
        val vm = ViewModelProvider(store, graph.testLinkViewModelFactory())[TestLinkViewModel::class.java]
        vm.refreshToken(1)
        awaitUntil { vm.getRefreshTokenResultValue().value != null }
        val token = vm.getRefreshTokenResultValue().value!!
        // The result is a new, non-empty token, stored both in dataManager and in
        // DeeplinkNavigator.
        assertTrue(token.isNotEmpty() && token != "tutor-token-asha")
        assertEquals(token, dataManager.getAccessToken())
        assertEquals(token, DeeplinkNavigator.accessToken)
        vm.fetchTestLink(701)
        awaitUntil { vm.getTestLinkResultValue().value != null }
        assertTrue(vm.getTestLinkResultValue().value!!.data.url.startsWith("https://tests.learnwell.test/attempt/701?user=2"))
    }

    @Test
    fun testLinkFailuresLoginStateAndClearing() {
        val store = ViewModelStore()
        val vm = ViewModelProvider(store, graph.testLinkViewModelFactory())[TestLinkViewModel::class.java]
        dataManager.setRefreshToken("no-such-refresh-token")
        vm.refreshToken(1)
        awaitUntil { vm.getRefreshTokenResultValue().value != null }
        // An unknown refresh token gives an empty string and leaves the stored access token as it
        // was.
        assertEquals("", vm.getRefreshTokenResultValue().value)
        assertEquals("tutor-token-asha", dataManager.getAccessToken())

        // Being logged in goes by the logged-in mode, not by the access token set before each
        // test.
        assertFalse(vm.isLoggedIn())
        dataManager.setLoggedInMode(AppMode.MODE_LOGGED_IN)
        assertTrue(vm.isLoggedIn())

        // Clearing the store clears the view model, and the fetch after it posts no result, even
        // once settled.
        store.clear()
        vm.fetchTestLink(701)
        settle()
        assertNull(vm.getTestLinkResultValue().value)
    }
}
