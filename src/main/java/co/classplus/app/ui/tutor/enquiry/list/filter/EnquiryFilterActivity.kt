/*
 * Shows the enquiry filter options as text lines appended to one TextView built in code. After
 * injection the screen attaches to the presenter and asks it to load everything. The presenter
 * answers through the show and error callbacks, each of which appends one line, so the lines
 * follow the order of those calls.
 */
package co.classplus.app.ui.tutor.enquiry.list.filter

import android.os.Bundle
import android.widget.TextView
import app.tutor.enquiry.list.filter.EnquiryFilterPresenter
import app.tutor.enquiry.list.filter.EnquiryFilterView
import co.classplus.app.data.model.base.NameId
import co.classplus.app.ui.base.BaseActivity
import java.util.ArrayList

/** The enquiry filter options: sources, tutors and follow-ups, loaded together. */
class EnquiryFilterActivity : BaseActivity(), EnquiryFilterView {

    lateinit var presenter: EnquiryFilterPresenter<EnquiryFilterView>
    lateinit var output: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        output = TextView(this)
        setContentView(output)
        appComponent.inject(this)
        // Attaching comes before loadAll so that callbacks arising from the load find a view.
        attach(presenter)
        presenter.loadAll()
    }

    /**
     * Joins the names with Kotlin's default ", " separator. An empty list gives the label with
     * nothing after the colon, for example "Tutors: ", and a null name prints as "null".
     */
    private fun show(label: String, items: ArrayList<NameId>) {
        output.append("$label: ${items.joinToString { it.name.toString() }}\n")
    }

    override fun showSources(sources: ArrayList<NameId>) = show("Sources", sources)

    override fun showTutors(tutors: ArrayList<NameId>) = show("Tutors", tutors)

    override fun showFollowups(followupList: ArrayList<NameId>) = show("Follow-ups", followupList)

    override fun showSourcesError() {
        output.append("Sources could not be loaded\n")
    }

    override fun showTutorsError() {
        output.append("Tutors could not be loaded\n")
    }

    override fun showFollowupsError() {
        output.append("Follow-ups could not be loaded\n")
    }

    override fun showFilterError() {
        output.append("Filters could not be loaded\n")
    }
}
