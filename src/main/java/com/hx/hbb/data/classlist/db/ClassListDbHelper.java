/*
 * Reads and writes the class list and its students in the ActiveAndroid tables. Reading loads all
 * classes and then attaches each class's students with one query per class id. Saving replaces the
 * stored data with the given list: both tables are cleared first, and then each class and each of
 * its students is saved.
 */
package com.hx.hbb.data.classlist.db;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.hx.hbb.data.classlist.model.ClassModel;
import com.hx.hbb.data.classlist.model.StudentModel;

import java.util.ArrayList;
import java.util.List;

public class ClassListDbHelper {

    public static List<ClassModel> getClassInfo() {
        List<ClassModel> classModels = null;
        // A failed class query yields an empty list instead of an exception, so callers always
        // receive a list.
        try {
            classModels = new Select().from(ClassModel.class).execute();
        } catch (Exception e) {
            classModels = new ArrayList<ClassModel>();
        }
        for (int i=0; i < classModels.size(); i++) {
            classModels.get(i).setStudents(getStudentsByClassId(classModels.get(i).getClass_id()));
        }
        return classModels;
    }

    public static List<StudentModel> getStudentsByClassId(String classId) {
        return new Select().from(StudentModel.class).where("class_id = ?", classId).execute();
    }

    /**
     * Returns the first match, or null when none exists; user_id is a unique column, so at most
     * one row is expected.
     */
    public static StudentModel getStudentById(String userId) {
        List<StudentModel> studentModels = new Select().from(StudentModel.class).where("user_id = ?", userId).execute();
        if (studentModels.size() == 0) {
            return null;
        } else {
            return studentModels.get(0);
        }
    }

    public static void saveClassInfo(List<ClassModel> classModels) {
        // An empty list leaves both tables untouched; otherwise every class and every student is
        // deleted before the new rows are saved.
        if (classModels.size() > 0) {
            new Delete().from(ClassModel.class).execute();
            new Delete().from(StudentModel.class).execute();
        }
        for (int i = 0; i < classModels.size(); i++) {
            ClassModel classModel = classModels.get(i);
            classModel.save();
            // Each class must carry a non-null student list; students are saved separately because
            // they live in their own table.
            for (int k = 0; k < classModel.getStudents().size(); k++) {
                StudentModel stuModel = classModel.getStudents().get(k);
                stuModel.save();
            }
        }
    }
}
