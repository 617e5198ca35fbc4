/*
 * Plain holder of server endpoint strings with a getter and setter each. It shares the api, cms
 * and zimg fields with EnvConfigEntity but keeps a single czda_endpoint, adds
 * childPage_server_address and has no school statics endpoint. ConfigDataEntity holds
 * EnvConfigEntity, not this class.
 */
package com.hx.hbb.data.config.responseentity;

public class ServerConfigEntity {

    private String api_endpoint;

    /**
     * The only field here that does not end in _endpoint, and it has no counterpart in
     * EnvConfigEntity.
     */
    private String childPage_server_address;

    private String teacher_cms_endpoint;

    private String parent_cms_endpoint;

    private String zimg_download_endpoint;

    private String zimg_upload_endpoint;

    /**
     * A single value, where EnvConfigEntity has teacher_czda_endpoint and parent_czda_endpoint.
     */
    private String czda_endpoint;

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

    public String getChildPage_server_address() {
        return childPage_server_address;
    }

    public void setChildPage_server_address(String childPage_server_address) {
        this.childPage_server_address = childPage_server_address;
    }

    public String getApi_endpoint() {
        return api_endpoint;
    }

    public void setApi_endpoint(String api_endpoint) {
        this.api_endpoint = api_endpoint;
    }

    public String getCzda_endpoint() {
        return czda_endpoint;
    }

    public void setCzda_endpoint(String czda_endpoint) {
        this.czda_endpoint = czda_endpoint;
    }
}
