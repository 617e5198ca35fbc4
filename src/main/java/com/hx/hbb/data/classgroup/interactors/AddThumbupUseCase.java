/*
 * Holds one thumb-up request. Each time the observable is built, it passes the request to
 * addMomentThumbup on a new ClassMomentRepoImpl, whose stream emits a JSONObject. The request is
 * read only at build time, so changes made to it before then are sent.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.impl.ClassMomentRepoImpl;
import com.hx.hbb.data.classgroup.requestentity.ThumbupRequestEntity;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import org.json.JSONObject;

import rx.Observable;

public class AddThumbupUseCase extends BaseUseCase {

  private ThumbupRequestEntity thumbupRequestEntity;

  public AddThumbupUseCase(ThumbupRequestEntity thumbupRequestEntity) {
    this.thumbupRequestEntity = thumbupRequestEntity;
  }

  @Override protected Observable<JSONObject> buildUseCaseObservable() {
    return new ClassMomentRepoImpl().addMomentThumbup(thumbupRequestEntity);
  }
}
