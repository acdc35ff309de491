// Stand-in for com.github.dmstocking:optional (not served here): its backport of java.util.function.Consumer,
// the argument type of Optional.ifPresent / ifPresentOrElse.
package com.github.dmstocking.optional.java.util.function;

public interface Consumer<T> {
    void accept(T t);
}
