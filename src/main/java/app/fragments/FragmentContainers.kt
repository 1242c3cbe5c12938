package app.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

/**
 * The fragment shown in this container, which lies in a fragment's view: what
 * FragmentContainerView.getFragment (fragment 1.4) returns; this build's fragment library (1.3.6)
 * lacks it.
 */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> FragmentContainerView.getFragment(): F =
    FragmentManager.findFragment<Fragment>(this).childFragmentManager.findFragmentById(id) as F
