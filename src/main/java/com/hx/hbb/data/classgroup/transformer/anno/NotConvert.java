/*
 * Field annotation listing the ranges where that field is skipped; several ranges can be given
 * together.
 */
package com.hx.hbb.data.classgroup.transformer.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 不转换
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotConvert {
    ConvertRange[] value();
}
