/*
 * String request body that declares a UTF-8 JSON content type instead of TypedString's plain text.
 */
package com.hx.hbb.data.common.utils;

import retrofit.mime.TypedString;

/**
 * 以 json 类型提交的请求体
 */
public class TypedJsonString extends TypedString {

    public TypedJsonString(String json) {
        super(json);
    }

    @Override
    public String mimeType() {
        return "application/json; charset=UTF-8";
    }
}
