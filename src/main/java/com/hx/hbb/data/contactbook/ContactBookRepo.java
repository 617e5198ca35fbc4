/*
 * Exposes teacher-list loading as observables: combined, local-only, or network-only.
 */
package com.hx.hbb.data.contactbook;

import rx.Observable;

public interface ContactBookRepo {

	Observable teacherGetTeacherInfo();
	
	Observable teacherGetTeacherInfoFromLocal();
	
	Observable teacherGetTeacherInfoFromNet();
}
