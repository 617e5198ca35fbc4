package com.hx.hbb.data.classgroup.transformer;

/**
 * 类型转换接口
 */
public abstract interface Transformer {
    /**
     * Two-way conversion; getSerializedType and getDeserializedType name the two sides.
     */
    public abstract Object serialize(Object object);

    public abstract Object deserialize(Object object);

    public abstract Class<?> getSerializedType();

    public abstract Class<?> getDeserializedType();
}
