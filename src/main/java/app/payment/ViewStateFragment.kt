/*
 * Clears and rebinds its views on every view-state change.
 */
package app.payment

import screens.ScreenFragment

import mvi.ViewState

class ViewStateFragment : ScreenFragment() {

    override fun onViewStateChanged(state: ViewState) {
        resetViews()
        // Without a view, only resetViews runs.
        view?.let { bindViews(it) }
    }

    companion object
}
