package com.hx.hbb.data.classgroup.transformer.convertor;

import com.activeandroid.Model;
import com.hx.hbb.data.classgroup.transformer.anno.ConvertRange;
import com.hx.hbb.data.classgroup.transformer.anno.GenericType;
import com.hx.hbb.data.classgroup.transformer.anno.NotConvert;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Copies same-named fields from one bean to another, along both class hierarchies. Static
 * fields, the fields of Model itself and fields marked NOT_TO_BEAN or NOT_TO_ALL on either side
 * are left out; a value whose type cannot be converted is skipped.
 */
public class BeanConvertor<S, T> {

    /**
     * target is a template: a new instance of its class is filled and returned, so one template
     * can serve many conversions. The template's own values are not read.
     */
    public static <R> R toAnotherBean(Object source, R target) {
        try {
            R bean = (R) target.getClass().newInstance();
            for (Class<?> c = bean.getClass(); c != Model.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Field from = findField(source.getClass(), field.getName());
                    if (skip(field, ConvertRange.NOT_TO_BEAN) || from == null || skip(from, ConvertRange.NOT_TO_BEAN)) {
                        continue;
                    }
                    from.setAccessible(true);
                    Object value = convert(from.get(source), field);
                    if (value != null) {
                        field.setAccessible(true);
                        field.set(bean, value);
                    }
                }
            }
            return bean;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != Model.class && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    static boolean skip(Field field, ConvertRange range) {
        if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
            return true;
        }
        NotConvert notConvert = field.getAnnotation(NotConvert.class);
        if (notConvert != null) {
            for (ConvertRange r : notConvert.value()) {
                if (r == range || r == ConvertRange.NOT_TO_ALL) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns value into the type of field: numbers and numeric text into int, long or boolean
     * (non-zero is true), a List into its JSON array text, JSON array text into a List of the
     * class named by GenericType (ArrayList if none). Returns null when it cannot.
     */
    static Object convert(Object value, Field field) {
        Class<?> type = field.getType();
        if (value == null || (!type.isPrimitive() && type.isInstance(value))) {
            return value;
        }
        String text = value.toString();
        try {
            if (type == String.class) {
                return value instanceof List ? new JSONArray((List) value).toString() : text;
            } else if (type == int.class || type == Integer.class) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(text);
            } else if (type == long.class || type == Long.class) {
                return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text);
            } else if (type == boolean.class || type == Boolean.class) {
                return value instanceof Number ? ((Number) value).intValue() != 0 : Boolean.valueOf(text);
            } else if (List.class.isAssignableFrom(type)) {
                GenericType genericType = field.getAnnotation(GenericType.class);
                List list = (List) (genericType != null ? genericType.instantiate() : ArrayList.class).newInstance();
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.get(i));
                }
                return list;
            }
        } catch (Exception e) {
            // not convertible: skipped
        }
        return null;
    }
}
