package functions;

import kotlin.jvm.functions.Function1;

/** A function of one argument, callable from Kotlin as a lambda. */
public interface SingleArgFunction<P, R> extends Function1<P, R> {
}
