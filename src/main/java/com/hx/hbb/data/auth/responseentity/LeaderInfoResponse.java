package com.hx.hbb.data.auth.responseentity;

import com.hx.hbb.data.common.responseentity.BaseResponse;

/**
 * 校领导信息返回
 */
public class LeaderInfoResponse extends BaseResponse {

    private LeaderInfoData data;

    public LeaderInfoData getData() {
        return data;
    }

    /** The profile in the reply: the same fields the stored principal keeps. */
    public static class LeaderInfoData extends AuthPrincipalEntity {
    }
}
