package com.hx.hbb.data.classgroup.transformer.convertor;

import com.activeandroid.Model;
import com.hx.hbb.data.classgroup.transformer.anno.ConvertRange;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills beans from JSON objects by key = field name, with the type rules of BeanConvertor. A
 * JSON array or object going into a String field is kept as its JSON text. Missing keys and
 * nulls leave the field as it was.
 */
public class JsonConvertor {

    public <T> T jsonToBean(JSONObject json, T target) {
        for (Class<?> c = target.getClass(); c != Model.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Object value = json.opt(field.getName());
                if (value == null || value == JSONObject.NULL || BeanConvertor.skip(field, ConvertRange.NOT_TO_BEAN)) {
                    continue;
                }
                value = BeanConvertor.convert(value, field);
                if (value != null) {
                    try {
                        field.setAccessible(true);
                        field.set(target, value);
                    } catch (IllegalAccessException e) {
                        // not writable: skipped
                    }
                }
            }
        }
        return target;
    }

    public <T> List<T> jsonToBeanCollection(JSONArray jsonArray, Class<T> cls) throws Exception {
        List<T> beans = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            beans.add(jsonToBean(jsonArray.getJSONObject(i), cls.newInstance()));
        }
        return beans;
    }
}
