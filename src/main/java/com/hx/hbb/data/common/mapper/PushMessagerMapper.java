/*
 * Converts stored push-message rows into entities: BeanConvertor copies the fields bean to bean,
 * then non-empty avatar and cover paths are rewritten through ImageUrlUtils to include the image
 * domain. The list overload maps element by element and keeps the input order.
 */
package com.hx.hbb.data.common.mapper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.hx.hbb.data.classgroup.transformer.convertor.BeanConvertor;
import com.hx.hbb.data.common.model.PushMessageModel;
import com.hx.hbb.data.common.responseentity.PushMessageEntity;
import com.hx.hbb.data.common.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class PushMessagerMapper {
    private static final String TAG = "PushMessagerMapper";

    @NonNull
    public static List<PushMessageEntity> modelToEntity(List<PushMessageModel> models) {
        List<PushMessageEntity> pushMessageEntities = new ArrayList<>();
        // A null list throws NullPointerException here, and a null element makes the single-row
        // overload throw IllegalArgumentException, which aborts the whole list.
        for (PushMessageModel pushMessageModel : models) {
            pushMessageEntities.add(modelToEntity(pushMessageModel));
        }
        return pushMessageEntities;
    }

    @NonNull
    public static PushMessageEntity modelToEntity(PushMessageModel model) {
        if (null == model) {
            throw new IllegalArgumentException("mode 不能为空");
        }
        PushMessageEntity entity = new BeanConvertor().toAnotherBean(model, new PushMessageEntity());
        // Null or empty paths keep the value copied from the model, so no domain is added to a
        // missing image.
        if(!TextUtils.isEmpty(model.getOperator_avatar())) {
            entity.setOperator_avatar(ImageUrlUtils.getImageUrlWithDomain(model.getOperator_avatar()));
        }
        if(!TextUtils.isEmpty(model.getSummary_cover())) {
            entity.setSummary_cover(ImageUrlUtils.getImageUrlWithDomain(model.getSummary_cover()));
        }
        return entity;
    }
}
