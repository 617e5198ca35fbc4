/*
 * Raw Observable class-list sources, read either from the local store or from the server.
 */
package com.hx.hbb.data.classlist.repository;

import rx.Observable;

/**
 * 班级列表, 从本地或网络读取
 */
public interface PrincipalRepository {

    Observable getClassListL();

    Observable getClassListN();
}
