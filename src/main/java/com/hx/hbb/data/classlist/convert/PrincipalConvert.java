/*
 * Parses server JSON into school, principal and class models with Gson, then reshapes class models
 * into entities for display. jsonToPrincipal and jsonToClass first parse with org.json and take
 * only the top-level "data" member, an object or an array, then bind it with a Gson built around a
 * SpecificClassStrategy constructed from Model.class. transforClassEntity and
 * transforContactStudentEntity take already-parsed ClassModel lists and build new entity objects
 * from them. The models are not changed by these conversions. The contact version also copies each
 * student through BeanConvertor and groups the students by class id.
 */
package com.hx.hbb.data.classlist.convert;

import com.activeandroid.Model;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hx.hbb.data.auth.model.PrincipalModel;
import com.hx.hbb.data.classgroup.transformer.convertor.BeanConvertor;
import com.hx.hbb.data.classlist.entity.ClassEntity;
import com.hx.hbb.data.classlist.model.ClassModel;
import com.hx.hbb.data.classlist.model.SchoolsModel;
import com.hx.hbb.data.classlist.model.StudentModel;
import com.hx.hbb.data.common.responseentity.StudentEntity;
import com.hx.hbb.data.common.utils.CharacterParser;
import com.hx.hbb.data.common.utils.ImageUrlUtils;
import com.hx.hbb.data.common.utils.SpecificClassStrategy;
import com.hx.hbb.data.contactbook.responseentity.ContactStudentEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 校长转换类
 */
public class PrincipalConvert {

    /**
     * Reads the whole string as a JSON array of schools; the anonymous TypeToken keeps the List
     * element type that erasure would otherwise drop.
     */
    public static List<SchoolsModel> jsonToSchool(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<SchoolsModel>>(){}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Throws if the text is not a JSON object or has no "data" object; only that sub-object is
     * written back to text and bound to PrincipalModel.
     */
    public static PrincipalModel jsonToPrincipal(String json) throws Exception {
        JSONObject object = new JSONObject(json);
        Gson gson = new GsonBuilder().setExclusionStrategies(new SpecificClassStrategy(null, Model.class)).create();
        return gson.fromJson(object.getJSONObject("data").toString(), PrincipalModel.class);
    }

    /**
     * Same path as jsonToPrincipal, except that "data" must be an array, and each of its elements
     * becomes a ClassModel.
     */
    public static List<ClassModel> jsonToClass(String json) throws Exception {
        JSONObject object = new JSONObject(json);
        Gson gson = new GsonBuilder().setExclusionStrategies(new SpecificClassStrategy(null, Model.class)).create();
        return gson.fromJson(object.getJSONArray("data").toString(), new TypeToken<List<ClassModel>>(){}.getType());
    }

    /**
     * Copies id, name and type of each class in input order; students are ignored, and an empty
     * list gives an empty result.
     */
    public static List<ClassEntity> transforClassEntity(List<ClassModel> classModels) {
        CharacterParser.getInstance();
        List<ClassEntity> classEntities = new ArrayList<ClassEntity>();
        for (int i = 0; i < classModels.size(); i++) {
            ClassModel classModel = classModels.get(i);
            ClassEntity classEntity = new ClassEntity();
            classEntity.setClassId(classModel.getClass_id());
            classEntity.setClassName(classModel.getClass_name());
            classEntity.setClassType(classModel.getClass_type());
            classEntities.add(classEntity);
        }
        return classEntities;
    }

    /**
     * 转化成ContactStudent实体类
     */
    public static ContactStudentEntity transforContactStudentEntity(List<ClassModel> classModels) {
        // Builds the class list and a map from class id to that class's students; unlike
        // transforClassEntity, class type is not copied.
        ContactStudentEntity contactStudentEntities = new ContactStudentEntity();
        List<ClassEntity> classEntities = new ArrayList<ClassEntity>();
        HashMap<String, List<StudentEntity>> listHashMap = new HashMap<String, List<StudentEntity>>();
        for (int i = 0; i < classModels.size(); i++) {
            ClassModel classModel = classModels.get(i);
            ClassEntity classEntity = new ClassEntity();
            classEntity.setClassId(classModel.getClass_id());
            classEntity.setClassName(classModel.getClass_name());
            classEntities.add(classEntity);
            List<StudentEntity> studentEntities = new ArrayList<StudentEntity>();
            // getStudents must be non-null for every class, or this loop throws
            // NullPointerException.
            for (StudentModel studentModel : classModel.getStudents()) {
                StudentEntity studentEntity = new StudentEntity();
                // The bean returned by toAnotherBean is the one kept, replacing the fresh
                // StudentEntity reference.
                studentEntity = new BeanConvertor().toAnotherBean(studentModel, studentEntity);
                // Only the entity's avatar is rewritten through ImageUrlUtils; the source model
                // keeps its own value.
                studentEntity.setUser_avatar(ImageUrlUtils.getImageUrlWithDomain(studentEntity.getUser_avatar()));
                studentEntities.add(studentEntity);
            }
            // A repeated class id replaces the earlier student list, while classEntities still
            // gets every model; two models with id "1" give two entities but one map entry.
            listHashMap.put(classModel.getClass_id(), studentEntities);
        }
        contactStudentEntities.setClassEntities(classEntities);
        contactStudentEntities.setStudentEntityMap(listHashMap);

        return contactStudentEntities;
    }
}
