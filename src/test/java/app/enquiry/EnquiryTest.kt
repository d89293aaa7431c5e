/*
 * Tests the tutor's enquiry list and its filter screen against the seeded backend, logged in
 * before each test as tutor 101 with user type 3. The list screen writes its output as text lines,
 * a count for each loaded page and the caretaker tutors, which the tests read back through shows
 * and lastLine. Filters are set on the presenter, which turns them into query values and pages by
 * 30. The start, dialogs, messages and retry helpers come from the fees test package.
 */
package app.enquiry

import android.content.DialogInterface
import app.AppTest
import app.fees.dialogs
import app.fees.messages
import app.fees.retry
import app.fees.start
import app.filestorage.constants.FilterOption
import app.tutor.enquiry.list.EnquiriesPresenterImpl
import app.tutor.enquiry.list.filter.EnquiryFilterPresenterImpl
import app.tutor.enquiry.list.filter.EnquiryFilterView
import co.classplus.app.data.model.base.NameId
import co.classplus.app.data.model.enquiry.EnquiryDate
import co.classplus.app.data.model.enquiry.EnquiryFollowup
import co.classplus.app.data.model.enquiry.EnquiryStatus
import co.classplus.app.data.model.enquiry.GetTutorResponse
import co.classplus.app.ui.tutor.enquiry.list.EnquiriesActivity
import co.classplus.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class EnquiryTest : AppTest() {

    @Before
    fun logInAsTutorAsha() {
        dataManager.setAccessToken("tutor-token-asha")
        dataManager.setCurrentUserType(3)
        dataManager.setCurrentTutorId(101)
    }

    private fun listScreen(): Pair<EnquiriesActivity, EnquiriesPresenterImpl<*>> {
        val screen = start(EnquiriesActivity::class.java)
        // The screen is ready once both of its loads, the caretaker tutors and the first page,
        // have written their lines.
        awaitUntil { screen.shows("Caretaker") && screen.shows("enquiries") }
        return screen to screen.presenter as EnquiriesPresenterImpl<*>
    }

    private fun EnquiriesActivity.shows(kind: String) = output.text.contains(kind)

    /** The last line the screen shows of a kind: a page's count, else the caretaker tutors. */
    private fun EnquiriesActivity.lastLine(kind: String = "enquiries") = output.text.trim().lines().last { it.contains(kind) }

    /**
     * Marks any of the four filter item types as selected, or clears the mark with on false; other
     * types pass through unchanged.
     */
    private fun <T> selected(item: T, on: Boolean = true): T = item.apply {
        when (this) {
            is NameId -> isSelected = on
            is EnquiryDate -> isSelected = on
            is EnquiryStatus -> isSelected = on
            is EnquiryFollowup -> isSelected = on
        }
    }

    @Test
    fun enquiryListShowsAFullPageThenTheRestAndStops() {
        val (screen, presenter) = listScreen()
        assertEquals("30 enquiries", screen.lastLine())
        // offset is 30 after the first page and still 30 after the short second page of 4, which
        // ends paging.
        assertEquals(30, presenter.offset)
        assertTrue(presenter.hasMore())
        screen.loadMore()
        awaitUntil { screen.lastLine() == "4 enquiries" }
        assertEquals(30, presenter.offset)
        assertFalse(presenter.hasMore())
        screen.loadMore()
        // With no more pages, loadMore starts nothing.
        assertFalse(presenter.isLoading)
    }

    @Test
    fun filterScreenShowsSourcesTutorsAndFollowupsInOrder() {
        val screen = start(EnquiryFilterActivity::class.java)
        awaitUntil { screen.output.text.lines().size > 3 }
        assertEquals(
            "Sources: Walk-in, Website, Referral, Facebook\nTutors: Asha Rao, Vikram Singh, Meera Iyer\nFollow-ups: Call, Visit, Message\n",
            screen.output.text.toString()
        )
        // loaded again, each list reaches its own callback again
        screen.presenter.loadAll()
        // The second load appends three more lines, one per list, in the same order.
        awaitUntil { screen.output.text.lines().size > 6 }
        assertEquals(listOf("Sources", "Tutors", "Follow-ups"), screen.output.text.lines().drop(3).take(3).map { it.substringBefore(":") })
    }

    @Test
    fun filtersJoinSelectedValuesAndEachReachesItsOwnQuery() {
        val (screen, presenter) = listScreen()
        // Only selected statuses are joined, by value, with commas and no spaces.
        presenter.setStatusList(arrayListOf(selected(EnquiryStatus("Open", "open")), EnquiryStatus("Closed", "closed"), selected(EnquiryStatus("Converted", "converted"))))
        assertEquals("open,converted", presenter.statusFilter)
        // A selected follow-up whose value is empty is left out, leaving only 1.
        presenter.setFollowupList(arrayListOf(selected(EnquiryFollowup("Blank", "")), selected(EnquiryFollowup("Call", "1"))))
        assertEquals("1", presenter.followupFilter)
        presenter.setDateList(arrayListOf(EnquiryDate("Today", "today")))
        // No date is selected, so the date filter is null rather than empty.
        assertNull(presenter.dateFilter)
        // An empty list joins to null.
        assertNull(presenter.joinIds(arrayListOf(), 1))
        val sources = arrayListOf(selected(NameId(1, "Walk-in")), selected(NameId(2, "Website")), NameId(3, "Referral"))
        // The second argument picks the field: 2 joins the ids, 1 the names.
        assertEquals("1,2" to "Walk-in,Website", presenter.joinIds(sources, 2) to presenter.joinIds(sources, 1))

        // Each filter alone, against tutor 101's 34 seeded enquiries
        fun case(filter: EnquiriesPresenterImpl<*>.() -> Unit, count: Int) = filter to count
        val cases = listOf(
            case({ setSourceList(sources) }, 18),
            case({ setDateList(arrayListOf(selected(EnquiryDate("Overdue", "overdue")))) }, 8),
            case({ setTutorList(arrayListOf(NameId(101, "Asha Rao"), selected(NameId(103, "Meera Iyer")))) }, 11),
            case({ setDateRange("2024-03-01") }, 10),
            case({ setStatusList(arrayListOf(selected(EnquiryStatus("Open", "open")), selected(EnquiryStatus("Converted", "converted")))) }, 21),
            case({ setFollowupList(arrayListOf(selected(EnquiryFollowup("Visit", "2")))) }, 11),
            case({ setSearchText("pooja"); setSelectedType(FilterOption.OLDEST_FIRST) }, 5)
        )
        // Each case first clears every filter and the paging, then applies only its own, so the
        // counts do not mix.
        val counts = cases.map { (filter, _) ->
            presenter.apply {
                setSourceList(null); setDateList(null); setTutorList(null); setDateRange(null); setStatusList(null)
                setFollowupList(null); setSearchText(null); setSelectedType(null); resetPaging(); filter()
            }
            screen.loadEnquiries()
            awaitUntil { !presenter.isLoading }
            // The count is the number before " enquiries" in the last page line.
            screen.lastLine().substringBefore(" ").toInt()
        }
        assertEquals(cases.map { it.second }, counts)
        // No call failed along the way.
        assertTrue(dialogs().isEmpty())
    }

    @Test
    fun tutorIdByUserTypeCaretakersAndDates() {
        val (screen, presenter) = listScreen()
        // User type 3 gives the stored tutor id; type 1 gives -1.
        assertEquals(101, presenter.tutorId)
        dataManager.setCurrentUserType(1)
        assertEquals(-1, presenter.tutorId)
        // -1 goes as no tutor: all 37 of the org's enquiries, so the second page has 7
        presenter.resetPaging()
        screen.loadEnquiries()
        awaitUntil { screen.lastLine() == "30 enquiries" && !presenter.isLoading }
        screen.loadMore()
        awaitUntil { screen.lastLine() == "7 enquiries" }

        // the screen shows the caretaker tutors; the one chosen is the one whose enquiries it lists when reopened
        assertEquals("Caretaker tutors: Vikram Singh, Meera Iyer", screen.lastLine("Caretaker"))
        presenter.selectTutor(102)
        // listScreen starts a second screen, whose first page has the 3 enquiries of tutor 102.
        assertEquals("3 enquiries", listScreen().first.lastLine())

        // isDateBefore compares the given date, read with the given pattern, with now.
        assertTrue(presenter.isDateBefore("01/01/2020", "dd/MM/yyyy"))
        assertFalse(presenter.isDateBefore("01/01/2999", "dd/MM/yyyy"))
        assertEquals("02:30 PM Mar 05, 2024", presenter.formatDate("2024-03-05 14:30", "yyyy-MM-dd HH:mm"))
    }

    @Test
    fun failedListAndCaretakerCallsAreRetriedFromTheScreen() {
        // With the expired token both loads fail, each with its own dialog carrying the backend's
        // message; pressing both positive buttons with a valid token loads both.
        dataManager.setAccessToken("expired-token-asha")
        val screen = start(EnquiriesActivity::class.java)
        awaitUntil { messages().size == 2 }
        assertEquals(listOf("Access token invalid or expired", "Access token invalid or expired"), messages())
        dataManager.setAccessToken("tutor-token-asha")
        dialogs().forEach { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        awaitUntil { screen.shows("Caretaker") && screen.shows("enquiries") }
        assertEquals("30 enquiries", screen.lastLine())

        // A student token makes the caretaker call fail; once the tutor token is back, retry()
        // presses Retry and the caretaker line is written again.
        dataManager.setAccessToken("student-token-aarav")
        screen.presenter.loadCaretakerTutors()
        awaitUntil { messages().isNotEmpty() }
        dataManager.setAccessToken("tutor-token-asha")
        retry()
        awaitUntil { screen.output.text.trim().lines().last().startsWith("Caretaker") }
    }

    @Test
    fun filterOptionErrorsGoToTheirOwnCallbacks() {
        // The screen's own load fails as "Filters"; each list loaded on its own then reports its
        // own failure, four lines in all, compared sorted since their order is not fixed.
        dataManager.setAccessToken("expired-token-asha")
        val screen = start(EnquiryFilterActivity::class.java)
        awaitUntil { screen.output.text.isNotEmpty() }
        screen.presenter.loadSources()
        screen.presenter.loadTutors()
        screen.presenter.loadFollowups()
        awaitUntil { screen.output.text.lines().size > 4 }
        assertEquals(
            listOf("Filters", "Follow-ups", "Sources", "Tutors").map { "$it could not be loaded" },
            screen.output.text.trim().lines().sorted()
        )

        // sources that come back without a list leave the tutors and follow-ups in their places
        dataManager.setAccessToken("tutor-token-asha")
        // The presenter is built on a data manager whose getEnquirySources answers with no list,
        // and is attached to the same screen, whose output is cleared first.
        val noSources = EnquiryFilterPresenterImpl<EnquiryFilterView>(dataManagerAnswering("getEnquirySources", Observable.just(GetTutorResponse())), graph.schedulerProvider, CompositeDisposable())
        noSources.onAttach(screen)
        screen.output.text = ""
        noSources.loadAll()
        awaitUntil { screen.output.text.lines().size > 3 }
        // The missing sources are reported with the filters message, yet the tutors and follow-ups
        // still arrive after it.
        assertEquals(listOf("Filters could not be loaded", "Tutors", "Follow-ups"), screen.output.text.lines().take(3).map { it.substringBefore(":") })
    }
}
