/*
 * Groups int codes for moment label types, operation types and service types as the implicit
 * static final fields of an interface. Operate-type values repeat across services; for example, 2
 * is both the class-moment notice code and the home-contact comment code. An operate-type number
 * alone therefore does not tell which constant produced it.
 */
package com.hx.hbb.data.classgroup.responseentity;

public interface Constant {
    int LABEL_TYPE_ALL = 0;
    int LABEL_TYPE_WONDERFUL_MOMENT = 1;
    int LABEL_TYPE_BROADCAST = 2;
    int LABEL_TYPE_TEACHER_PLANE = 3;
    int LABEL_TYPE_WEEKLY_FOODS = 4;

    int OPERATE_TYPE_CLASSMOMENT_PUBLISH = 1;
    int OPERATE_TYPE_CLASSMOMENT_NOTICE = 2;
    int OPERATE_TYPE_CLASSMOMENT_THUMB = 3;
    int OPERATE_TYPE_CLASSMOMENT_COMMENT = 4;
    int OPERATE_TYPE_CLASSMOMENT_CONFIRM = 5;
    int OPERATE_TYPE_HOME_CONTACT_COMMENT = 2;
    int OPERATE_TYPE_HOME_WORK = 1;
    int OPERATE_TYPE_CHECKIN_LEAVING = 1;

    int SERVICE_TYPE_CLASSMOMENT = 1;
    int SERVICE_TYPE_CHECKIN = 2;
    int SERVICE_TYPE_HOME_CONTACT = 3;
    int SERVICE_TYPE_HOME_TEACH = 4;
    int SERVICE_TYPE_PI = 5;
}
