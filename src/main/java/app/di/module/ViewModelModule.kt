package app.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.batch.detail2.BatchDetailViewModel
import app.batch.meta.BatchMetaViewModel
import app.batchlist.presenter.BatchListViewModel
import app.common.viewmodel.AppBase
import app.common.viewmodel.OtpLoginViewModel
import app.common.viewmodel.ViewModelFactory
import app.common.viewmodel.shared.SharedViewModel
import app.login.flow.GuestLoginViewModel
import app.login.flow.UserLoginViewModel
import app.signup.login.LoginViewModel
import app.videostore.faculty.FacultyViewModel
import dagger.Binds
import dagger.Module

/**
 * Each binding places a view model into the factory's creator map; keying annotations are absent
 * here, so keys come from elsewhere or bindings would collide.
 */
@Module
abstract class ViewModelModule {

    // binding VMFactory
    @Binds
    abstract fun bindViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Returning the base ViewModel type is what lets ViewModelFactory receive all of these as one
     * map.
     */
    @Binds
    abstract fun bindSharedViewModel(viewModel: SharedViewModel): ViewModel

    @Binds
    abstract fun bindAppBaseViewModel(viewModel: AppBase): ViewModel

    @Binds
    abstract fun bindOtpLoginViewModel(viewModel: OtpLoginViewModel): ViewModel

    @Binds
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    abstract fun bindFacultyViewModel(viewModel: FacultyViewModel): ViewModel

    @Binds
    abstract fun bindUserLoginViewModel(viewModel: UserLoginViewModel): ViewModel

    @Binds
    abstract fun bindGuestLoginViewModel(viewModel: GuestLoginViewModel): ViewModel

    @Binds
    abstract fun bindBatchDetailViewModel(viewModel: BatchDetailViewModel): ViewModel

    @Binds
    abstract fun bindBatchMetaViewModel(viewModel: BatchMetaViewModel): ViewModel

    @Binds
    abstract fun bindBatchListViewModel(viewModel: BatchListViewModel): ViewModel
}
