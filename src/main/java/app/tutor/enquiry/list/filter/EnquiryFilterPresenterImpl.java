/*
 * Fetches the options for the enquiry filter screen (sources, tutors and follow-ups) through the
 * data manager and passes each list, or an error, to the view. Each list can be fetched alone, or
 * loadAll chains the three requests in a fixed order and uses loadStep to tell which response has
 * arrived. Requests run on the io scheduler and results are handled on the ui scheduler. Each
 * callback returns early once the view has detached. Every subscription is added to the composite
 * disposable.
 */
package app.tutor.enquiry.list.filter;

import co.classplus.app.data.model.enquiry.GetTutorResponse;
import co.classplus.app.ui.base.BasePresenter;

import javax.inject.Inject;

import app.data.DataManager;
import app.filestorage.rx.SchedulerProvider;

import io.reactivex.Observable;

public class EnquiryFilterPresenterImpl<V extends EnquiryFilterView> extends BasePresenter<V> implements EnquiryFilterPresenter<V> {

    // Index of the next response expected from the concatenated requests in loadAll()
    public int loadStep = 0;
    @Inject
    public EnquiryFilterPresenterImpl(DataManager dataManager
            , SchedulerProvider schedulerProvider
            , io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadTutors() {
        // This load does not show loading itself but hides it on completion. A null data payload
        // is shown as a tutors error, while a null list inside non-null data is passed to
        // showTutors as it is.
        getCompositeDisposable().add(getDataManager().getEnquiryTutors(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    if(data.getData() !=null) {
                        getMvpView().showTutors(data.getData().getList());
                    }else {
                        getMvpView().showTutorsError();
                    }
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    getMvpView().showTutorsError();
                }));

    }

    @Override
    public void loadAll() {
        getMvpView().showLoading();
        loadStep = 0;
        // concat subscribes to sources, then tutors, then follow-ups, each only after the previous
        // one completes, so responses arrive in that order for loadStep to match. An error in any
        // request ends the chain, and later requests are not made.
        getCompositeDisposable().add(Observable.concat(sourcesObservable().subscribeOn(getSchedulerProvider().io())
                , tutorsObservable().subscribeOn(getSchedulerProvider().io())
                , followupsObservable().subscribeOn(getSchedulerProvider().io())
        )
                .observeOn(getSchedulerProvider().ui()).subscribeOn(getSchedulerProvider().io())
                .subscribe(response -> {
                    if (!isViewAttached()) return;
                    // hideLoading runs on each of the three responses, not only the last.
                    getMvpView().hideLoading();
                    // Every response advances loadStep, one with no data too, so each reaches its
                    // own callback.
                    if(response.getData() !=null && response.getData().getList() !=null) {
                        if (loadStep == 0) {
                            loadStep = loadStep + 1;
                            getMvpView().showSources(response.getData().getList());
                        } else if (loadStep == 1) {
                            loadStep = loadStep + 1;
                            getMvpView().showTutors(response.getData().getList());
                        } else if (loadStep == 2) {
                            // loadStep stays at 2 here, since no response follows the third.
                            getMvpView().showFollowups(response.getData().getList());
                        }
                    }else {
                        // For example, if sources return no list, loadStep becomes 1 and a filter
                        // error is shown; the tutors response then still reaches showTutors.
                        loadStep = loadStep + 1;
                        getMvpView().showFilterError();
                    }
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    getMvpView().showFilterError();
                }));


    }


    public final Observable<GetTutorResponse> sourcesObservable() {
        // Each call builds a new request with the token read at that moment; nothing is subscribed
        // here.
        return getDataManager().getEnquirySources(getDataManager().getAccessToken());
    }

    public final Observable<GetTutorResponse> tutorsObservable() {
        return getDataManager().getEnquiryTutors(getDataManager().getAccessToken());
    }

    public final Observable<GetTutorResponse> followupsObservable() {
        return getDataManager().getEnquiryFollowups(getDataManager().getAccessToken());
    }


    @Override
    public void loadSources() {
        // Unlike loadTutors and loadFollowups, this load shows loading before it starts.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().getEnquirySources(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    if(data.getData() !=null) {
                        getMvpView().showSources(data.getData().getList());
                    }else {
                        getMvpView().showSourcesError();
                    }
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    getMvpView().showSourcesError();
                }));

    }

    @Override
    public void loadFollowups() {
        // Like loadTutors, this does not call showLoading but hides it when the request finishes.
        getCompositeDisposable().add(getDataManager().getEnquiryFollowups(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    if(data.getData() !=null) {
                        getMvpView().showFollowups(data.getData().getList());
                    }else {
                        getMvpView().showFollowupsError();
                    }
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    getMvpView().showFollowupsError();
                }));


    }
}
