/*
 * Two-way conversion contract between a value of type T and a String.
 */
package com.hx.hbb.data.classgroup.transformer.Serializer;

/**
 * 序列化接口
 */
public interface Serializer<T> {
    public String serialization(T t);
    public T deserialization(String string);
}
