package tasks

/** The side of a task that is completed by hand, with a result or a failure. */
interface TaskResultSource<T> {
    fun setResult(result: T)

    fun setException(exception: Exception)
}
