/*
 * Base for fragments that set up their buttons. getFragmentComponent reads the app component from
 * the host activity's application, so it needs the fragment to be attached.
 */
package app.common.viewmodel

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import co.classplus.app.ClassplusApplication

abstract class BaseFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    fun getFragmentComponent(): AppComponent =
        (requireActivity().application as ClassplusApplication).appComponent

    abstract fun setupButtons(view: View?)
}
