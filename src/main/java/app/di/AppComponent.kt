/*
 * Builds the app's view models, presenters and helpers from one Application and base URL. One data
 * manager and one scheduler provider are made with the component and passed to everything it
 * builds, while each object that takes a CompositeDisposable is given a new one. View models are
 * reached by class through a single map wrapped in one shared ViewModelFactory, which fragments
 * receive. Presenters come from the generic builders or are set into activities by the inject
 * overloads through a factory and members-injector pair. None of the providers here caches a view
 * model or presenter, so each request constructs a new one.
 */
package app.di

import android.app.Application
import androidx.lifecycle.ViewModel
import app.batch.detail.BatchDetailPresenter
import app.batch.detail.BatchDetailView
import app.batch.detail2.BatchDetailViewModel
import app.batch.meta.BatchMetaViewModel
import app.batch.timing.BatchTimingPresenter
import app.batch.timing.BatchTimingView
import app.batchlist.presenter.BatchListPresenter
import app.batchlist.presenter.BatchListView
import app.batchlist.presenter.BatchListViewModel
import app.common.viewmodel.AppBase
import app.common.viewmodel.BaseFragment
import app.common.viewmodel.BasePresenterContract
import app.common.viewmodel.MvpView
import app.common.viewmodel.OtpLoginViewModel
import app.common.viewmodel.ViewModelFactory
import app.common.viewmodel.shared.SharedViewModel
import app.data.AppDataManager
import app.data.DataManager
import app.feerecord.installments.PaymentsInstallmentsActivity_MembersInjector
import app.feerecord.installments.PaymentsInstallmentsMvpPresenter
import app.feerecord.installments.PaymentsInstallmentsMvpView
import app.feerecord.installments.PaymentsInstallmentsPresenter_Factory
import app.filestorage.rx.AppSchedulerProvider
import app.filestorage.rx.SchedulerProvider
import app.login.flow.GuestLoginViewModel
import app.login.flow.UserLoginViewModel
import app.signup.login.LoginViewModel
import app.subscriber.update.SubscriberUpdateUtility
import app.testlink.viewmodel.TestLinkViewModelFactory
import app.tutor.enquiry.list.EnquiriesActivityMembersInjector
import app.tutor.enquiry.list.EnquiriesPresenter
import app.tutor.enquiry.list.EnquiriesPresenterImplFactory
import app.tutor.enquiry.list.EnquiriesView
import app.tutor.enquiry.list.filter.EnquiryFilterActivityMembersInjector
import app.tutor.enquiry.list.filter.EnquiryFilterPresenter
import app.tutor.enquiry.list.filter.EnquiryFilterPresenterImplFactory
import app.tutor.enquiry.list.filter.EnquiryFilterView
import app.ui.batch.classTiming.ClassTimingPresenter
import app.ui.batch.classTiming.ClassTimingView
import app.ui.carousel.CarouselActivity
import app.ui.carousel.CarouselActivityMembersInjector
import app.ui.carousel.CarouselMvpPresenter
import app.ui.carousel.CarouselPresenterFactory
import app.ui.carousel.CarouselView
import app.ui.presenter.BaseActivity
import app.ui.presenter.PresenterFactory
import app.ui.presenter.PresenterMembersInjector
import app.ui.recommendcourse.RecommendCourseActivityMembersInjector
import app.ui.recommendcourse.RecommendCourseMvpPresenter
import app.ui.recommendcourse.RecommendCourseView
import app.ui.recommendcourse.RecommendPresenterFactory
import app.ui.recommendcourse.receipt.RecommendReceiptActivityMembersInjector
import app.ui.recommendcourse.receipt.RecommendReceiptMvpPresenter
import app.ui.recommendcourse.receipt.RecommendReceiptPresenterFactory
import app.ui.recommendcourse.receipt.RecommendReceiptView
import app.ui.teststats.StoreTestStatsActivityMembersInjector
import app.ui.teststats.StoreTestStatsMvpPresenter
import app.ui.teststats.StoreTestStatsPresenterFactory
import app.ui.teststats.StoreTestStatsView
import app.ui.tutor.couponManagement.apply.CouponPresenter
import app.ui.tutor.couponManagement.apply.CouponView
import app.videostore.category.CategoryPresenter
import app.videostore.category.CategoryView
import app.videostore.faculty.FacultyViewModel
import co.classplus.app.ui.common.videostore.recommendCourse.RecommendCourseActivity
import co.classplus.app.ui.common.videostore.recommendCourse.selectReceipt.RecommendReceiptActivity
import co.classplus.app.ui.common.videostore.teststats.StoreTestStatsActivity
import co.classplus.app.ui.tutor.enquiry.list.EnquiriesActivity
import co.classplus.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity
import co.classplus.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Provider

/**
 * The app's object graph, joined by hand as a generated component would join it: singletons, the
 * view model map of ViewModelModule's bindings, and presenters through their factories and injectors.
 */
class AppComponent(private val application: Application, baseUrl: String) {

    /**
     * Built eagerly in the constructor and shared: every view model, presenter and utility made
     * here holds this same instance and so sees the same stored session values.
     */
    val dataManager: DataManager = AppDataManager(application, baseUrl)
    val schedulerProvider: SchedulerProvider = AppSchedulerProvider()

    /**
     * The first two providers return the shared instances on every get, while
     * compositeDisposableProvider makes a new CompositeDisposable per get. Presenters built
     * through these factories therefore never share a container, and disposing one leaves the
     * others' subscriptions alone.
     */
    private val dataManagerProvider = Provider { dataManager }
    private val schedulerProviderProvider = Provider { schedulerProvider }
    private val compositeDisposableProvider = Provider { CompositeDisposable() }

    /**
     * A new AppBase, with its own CompositeDisposable, on every call; view models that take one
     * never share it with each other or with the AppBase the map returns.
     */
    private fun appBase() = AppBase(dataManager, schedulerProvider, CompositeDisposable())

    /**
     * Also new per call, with a further AppBase of its own.
     */
    private fun otpLoginViewModel() = OtpLoginViewModel(appBase(), application, dataManager)

    /** The bindings of ViewModelModule, keyed by class. */
    val viewModelCreators: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        SharedViewModel::class.java to Provider<ViewModel> { SharedViewModel() },
        AppBase::class.java to Provider<ViewModel> { appBase() },
        OtpLoginViewModel::class.java to Provider<ViewModel> { otpLoginViewModel() },
        LoginViewModel::class.java to Provider<ViewModel> {
            // The disposable passed here and the one inside appBase() are two separate containers;
            // the user-login, batch-detail and batch-list entries below are built the same way.
            LoginViewModel(dataManager, CompositeDisposable(), schedulerProvider, appBase())
        },
        FacultyViewModel::class.java to Provider<ViewModel> { FacultyViewModel(appBase(), dataManager) },
        UserLoginViewModel::class.java to Provider<ViewModel> {
            UserLoginViewModel(dataManager, CompositeDisposable(), schedulerProvider, appBase())
        },
        GuestLoginViewModel::class.java to Provider<ViewModel> {
            // Gets its own private OtpLoginViewModel, distinct from the map's entry for that
            // class. It is therefore given three separate CompositeDisposables: the direct one,
            // its AppBase's, and the one in the OTP view model's AppBase.
            GuestLoginViewModel(CompositeDisposable(), schedulerProvider, appBase(), application, dataManager, otpLoginViewModel())
        },
        BatchDetailViewModel::class.java to Provider<ViewModel> {
            BatchDetailViewModel(dataManager, CompositeDisposable(), schedulerProvider, appBase())
        },
        BatchMetaViewModel::class.java to Provider<ViewModel> { BatchMetaViewModel() },
        BatchListViewModel::class.java to Provider<ViewModel> {
            BatchListViewModel(dataManager, CompositeDisposable(), schedulerProvider, appBase())
        }
    )

    /**
     * Must stay below viewModelCreators: property initializers run top to bottom and this one
     * reads the map at once, so moving it up would give the factory a null map.
     */
    val viewModelFactory = ViewModelFactory(viewModelCreators)

    /**
     * Outside the map: each call returns a new factory with a fresh disposable and the shared data
     * manager and schedulers.
     */
    fun testLinkViewModelFactory() = TestLinkViewModelFactory(dataManager, CompositeDisposable(), schedulerProvider)

    fun subscriberUpdateUtility() = SubscriberUpdateUtility(dataManager)

    /**
     * V is fixed by the expected type, e.g. val p: BatchDetailPresenter<MyView> =
     * component.batchDetailPresenter(). Each call returns a new presenter with its own disposable,
     * as do the builders below.
     */
    fun <V : BatchDetailView> batchDetailPresenter() = BatchDetailPresenter<V>(dataManager, schedulerProvider, CompositeDisposable())

    fun <V : BatchListView> batchListPresenter() = BatchListPresenter<V>(dataManager, schedulerProvider, CompositeDisposable())

    fun <V : BatchTimingView> batchTimingPresenter() = BatchTimingPresenter<V>(dataManager, schedulerProvider, CompositeDisposable())

    fun <V : ClassTimingView> classTimingPresenter() = ClassTimingPresenter<V>(dataManager, schedulerProvider, CompositeDisposable())

    fun <V : CouponView> couponPresenter() = CouponPresenter<V>(dataManager, schedulerProvider, CompositeDisposable())

    fun <V : CategoryView> categoryPresenter() = CategoryPresenter<V>(dataManager, schedulerProvider, CompositeDisposable())

    /**
     * Only assigns the shared factory; no view model is built here, and every fragment injected
     * receives the same factory instance.
     */
    fun inject(fragment: BaseFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    /**
     * The injector is handed a Provider, not a presenter. Each get on it builds a
     * PaymentsInstallmentsPresenter_Factory from the three component providers and takes a
     * presenter from it, holding the shared data manager and schedulers and a new disposable. The
     * overloads below follow the same pattern.
     */
    fun inject(activity: PaymentsInstallmentsActivity) = PaymentsInstallmentsActivity_MembersInjector(
        Provider<PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView>> { PaymentsInstallmentsPresenter_Factory<PaymentsInstallmentsMvpView>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider).get() }
    ).injectMembers(activity)

    fun inject(activity: EnquiriesActivity) = EnquiriesActivityMembersInjector(
        Provider<EnquiriesPresenter<EnquiriesView>> { EnquiriesPresenterImplFactory<EnquiriesView>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider).get() }
    ).injectMembers(activity)

    fun inject(activity: EnquiryFilterActivity) = EnquiryFilterActivityMembersInjector(
        Provider<EnquiryFilterPresenter<EnquiryFilterView>> { EnquiryFilterPresenterImplFactory<EnquiryFilterView>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider).get() }
    ).injectMembers(activity)

    fun inject(activity: CarouselActivity) = CarouselActivityMembersInjector(
        Provider<CarouselMvpPresenter<CarouselView>> { CarouselPresenterFactory<CarouselView>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider).get() }
    ).injectMembers(activity)

    fun inject(activity: RecommendCourseActivity) = RecommendCourseActivityMembersInjector(
        Provider<RecommendCourseMvpPresenter<RecommendCourseView>> { RecommendPresenterFactory<RecommendCourseView>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider).get() }
    ).injectMembers(activity)

    fun inject(activity: RecommendReceiptActivity) = RecommendReceiptActivityMembersInjector(
        Provider<RecommendReceiptMvpPresenter<RecommendReceiptView>> { RecommendReceiptPresenterFactory<RecommendReceiptView>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider).get() }
    ).injectMembers(activity)

    fun inject(activity: StoreTestStatsActivity) = StoreTestStatsActivityMembersInjector(
        Provider<StoreTestStatsMvpPresenter<StoreTestStatsView>> { StoreTestStatsPresenterFactory<StoreTestStatsView>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider).get() }
    ).injectMembers(activity)

    /**
     * Kotlin chooses among these overloads by the argument's static type. An activity held as
     * BaseActivity lands here even if a narrower overload exists, and its presenter is typed only
     * to MvpView.
     */
    fun inject(activity: BaseActivity) = PresenterMembersInjector(
        Provider<BasePresenterContract<MvpView>> { PresenterFactory<MvpView>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider).get() }
    ).injectMembers(activity)
}
