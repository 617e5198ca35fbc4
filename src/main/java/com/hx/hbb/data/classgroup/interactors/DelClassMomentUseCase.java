/*
 * Deletes one class moment by its string id through a new ClassMomentRepoImpl each time the
 * observable is built; the returned stream emits a JSONObject.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.impl.ClassMomentRepoImpl;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import org.json.JSONObject;

import rx.Observable;

public class DelClassMomentUseCase extends BaseUseCase {
  private String momentId;

  public DelClassMomentUseCase(String momentId) {
    this.momentId = momentId;
  }

  @Override protected Observable<JSONObject> buildUseCaseObservable() {
    return new ClassMomentRepoImpl().delClassMoment(momentId);
  }
}
