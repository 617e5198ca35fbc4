// Stands in for the hidden platform interface Fresco 0.9 uses, which SDK 35 no longer has.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
