/*
 * Gives short aliases to internal kotlin-reflect descriptor types, so other code can name
 * declaration, classifier, package fragment, module and class descriptors briefly.
 */
package mp

/** Obfuscated names of the kotlin-reflect descriptors. */
typealias k_2 = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
typealias h_2 = kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
typealias e0_2 = kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
typealias b0 = kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
typealias e = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
