package api

import app.onboarding.OnboardingStatus
import com.google.gson.JsonElement
import experiments.ExperimentVariant
import io.reactivex.Single

/**
 * Tells the server that the account starts onboarding again after the device was assigned to an
 * experiment variant. Callers pass an instance as the first argument; it holds nothing.
 */
class StringUtils {
    companion object {
        /** Resets the account's onboarding status to not completed; a failure ends with JsonNull. */
        @JvmStatic
        fun send(api: StringUtils, variant: ExperimentVariant): Single<JsonElement> =
            app.strings.StringUtils.sendStatus(app.strings.StringUtils(), OnboardingStatus.NOT_COMPLETED)
    }
}
