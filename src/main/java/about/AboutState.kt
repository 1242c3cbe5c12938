package about

import config.AppConfig

/** The about screen's content: the links it offers and the app version. */
sealed class AboutState {
    object Loading : AboutState()

    data class Loaded(val config: AboutConfig, val version: String) : AboutState()
}

/** The about screen's links, from the app configuration. */
class AboutConfig(
    val socialLinks: SocialLinks,
    val privacyPolicyUrl: String?,
    val legalUrl: String?,
    val appConfig: AppConfig
)

/** What the about screen is asked to do. */
sealed class AboutEvent {
    /** The debug section was unlocked: open the settings with it. */
    object Debug : AboutEvent()

    data class Navigate(val url: String) : AboutEvent()
}

/** The publisher's pages on social networks; null when the configuration names none. */
class SocialLinks(
    val facebook: String? = null,
    val twitter: String? = null,
    val instagram: String? = null,
    val youtube: String? = null
)
