/*
 * Reads class moments through getClassMomentListFromNative, bounded by the minimum position and
 * time given at construction, on one ClassMomentRepoImpl created per use case. For any label type
 * other than LABEL_TYPE_ALL, that stream is returned as is. For the all type, unsent moments from
 * getUnSendMoment are zipped in and placed ahead of the loaded ones. The result is emitted once
 * both sources have produced their first item.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.ClassMomentRepo;
import com.hx.hbb.data.classgroup.repository.impl.ClassMomentRepoImpl;
import com.hx.hbb.data.classgroup.responseentity.ClassMomentCollection;
import com.hx.hbb.data.classgroup.responseentity.Constant;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.utils.ClassmomentComparable;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func2;

public class GetLocalMomentUseCase extends BaseUseCase {
    private Map<String, String> params;
    private ClassMomentRepo repo;
    private long minPositon;
    private long minTime;

    public GetLocalMomentUseCase(Map<String, String> params, long minPositon,long minTime) {
        this.params = params;
        repo = new ClassMomentRepoImpl();
        this.minPositon=minPositon;
        this.minTime=minTime;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        int label_type = 0;
        try {
            // Any failure reading label_type, including a missing key or a null map, leaves 0 for
            // the comparison below.
            label_type = Integer.parseInt(params.get("label_type").toString());
        } catch (Exception e) {
        }

        return label_type != Constant.LABEL_TYPE_ALL ? repo.getClassMomentListFromNative(params,minPositon,minTime) : Observable.zip(repo.getUnSendMoment(), repo.getClassMomentListFromNative(params,minPositon,minTime), new Func2<List<MomentEntity>, ClassMomentCollection, ClassMomentCollection>() {
            @Override
            public ClassMomentCollection call(List<MomentEntity> entities, ClassMomentCollection classMomentCollection) {
                // With no collection or no list, the sorted unsent moments alone form a new
                // collection with error code 0, return code 0 and source_form 3. Unlike the branch
                // below, this path builds a collection even when the unsent list is empty.
                if (classMomentCollection == null || classMomentCollection.getMoments() == null) {
                    // no local collection: build one from the unsent moments only
                    Collections.sort(entities,new ClassmomentComparable());
                    ClassMomentCollection collection=new ClassMomentCollection();
                    collection.setMoments(entities);
                    collection.setError_code(0);
                    collection.setSource_form(3);
                    collection.setReturn_code(0);
                    collection.setError_msg("从失败取得数据");
                    classMomentCollection = collection;
                } else {
                    if (entities != null && entities.size() > 0) {
                        // Sorted unsent moments go first, with the loaded ones appended to the
                        // same list object. For example, 1 unsent and 20 loaded become 21 items,
                        // with the unsent one at index 0. An empty or null unsent list leaves the
                        // collection untouched.
                        Collections.sort(entities,new ClassmomentComparable());
                        entities.addAll(classMomentCollection.getMoments());
                        classMomentCollection.setMoments(entities);
                    }
                }
                return classMomentCollection;
            }
        });
    }
}
