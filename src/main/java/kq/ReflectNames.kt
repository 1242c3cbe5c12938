package kq

/** Obfuscated name of the kotlin-reflect fully-qualified name. */
typealias c_2 = kotlin.reflect.jvm.internal.impl.name.FqName
