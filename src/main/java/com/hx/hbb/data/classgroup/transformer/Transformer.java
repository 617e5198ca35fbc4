/*
 * Contract for converting objects both ways, exposing the type found on each side.
 */
package com.hx.hbb.data.classgroup.transformer;

/**
 * 类型转换接口
 */
public interface Transformer {
    public Object serialize(Object object);

    public Object deserialize(Object object);

    public Class<?> getSerializedType();

    public Class<?> getDeserializedType();
}
