package app.ui

/** Where the publications toolbar is shown: on the home tab or in the explore tab. */
enum class ToolbarMode {
    HOME,
    EXPLORE
}
