package app.launch

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Fragment base for screens with a view model: everything BaseBindingFragment does, plus the
 * view model's messages shown through showMessage.
 */
abstract class AppViewModel<VB : ViewDataBinding, VM : BaseViewModel> : BaseBindingFragment<VB>() {
    abstract fun getViewModel(): BaseViewModel

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().messages.collect { showMessage(it, true) }
        }
    }
}
