package work

/** A unit of background work; its value is handed to whoever waits for it. */
fun interface TaskAction {
    fun runAction(): Any?
}
