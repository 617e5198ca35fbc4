/*
 * Builds the observable that loads the class list and picks the repository source from dataFrom. A
 * value of 1 uses getClassListL. Any other value, including the default 0 from the no-argument
 * constructor, uses getClassListN.
 */
package com.hx.hbb.data.classlist.interactors;

import com.hx.hbb.data.classlist.repository.PrincipalRepository;
import com.hx.hbb.data.classlist.repository.impl.PrincipalRepositoryImpl;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import rx.Observable;

/**
 *获取班级列表用例类
 */
public class ClassListUseCase extends BaseUseCase {

    private int dataFrom; //数据来源

    public ClassListUseCase() {

    }

    public ClassListUseCase(int dataFrom) {
        this.dataFrom = dataFrom;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        PrincipalRepository principalRepository = new PrincipalRepositoryImpl();
        // A new repository is created on every build, so no state carries over between executions.
        return dataFrom == 1 ?
                principalRepository.getClassListL() :
                principalRepository.getClassListN();
    }
}
