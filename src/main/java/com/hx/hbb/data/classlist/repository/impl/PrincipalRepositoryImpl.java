/*
 * Loads the class list either from the server, storing it locally, or from the local store alone.
 * The result is converted either to a list of class entities or to one student contact entity. All
 * four public methods share fetch and differ only in the source and the converter. The work runs
 * only when the returned Observable is subscribed, once for each subscriber, on the subscribing
 * thread unless the caller adds a scheduler.
 */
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
import rx.functions.Func1;

public class PrincipalRepositoryImpl implements PrincipalRepository {

    /**
     * A stateless converter held once and shared by every call; CLASSES and STUDENTS are the only
     * two shapes fetch produces.
     */
    private static final Func1<List<ClassModel>, List<ClassEntity>> CLASSES = new Func1<List<ClassModel>, List<ClassEntity>>() {
        @Override
        public List<ClassEntity> call(List<ClassModel> classModels) {
            return PrincipalConvert.transforClassEntity(classModels);
        }
    };

    private static final Func1<List<ClassModel>, ContactStudentEntity> STUDENTS = new Func1<List<ClassModel>, ContactStudentEntity>() {
        @Override
        public ContactStudentEntity call(List<ClassModel> classModels) {
            return PrincipalConvert.transforContactStudentEntity(classModels);
        }
    };

    /**
     * Created in the constructor and used only on network fetches.
     */
    private PrincipalApiClient principalApiClient;

    public PrincipalRepositoryImpl() {
        principalApiClient = new PrincipalApiClient();
    }

    @Override
    public Observable<List<ClassEntity>> getClassListL() {
        return fetch(false, CLASSES);
    }

    @Override
    public Observable<List<ClassEntity>> getClassListN() {
        return fetch(true, CLASSES);
    }

    /**
     * Not declared in PrincipalRepository, so it is reachable only through the concrete type.
     */
    public Observable<ContactStudentEntity> getStudentInfoFromLocal() {
        return fetch(false, STUDENTS);
    }

    public Observable<ContactStudentEntity> getStudentInfoFromNet() {
        return fetch(true, STUDENTS);
    }

    /**
     * The classes from the server, which are then stored, or else from the local store, converted.
     * No classes is reported as EmptyException, not as an empty list (a ContactStudentEntity is
     * never empty itself).
     */
    private <T> Observable<T> fetch(final boolean fromNet, final Func1<List<ClassModel>, T> convert) {
        // create defers everything below until subscription, so subscribing twice makes two server
        // calls or two store reads.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    List<ClassModel> classModels;
                    if (fromNet) {
                        // The server list is stored before the size check, so an empty reply still
                        // goes to saveClassInfo. If storing throws, the catch reports the error
                        // and the fetched list is not emitted.
                        classModels = principalApiClient.getClassInfo();
                        ClassListDbHelper.saveClassInfo(classModels);
                    } else {
                        classModels = ClassListDbHelper.getClassInfo();
                    }
                    // A null list from either source throws here and is handled by the catch.
                    if (classModels.size() == 0) {
                        subscriber.onError(new EmptyException());
                    } else {
                        // An exception from the converter or from onNext also lands in the catch,
                        // and onCompleted follows only a successful onNext.
                        subscriber.onNext(convert.call(classModels));
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    ErrorParse.parse(subscriber, e);
                }
            }
        });
    }
}
