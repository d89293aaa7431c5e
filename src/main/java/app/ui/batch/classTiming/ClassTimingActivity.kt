/*
 * Builds the class timing screen in code and keeps the chosen week days in dayAdapter's list,
 * which is what gets saved. onCreate reads the extras, lays out the subject, faculty and day rows,
 * and seeds the list from EXTRA_DAYS. It then attaches the presenter and asks it to load subjects
 * and faculties. The presenter answers through onSubjectsLoaded and onFacultiesLoaded, and a tap
 * writes the choice straight back into its subject and faculty fields. save reads dayAdapter.list
 * as it stands at that moment.
 */
package app.ui.batch.classTiming

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.classplus.app.data.model.base.NameId
import co.classplus.app.data.model.days.DayV2
import co.classplus.app.ui.base.BaseActivity

/**
 * The class timing editor of a batch (EXTRA_BATCH_ID, EXTRA_BATCH_CODE): subject and faculty to
 * pick, week days to toggle, each day's timings (EXTRA_DAYS to start from). Save adds the classes,
 * or with EXTRA_CLASS_ID updates that class to the first timing.
 */
class ClassTimingActivity : BaseActivity(), ClassTimingView, DayTimingAdapter.DayActionListener {

    lateinit var presenter: ClassTimingPresenter<ClassTimingView>
    lateinit var subjectsLayout: LinearLayout
    lateinit var facultiesLayout: LinearLayout
    lateinit var daysLayout: LinearLayout
    lateinit var dayRecycler: RecyclerView
    lateinit var emptyView: TextView
    lateinit var saveView: TextView
    val dayAdapter = DayTimingAdapter(ArrayList(), this)
    /**
     * Both ids are -1 when their extra is missing. For classId, -1 makes save add classes instead
     * of updating one.
     */
    private var batchId = -1
    private var classId = -1

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        batchId = intent.getIntExtra(EXTRA_BATCH_ID, -1)
        classId = intent.getIntExtra(EXTRA_CLASS_ID, -1)
        subjectsLayout = LinearLayout(this)
        facultiesLayout = LinearLayout(this)
        daysLayout = LinearLayout(this)
        emptyView = TextView(this).apply { text = "Nothing to choose from"; visibility = View.GONE }
        dayRecycler = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); adapter = dayAdapter }
        saveView = TextView(this).apply { text = "Save"; setOnClickListener { save() } }
        // Day numbers start at 1: Mon is index 0 plus one, so 1, and Sun is 7.
        DAY_NAMES.forEachIndexed { i, name ->
            daysLayout.addView(TextView(this).apply { text = name; setOnClickListener { toggleDay(DayV2(i + 1, name)) } })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(subjectsLayout, facultiesLayout, emptyView, daysLayout, dayRecycler, saveView).forEach { addView(it) }
        })
        // A missing or wrongly typed extra starts with no days instead of failing.
        dayAdapter.setDays(intent.getSerializableExtra(EXTRA_DAYS) as? ArrayList<DayV2> ?: arrayListOf())
        presenter = appComponent.classTimingPresenter()
        attach(presenter)
        presenter.loadSubjects(batchId)
        presenter.loadFaculties(intent.getStringExtra(EXTRA_BATCH_CODE), appComponent.dataManager.getCurrentUserId(), "")
    }

    /** Adds the day (in week order) or removes it when it is already there. */
    private fun toggleDay(day: DayV2) {
        // Filtering by day number removes any existing entry for that day. If nothing was removed,
        // the sizes still match and the day is added. For example, with [Mon 1, Wed 3], toggling
        // Tue 2 gives [Mon, Wed, Tue], which is sorted to [Mon, Tue, Wed]. Toggling Wed 3 instead
        // gives [Mon].
        val days = ArrayList(dayAdapter.list.filter { it.dayNumber != day.dayNumber })
        if (days.size == dayAdapter.list.size) days.add(day)
        days.sortBy { it.dayNumber }
        dayAdapter.setDays(days)
    }

    private fun save() {
        if (classId == -1) {
            presenter.addClass(dayAdapter.list, batchId)
        } else {
            // An update sends one timing only: the first timing of the first day. When there is
            // none, both times are sent as empty strings.
            val timing = dayAdapter.list.firstOrNull()?.timingList?.firstOrNull()
            presenter.startTime = timing?.dayStartTime ?: ""
            presenter.endTime = timing?.dayEndTime ?: ""
            presenter.updateClass(classId, batchId)
        }
    }

    /** One row per option, the chosen one marked; a tap chooses it. */
    private fun showOptions(layout: LinearLayout, options: List<NameId?>, chosen: NameId?, choose: (NameId) -> Unit) {
        layout.removeAllViews()
        options.filterNotNull().forEach { option ->
            layout.addView(TextView(this).apply {
                // The match uses identity, so only the exact object held as chosen is marked; an
                // equal copy is not.
                text = if (option === chosen) "[${option.name}]" else option.name
                // After choosing, the rows are redrawn with the tapped option as the marked one.
                setOnClickListener { choose(option); showOptions(layout, options, option, choose) }
            })
        }
    }

    override fun onSubjectsLoaded() = showOptions(subjectsLayout, presenter.subjects, presenter.subject) { presenter.subject = it }

    override fun onFacultiesLoaded() = showOptions(facultiesLayout, presenter.faculties, presenter.faculty) { presenter.faculty = it }

    override fun showEmptyState() {
        emptyView.visibility = View.VISIBLE
    }

    override fun onTimingsSaved() = showToast("Class timings saved")

    override fun onClassUpdated() = showToast("Class updated")

    override fun onTimingChanged(day: DayV2, position: Int, dayPosition: Int, isStartTime: Boolean) {
    }

    override fun onDayAction(dayNumber: Int, dayText: String) = toggleDay(DayV2(dayNumber, dayText))

    companion object {
        const val EXTRA_BATCH_ID = "EXTRA_BATCH_ID"
        const val EXTRA_BATCH_CODE = "EXTRA_BATCH_CODE"
        const val EXTRA_CLASS_ID = "EXTRA_CLASS_ID"
        const val EXTRA_DAYS = "EXTRA_DAYS"
        val DAY_NAMES = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
    }
}
