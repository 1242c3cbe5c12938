package app.dispatch5

import tasks.PendingAction

/** Holds an action kept for later; CallbackDispatcher runs it as a TaskAction. */
class DeferredAction(@JvmField val action: PendingAction)
