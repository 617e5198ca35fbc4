/*
 * Field annotation naming the concrete class to instantiate; runtime retention lets reflection
 * read it.
 */
package com.hx.hbb.data.classgroup.transformer.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义实例化类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GenericType {
    Class instantiate();
}
