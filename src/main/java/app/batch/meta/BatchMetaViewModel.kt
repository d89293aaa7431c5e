/*
 * An injectable view model that declares no members of its own.
 */
package app.batch.meta

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class BatchMetaViewModel @Inject constructor() : ViewModel()
