/*
 * Contract for the class timing presenter: selection state the view reads and writes, plus calls
 * to load subjects and faculties and to add or update classes.
 */
package app.ui.batch.classTiming

import app.common.viewmodel.BasePresenterContract
import co.classplus.app.data.model.base.NameId
import co.classplus.app.data.model.days.DayV2
import java.util.ArrayList

interface ClassTimingPresenterContract<V : ClassTimingView> : BasePresenterContract<V> {

    var startTime: String
    var endTime: String
    var subject: NameId?
    var subjects: ArrayList<NameId?>
    var faculty: NameId?
    var faculties: ArrayList<NameId?>

    fun addClass(days: ArrayList<DayV2>, batchId: Int)
    fun updateClass(classId: Int, batchId: Int)
    fun loadSubjects(batchId: Int)
    fun loadFaculties(batchCode: String?, userId: Int, batchOwnerName: String)

}
