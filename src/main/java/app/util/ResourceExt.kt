package app.util

import app.core.Resource

/** The data of the resource, or null when there is no resource or it holds none. */
fun <T> Resource<T>?.unwrap(): T? = this?.getData()
