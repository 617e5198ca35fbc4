/*
 * Loads the read and unread lists for one moment in a class. The caller's dataFrom code chooses
 * which repository call is used, and a new ClassGroupRepositoryImpl is built each time.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.ClassGroupRepository;
import com.hx.hbb.data.classgroup.repository.impl.ClassGroupRepositoryImpl;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import rx.Observable;

public class ReadedAndUnReadUseCase extends BaseUseCase {

    private int dataFrom;
    private String classId;
    private String momentId;

    public ReadedAndUnReadUseCase(int dataFrom, String classId,String momentId) {
        this.dataFrom = dataFrom;
        this.classId = classId;
        this.momentId=momentId;
    }

    @Override protected Observable buildUseCaseObservable() {
        ClassGroupRepository repository = new ClassGroupRepositoryImpl();
        // Only dataFrom 1 selects getReadedAndUnReadListL; every other value, 0 or 2 alike,
        // selects getReadedAndUnReadListNL.
        return dataFrom == 1 ? repository.getReadedAndUnReadListL(classId,momentId)
                : repository.getReadedAndUnReadListNL(classId,momentId);
    }
}
