package app.autotranslate.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evsanor.laopinion.android.R

/** The navigation targets the translation settings screen can open. */
class FlowUiModelBridge {
    fun openRootContentList(): NavDirections = ActionOnlyNavDirections(R.id.action_open_root_content_list)
}
