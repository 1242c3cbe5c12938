/*
 * Immutable view state holding a payment data resource that starts as Loading, plus an optional
 * content type, thumbnail bitmap and action result. withResult() derives a copy that differs only
 * in its action result.
 */
package payment2

import android.graphics.Bitmap
import payment.PaymentContentType
import payment.PaymentData
import app.core.Result as ActionState
import app.core.Resource
import mvi.ViewState

data class PaymentState(
    val paymentData: Resource<PaymentData> = Resource.Loading(),
    val paymentContentType: PaymentContentType? = null,
    val singleIssueThumbnail: Bitmap? = null,
    val actionState: ActionState? = null
) : ViewState {

    /**
     * The output is labelled State rather than PaymentState, with the fields in constructor order.
     */
    override fun toString(): String =
        "State(paymentData=$paymentData, paymentContentType=$paymentContentType, " +
            "singleIssueThumbnail=$singleIssueThumbnail, actionState=$actionState)"

    companion object {
        /** The state with only its action result replaced. */
        @JvmStatic
        fun withResult(state: PaymentState, result: ActionState?): PaymentState = state.copy(actionState = result)
    }
}
