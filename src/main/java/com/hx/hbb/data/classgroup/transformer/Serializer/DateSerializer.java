/*
 * Converts a Date to its millisecond timestamp written as decimal text, and parses that text back.
 */
package com.hx.hbb.data.classgroup.transformer.Serializer;

import java.util.Date;

public class DateSerializer implements Serializer<Date> {

    @Override
    public String serialization(Date value) {
        return value.getTime() + "";
    }

    @Override
    public Date deserialization(String string) {
        return new Date(Long.parseLong(string));
    }
}
