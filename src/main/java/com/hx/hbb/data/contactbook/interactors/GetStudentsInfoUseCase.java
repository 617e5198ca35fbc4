/*
 * Chooses where student contact data comes from. dataType 1 reads the principal repository's local
 * copy, and every other value, including 2 and 3, fetches from the network.
 */
package com.hx.hbb.data.contactbook.interactors;

import com.hx.hbb.data.classlist.repository.impl.PrincipalRepositoryImpl;
import com.hx.hbb.data.common.executor.PostExecutionThread;
import com.hx.hbb.data.common.executor.ThreadExecutor;
import com.hx.hbb.data.common.interactors.BaseUseCase;
import com.hx.hbb.data.contactbook.responseentity.ContactStudentEntity;

import rx.Observable;

public class GetStudentsInfoUseCase extends BaseUseCase {

    /**
     * The only constructor always overwrites this default.
     */
    private int dataType = 2;

    private PrincipalRepositoryImpl principalRepository;

    public GetStudentsInfoUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, int dataType) {
        super(threadExecutor, postExecutionThread);
        this.dataType = dataType;
        principalRepository = new PrincipalRepositoryImpl();
    }

    /**
     * Emits a ContactStudentEntity grouping classes with their students; the source is chosen from
     * the current dataType each time this is built.
     */
    @Override
    protected Observable<ContactStudentEntity> buildUseCaseObservable() {

        if (dataType == 1) {
            return principalRepository.getStudentInfoFromLocal();
        } else if (dataType == 2) {
            return principalRepository.getStudentInfoFromNet();
        } else if (dataType == 3) {
            return principalRepository.getStudentInfoFromNet();
        }
        return principalRepository.getStudentInfoFromNet();
    }
}
