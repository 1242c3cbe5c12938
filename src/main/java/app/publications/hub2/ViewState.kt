/*
 * Two view states, Empty and Error, in a sealed BaseViewState subclass.
 */
package app.publications.hub2

import presentation.BaseViewState

sealed class ViewState : BaseViewState() {
    class Empty: ViewState()
    class Error: ViewState()
}
