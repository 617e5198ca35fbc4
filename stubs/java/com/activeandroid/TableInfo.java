// Stands in for ActiveAndroid's table metadata: reads a Model class's annotations and maps its fields to columns.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {
    private static final Map<Class<?>, TableInfo> sInfos = new HashMap<>();

    final Class<? extends Model> type;
    final String name;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> columns = new ArrayList<>();

    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = sInfos.get(type);
        if (info == null) {
            info = new TableInfo(type);
            sInfos.put(type, info);
        }
        return info;
    }

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    fields.add(field);
                    columns.add(column.name().isEmpty() ? field.getName() : column.name());
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    List<Class<? extends Model>> references() {
        List<Class<? extends Model>> list = new ArrayList<>();
        for (Field field : fields) {
            if (Model.class.isAssignableFrom(field.getType())) {
                list.add((Class<? extends Model>) field.getType());
            }
        }
        return list;
    }

    /** CREATE TABLE and CREATE INDEX statements for this table. */
    @SuppressWarnings("unchecked")
    List<String> createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name + "\" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        Map<String, List<String>> groups = new LinkedHashMap<>();
        Map<String, Column.ConflictAction> groupActions = new HashMap<>();
        List<String> statements = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            Column column = field.getAnnotation(Column.class);
            String col = columns.get(i);
            sql.append(", \"").append(col).append("\" ").append(field.getType() == String.class ? "TEXT" : "INTEGER");
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict());
            }
            if (Model.class.isAssignableFrom(field.getType())) {
                sql.append(" REFERENCES \"").append(of((Class<? extends Model>) field.getType()).name)
                        .append("\"(Id) ON DELETE ").append(column.onDelete().name().replace('_', ' '))
                        .append(" ON UPDATE ").append(column.onUpdate().name().replace('_', ' '));
            }
            String[] names = column.uniqueGroups();
            for (int g = 0; g < names.length; g++) {
                if (!groups.containsKey(names[g])) {
                    groups.put(names[g], new ArrayList<String>());
                }
                groups.get(names[g]).add("\"" + col + "\"");
                if (g < column.onUniqueConflicts().length) {
                    groupActions.put(names[g], column.onUniqueConflicts()[g]);
                }
            }
            if (column.index()) {
                statements.add("CREATE INDEX IF NOT EXISTS \"index_" + name + "_" + col + "\" ON \"" + name + "\"(\"" + col + "\")");
            }
        }
        for (Map.Entry<String, List<String>> group : groups.entrySet()) {
            Column.ConflictAction action = groupActions.get(group.getKey());
            sql.append(", UNIQUE (").append(android.text.TextUtils.join(", ", group.getValue())).append(") ON CONFLICT ")
                    .append(action != null ? action : Column.ConflictAction.FAIL);
        }
        statements.add(0, sql.append(")").toString());
        return statements;
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object value = fields.get(i).get(model);
                String col = columns.get(i);
                if (value instanceof Model) {
                    value = ((Model) value).getId();
                }
                if (value == null) {
                    values.putNull(col);
                } else if (value instanceof String) {
                    values.put(col, (String) value);
                } else if (value instanceof Integer) {
                    values.put(col, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(col, (Long) value);
                } else {
                    throw new IllegalArgumentException("Unsupported column type " + value.getClass() + " of " + name + "." + col);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Rows matching where (null: all), sorted by orderBy, at most limit (null: no limit). */
    public <T extends Model> List<T> select(String where, String[] args, String orderBy, String limit) {
        Cursor cursor = ActiveAndroid.getDatabase(this).query(name, null, where, args, null, null, orderBy, limit);
        try {
            List<T> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(this.<T>load(cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    public int count(String where, String[] args) {
        return (int) DatabaseUtils.queryNumEntries(ActiveAndroid.getDatabase(this), name, where, args);
    }

    public void delete(String where, String[] args) {
        ActiveAndroid.getDatabase(this).delete(name, where, args);
    }

    /** A model filled from the cursor's current row; a Model field is read from its own table. */
    @SuppressWarnings("unchecked")
    <T extends Model> T load(Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                Class<?> fieldType = field.getType();
                int index = cursor.getColumnIndexOrThrow(columns.get(i));
                if (cursor.isNull(index)) {
                    if (!fieldType.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (fieldType == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (fieldType == long.class || fieldType == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (Model.class.isAssignableFrom(fieldType)) {
                    // Each referenced row is read with its own query into a new object, and its
                    // Model fields are loaded the same way in turn; ActiveAndroid first looks the
                    // row up in its entity cache, so there one row loads as one shared object.
                    field.set(model, new Select().from((Class<? extends Model>) fieldType)
                            .where("Id=?", cursor.getLong(index)).executeSingle());
                } else {
                    throw new IllegalArgumentException("Unsupported column type " + fieldType + " of " + name + "." + columns.get(i));
                }
            }
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
