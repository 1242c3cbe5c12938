/*
 * Short-named extensions that forward to kotlin-reflect's internal descriptor, name and type APIs,
 * and to OkHttp's TaskRunner, so callers can use those short names. Each one only delegates and
 * adds no checks of its own.
 */
package app.util2

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import okhttp3.internal.concurrent.TaskRunner

// The obfuscated member names MiscHelpers calls on kotlin-reflect and OkHttp types, mapped to the real members.

internal fun KotlinType.O0(): UnwrappedType = unwrap()

/**
 * On a flexible type, b is the lower bound and c is the upper bound. For example, a Java String
 * seen from Kotlin has the bounds String and String?.
 */
internal val FlexibleType.b: SimpleType get() = lowerBound

internal val FlexibleType.c: SimpleType get() = upperBound

internal fun DeclarationDescriptor.c_5(): DeclarationDescriptor? = containingDeclaration

internal fun FqName.d(): Boolean = isRoot

internal fun FqName.e(): FqName = parent()

internal fun FqName.g(): Name = shortName()

internal fun ModuleDescriptor.z(fqName: FqName): PackageViewDescriptor = getPackage(fqName)

internal fun PackageViewDescriptor.t(): MemberScope = memberScope

/**
 * Returns null when the scope has no classifier of that name.
 */
internal fun MemberScope.g(name: Name, location: LookupLocation): ClassifierDescriptor? =
    getContributedClassifier(name, location)

internal fun ClassDescriptor.x0(): MemberScope = unsubstitutedInnerClassesScope

/**
 * shared is TaskRunner.INSTANCE, the process-wide runner. name below is only the runner's toString
 * text.
 */
internal val TaskRunner.Companion.shared: TaskRunner get() = TaskRunner.INSTANCE

internal val TaskRunner.name: String get() = toString()
