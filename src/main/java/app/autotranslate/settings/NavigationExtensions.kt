package app.autotranslate.settings

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

/** Navigates to the directions' target and takes this screen off the back stack. */
fun Fragment.navigateWithPopSelf(directions: NavDirections) {
    val navController = findNavController()
    val current = navController.currentDestination?.id
    val options = if (current != null) NavOptions.Builder().setPopUpTo(current, true).build() else null
    navController.navigate(directions, options)
}

/** This fragment's navigation controller (the one navigation-fragment-ktx's extension returns). */
fun Fragment.findNavController(): androidx.navigation.NavController = NavHostFragment.findNavController(this)
