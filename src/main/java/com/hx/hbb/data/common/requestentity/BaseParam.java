package com.hx.hbb.data.common.requestentity;

import com.hx.hbb.data.common.constant.GlobalConstants;

/**
 * Common parameters of a request body. The interceptor adds them only to GET and DELETE, so
 * POST and PUT bodies carry them here, taken from GlobalConstants when the param is built.
 */
public class BaseParam {
    private String client_role = GlobalConstants.client_role;
    private String school_id = GlobalConstants.schoolId;
    private String user_id = GlobalConstants.userId;
}
