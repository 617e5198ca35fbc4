package com.hx.hbb.data.common.db;

import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.hx.hbb.data.classgroup.transformer.convertor.BeanConvertor;
import com.hx.hbb.data.classlist.model.StudentModel;
import com.hx.hbb.data.common.responseentity.StudentEntity;
import com.hx.hbb.data.common.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentDBHelper {

    /**
     * Students of one class stored on the device, avatars with the image domain added. The list is
     * a new one that the caller may change.
     */
    public static List<StudentEntity> getNativeStudent(String classId) {
        List<StudentModel> studentModels = new Select().from(StudentModel.class).where("class_id=?", classId).execute();
        List<StudentEntity> studentEntities = new ArrayList<>();
        for (StudentModel studentModel : studentModels) {
            StudentEntity studentEntity = BeanConvertor.toAnotherBean(studentModel, new StudentEntity());
            if (!TextUtils.isEmpty(studentEntity.getUser_avatar())) {
                studentEntity.setUser_avatar(ImageUrlUtils.getImageUrlWithDomain(studentEntity.getUser_avatar()));
            }
            studentEntities.add(studentEntity);
        }
        return studentEntities;
    }
}
