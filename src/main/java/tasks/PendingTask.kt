package tasks

/** A finished background task: whether it succeeded, and its result or failure. */
interface PendingTask<T> {
    fun isSuccessful(): Boolean

    fun getResult(): T

    fun getException(): Exception?
}
