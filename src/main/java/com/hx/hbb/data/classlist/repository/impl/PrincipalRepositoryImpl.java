package com.hx.hbb.data.classlist.repository.impl;

import com.hx.hbb.data.classlist.convert.PrincipalConvert;
import com.hx.hbb.data.classlist.db.ClassListDbHelper;
import com.hx.hbb.data.classlist.entity.ClassEntity;
import com.hx.hbb.data.classlist.model.ClassModel;
import com.hx.hbb.data.classlist.net.PrincipalApiClient;
import com.hx.hbb.data.classlist.repository.PrincipalRepository;
import com.hx.hbb.data.common.exception.EmptyException;
import com.hx.hbb.data.common.exception.ErrorParse;
import com.hx.hbb.data.contactbook.responseentity.ContactStudentEntity;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class PrincipalRepositoryImpl implements PrincipalRepository {

    private PrincipalApiClient principalApiClient;

    public PrincipalRepositoryImpl() {
        principalApiClient = new PrincipalApiClient();
    }

    @Override
    public Observable<List<ClassEntity>> getClassListL() {
        return Observable.create(new Observable.OnSubscribe<List<ClassEntity>>() {
            @Override
            public void call(Subscriber<? super List<ClassEntity>> subscriber) {
                try {
                    emitClasses(ClassListDbHelper.getClassInfo(), subscriber);
                } catch (Exception e) {
                    ErrorParse.parse(subscriber, e);
                }
            }
        });
    }

    @Override
    public Observable<List<ClassEntity>> getClassListN() {
        return Observable.create(new Observable.OnSubscribe<List<ClassEntity>>() {
            @Override
            public void call(Subscriber<? super List<ClassEntity>> subscriber) {
                try {
                    List<ClassModel> classModels = principalApiClient.getClassInfo();
                    ClassListDbHelper.saveClassInfo(classModels);
                    emitClasses(classModels, subscriber);
                } catch (Exception e) {
                    ErrorParse.parse(subscriber, e);
                }
            }
        });
    }

    public Observable<ContactStudentEntity> getStudentInfoFromLocal() {
        return Observable.create(new Observable.OnSubscribe<ContactStudentEntity>() {
            @Override
            public void call(Subscriber<? super ContactStudentEntity> subscriber) {
                try {
                    emitStudentInfo(ClassListDbHelper.getClassInfo(), subscriber);
                } catch (Exception e) {
                    ErrorParse.parse(subscriber, e);
                }
            }
        });
    }

    public Observable<ContactStudentEntity> getStudentInfoFromNet() {
        return Observable.create(new Observable.OnSubscribe<ContactStudentEntity>() {
            @Override
            public void call(Subscriber<? super ContactStudentEntity> subscriber) {
                try {
                    List<ClassModel> classModels = principalApiClient.getClassInfo();
                    ClassListDbHelper.saveClassInfo(classModels);
                    emitStudentInfo(classModels, subscriber);
                } catch (Exception e) {
                    ErrorParse.parse(subscriber, e);
                }
            }
        });
    }

    /**
     * No classes is reported as EmptyException, not as an empty list.
     */
    private void emitClasses(List<ClassModel> classModels, Subscriber<? super List<ClassEntity>> subscriber) {
        if (classModels.size() == 0) {
            subscriber.onError(new EmptyException());
        } else {
            subscriber.onNext(PrincipalConvert.transforClassEntity(classModels));
            subscriber.onCompleted();
        }
    }

    /**
     * ContactStudentEntity is never empty itself, so no classes is reported as EmptyException.
     */
    private void emitStudentInfo(List<ClassModel> classModels, Subscriber<? super ContactStudentEntity> subscriber) {
        if (classModels.size() == 0) {
            subscriber.onError(new EmptyException());
        } else {
            subscriber.onNext(PrincipalConvert.transforContactStudentEntity(classModels));
            subscriber.onCompleted();
        }
    }
}
