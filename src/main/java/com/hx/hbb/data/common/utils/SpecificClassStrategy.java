/*
 * Gson exclusion rule that skips one class, and any subclass of it, wherever it appears as a type.
 * It also skips every field declared directly in a second class.
 */
package com.hx.hbb.data.common.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class SpecificClassStrategy implements ExclusionStrategy {
    private final Class<?> excludedThisClass;
    private final Class<?> excludedThisClassFields;

    public SpecificClassStrategy(Class<?> excludedThisClass, Class<?> excluedThisClassFields)
    {
        this.excludedThisClass = excludedThisClass;
        this.excludedThisClassFields = excluedThisClassFields;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        if (clazz == null) {
            return false;
        }

        // Walks up the superclass chain until the chain ends in null, which returns false. For B
        // extending excluded A, B fails equals, A then matches, and the result is true.
        return (clazz.equals(excludedThisClass)) ? true : shouldSkipClass(clazz.getSuperclass());
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f)
    {
        // Compares the field's declaring class by identity, so fields declared in a subclass of
        // that class are kept.
        return (f.getDeclaringClass() == excludedThisClassFields);
    }
}
