/*
 * Builds the stream that loads class moments from a caller-supplied repository. Inputs come from
 * setParamData, which must run before the observable is built, since params and repo start null.
 * For a label type other than LABEL_TYPE_ALL, the repository's getClassMomentList stream is
 * returned unchanged. For the all type, moments from getUnSendMoment are merged in, an empty or
 * missing result becomes EmptyException, and any error's message is printed before the error
 * reaches the subscriber.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.ClassMomentRepo;
import com.hx.hbb.data.classgroup.responseentity.ClassMomentCollection;
import com.hx.hbb.data.classgroup.responseentity.Constant;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.utils.ClassmomentComparable;
import com.hx.hbb.data.common.exception.EmptyException;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class GetClassMomentCollectionUseCase extends BaseUseCase {

    private Map<String, String> params;
    private List<MomentEntity> uiOldDatas;
    private boolean isFilter;
    private ClassMomentRepo repo;

    public void setParamData(Map<String, String> params,
                             List<MomentEntity> uiOldDatas,
                             boolean isFilter,
                             ClassMomentRepo repo) {
        this.params = params;
        this.uiOldDatas = uiOldDatas;
        this.isFilter = isFilter;
        this.repo = repo;

        // The inherited unsubscribe runs each time new inputs are stored, before any build that
        // uses them.
        unsubscribe();
    }

    @Override
    protected Observable<ClassMomentCollection> buildUseCaseObservable() {
        // A null params map, or a missing or non-numeric label_type, lands in the empty catch and
        // leaves 0. The choice below then compares 0 with LABEL_TYPE_ALL.
        int label_type = 0;
        try {
            label_type = Integer.parseInt(params.get("label_type").toString());
        } catch (Exception e) {
        }

        // In the all case, zip pairs the first collection from getClassMomentList with the first
        // list from getUnSendMoment, so the merge runs only once both have emitted.
        return label_type != Constant.LABEL_TYPE_ALL ? repo.getClassMomentList(params, uiOldDatas, isFilter) : Observable.zip(repo.getClassMomentList(params, uiOldDatas, isFilter), repo.getUnSendMoment(), new Func2<ClassMomentCollection, List<MomentEntity>, ClassMomentCollection>() {
            @Override
            public ClassMomentCollection call(ClassMomentCollection classMomentCollection, List<MomentEntity> entities) {
                // With no loaded moments, the unsent list becomes the whole list if it has items,
                // inside a new collection when none came. If both are empty, the collection passes
                // through unchanged, possibly null. In this branch the unsent list is not sorted.
                if (classMomentCollection == null || classMomentCollection.getMoments()==null|| classMomentCollection.getMoments().size() <= 0) {
                    if (entities != null && entities.size() > 0) {
                        if (classMomentCollection == null) {
                            classMomentCollection = new ClassMomentCollection();
                        }
                        classMomentCollection.setMoments(entities);
                    }
                } else {
                    if (entities != null && entities.size() > 0) {
                        // Unsent moments are sorted and put first, with the loaded ones appended.
                        // For example, 2 unsent and 10 loaded give a 12-item list that starts with
                        // the 2. The unsent list object itself becomes the collection's list.
                        Collections.sort(entities,new ClassmomentComparable());
                        entities.addAll(classMomentCollection.getMoments());
                        classMomentCollection.setMoments(entities);
                    }
                }
                return classMomentCollection;
            }
        }).flatMap(new Func1<ClassMomentCollection, Observable<ClassMomentCollection>>() {
            @Override
            public Observable<ClassMomentCollection> call(ClassMomentCollection classMomentCollection) {
                // An empty result, or none at all, ends the chain with EmptyException instead of
                // the item.
                if (classMomentCollection == null || classMomentCollection.getMoments() == null || classMomentCollection.getMoments().size() == 0) {
                    return Observable.error(new EmptyException());
                }
                return Observable.just(classMomentCollection);
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only the message is printed, to standard output; the error still continues on to
                // the subscriber.
                System.out.println(throwable.getMessage());
            }
        });
    }
}
