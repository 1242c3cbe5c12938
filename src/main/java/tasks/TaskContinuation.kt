package tasks

/** Runs after a task has finished and turns it into the next value. */
fun interface TaskContinuation<T, R> {
    fun then(task: PendingTask<T>): R
}
