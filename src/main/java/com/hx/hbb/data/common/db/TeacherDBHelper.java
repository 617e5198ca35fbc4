/*
 * Reads cached class and school data from the local ActiveAndroid database, scoped by the current
 * class and school ids held in GlobalConstants. Teacher rows keep their details as a JSON string,
 * so each row is parsed into a TeacherEntity and its avatar path is turned into a full URL before
 * the list is returned.
 */
package com.hx.hbb.data.common.db;

import com.activeandroid.query.Select;
import com.hx.hbb.data.classgroup.transformer.convertor.JsonConvertor;
import com.hx.hbb.data.classlist.model.StudentModel;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.model.TeacherModel;
import com.hx.hbb.data.common.responseentity.TeacherEntity;
import com.hx.hbb.data.common.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TeacherDBHelper {
    public static int getNativeStudentCount() {
        // Counts only student rows whose class_id equals the current GlobalConstants.classId,
        // giving 0 when none match.
        return new Select().from(StudentModel.class).where("class_id=?",  GlobalConstants.classId).count();
    }

    public static List<TeacherEntity> getNativeTeacher() {
        List<TeacherModel> teacherModels = new ArrayList<>();

        teacherModels = new Select().from(TeacherModel.class)
                .where("school_id=?", GlobalConstants.schoolId)
                .execute();

        List<TeacherEntity> teacherEntities = new ArrayList<>();
        if (null != teacherModels) {
            for (TeacherModel teacherModel : teacherModels) {
                try {
                    // 转json 对应类
                    TeacherEntity entity = new TeacherEntity();
                    JSONObject jsonObject = new JSONObject(teacherModel.getData());
                    // A row whose data is not valid JSON, or fails conversion, throws here and the
                    // empty catch skips it, so the result can hold fewer entries than the rows
                    // matched.
                    entity = new JsonConvertor().jsonToBean(jsonObject, entity);
                    // 将内容模型 转VO 模型
                    entity.setUser_avatar(ImageUrlUtils.getImageUrlWithDomain(entity.getUser_avatar()));
                    teacherEntities.add(entity);
                } catch (Exception e) {
                }
            }
        }
        return teacherEntities;
    }
}
