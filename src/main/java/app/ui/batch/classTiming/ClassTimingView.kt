/*
 * Callbacks for subject, faculty and class save results, and for failures.
 */
package app.ui.batch.classTiming

import app.common.viewmodel.MvpView

interface ClassTimingView : MvpView {
    fun onTimingsSaved()
    fun onClassUpdated()
    fun showEmptyState()
    fun onFacultiesLoaded()
    fun onSubjectsLoaded()
}
