package bundles

import base.BaseFragment

/** The bundles screen; while a bundle request runs it shows the base progress dialog (MultiObserver kind 1). */
class BundlesFragment : BaseFragment()
