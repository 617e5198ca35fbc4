/*
 * Copies ActiveAndroid models for moments, comments, thumbups and gifts into response entities,
 * field by field. Each list method applies the matching single-item mapper in input order, so the
 * output matches the input in size and order. mapToMomentEntity does the most work: it expands the
 * stored images JSON text into a list of URLs, parses the relation_obj and video JSON text into
 * objects, and passes avatar and image paths through ImageUrlUtils.getImageUrlWithDomain. It does
 * not set a moment's comments or thumbups; ClassMomentMapper sets those separately.
 */
package com.hx.hbb.data.classgroup.mapper;

import com.hx.hbb.data.classgroup.model.CommentModel;
import com.hx.hbb.data.classgroup.model.GiftModel;
import com.hx.hbb.data.classgroup.model.MomentModel;
import com.hx.hbb.data.classgroup.model.ThumbupModel;
import com.hx.hbb.data.classgroup.responseentity.CommentEntity;
import com.hx.hbb.data.classgroup.responseentity.GiftEntity;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.responseentity.RelationHomeActivity;
import com.hx.hbb.data.classgroup.responseentity.ThumbupEntity;
import com.hx.hbb.data.classgroup.responseentity.VideoEntity;
import com.hx.hbb.data.common.utils.ImageUrlUtils;
import com.hx.hbb.data.common.utils.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ModelMapToEntity
{


    /**
     * The same rule holds for all four list mappers: an empty input gives an empty list, and a
     * null input throws NullPointerException from the for-each loop.
     */
    public static List<ThumbupEntity> mapToThumbupEntities(List<ThumbupModel> thumbupModelList)
    {
        List<ThumbupEntity> thumbupEntities = new ArrayList<>();
        for (ThumbupModel thumbupModel : thumbupModelList)
        {
            thumbupEntities.add(mapToThumbupEntity(thumbupModel));
        }
        return thumbupEntities;
    }

    public static List<GiftEntity> mapToGiftEntities(List<GiftModel> giftModels)
    {
        List<GiftEntity> giftEntities = new ArrayList<>();
        for (GiftModel model : giftModels)
        {
            giftEntities.add(mapToGiftEntity(model));
        }
        return giftEntities;
    }

    //model to entity
    public static List<CommentEntity> mapToCommentEntities(List<CommentModel> commentModelList)
    {
        List<CommentEntity> commentEntities = new ArrayList<>();
        for (CommentModel commentModel : commentModelList)
        {
            commentEntities.add(mapToCommentEntity(commentModel));
        }
        return commentEntities;
    }

    //model to entity
    public static List<MomentEntity> mapToMomentEntities(List<MomentModel> momentModelList)
    {
        List<MomentEntity> momentEntities = new ArrayList<>();
        for (MomentModel momentModel : momentModelList)
        {
            momentEntities.add(mapToMomentEntity(momentModel));
        }
        return momentEntities;
    }


    //model to entity
    public static MomentEntity mapToMomentEntity(MomentModel momentModel)
    {
        MomentEntity momentEntity = new MomentEntity();
        //MomentModel-->MomentEntity |注意需要做的转换是图片url需要加上域名
        //1 普通字段
        momentEntity.setMoment_id(momentModel.moment_id);
        // Plain fields are copied as they are; only the image, relation, video and creator-avatar
        // fields below are transformed.
        momentEntity.setPos(momentModel.pos);
        momentEntity.setLabel_type(momentModel.label_type);
        momentEntity.setContent(momentModel.content);
        momentEntity.setResource_type(momentModel.resource_type);
        momentEntity.setAlready_read(momentModel.already_read);
        momentEntity.setReaders_count(momentModel.readers_count);
        momentEntity.setUnreaders_count(momentModel.unreaders_count);
        //2 images
        List<String> images = new ArrayList<>();
        // Each element of the stored images array goes through getImageUrlWithDomain. Example: the
        // text ["a.jpg","b.jpg"] gives two entries, one for each name. If images is missing or not
        // a valid array, the exception is swallowed and the list keeps only the entries added
        // before the failure, usually none.
        try
        {
            String imagesJson = momentModel.images;
            JSONArray jsonArray = new JSONArray(imagesJson);

            for (int i = 0; i < jsonArray.length(); i++)
            {
                images.add(ImageUrlUtils.getImageUrlWithDomain(jsonArray.get(i).toString()));
            }
        } catch (Exception e)
        {
        }
        momentEntity.setImages(images);

        //3 relationHomeActivity
        RelationHomeActivity relationObj;
        // When parsing relation_obj throws, a new empty RelationHomeActivity is used, so a bad
        // value does not stop the mapping.
        try
        {
            relationObj = JsonParser.parse(momentModel.relation_obj, RelationHomeActivity.class);
        } catch (Exception e)
        {
            relationObj = new RelationHomeActivity();
        }
        momentEntity.setRelation_obj(relationObj);

        //4 videoEntity
        VideoEntity videoEntity;
        // The video field gets the same fallback: a parse failure gives a new empty VideoEntity.
        try
        {
            videoEntity = JsonParser.parse(momentModel.video, VideoEntity.class);
        } catch (Exception e)
        {
            videoEntity = new VideoEntity();
        }
        momentEntity.setVideo(videoEntity);

        //5 creator
        momentEntity.setCreator_id(momentModel.creator_id);
        momentEntity.setCreator_display_name(momentModel.creator_display_name);
        // Of the creator fields, only the avatar goes through getImageUrlWithDomain; the rest are
        // copied unchanged.
        momentEntity.setCreator_avatar(ImageUrlUtils.getImageUrlWithDomain(momentModel.creator_avatar));
        momentEntity.setCreator_role(momentModel.creator_role);
        momentEntity.setCreated_at(momentModel.created_at);
        momentEntity.setIs_owner(momentModel.is_owner);
        momentEntity.setAlready_thumbup(momentModel.already_thumbup);
        momentEntity.setAlready_sent_gift(momentModel.already_sent_gift);


        return momentEntity;
    }


    /**
     * Unlike the comment and gift mappers, this copies user_avatar unchanged, without
     * getImageUrlWithDomain.
     */
    public static ThumbupEntity mapToThumbupEntity(ThumbupModel thumbupModel)
    {
        ThumbupEntity thumbupEntity = new ThumbupEntity();
        thumbupEntity.setThumbup_id(thumbupModel.thumbup_id);
        thumbupEntity.setUser_id(thumbupModel.user_id);
        thumbupEntity.setUser_display_name(thumbupModel.user_display_name);
        thumbupEntity.setUser_avatar(thumbupModel.user_avatar);
        thumbupEntity.setCreated_at(thumbupModel.created_at);
        return thumbupEntity;
    }


    /**
     * Both the commenter avatar and the reply-to avatar go through getImageUrlWithDomain; the
     * other fields, including the reply_to ids and names, are copied as they are.
     */
    public static CommentEntity mapToCommentEntity(CommentModel commentModel)
    {
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.setComment_id(commentModel.comment_id);
        commentEntity.setUser_id(commentModel.user_id);
        commentEntity.setUser_display_name(commentModel.user_display_name);
        commentEntity.setUser_avatar(ImageUrlUtils.getImageUrlWithDomain(commentModel.user_avatar));
        commentEntity.setCreated_at(commentModel.created_at);
        commentEntity.setReply_to_user_id(commentModel.reply_to_user_id);
        commentEntity.setReply_to_user_display_name(commentModel.reply_to_user_display_name);
        commentEntity.setReply_to_user_avatar(ImageUrlUtils.getImageUrlWithDomain(commentModel.reply_to_user_avatar));
        commentEntity.setContent(commentModel.content);
        return commentEntity;
    }

    /**
     * Only user_avatar is transformed; the gift id, type, user fields and created_at are copied
     * directly.
     */
    public static GiftEntity mapToGiftEntity(GiftModel giftModel)
    {
        GiftEntity giftEntity = new GiftEntity();
        giftEntity.setGift_id(giftModel.gift_id);
        giftEntity.setUser_id(giftModel.user_id);
        giftEntity.setUser_display_name(giftModel.user_display_name);
        giftEntity.setUser_avatar(ImageUrlUtils.getImageUrlWithDomain(giftModel.user_avatar));
        giftEntity.setGift_type(giftModel.gift_type);
        giftEntity.setCreated_at(giftModel.created_at);
        return giftEntity;
    }

}
