/*
 * Holder for student contact data returned by the student use case: a list of classes plus a map
 * from a string key to that key's students. Plain getters and setters with no copying or null
 * checks.
 */
package com.hx.hbb.data.contactbook.responseentity;

import com.hx.hbb.data.classlist.entity.ClassEntity;
import com.hx.hbb.data.common.responseentity.StudentEntity;

import java.util.List;
import java.util.Map;

public class ContactStudentEntity {
    private List<ClassEntity> classEntities;
    private Map<String, List<StudentEntity>> studentEntityMap;

    public List<ClassEntity> getClassEntities() {
        return classEntities;
    }

    public void setClassEntities(List<ClassEntity> classEntities) {
        this.classEntities = classEntities;
    }

    public Map<String, List<StudentEntity>> getStudentEntityMap() {
        return studentEntityMap;
    }

    public void setStudentEntityMap(Map<String, List<StudentEntity>> studentEntityMap) {
        this.studentEntityMap = studentEntityMap;
    }
}
