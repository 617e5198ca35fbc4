/*
 * Chooses the teacher-list source from dataType: 1 means local database only, 2 means network
 * only, and 3 or any other value uses ContactBookRepo's network-with-local-fallback path.
 */
package com.hx.hbb.data.contactbook.interactors;

import com.hx.hbb.data.common.executor.PostExecutionThread;
import com.hx.hbb.data.common.executor.ThreadExecutor;
import com.hx.hbb.data.common.interactors.BaseUseCase;
import com.hx.hbb.data.common.responseentity.TeacherEntity;
import com.hx.hbb.data.contactbook.ContactBookRepo;
import com.hx.hbb.data.contactbook.ContactBookRepoImpl;

import java.util.List;

import rx.Observable;

public class GetTeachersInfoUseCase extends BaseUseCase {

    private ContactBookRepo contactBookRepo;
    /**
     * Stays 2 (network only) when the no-argument constructor is used.
     */
    private int dataType = 2;

    /**
     * Calls no executor-taking super constructor, unlike the constructor below.
     */
    public GetTeachersInfoUseCase() {
        contactBookRepo = new ContactBookRepoImpl();
    }

    public GetTeachersInfoUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, int dataType) {
        super(threadExecutor, postExecutionThread);
        this.dataType = dataType;
        contactBookRepo = new ContactBookRepoImpl();
    }

    /**
     * Builds a new repository observable each time; for example, dataType 5 behaves like 3.
     */
    @Override
    protected Observable<List<TeacherEntity>> buildUseCaseObservable() {
        if (dataType == 1) {
            return contactBookRepo.teacherGetTeacherInfoFromLocal();
        } else if (dataType == 2) {
            return contactBookRepo.teacherGetTeacherInfoFromNet();
        } else if (dataType == 3) {
            return contactBookRepo.teacherGetTeacherInfo();
        }
        return contactBookRepo.teacherGetTeacherInfo();
    }
}
