/*
 * Fetches principal and class-list JSON through Retrofit and hands each body to PrincipalConvert
 * for parsing. One PrincipalApi proxy is built per client and reused by both calls.
 */
package com.hx.hbb.data.classlist.net;

import com.hx.hbb.data.auth.model.PrincipalModel;
import com.hx.hbb.data.classlist.convert.PrincipalConvert;
import com.hx.hbb.data.classlist.model.ClassModel;
import com.hx.hbb.data.common.net.RestAdapterBuilder;

import java.util.List;

/**
 * 校长Api客户端
 */
public class PrincipalApiClient {

    private PrincipalApi classListApi;

    public PrincipalApiClient() {
        classListApi = RestAdapterBuilder.restJsonAdapter().create(PrincipalApi.class);
    }

    /**
     * Network failures and parse failures both reach the caller as exceptions; no fallback value
     * is returned.
     */
    public PrincipalModel getSchoolInfo() throws Exception {
        String json = classListApi.getPrincipal();
        return PrincipalConvert.jsonToPrincipal(json);
    }

    /**
     * The raw body must carry a "data" array, because jsonToClass reads the class list from that
     * member.
     */
    public List<ClassModel> getClassInfo() throws Exception {
        String json = classListApi.getClassList();
        return PrincipalConvert.jsonToClass(json);
    }
}
