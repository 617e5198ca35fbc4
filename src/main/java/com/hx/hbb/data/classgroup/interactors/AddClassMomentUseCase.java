/*
 * Wraps one moment-creation request so the shared use-case base can run it. Each build creates a
 * fresh ClassMomentRepoImpl and returns its addOneClassMoment stream, which emits a String.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.impl.ClassMomentRepoImpl;
import com.hx.hbb.data.classgroup.requestentity.MomentRequestEntity;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import rx.Observable;

public class AddClassMomentUseCase extends BaseUseCase {
  private MomentRequestEntity momentRequestEntity;

  public AddClassMomentUseCase(MomentRequestEntity momentRequestEntity) {
    this.momentRequestEntity = momentRequestEntity;
  }

  @Override protected Observable<String> buildUseCaseObservable() {
    return new ClassMomentRepoImpl().addOneClassMoment(momentRequestEntity);
  }
}
