/*
 * Holds one comment request. Each time the observable is built, it hands the request to a new
 * ClassMomentRepoImpl's addMomentComment, whose stream emits a JSONObject. The request object is
 * read only at build time, so changes made to it before then are sent.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.impl.ClassMomentRepoImpl;
import com.hx.hbb.data.classgroup.requestentity.CommentRequestEntity;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import org.json.JSONObject;

import rx.Observable;

public class AddCommentUseCase extends BaseUseCase {
  private CommentRequestEntity commentRequestEntity;

  public AddCommentUseCase(CommentRequestEntity commentRequestEntity) {
    this.commentRequestEntity = commentRequestEntity;
  }

  @Override protected Observable<JSONObject> buildUseCaseObservable() {
    return new ClassMomentRepoImpl().addMomentComment(commentRequestEntity);
  }
}
