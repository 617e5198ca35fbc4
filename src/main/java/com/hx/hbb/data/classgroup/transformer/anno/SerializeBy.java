/*
 * Field annotation naming the class that serializes and deserializes that field's value, readable
 * at runtime.
 */
package com.hx.hbb.data.classgroup.transformer.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通过指定的序列化/反序列化类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializeBy {
    Class value();
}
