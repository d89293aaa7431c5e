package co.classplus.app.ui.tutor.enquiry.list

import android.os.Bundle
import android.widget.TextView
import app.tutor.enquiry.list.EnquiriesPresenter
import app.tutor.enquiry.list.EnquiriesView
import co.classplus.app.data.model.enquiry.EnquiryListModel
import co.classplus.app.data.model.caretaker.GetTutorsModel
import co.classplus.app.ui.base.BaseActivity

/** The enquiry list: loads the caretaker tutors and the first page with the presenter's filters, and shows the count. */
class EnquiriesActivity : BaseActivity(), EnquiriesView {

    lateinit var presenter: EnquiriesPresenter<EnquiriesView>
    lateinit var output: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        output = TextView(this)
        setContentView(output)
        // Inject before attach and before any presenter call, since the presenter is lateinit.
        appComponent.inject(this)
        attach(presenter)
        presenter.loadCaretakerTutors()
        loadEnquiries()
    }

    /** Loads the page at the presenter's offset unless one is loading: the chosen caretaker's, else the user's. */
    fun loadEnquiries() {
        // The flag is set before the call, so a second request made while a page loads is dropped.
        if (presenter.isLoading) return
        presenter.setLoading(true)
        val caretakerTutorId = appComponent.dataManager.getEnquiryCaretakerTutorId()
        // -1 means no caretaker has been chosen; the presenter's own tutorId is used instead.
        presenter.loadEnquiries(if (caretakerTutorId != -1) caretakerTutorId else presenter.tutorId)
    }

    /** The list's end was reached: the next page, if a full page came last. */
    fun loadMore() {
        if (presenter.hasMore()) loadEnquiries()
    }

    override fun showCaretakerTutors(tutorList: GetTutorsModel) {
        // A null data or list shows an empty list rather than failing.
        output.append("Caretaker tutors: ${tutorList.data?.list.orEmpty().joinToString { it.name.toString() }}\n")
    }

    override fun showEnquiries(enquiries: EnquiryListModel) {
        output.append("${enquiries.enquiryModel.enquiries.size} enquiries\n")
    }
}
