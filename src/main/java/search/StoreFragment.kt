package search

import base.BaseFragment

/** A store screen: when its store-availability flag turns true it hands over to the publication store (ObserverDispatcher2 kind 9). */
open class StoreFragment : BaseFragment()
