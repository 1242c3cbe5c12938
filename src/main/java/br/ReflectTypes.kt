package br

/** Obfuscated names of the kotlin-reflect type model (KotlinType and its unwrapped forms). */
typealias d0 = kotlin.reflect.jvm.internal.impl.types.KotlinType
typealias x_2 = kotlin.reflect.jvm.internal.impl.types.FlexibleType
typealias k0_2 = kotlin.reflect.jvm.internal.impl.types.SimpleType
