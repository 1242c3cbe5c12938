package tp

/** Obfuscated name of the kotlin-reflect lookup location. */
typealias b_2 = kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
