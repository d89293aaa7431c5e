/*
 * Feeds Dagger the pieces ViewModelFactory needs. It binds the factory as
 * ViewModelProvider.Factory and contributes ten view model classes to the class-to-Provider map
 * that the factory's constructor receives. A view model class is found by exact key only if it has
 * a binding here.
 */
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
import dagger.multibindings.IntoMap

/**
 * Each binding places a view model into the factory's creator map, keyed by its class.
 */
@Module
abstract class ViewModelModule {

    // binding VMFactory
    @Binds
    abstract fun bindViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Dagger rejects two entries with the same key at compile time, so each class can be bound
     * into this map only once.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SharedViewModel::class)
    abstract fun bindSharedViewModel(viewModel: SharedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AppBase::class)
    abstract fun bindAppBaseViewModel(viewModel: AppBase): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OtpLoginViewModel::class)
    abstract fun bindOtpLoginViewModel(viewModel: OtpLoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FacultyViewModel::class)
    abstract fun bindFacultyViewModel(viewModel: FacultyViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UserLoginViewModel::class)
    abstract fun bindUserLoginViewModel(viewModel: UserLoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GuestLoginViewModel::class)
    abstract fun bindGuestLoginViewModel(viewModel: GuestLoginViewModel): ViewModel

    /**
     * No scope annotation sits on these bindings, so what each Provider.get() returns depends on
     * how the view model class itself is scoped.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BatchDetailViewModel::class)
    abstract fun bindBatchDetailViewModel(viewModel: BatchDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BatchMetaViewModel::class)
    abstract fun bindBatchMetaViewModel(viewModel: BatchMetaViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BatchListViewModel::class)
    abstract fun bindBatchListViewModel(viewModel: BatchListViewModel): ViewModel
}
