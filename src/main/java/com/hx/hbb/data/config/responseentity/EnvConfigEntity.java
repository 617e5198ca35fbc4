/*
 * Holds the environment endpoint addresses from the config payload as plain strings, with one
 * getter and setter per field. Nothing here checks or reformats a value, and an unset value stays
 * null. Compared with ServerConfigEntity, it splits czda into teacher and parent variants, adds a
 * school statics endpoint and drops the child page address.
 */
package com.hx.hbb.data.config.responseentity;

public class EnvConfigEntity {

    private String api_endpoint;

    private String teacher_cms_endpoint;

    private String parent_cms_endpoint;

    /**
     * Same name as the constant UrlConstants.ZIMG_DOWNLOAD_ENDPOINT that ImageUrlUtils prefixes
     * with, but this class never writes that constant.
     */
    private String zimg_download_endpoint;

    private String zimg_upload_endpoint;

    /**
     * Has no counterpart in ServerConfigEntity.
     */
    private String school_statics_endpoint;

    /**
     * This and parent_czda_endpoint stand where ServerConfigEntity has a single czda_endpoint.
     */
    private String teacher_czda_endpoint;

    private String parent_czda_endpoint;

    public String getParent_czda_endpoint() {
        return parent_czda_endpoint;
    }

    public void setParent_czda_endpoint(String parent_czda_endpoint) {
        this.parent_czda_endpoint = parent_czda_endpoint;
    }

    public String getTeacher_czda_endpoint() {
        return teacher_czda_endpoint;
    }

    public void setTeacher_czda_endpoint(String teacher_czda_endpoint) {
        this.teacher_czda_endpoint = teacher_czda_endpoint;
    }

    public String getSchool_statics_endpoint() {
        return school_statics_endpoint;
    }

    public void setSchool_statics_endpoint(String school_statics_endpoint) {
        this.school_statics_endpoint = school_statics_endpoint;
    }

    public String getZimg_upload_endpoint() {
        return zimg_upload_endpoint;
    }

    public void setZimg_upload_endpoint(String zimg_upload_endpoint) {
        this.zimg_upload_endpoint = zimg_upload_endpoint;
    }

    public String getZimg_download_endpoint() {
        return zimg_download_endpoint;
    }

    public void setZimg_download_endpoint(String zimg_download_endpoint) {
        this.zimg_download_endpoint = zimg_download_endpoint;
    }

    public String getParent_cms_endpoint() {
        return parent_cms_endpoint;
    }

    public void setParent_cms_endpoint(String parent_cms_endpoint) {
        this.parent_cms_endpoint = parent_cms_endpoint;
    }

    public String getTeacher_cms_endpoint() {
        return teacher_cms_endpoint;
    }

    public void setTeacher_cms_endpoint(String teacher_cms_endpoint) {
        this.teacher_cms_endpoint = teacher_cms_endpoint;
    }

    public String getApi_endpoint() {
        return api_endpoint;
    }

    public void setApi_endpoint(String api_endpoint) {
        this.api_endpoint = api_endpoint;
    }
}
