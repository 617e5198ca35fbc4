/*
 * Static helpers for the cached class-circle tables: marking a moment read, deleting by class and
 * label or by an id list, storing read/unread JSON per moment, merging that response with locally
 * stored students, listing ids, keeping at most 100 moments per class, and paging by created_at.
 * Most methods catch exceptions, print the stack trace and return false, null or an empty list.
 * trimMomentDB and getReadedAndUnReadStudents have no catch, so their exceptions reach the caller.
 * The class keeps no state.
 */
package com.hx.hbb.data.classgroup.db;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.hx.hbb.data.classgroup.mapper.ModelMapToEntity;
import com.hx.hbb.data.classgroup.model.MomentModel;
import com.hx.hbb.data.classgroup.model.ReadedAnUnReadModel;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.responseentity.ReadedAndUnReadEntity;
import com.hx.hbb.data.classgroup.responseentity.ReadedAndUnReadResponse;
import com.hx.hbb.data.classgroup.responseentity.ReadersEntity;
import com.hx.hbb.data.common.db.StudentDBHelper;
import com.hx.hbb.data.common.responseentity.StudentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MomentDbHelper {

    /**
     * 标识班牌单条数据是已阅读的
     * @param moment_id
     * @return
     */
    public static boolean updateReadedStatus(String moment_id) {
        // When no row matches, the field access throws and is caught, so false is returned.
        boolean result = false;
        try {
            MomentModel momentModel = new Select().from(MomentModel.class)
                    .where("moment_id=?", moment_id).executeSingle();
            momentModel.already_read = "1";
            momentModel.save();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 清除圈子的缓存数据 标识label_type
     * @param classId
     * @param labelType
     * @return
     */
    public static boolean clearMomemtCache(String classId, String labelType) {
        boolean result = false;
        try {
            // Deletes only rows that match both the class and the label.
            new Delete().from(MomentModel.class).where("class_id=? and label_type=?", classId, labelType).execute();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 删除班牌 数据库缓存数据
     * @param delMomentIds 拼接的id
     * @return true 代表删除成功 false 表示删除失败
     */
    public static boolean deleteMomentDatas(String delMomentIds) {
        boolean result = false;
        try {
            // For example, "'a', b" splits to [a, b]. That gives the clause "moment_id in (?,?)",
            // with the ids bound as arguments.
            List<String> ids = splitMomentIds(delMomentIds);
            // An input with no usable ids runs no delete but still returns true.
            if (!ids.isEmpty()) {
                StringBuilder placeholders = new StringBuilder();
                for (int i = 0; i < ids.size(); i++) {
                    // Emits one "?" per id, separated by commas, so the placeholder count always
                    // equals the argument count.
                    placeholders.append(i == 0 ? "?" : ",?");
                }
                new Delete().from(MomentModel.class).where("moment_id in (" + placeholders + ")", ids.toArray()).execute();
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Null gives an empty list. Each comma-separated part is trimmed, one matching pair of single
     * or double quotes is stripped, and empty parts are dropped. For example, " 'x' ,\"y\", ,"
     * gives [x, y], while a lone "'" is kept because it is shorter than 2 characters.
     */
    private static List<String> splitMomentIds(String delMomentIds) {
        List<String> ids = new ArrayList<>();
        if (delMomentIds == null) {
            return ids;
        }
        for (String part : delMomentIds.split(",")) {
            String id = part.trim();
            if (id.length() >= 2 && ((id.startsWith("'") && id.endsWith("'"))
                    || (id.startsWith("\"") && id.endsWith("\"")))) {
                id = id.substring(1, id.length() - 1);
            }
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * 班级圈是否已阅读、未阅读数据请求到的情况保存于本地
     * @param moment_id
     * @param jsonData
     */
    public static boolean saveReadedAndUnRead(String moment_id, String jsonData) {
        // moment_id is a unique column that replaces on conflict, so saving again for the same
        // moment replaces the stored row.
        boolean result = false;
        try {
            ReadedAnUnReadModel readedAnUnRead = new ReadedAnUnReadModel();
            readedAnUnRead.moment_id = moment_id;
            readedAnUnRead.jsonData = jsonData;
            readedAnUnRead.save();
            // Returns false if save() throws.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 获取已阅读、未阅读的信息
     * @param moment_id
     * @return 本地保存的json数据, 没有时为null
     */
    public static String getReadedAndUnRead(String moment_id) {
        String jsonData = null;

        try {
            ReadedAnUnReadModel readedAnUnRead = new Select().from(ReadedAnUnReadModel.class)
                    .where("moment_id=?", moment_id).executeSingle();
            // With no stored row, this access throws and the catch leaves jsonData as null.
            jsonData = readedAnUnRead.jsonData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    /**
     * 根据请求的json 和数据库的数据 封装成可直接显示的数据
     * @param classId
     * @param response
     * @return
     */
    public static ReadedAndUnReadEntity getReadedAndUnReadStudents(String classId, ReadedAndUnReadResponse response) {
        // Matches response student ids against local user_id values. Each matched student is
        // removed from studentsList, so a student can land in only one of the two lists. Students
        // named in neither list are left out.
        ReadedAndUnReadEntity entity = new ReadedAndUnReadEntity();
        List<StudentEntity> studentsList = StudentDBHelper.getNativeStudent(classId);
        // response.getData() is dereferenced without a check, so it must not be null.
        List<ReadersEntity> readers = response.getData().getReaders();
        List<String> unreaders = response.getData().getUnreaders();
        if (readers != null && readers.size() > 0) {
            for (ReadersEntity readersEntity : readers) {
                for (StudentEntity studentEntity : studentsList) {
                    if (readersEntity.getStudent_id().equals(studentEntity.getUser_id())) {
                        studentEntity.confirm_time = readersEntity.getConfirm_time();
                        entity.readers.add(studentEntity);
                        // The break right after remove stops iterating over the list that was just
                        // changed.
                        studentsList.remove(studentEntity);
                        break;
                    }
                }
            }
            //排序已读名单
            Collections.sort(entity.readers, new Comparator<StudentEntity>() {
                @Override
                public int compare(StudentEntity lhs, StudentEntity rhs) {
                    // Sorts in descending order, so a confirm_time of 200 comes before 100.
                    return (int) (rhs.confirm_time - lhs.confirm_time);
                }
            });
        }
        if (unreaders != null && unreaders.size() > 0) {
            for (String student_id : unreaders) {
                for (StudentEntity studentEntity : studentsList) {
                    if (student_id.equals(studentEntity.getUser_id())) {
                        entity.unreaders.add(studentEntity);
                        studentsList.remove(studentEntity);
                        break;
                    }
                }
            }
        }
        return entity;
    }

    /**
     * 获取数据库中的班牌信息
     * @return
     */
    public static List<String> getMomentIds() {
        List<String> momentids = new ArrayList<>();
        try {
            // Collects ids across all classes and labels; on failure it returns the ids gathered
            // so far.
            List<MomentModel> momentModels = new Select().from(MomentModel.class).execute();
            for (MomentModel momentModel : momentModels) {
                momentids.add(momentModel.moment_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return momentids;
    }


    /**
     * 只保存100条班级圈数据
     * @param classId 班级ID
     */
    public static void trimMomentDB(String classId) {
        // For example, a count of 130 selects and deletes the 30 oldest rows of that class, one by
        // one. A count of 100 or less leaves the table unchanged.
        int moements_count = new Select().from(MomentModel.class).where("class_id=?", classId).count();
        if (moements_count > 100) {
            // 删除该班级中最早的多余数据
            List<MomentModel> momentModels = new Select().from(MomentModel.class).where("class_id=?", classId).orderBy("created_at ASC").limit(moements_count - 100).execute();
            for (int i = 0, length = momentModels.size(); i < length; i++) {
                MomentModel momentModel = momentModels.get(i);
                momentModel.delete();
            }
        }
    }

    /**
     * 获取班级圈本地数据
     * @return
     */
    public static List<MomentEntity> getClassGroupList(int limit, long minTime, String classId, int label_type) {
        List<MomentEntity> entities;
        try {
            List<MomentModel> momentModelList;
            // A minTime of 0 means the first page. Both branches also include rows whose class_id
            // is "0" alongside the given class.
            if (minTime == 0) {
                momentModelList = new Select().from(MomentModel.class).where("label_type=? and (class_id=? or class_id=?)", label_type
                        , classId, "0").limit(limit).orderBy("created_at desc").execute();
            } else {
                momentModelList = new Select().from(MomentModel.class).where(" label_type=? and created_at <? and (class_id=? or class_id=?)", label_type
                        , minTime, classId, "0").limit(limit).orderBy("created_at desc").execute();
            }
            entities = ModelMapToEntity.mapToMomentEntities(momentModelList);
        } catch (Exception e) {
            e.printStackTrace();
            // On any query or mapping error, it returns an empty list instead of throwing.
            entities = new ArrayList<>();
        }
        return entities;
    }
}
