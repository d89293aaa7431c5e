/*
 * Drives the batch detail, timing, class-editor and batch-list screens and their view models
 * against the backend, checking what each does when a call fails and is retried, when a list is
 * short or empty, and when an id is missing. Most steps fail a call by storing the expired token,
 * wait for the retry dialogs from BatchScreens, store the valid token again and press Retry, so
 * the retried request must carry what the screen held when it first asked. The shared dataManager
 * keeps the token, user and stored settings across steps, so each step depends on those before it
 * in the same test.
 */
package app.batch

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.batch.detail.BatchDetailActivity
import app.batch.detail2.BatchDetailViewModel
import app.batch.timing.BatchTimingActivity
import app.batchlist.presenter.BatchListActivity
import app.batchlist.presenter.BatchListViewModel
import app.common.viewmodel.Resource
import app.common.viewmodel.ResourceStatus
import app.ui.batch.classTiming.ClassTimingActivity
import app.ui.batch.classTiming.ClassTimingPresenter
import app.ui.batch.classTiming.ClassTimingView
import co.classplus.app.ClassplusApplication
import co.classplus.app.data.model.base.NameId
import co.classplus.app.data.model.base.NameIdModel
import co.classplus.app.data.model.days.Day
import co.classplus.app.data.model.days.DayV2
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The rules and error paths the batch jobs rest on: retries with their bundles, paging end, empty states, invalid ids. */
class BatchRulesTest : BatchScreens() {

    /**
     * The token the backend accepts; the tests swap it for the expired one to make calls fail,
     * then back so retries pass.
     */
    private val token = "tutor-token-asha"

    @Test
    fun detailRetriesBothLoadsAndSendsTheSelectedIdOnlyWhenSet() {
        dataManager.setAccessToken("expired-token-asha")
        dataManager.setCurrentParentViewingStudentId(1008)
        val screen = start(BatchDetailActivity::class.java, BatchDetailActivity.EXTRA_BATCH_CODE to "PHY11M")
        // Both loads fail with the expired token, one dialog each.
        awaitUntil { retryDialogs().size == 2 }
        dataManager.setAccessToken(token)
        retryDialogs().forEach { it.retry() }
        // the tabs come; the detail, asked for student 1008, does not
        awaitUntil { retryDialogs().isNotEmpty() && screen.tabsView.text.isNotEmpty() }
        assertEquals("The student is not in this batch", retryDialogs().single().message())
        // The failed detail leaves the name empty while the tabs are already filled.
        assertEquals("", screen.nameView.text.toString())

        // With -1 stored, the next retry of the detail succeeds, so the retried load reads the
        // stored id again rather than reusing 1008.
        dataManager.setCurrentParentViewingStudentId(-1)
        retryDialogs().single().retry()
        awaitUntil { screen.nameView.text.isNotEmpty() }
        assertEquals("Physics XI Morning", screen.nameView.text.toString())
        // no organization details stored: resources off
        assertEquals(View.GONE, screen.resourcesView.visibility)
    }

    @Test
    fun timingsSkipInvalidIdsShowEmptyDaysAndRetryFetchAndDelete() {
        dataManager.setAccessToken(token)
        // Without a day the screen is left alone: after idling the main looper there is no dialog
        // and the empty view stays hidden.
        val invalid = start(BatchTimingActivity::class.java, BatchTimingActivity.EXTRA_BATCH_ID to 1)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(View.GONE, invalid.emptyView.visibility)

        // Day 2 holds no class for batch 1, so the empty view shows and the presenter keeps an
        // empty list.
        val empty = start(BatchTimingActivity::class.java, BatchTimingActivity.EXTRA_BATCH_ID to 1, BatchTimingActivity.EXTRA_DAY to 2)
        awaitUntil { empty.emptyView.visibility == View.VISIBLE }
        assertTrue(empty.presenter.getTimings().isEmpty())

        dataManager.setAccessToken("expired-token-asha")
        val screen = start(BatchTimingActivity::class.java, BatchTimingActivity.EXTRA_BATCH_ID to 1, BatchTimingActivity.EXTRA_DAY to 3)
        awaitUntil { retryDialogs().isNotEmpty() }
        // The empty view shows while the fetch has failed, and goes once the retry brings the
        // single class.
        assertEquals(View.VISIBLE, screen.emptyView.visibility)
        dataManager.setAccessToken(token)
        retryDialogs().single().retry()
        awaitUntil { screen.timingsLayout.childCount == 1 }
        assertEquals(View.GONE, screen.emptyView.visibility)

        dataManager.setAccessToken("expired-token-asha")
        (screen.timingsLayout.getChildAt(0) as android.widget.LinearLayout).getChildAt(1).performClick()
        awaitUntil { retryDialogs().isNotEmpty() }
        dataManager.setAccessToken(token)
        retryDialogs().single().retry()
        // the class named in the bundle is gone and the day is empty now
        awaitUntil { screen.emptyView.visibility == View.VISIBLE }
        // Read through dataManager to confirm the backend itself no longer holds a class for day
        // 3, not only the screen.
        assertTrue(dataManager.fetchTimings(token, 1, 3).blockingFirst().data!!.timings!!.isEmpty())
    }

    @Test
    fun classEditorSkipsAnInvalidBatchAndRetriesItsLoadsBeforeAnUpdate() {
        dataManager.setAccessToken(token)
        // Started without a batch id, the screen loads nothing, shows no dialog and leaves the
        // subject list empty.
        val invalid = start(ClassTimingActivity::class.java)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(invalid.presenter.subjects.isEmpty())
        // subjects that come back without a list leave none to choose
        val noList = ClassTimingPresenter<ClassTimingView>(dataManagerAnswering("getSubjects", Observable.just(NameIdModel())), graph.schedulerProvider, CompositeDisposable())
        noList.onAttach(invalid)
        // A subject is set first so that waiting for an empty list proves the empty answer cleared
        // it.
        noList.subjects = arrayListOf(NameId(1, "Physics"))
        noList.loadSubjects(1)
        awaitUntil { noList.subjects.isEmpty() }

        dataManager.setAccessToken("expired-token-asha")
        // The class being edited goes in as a list of days with their timings, here one Tuesday
        // slot from 13:00 to 14:30.
        val tuesday = DayV2(2, "Tue").apply { timingList.add(DayV2.Timing("13:00", "14:30", false)) }
        val screen = start(ClassTimingActivity::class.java, ClassTimingActivity.EXTRA_BATCH_ID to 1,
            ClassTimingActivity.EXTRA_BATCH_CODE to "PHY11M", ClassTimingActivity.EXTRA_CLASS_ID to 1,
            ClassTimingActivity.EXTRA_DAYS to arrayListOf(tuesday))
        // Subjects and faculties load separately, each failing with its own retry dialog, and
        // meanwhile the empty view shows.
        awaitUntil { retryDialogs().size == 2 }
        assertEquals(View.VISIBLE, screen.emptyView.visibility)
        dataManager.setAccessToken(token)
        retryDialogs().forEach { it.retry() }
        awaitUntil { screen.subjectsLayout.childCount == 2 && screen.facultiesLayout.childCount == 2 }
        // two options each: nothing chosen until a tap
        assertNull(screen.presenter.subject)
        // Taps the second subject and the second faculty, which the stored class then carries.
        screen.subjectsLayout.getChildAt(1).performClick()
        screen.facultiesLayout.getChildAt(1).performClick()

        dataManager.setAccessToken("expired-token-asha")
        // The save fails once and its retry must send the same chosen subject, faculty and times;
        // the screen finishes on success.
        screen.saveView.performClick()
        awaitUntil { retryDialogs().isNotEmpty() }
        dataManager.setAccessToken(token)
        retryDialogs().single().retry()
        awaitUntil { screen.isFinishing }
        // Read back for day 1, class 1 carries the times that were sent.
        val monday = dataManager.fetchTimings(token, 1, 1).blockingFirst().data!!.timings!!
        assertEquals("13:00-14:30", monday.first { it.id == 1 }.let { "${it.dayStartTime}-${it.dayEndTime}" })
        assertEquals("13:00 Physics Lab Vikram Singh", storedClass(1, 1))

        // an update that names only the times keeps the class's subject and faculty
        val friday = DayV2(5, "Fri").apply { timingList.add(DayV2.Timing("10:00", "11:00", false)) }
        // Class 4 is saved with no subject or faculty tapped, so the request names only the Friday
        // times.
        val timesOnly = start(ClassTimingActivity::class.java, ClassTimingActivity.EXTRA_BATCH_ID to 1,
            ClassTimingActivity.EXTRA_BATCH_CODE to "PHY11M", ClassTimingActivity.EXTRA_CLASS_ID to 4,
            ClassTimingActivity.EXTRA_DAYS to arrayListOf(friday))
        timesOnly.saveView.performClick()
        awaitUntil { timesOnly.isFinishing }
        assertEquals("10:00 Physics Asha Rao", storedClass(5, 4))
    }

    /** The class as the backend holds it: its start, subject and faculty. */
    private fun storedClass(day: Int, id: Int): String {
        // Asks the backend directly over HTTP, bypassing dataManager, so the check reads the
        // backend's own answer.
        val request = URL("${backend.baseUrl()}v2/batch/class?batchId=1&day=$day").openConnection()
        request.setRequestProperty("x-access-token", token)
        val timings = JsonParser.parseString(request.getInputStream().reader().readText()).asJsonObject["data"].asJsonObject["timings"]
        // first throws when no timing on that day has the id, which fails the test.
        val stored = timings.asJsonArray.map { it.asJsonObject }.first { it["id"].asInt == id }
        // A class starting at 13:00 yields "13:00 <subject> <faculty>", the three fields joined by
        // single spaces.
        return listOf("dayStartTime", "subjectName", "facultyName").joinToString(" ") { stored[it].asString }
    }

    @Test
    fun batchListEndsOnAShortPageAndItsRetryRefreshes() {
        dataManager.setAccessToken(token)
        val screen = start(BatchListActivity::class.java)
        // The first page holds 30 batches.
        awaitUntil { screen.adapter.itemCount == 30 }
        dataManager.setAccessToken("expired-token-asha")
        // Scrolling to the end asks for the next page, which fails with the expired token; while
        // its dialog shows, the presenter is not marked as loading, so paging is not stuck.
        scrollToEnd(screen.recyclerView)
        awaitUntil { retryDialogs().isNotEmpty() }
        assertFalse(screen.presenter.isLoadingBatches)
        dataManager.setAccessToken(token)
        retryDialogs().single().retry()
        // a refresh replaces the list with the first page
        awaitUntil { !screen.presenter.isLoadingBatches }
        assertEquals(30, screen.adapter.itemCount)
        scrollToEnd(screen.recyclerView)
        // The second page holds 2 batches, 32 in all.
        awaitUntil { screen.adapter.itemCount == 32 }
        // a short page ended paging: the end of the list asks for nothing more
        scrollToEnd(screen.recyclerView)
        assertFalse(screen.presenter.isLoadingBatches)

        // The view model is then driven alone, built by the graph's factory outside any screen.
        val model = graph.viewModelFactory.create(BatchListViewModel::class.java)
        val pages = mutableListOf<Int>()
        // Records the size of each successful page; loading and error states are skipped.
        model.getBatchesResult().observeForever { if (it.status == ResourceStatus.SUCCESS) pages += it.data!!.first.batchList!!.size }
        // Here true yields the first page of 30 and false the following page of 2; the other
        // arguments are the same in both calls.
        model.fetchBatches(true, null, null, 0)
        awaitUntil { pages.size == 1 }
        model.fetchBatches(false, null, null, 0)
        awaitUntil { pages.size == 2 }
        assertEquals(listOf(30, 2), pages)
        // A page of 2, under the 30 of a full page, ends paging.
        assertFalse(model.hasMoreBatches)

        val folders = mutableListOf<Boolean>()
        model.getFoldersStatus().observeForever { if (it.status == ResourceStatus.SUCCESS) folders += it.data!! }
        // With a valid token the check reports true; with the expired token it reports false as a
        // success value, since only successes are recorded.
        model.checkFoldersAndAttachments()
        awaitUntil { folders.size == 1 }
        dataManager.setAccessToken("expired-token-asha")
        model.checkFoldersAndAttachments()
        awaitUntil { folders.size == 2 }
        assertEquals(listOf(true, false), folders)
        // a failed page leaves paging free to ask again
        model.fetchBatches(true, null, null, 0)
        awaitUntil { model.getBatchesResult().value?.status == ResourceStatus.ERROR }
        assertFalse(model.isLoadingBatches)
    }

    @Test
    fun detailViewModelRulesAndTheSurveyDeeplinkOpensOnce() {
        dataManager.setAccessToken(token)
        dataManager.setCurrentUserId(1)
        val model = graph.viewModelFactory.create(BatchDetailViewModel::class.java)
        val details = mutableListOf<Resource<*>>()
        // Keeps every result that is not loading, success or error alike.
        model.getBatchList().observeForever { if (it.status != ResourceStatus.LOADING) details += it }
        // An empty code gives an error with a message at once, without waiting for any request.
        model.fetchBatchDetail("")
        assertEquals("Error Occurred", details.single().error!!.message)
        // An unknown code fails at the backend and gives an error status with no error object,
        // unlike the empty code.
        model.fetchBatchDetail("NOPE")
        awaitUntil { details.size == 2 }
        assertEquals(ResourceStatus.ERROR, details[1].status)
        assertNull(details[1].error)
        model.fetchBatchTabs("CHEM12")
        awaitUntil { model.getBatchTabs().value?.status == ResourceStatus.SUCCESS }
        // The tabs come as a nested list whose first entry is Class Timings.
        assertEquals("Class Timings", model.getBatchTabs().value!!.data!!.data.list[0].name)

        // Resources stay off until org drawer data with isResourcesFeature 1 is stored.
        assertFalse(model.isResourcesEnabled())
        dataManager.setOrgDrawerData("""{"orgId":1,"orgCode":"LEARNWELL","isResourcesFeature":1}""")
        assertTrue(model.isResourcesEnabled())
        // Matches the user id stored above; null does not match.
        assertTrue(model.isCurrentUserId(1))
        assertFalse(model.isCurrentUserId(null))
        // Only the selected Monday becomes a timing; the unselected Tuesday is dropped.
        val days = arrayListOf(Day(1, "Mon").apply { isSelected = true; dayStartTime = "09:00"; dayEndTime = "10:00" }, Day(2, "Tue"))
        assertEquals(listOf(1), model.buildTimingsFromDays(days).map { it.dayNumber })

        // This fetch only yields the hash; the pending-deeplink flag is still set afterwards.
        model.fetchSurveyHash("PHY11M")
        awaitUntil { model.getSurveyHash().value?.status == ResourceStatus.SUCCESS }
        assertEquals("sv-phy11m-feedback", model.getSurveyHash().value!!.data)

        assertTrue(ClassplusApplication.isSurveyDeeplinkPending)
        // Fetching for CHEM12 clears the pending flag, opens a UTIL_WEBVIEW deeplink and saves
        // that deeplink's hash under key 2.
        model.fetchSurveyHash("CHEM12")
        awaitUntil { !ClassplusApplication.isSurveyDeeplinkPending }
        val opened = shadowOf(app).nextStartedActivity.data!!
        assertEquals("UTIL_WEBVIEW", opened.authority)
        assertEquals("https://learnwell.test/chem12/revision", opened.getQueryParameter("paramOne"))
        assertEquals("dl-chem12-revision", dataManager.getSurveyHashForCp(2))
        // pending again, but this deeplink's hash is saved: not opened a second time
        ClassplusApplication.isSurveyDeeplinkPending = true
        model.fetchSurveyHash("CHEM12")
        awaitUntil { !ClassplusApplication.isSurveyDeeplinkPending }
        assertNull(shadowOf(app).nextStartedActivity)

        // a model cleared before its answer comes opens nothing
        dataManager.setSurveyHashForCp("", 2)
        ClassplusApplication.isSurveyDeeplinkPending = true
        // A ViewModelStore lets the model be cleared as an activity would clear it; clear() runs
        // right after the fetch starts, before its answer.
        val store = ViewModelStore()
        ViewModelProvider(store, graph.viewModelFactory).get(BatchDetailViewModel::class.java).fetchSurveyHash("CHEM12")
        store.clear()
        // A second model's fetch finishing shows the backend has answered; the sleep and looper
        // idle give the first model's late answer time to arrive, yet the flag stays set and
        // nothing opens.
        val after = graph.viewModelFactory.create(BatchDetailViewModel::class.java)
        after.fetchSurveyHash("PHY11M")
        awaitUntil { after.getSurveyHash().value?.status == ResourceStatus.SUCCESS }
        Thread.sleep(200)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(ClassplusApplication.isSurveyDeeplinkPending)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
