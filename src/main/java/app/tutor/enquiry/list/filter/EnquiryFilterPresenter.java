/*
 * Declares the filter-screen loads: tutors, sources and follow-ups each on its own, or all three
 * in one sequence.
 */
package app.tutor.enquiry.list.filter;

import app.common.viewmodel.BasePresenterContract;

public interface EnquiryFilterPresenter<V extends EnquiryFilterView> extends BasePresenterContract<V> {
    void loadTutors();

    void loadAll();

    void loadSources();

    void loadFollowups();
}
