/*
 * Turns a class-moments JSON response into a ClassMomentCollection. map parses the text and copies
 * error_msg, return_code and error_code onto the collection. Only when return_code is 0 does it
 * convert each moment, with its comments and thumbups, into ActiveAndroid models and then into
 * entities via ModelMapToEntity. The isFull flag set in the constructor is shared by map and
 * dealSubModel: when true, cached moments tagged class_id "-1" are deleted first and every
 * converted model is saved, and when false, entities are only built. Parse failures are caught and
 * logged inside map, so it returns the collection with whatever was set before the failure.
 */
package com.hx.hbb.data.classgroup.mapper;

import android.util.Log;

import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.hx.hbb.data.classgroup.model.CommentModel;
import com.hx.hbb.data.classgroup.model.GiftModel;
import com.hx.hbb.data.classgroup.model.MomentModel;
import com.hx.hbb.data.classgroup.model.ThumbupModel;
import com.hx.hbb.data.classgroup.responseentity.ClassMomentCollection;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.responseentity.ResponseEntity;
import com.hx.hbb.data.classgroup.transformer.convertor.JsonConvertor;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;

//该类将Json转换为对应model，将对应的Model转换为entity并返回entity
//注意：model与Json数据是一对一的，而entity可以自定义,更为灵活。
public class ClassMomentMapper
{
    /**
     * Raw response text; map parses it into a JSONObject.
     */
    private String info;
    /**
     * Controls all database writes in this class: true clears the moment cache and saves every
     * model, false writes nothing.
     */
    private Boolean isFull;

    public ClassMomentMapper(String info, Boolean isFull)
    {
        this.info = info;
        this.isFull = isFull;
    }

    public ClassMomentCollection map() throws NoSuchElementException
    {
        ClassMomentCollection classMomentCollection = new ClassMomentCollection();

        try
        {
            JSONObject jsonObject = new JSONObject(info);


            Log.d("testapi", jsonObject.toString());

            // Status fields are filled before the return_code check, so a caller can read the
            // error code and message even when no moments are parsed.
            fetchResponseBasicInfo(jsonObject, classMomentCollection);

            List<MomentEntity> momentEntities = new ArrayList<>();

            //returnCode状态判断
            int returnCode = jsonObject.getInt("return_code");
            // A non-zero code leaves moments unset, so the collection carries only the status
            // fields.
            if (returnCode == 0)
            {
                if (isFull)
                {
                    // The clear runs before any save in this call, so rows from the previous full
                    // load are removed and only this response's moments remain under the "-1" tag.
                    clearMomemtCache();
                }
                JSONArray momentListJson = jsonObject.getJSONArray("moments");

                for (int i = 0; i < momentListJson.length(); i++)
                {
                    JSONObject momentJson = momentListJson.getJSONObject(i);

                    //0 JSON数据转换为Model|注意MomentModel也属于Model
                    MomentModel momentModel = convertMomentModel(momentJson);
                    // Every moment is tagged "-1", which is the value clearMomemtCache deletes on
                    // the next full load.
                    momentModel.class_id = "-1";

                    if(isFull)
                    {
                        // The moment is stored before its comments and thumbups, which point to it
                        // and are saved inside dealSubModel.
                        momentModel.save();
                    }

                    //momentModel2entity,不带subModelList
                    MomentEntity momentEntity = ModelMapToEntity.mapToMomentEntity(momentModel);

                    //1 先subModel
                    JSONArray commentJson = momentJson.getJSONArray("comments");
                    // Comments or thumbups that fail to convert are skipped, so these lists can be
                    // shorter than the JSON arrays. A missing "comments" or "thumbups" key throws
                    // out of the loop, so setMoments is never called, while models already saved
                    // stay in the database.
                    List commentEntityList = dealSubModel(CommentModel.class, commentJson, momentModel);
                    momentEntity.setComments(commentEntityList);


                    JSONArray thumbJson = momentJson.getJSONArray("thumbups");
                    List thumbipEntityList = dealSubModel(ThumbupModel.class, thumbJson, momentModel);
                    momentEntity.setThumbups(thumbipEntityList);

                    momentEntities.add(momentEntity);
                }

                //整个列表数据设置到model中
                classMomentCollection.setMoments(momentEntities);

                Log.d("data-model", "complete data model");
            }

        } catch (NoSuchElementException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            Log.d("testapi", e.toString());
            e.printStackTrace();
        }
        return classMomentCollection;
    }

    /**
     * Deletes every cached MomentModel row whose class_id is "-1", the tag map gives each moment
     * it stores.
     */
    private void clearMomemtCache()
    {
       new Delete().from(MomentModel.class).where("class_id=?","-1").execute();
    }


    /**
     * All three keys are read before any setter runs, so a missing key or a non-numeric code
     * throws and leaves the entity unchanged.
     */
    public void fetchResponseBasicInfo(JSONObject jsonObject, ResponseEntity responseEntity) throws Exception
    {

        String returnMessage = jsonObject.getString("error_msg");
        int returnCode = jsonObject.getInt("return_code");
        int errorCode = jsonObject.getInt("error_code");

        responseEntity.setError_msg(returnMessage);
        responseEntity.setReturn_code(returnCode);
        responseEntity.setError_code(errorCode);
    }


    //返回List，便于momentEntity设值
    public <T extends Model> List dealSubModel(Class<T> modelClass, JSONArray jsonArray, MomentModel momentModel) throws Exception
    {
        // Picks the converter from modelClass, links each item to momentModel, saves it only when
        // isFull, and returns the mapped entities in JSON order. Comment and thumbup items whose
        // conversion returns null are skipped. The raw List holds whichever entity type the chosen
        // branch produces.
        List list = new ArrayList<T>();
        for (int i = 0; i < jsonArray.length(); i++)
        {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (modelClass.getName() == GiftModel.class.getName())
            {
                GiftModel giftModel = convertGiftModel(jsonObject);
                giftModel.momentModel = momentModel;
                if(isFull)
                {
                    giftModel.save();
                }
                list.add(ModelMapToEntity.mapToGiftEntity(giftModel));

            } else if (modelClass.getName() == CommentModel.class.getName())
            {
                CommentModel commentModel = convertCommentModel(jsonObject);
                if (commentModel == null)
                {
                    continue;
                }
                commentModel.momentModel = momentModel;
                if(isFull)
                {
                    commentModel.save();
                }
                list.add(ModelMapToEntity.mapToCommentEntity(commentModel));

            } else if (modelClass.getName() == ThumbupModel.class.getName())
            {
                ThumbupModel thumbupModel = convertThumbModel(jsonObject);
                if (thumbupModel == null)
                {
                    continue;
                }
                thumbupModel.momentModel = momentModel;
                if(isFull)
                {
                    thumbupModel.save();
                }
                list.add(ModelMapToEntity.mapToThumbupEntity(thumbupModel));
            }
        }
        return list;
    }


    /**
     * Returns null instead of throwing when any of the five keys is missing or created_at is not a
     * number, and dealSubModel reads that null as a signal to skip the item.
     */
    public static ThumbupModel convertThumbModel(JSONObject jsonObject)
    {
        ThumbupModel thumbupModel = new ThumbupModel();

        try
        {
            thumbupModel.user_id = jsonObject.getString("user_id");
            thumbupModel.user_display_name = jsonObject.getString("user_display_name");
            thumbupModel.user_avatar = jsonObject.getString("user_avatar");
            thumbupModel.thumbup_id = jsonObject.getString("thumbup_id");
            thumbupModel.created_at = jsonObject.getLong("created_at");

        } catch (Exception e)
        {
            e.printStackTrace();
            thumbupModel = null;
        }
        return thumbupModel;
    }


    /**
     * Returns null when any of the six keys is missing or created_at is not a number.
     */
    public static GiftModel convertGiftModel(JSONObject jsonObject)
    {
        GiftModel giftModel = new GiftModel();

        try
        {
            giftModel.gift_id = jsonObject.getString("gift_id");
            giftModel.user_id = jsonObject.getString("user_id");
            giftModel.user_display_name = jsonObject.getString("user_display_name");
            giftModel.user_avatar = jsonObject.getString("user_avatar");
            giftModel.gift_type = jsonObject.getString("gift_type");
            giftModel.created_at = jsonObject.getLong("created_at");
        } catch (Exception e)
        {
            e.printStackTrace();
            giftModel = null;
        }
        return giftModel;
    }


    /**
     * All nine keys are required, including the three reply_to_user fields, so a comment object
     * lacking any of them yields null and is dropped by dealSubModel.
     */
    public static CommentModel convertCommentModel(JSONObject jsonObject)
    {
        CommentModel commentModel = new CommentModel();

        try
        {
            commentModel.comment_id = jsonObject.getString("comment_id");
            commentModel.user_id = jsonObject.getString("user_id");
            commentModel.user_display_name = jsonObject.getString("user_display_name");
            commentModel.user_avatar = jsonObject.getString("user_avatar");
            commentModel.created_at = jsonObject.getLong("created_at");
            commentModel.reply_to_user_id = jsonObject.getString("reply_to_user_id");
            commentModel.reply_to_user_display_name = jsonObject.getString("reply_to_user_display_name");
            commentModel.reply_to_user_avatar = jsonObject.getString("reply_to_user_avatar");
            commentModel.content = jsonObject.getString("content");
        } catch (Exception e)
        {
            e.printStackTrace();
            commentModel = null;
        }
        return commentModel;
    }


    /**
     * JsonConvertor fills the bean generically, and then relation_obj is read as a string. A
     * nested JSON object is therefore kept as its JSON text, which mapToMomentEntity later parses.
     * If the key is missing, the exception is swallowed and whatever jsonToBean left in
     * relation_obj stays.
     */
    public static MomentModel convertMomentModel(JSONObject jsonObject)
    {
        MomentModel momentModel = new MomentModel();

        MomentModel convertedModel = new JsonConvertor().jsonToBean(jsonObject, momentModel);

        try
        {
            convertedModel.relation_obj = jsonObject.getString("relation_obj");
        } catch (Exception e)
        {
        }

        return convertedModel;
    }


}
