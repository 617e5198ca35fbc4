/*
 * Targets from which a field can be excluded: map, bean, JSON, or all.
 */
package com.hx.hbb.data.classgroup.transformer.anno;

/**
 * 不序列化的范围
 */
public enum ConvertRange{
    NOT_TO_MAP, NOT_TO_BEAN, NOT_TO_JSON, NOT_TO_ALL
}
