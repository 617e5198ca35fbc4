// Stands in for ActiveAndroid's @Column: marks a Model field stored as a column, with its constraints.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /** SQLite's ON CONFLICT resolutions. */
    enum ConflictAction { FAIL, REPLACE }

    /** SQLite's foreign key actions; '_' is written as a space. */
    enum ForeignKeyAction { CASCADE, NO_ACTION }

    /** Column name; the field name when empty. */
    String name() default "";

    boolean index() default false;

    boolean unique() default false;

    ConflictAction onUniqueConflict() default ConflictAction.FAIL;

    /** Table-level UNIQUE groups this column belongs to. */
    String[] uniqueGroups() default {};

    /** Conflict action of each group in uniqueGroups, by position. */
    ConflictAction[] onUniqueConflicts() default {};

    /** For a Model field (stored as the referenced row's Id). */
    ForeignKeyAction onDelete() default ForeignKeyAction.NO_ACTION;

    ForeignKeyAction onUpdate() default ForeignKeyAction.NO_ACTION;
}
