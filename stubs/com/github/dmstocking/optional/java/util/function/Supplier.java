// Stand-in for com.github.dmstocking:optional (not served here): its backport of java.util.function.Supplier,
// the argument type of Optional.orElseGet.
package com.github.dmstocking.optional.java.util.function;

public interface Supplier<T> {
    T get();
}
