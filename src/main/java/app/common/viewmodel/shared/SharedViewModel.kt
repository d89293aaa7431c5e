/*
 * An injectable view model that declares no members of its own.
 */
package app.common.viewmodel.shared

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class SharedViewModel @Inject constructor() : ViewModel()
