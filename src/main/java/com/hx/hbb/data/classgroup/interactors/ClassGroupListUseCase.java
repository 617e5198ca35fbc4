/*
 * Loads the class group list from one of three repository calls. The constructor used decides
 * which call: each constructor stores a dataFrom code that buildUseCaseObservable switches on.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.ClassGroupRepository;
import com.hx.hbb.data.classgroup.repository.impl.ClassGroupRepositoryImpl;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class ClassGroupListUseCase extends BaseUseCase {

  private Map<String, String> params;
  private List<MomentEntity> uiOldDatas;
  /**
   * Source selector, set only by the constructors: 1 for params alone, 2 when the UI's current
   * list is passed, 5 when a minimum time is passed.
   */
  private int dataFrom;
  private long minTime;

  public ClassGroupListUseCase(Map<String, String> params, List<MomentEntity> uiOldDatas) {
    this.dataFrom = 2;
    this.params = params;
    this.uiOldDatas = uiOldDatas;
  }

  public ClassGroupListUseCase(Map<String, String> params) {
    this.dataFrom = 1;
    this.params = params;
  }

  public ClassGroupListUseCase(Map<String, String> params, long minTime) {
    this.dataFrom = 5;
    this.params = params;
    this.minTime = minTime;
  }

  @Override protected Observable buildUseCaseObservable() {
    ClassGroupRepository repository = new ClassGroupRepositoryImpl();
    // Code 1 calls getClassGroupListL with a minimum of 0L, and code 5 calls
    // getMoreClassGroupListLorN with the stored minTime. Any other code, which here can only be 2,
    // goes to getClassGroupListN with the old UI list.
    return dataFrom == 1 ? repository.getClassGroupListL(params, 0L)
        : dataFrom == 5 ? repository.getMoreClassGroupListLorN(params, minTime)
            : repository.getClassGroupListN(params, uiOldDatas);
  }
}
