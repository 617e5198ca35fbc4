/*
 * Wraps a ClassGroupDataEntity as the moments payload of a BaseResponse; moments stays null until
 * setMoments is called.
 */
package com.hx.hbb.data.classgroup.responseentity;

import com.hx.hbb.data.common.responseentity.BaseResponse;

/**
 * Description:班级圈登陆or拉列表的返回
 */
public class ClassGroupListResponse extends BaseResponse {
    private ClassGroupDataEntity moments;

    public ClassGroupDataEntity getMoments() {
        return moments;
    }

    public void setMoments(ClassGroupDataEntity moments) {
        this.moments = moments;
    }


}
