package tasks

/** Told when a task has finished, successfully or not. */
fun interface TaskCompleteListener<T> {
    fun onComplete(task: PendingTask<T>)
}
