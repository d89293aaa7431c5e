/*
 * Checks how the dependency graph joins parts together. The view model factory must build every
 * class bound in ViewModelModule and refuse unbound ones. Each listed screen must get its own
 * presenter of the expected type, attached to it and detached on destroy. A bottom sheet shown
 * under a tag must take the place of the one already there.
 */
package app.plumbing

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModel
import app.AppTest
import app.common.viewmodel.BasePresenterContract
import app.common.viewmodel.SimpleBottomSheet
import app.di.module.ViewModelModule
import app.testlink.viewmodel.TestLinkViewModel
import app.ui.carousel.CarouselActivity
import app.ui.carousel.CarouselPresenter
import app.ui.recommendcourse.RecommendPresenter
import app.ui.recommendcourse.receipt.RecommendReceiptPresenter
import app.ui.teststats.StoreTestStatsPresenter
import app.ui.presenter.BaseActivity as PresenterActivity
import co.classplus.app.ui.base.BasePresenter
import co.classplus.app.ui.common.videostore.recommendCourse.RecommendCourseActivity
import co.classplus.app.ui.common.videostore.recommendCourse.selectReceipt.RecommendReceiptActivity
import co.classplus.app.ui.common.videostore.teststats.StoreTestStatsActivity
import co.classplus.app.ui.tutor.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class GraphJoinsTest : AppTest() {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun viewModelFactoryCreatesEveryBindingOfTheModule() {
        val factory = graph.viewModelFactory
        // Finds the bindings by reflection: each module method returning ViewModel, with its first
        // parameter type taken as the bound class.
        val bound = ViewModelModule::class.java.declaredMethods
            .filter { it.returnType == ViewModel::class.java }.map { it.parameterTypes[0] as Class<ViewModel> }
        // Adding or removing a binding in the module changes this count.
        assertEquals(10, bound.size)
        bound.forEach { assertSame(it, factory.create(it).javaClass) }
        // Even the base ViewModel class yields one of the bound classes rather than an error.
        assertTrue(factory.create(ViewModel::class.java).javaClass in bound)
        // TestLinkViewModel is not bound in the module; StoreTest builds it through
        // testLinkViewModelFactory instead.
        assertThrows(IllegalArgumentException::class.java) { factory.create(TestLinkViewModel::class.java) }
    }

    @Test
    fun screensGetAttachedPresentersThroughTheGraph() {
        fun <A : Activity> check(screen: Class<A>, presenterOf: (A) -> BasePresenterContract<*>, type: Class<*>) {
            val controller = Robolectric.buildActivity(screen).setup()
            val presenter = presenterOf(controller.get())
            assertTrue(type.isInstance(presenter))
            // The presenter's view must be the very activity it was built for.
            assertSame(controller.get(), (presenter as BasePresenter<*>).mvpView)
            // A second activity of the same screen must get a different presenter, so the graph
            // may not share one.
            assertNotSame(presenter, presenterOf(Robolectric.buildActivity(screen).setup().get()))
            controller.destroy()
            // Destroying the activity must detach the view from its presenter.
            assertFalse(presenter.isViewAttached)
        }
        check(CarouselActivity::class.java, { it.presenter }, CarouselPresenter::class.java)
        check(RecommendCourseActivity::class.java, { it.presenter }, RecommendPresenter::class.java)
        check(RecommendReceiptActivity::class.java, { it.presenter }, RecommendReceiptPresenter::class.java)
        check(StoreTestStatsActivity::class.java, { it.presenter }, StoreTestStatsPresenter::class.java)
        check(PresenterActivity::class.java, { it.presenter }, BasePresenter::class.java)
    }

    @Test
    fun bottomSheetReplacesTheOneShownUnderItsTag() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        val first = SimpleBottomSheet()
        first.showDialog("sheet", activity)
        // Idling the main looper runs the queued work, so the sheet is added and shown before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(first, fragments.findFragmentByTag("sheet"))
        assertTrue(first.dialog!!.isShowing)
        val second = SimpleBottomSheet()
        second.showDialog("sheet", activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(second, fragments.findFragmentByTag("sheet"))
        // Showing the second sheet under the same tag removes the first, leaving one fragment with
        // that tag.
        assertFalse(first.isAdded)
        assertEquals(1, fragments.fragments.count { it.tag == "sheet" })
        assertTrue(second.dialog!!.isShowing)
    }
}
