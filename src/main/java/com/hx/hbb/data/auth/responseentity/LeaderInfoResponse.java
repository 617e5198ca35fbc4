package com.hx.hbb.data.auth.responseentity;

import com.hx.hbb.data.common.responseentity.BaseResponse;

import java.util.List;

/**
 * 校领导信息返回
 */
public class LeaderInfoResponse extends BaseResponse {

    private LeaderInfoData data;

    public LeaderInfoData getData() {
        return data;
    }

    public static class LeaderInfoData {
        private String user_id;
        private String user_display_name;
        private String user_avatar;
        private List<SchoolEntity> schools;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_display_name() {
            return user_display_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }
    }
}
