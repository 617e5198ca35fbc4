/*
 * Loads teacher contacts through GetTeachersInfoUseCase, turns each list into AddressBook entries
 * sorted by first letter, and hands them to the IAddressBookTeacherView. getTeachersInfo runs the
 * use case with the same argument as getTeachersInfoFromLocal and follows every outcome with
 * getTeachersInfoFromNet. The view can therefore be updated once from the first result and again
 * from the second. Every success path goes through getAddressBooks, which uses the shared
 * CharacterParser to derive each entry's sort letter.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.presenter;

import android.support.annotation.NonNull;

import com.cmcc.hbb.android.phone.principal.contactbook.model.AddressBook;
import com.cmcc.hbb.android.phone.principal.contactbook.view.IAddressBookTeacherView;
import com.hx.hbb.data.common.FeedSubscriber;
import com.hx.hbb.data.common.executor.JobExecutor;
import com.hx.hbb.data.common.executor.MainUI;
import com.hx.hbb.data.common.responseentity.TeacherEntity;
import com.hx.hbb.data.common.utils.CharacterParser;
import com.hx.hbb.data.contactbook.interactors.GetTeachersInfoUseCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddressBookTeacherPresenter {
    private IAddressBookTeacherView iAddressBookView;
    private CharacterParser parser;

    public AddressBookTeacherPresenter(IAddressBookTeacherView iAddressBookView) {
        this.iAddressBookView = iAddressBookView;
        parser = CharacterParser.getInstance();
    }

    /**
     * 获取老师信息
     */
    public void getTeachersInfo() {
        // Failure and empty results here are not reported to the view; both fall through to the
        // network loader, so in those cases only its outcome reaches the view.
        GetTeachersInfoUseCase useCase = new GetTeachersInfoUseCase(JobExecutor.getInstance(), new MainUI(), 1);
        useCase.execute(new FeedSubscriber<List<TeacherEntity>>() {
            @Override
            public void onFailed(Throwable e) {
                getTeachersInfoFromNet();
            }

            @Override
            public void onEmpty() {
                getTeachersInfoFromNet();
            }

            @Override
            public void onSuccess(List<TeacherEntity> teacherEntities) {
                List<AddressBook> mSortList = getAddressBooks(teacherEntities);
                iAddressBookView.onGetTeachersInfoSuccess(mSortList);
                getTeachersInfoFromNet();
            }
        });
    }

    /**
     * 获取老师信息
     */
    public void getTeachersInfoFromNet() {
        // Uses argument 2, where the other two loaders use 1; every outcome goes to the view with
        // no further call.
        GetTeachersInfoUseCase useCase = new GetTeachersInfoUseCase(JobExecutor.getInstance(), new MainUI(), 2);
        useCase.execute(new FeedSubscriber<List<TeacherEntity>>() {
            @Override
            public void onFailed(Throwable e) {
                iAddressBookView.onGetTeachersFail(e);
            }

            @Override
            public void onEmpty() {
                iAddressBookView.onGetTeachersEmpty();
            }

            @Override
            public void onSuccess(List<TeacherEntity> teacherEntities) {
                List<AddressBook> mSortList = getAddressBooks(teacherEntities);
                iAddressBookView.onGetTeachersInfoSuccess(mSortList);
            }
        });
    }


    /**
     * 获取老师信息
     * 从缓存拉取
     */
    public void getTeachersInfoFromLocal() {
        GetTeachersInfoUseCase useCase = new GetTeachersInfoUseCase(JobExecutor.getInstance(), new MainUI(), 1);
        useCase.execute(new FeedSubscriber<List<TeacherEntity>>() {
            @Override
            public void onFailed(Throwable e) {
                iAddressBookView.onGetTeachersFail(e);
            }

            @Override
            public void onEmpty() {
                iAddressBookView.onGetTeachersEmpty();
            }

            @Override
            public void onSuccess(List<TeacherEntity> teacherEntities) {
                List<AddressBook> mSortList = getAddressBooks(teacherEntities);
                iAddressBookView.onGetTeachersInfoSuccess(mSortList);
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    @NonNull
    private List<AddressBook> getAddressBooks(List<TeacherEntity> data) {
        // Builds one entry per teacher in list order, copying the id, phone, name and avatar, then
        // sets the sort letter.
        List<AddressBook> mSortList = new ArrayList<AddressBook>();
        for (int i = 0; i < data.size(); i++) {
            TeacherEntity teacherModel = data.get(i);
            AddressBook sortModel = new AddressBook();
            sortModel.setUserId(teacherModel.getUser_id());
            sortModel.setPhoneNum(teacherModel.getPhone());
            sortModel.setUserName(teacherModel.getUser_display_name());
            sortModel.setUserAvatar(teacherModel.getUser_avatar());

            // 汉字转换成拼音
            String pinyin = parser.getSelling(teacherModel.getUser_display_name());
            // Takes the first character of the parser's result for the display name and uppercases
            // it, so an empty result makes substring throw. A result starting with "z" becomes
            // "Z". One starting with "3", or with any character outside A to Z after uppercasing,
            // fails the match below and gets "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }

        // Sorting happens only after every letter is set, and "#" entries end up last.
        // Collections.sort is stable, so teachers who share a letter keep their input order.
        Collections.sort(mSortList, new PinyinComparator());
        return mSortList;
    }


    /**
     * Uses the same ordering as the student presenter's comparator: "@" first, "#" last, and other
     * letters compared as strings. For example, "B" against "#" hits the second branch and returns
     * -1.
     */
    class PinyinComparator implements Comparator<AddressBook> {

        public int compare(AddressBook o1, AddressBook o2) {
            if (o1.getSortLetters().equals(o2.getSortLetters())) {
                return 0;
            } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
                return -1;
            } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        }
    }
}
