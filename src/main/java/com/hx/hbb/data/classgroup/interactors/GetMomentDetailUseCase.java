/*
 * Fetches one class moment by user, school and moment id from a repository the caller supplies.
 * The extra execute overload lets the caller choose the repository's GET_DATA_MODE. It subscribes
 * on the io scheduler, delivers on the Android main thread, and keeps the subscription in the
 * inherited field. The no-argument build always asks in LOCAL mode.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.ClassMomentRepo;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetMomentDetailUseCase extends BaseUseCase {

  private String userId;
  private String schoolId;
  private String momentId;
  private ClassMomentRepo classMomentRepo;

  public GetMomentDetailUseCase(String userId, String schoolId, String momentId,
      ClassMomentRepo classMomentRepo) {
    this.userId = userId;
    this.schoolId = schoolId;
    this.momentId = momentId;
    this.classMomentRepo = classMomentRepo;
  }

  public void execute(Subscriber useCaseSubscriber, ClassMomentRepo.GET_DATA_MODE mode) {
    // The subscription is stored in the inherited field rather than returned to the caller.
    subscription = this.buildUseCaseObservable(mode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(useCaseSubscriber);
  }

  protected Observable<MomentEntity> buildUseCaseObservable(ClassMomentRepo.GET_DATA_MODE mode) {
    return classMomentRepo.getOneClassMoment(userId, schoolId, momentId, mode);
  }

  @Override protected Observable buildUseCaseObservable() {
    return classMomentRepo.getOneClassMoment(userId, schoolId, momentId,
        ClassMomentRepo.GET_DATA_MODE.LOCAL);
  }
}
