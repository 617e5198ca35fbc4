/*
 * Loads the teacher list as RxJava observables, either from the network, from the local database,
 * or from the network with the database as fallback. Both network paths call the same API method
 * and pass the raw JSON to parseData. parseData saves each teacher row locally before emitting, so
 * a later local read sees the last fetched list. Call errors go to ErrorParse; only the combined
 * method catches them and emits the stored list instead.
 */
package com.hx.hbb.data.contactbook;

import android.util.Log;

import com.hx.hbb.data.classgroup.transformer.convertor.JsonConvertor;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.db.TeacherDBHelper;
import com.hx.hbb.data.common.exception.EmptyException;
import com.hx.hbb.data.common.exception.ErrorParse;
import com.hx.hbb.data.common.model.TeacherModel;
import com.hx.hbb.data.common.responseentity.TeacherEntity;
import com.hx.hbb.data.common.utils.ImageUrlUtils;
import com.hx.hbb.data.contactbook.net.ContactBookApiClient;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ContactBookRepoImpl implements ContactBookRepo {
	
	private ContactBookApiClient contactBookApiClient;
	
	public ContactBookRepoImpl()
	{
		contactBookApiClient = new ContactBookApiClient();
	}
	
	/**
	 * Network first. Any error, including the EmptyException that parseData raises for an empty
	 * array, is logged and replaced by the locally stored teachers, so subscribers normally get a
	 * list here rather than an error.
	 */
	@Override
	public Observable<List<TeacherEntity>> teacherGetTeacherInfo() {
		return Observable.create(new Observable.OnSubscribe<List<TeacherEntity>>() {
			@Override
			public void call(Subscriber<? super List<TeacherEntity>> subscriber) {
				try {
					String responseData = contactBookApiClient.getContactBookApi().teacherGetTeacherInfo();
					parseData(responseData, subscriber);
				} catch (Exception e) {
					ErrorParse.parse(subscriber, e);
				}
			}
		}).onErrorResumeNext(new Func1<Throwable, Observable<? extends List<TeacherEntity>>>() {
			@Override
			public Observable<? extends List<TeacherEntity>> call(Throwable throwable) {
				Log.d("error-log", throwable.toString());
				List<TeacherEntity> nativeData = TeacherDBHelper.getNativeTeacher();
				return Observable.just(nativeData);
			}
		});
	}

	@Override
	public Observable teacherGetTeacherInfoFromLocal() {
		return Observable.create(new Observable.OnSubscribe<List<TeacherEntity>>() {
			@Override
			public void call(Subscriber<? super List<TeacherEntity>> subscriber) {
				// Reads only the database, with no network call and no try/catch.
				List<TeacherEntity> nativeData = TeacherDBHelper.getNativeTeacher();
				subscriber.onNext(nativeData);
				subscriber.onCompleted();
			}
		});

	}

	/**
	 * Same request as teacherGetTeacherInfo but with no fallback, so a network failure or an empty
	 * list reaches the subscriber as an error.
	 */
	@Override
	public Observable teacherGetTeacherInfoFromNet() {
		return Observable.create(new Observable.OnSubscribe<List<TeacherEntity>>() {
			@Override
			public void call(Subscriber<? super List<TeacherEntity>> subscriber) {
				try {
					String responseData = contactBookApiClient.getContactBookApi().teacherGetTeacherInfo();
					parseData(responseData, subscriber);
				} catch (Exception e) {
					ErrorParse.parse(subscriber, e);
				}
			}
		});
	}

	/**
	 * Expects a JSON object whose "data" key holds an array of teacher objects, each with a
	 * "user_id". It converts the array to entities and separately saves each raw object as a
	 * TeacherModel keyed by user_id and tagged with the current school id.
	 */
	private void parseData(String responseData, Subscriber subscriber) throws Exception {
		//获取到的数据
		JSONArray jsonArray = new JSONObject(responseData).getJSONArray("data");
		
		//用对象来写
		List<TeacherEntity> teacherEntityList = new JsonConvertor().jsonToBeanCollection(jsonArray,TeacherEntity.class);
		
		TeacherModel teacherModel;
		for (int i=0; i < jsonArray.length(); i++) {
			teacherModel = new TeacherModel();
			JSONObject teacherJsonObject = jsonArray.getJSONObject(i);
			teacherModel._id = teacherJsonObject.getString("user_id");

			//储存数据
			teacherModel.data = teacherJsonObject.toString();
			teacherModel.school_id = GlobalConstants.schoolId;
			// Saving happens before the empty check. An empty response saves nothing and leaves
			// earlier rows in place.
			teacherModel.save();
		}
		// An empty array is reported as EmptyException, not as an empty list.
		if (jsonArray.length() == 0) {
			subscriber.onError(new EmptyException());
		} else {

			// Avatar paths are made absolute only on the emitted entities; the stored JSON keeps
			// the raw path.
			for(TeacherEntity teacherEntity : teacherEntityList){
                teacherEntity.setUser_avatar(ImageUrlUtils.getImageUrlWithDomain(teacherEntity.getUser_avatar()));
			}
			subscriber.onNext(teacherEntityList);
			subscriber.onCompleted();
		}
	}
}
