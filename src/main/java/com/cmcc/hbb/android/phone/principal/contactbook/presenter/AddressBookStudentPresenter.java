/*
 * Loads student contact data through GetStudentsInfoUseCase and reports each outcome to the
 * IAddressBookStudentView. The three loaders differ only in the use-case argument and in what
 * follows the result. getStudentsInfoFromLocal and getStudentsInfoFromNet pass their result
 * straight to the view. getStudentsInfoLocalAndNet runs with the same argument as the local loader
 * and then chains into getStudentsInfoFromNet. PinyinComparator orders AddressBook entries by
 * their sort letter.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.presenter;

import com.cmcc.hbb.android.phone.principal.contactbook.model.AddressBook;
import com.cmcc.hbb.android.phone.principal.contactbook.view.IAddressBookStudentView;
import com.hx.hbb.data.common.FeedSubscriber;
import com.hx.hbb.data.common.executor.JobExecutor;
import com.hx.hbb.data.common.executor.MainUI;
import com.hx.hbb.data.common.utils.CharacterParser;
import com.hx.hbb.data.contactbook.interactors.GetStudentsInfoUseCase;
import com.hx.hbb.data.contactbook.responseentity.ContactStudentEntity;

import java.util.Comparator;

public class AddressBookStudentPresenter {
    private IAddressBookStudentView iAddressBookView;
    private CharacterParser parser;

    public AddressBookStudentPresenter(IAddressBookStudentView iAddressBookView) {
        this.iAddressBookView = iAddressBookView;
        parser = CharacterParser.getInstance();
    }

    /**
     * On data, the view gets onGetStudentsInfoSuccess from this call and then whatever the chained
     * getStudentsInfoFromNet delivers. On an empty result, no empty callback fires here, and only
     * the chained call's outcome reaches the view. On failure, nothing is chained.
     */
    public void getStudentsInfoLocalAndNet() {
        GetStudentsInfoUseCase useCase = new GetStudentsInfoUseCase(JobExecutor.getInstance(), new MainUI(), 1);
        FeedSubscriber<ContactStudentEntity> futrueSubscriber = new FeedSubscriber<ContactStudentEntity>() {
            @Override
            public void onFailed(Throwable e) {
                iAddressBookView.onGetStudentsFail(e);
            }

            @Override
            public void onEmpty() {
                getStudentsInfoFromNet();
            }

            @Override
            public void onSuccess(ContactStudentEntity students) {
                iAddressBookView.onGetStudentsInfoSuccess(students);
                getStudentsInfoFromNet();
            }
        };
        useCase.execute(futrueSubscriber);
    }

    public void getStudentsInfoFromLocal() {
        GetStudentsInfoUseCase useCase = new GetStudentsInfoUseCase(JobExecutor.getInstance(), new MainUI(), 1);
        FeedSubscriber<ContactStudentEntity> futrueSubscriber = new FeedSubscriber<ContactStudentEntity>() {
            @Override
            public void onFailed(Throwable e) {
                iAddressBookView.onGetStudentsFail(e);
            }

            @Override
            public void onEmpty() {
                iAddressBookView.onGetStudentsEmpty();
            }

            @Override
            public void onSuccess(ContactStudentEntity students) {
                iAddressBookView.onGetStudentsInfoSuccess(students);
            }
        };
        useCase.execute(futrueSubscriber);
    }


    /**
     * Uses argument 2, where the other two loaders use 1; its empty and failure outcomes go
     * directly to the view.
     */
    public void getStudentsInfoFromNet() {
        GetStudentsInfoUseCase useCase = new GetStudentsInfoUseCase(JobExecutor.getInstance(), new MainUI(), 2);
        FeedSubscriber<ContactStudentEntity> futrueSubscriber = new FeedSubscriber<ContactStudentEntity>() {
            @Override
            public void onFailed(Throwable e) {
                iAddressBookView.onGetStudentsFail(e);
            }

            @Override
            public void onEmpty() {
                iAddressBookView.onGetStudentsEmpty();
            }

            @Override
            public void onSuccess(ContactStudentEntity students) {
                iAddressBookView.onGetStudentsInfoSuccess(students);
            }
        };
        useCase.execute(futrueSubscriber);
    }

    /**
     * Places "@" before every other letter and "#" after every other one, compares the remaining
     * letters as strings, and returns 0 for equal letters. For example, "#" against "A" reaches
     * the third branch and gives 1, so "#" sorts last.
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
