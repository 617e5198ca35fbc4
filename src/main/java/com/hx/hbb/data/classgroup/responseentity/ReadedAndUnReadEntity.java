/*
 * Holds readers and unreaders as public StudentEntity lists that start empty, so they are non-null
 * unless reassigned.
 */
package com.hx.hbb.data.classgroup.responseentity;

import com.hx.hbb.data.common.responseentity.StudentEntity;

import java.util.ArrayList;
import java.util.List;

public class ReadedAndUnReadEntity {
    public List<StudentEntity> readers = new ArrayList<>();
    public List<StudentEntity> unreaders = new ArrayList<>();
}
