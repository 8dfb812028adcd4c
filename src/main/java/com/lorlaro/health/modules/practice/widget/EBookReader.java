/*
 * EBookReader is the e-book helper that ArtTestActivity hands each shown page to. The constructor
 * copies the book fields from the launch bundle and creates two presenters that report back to
 * this object. pageShown runs once for each page: it sets the shelf button, saves and announces
 * the reading record, hides the practice button and, for ttype 1, asks for that page's questions.
 * getEBookTest shows the "练习" button only when the answer is for the current page, and practice
 * opens those questions in a new answer screen. collect and OperatingBookCallBack flip the shelf
 * state, and the remaining view methods pass toasts, progress and events through to the activity.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.constants.ComeInTypeConstants;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.event.UpdateReadRecordEvent;
import com.lorlaro.health.modules.eBook.bean.EBookReadingRecordBean;
import com.lorlaro.health.modules.eBook.presenter.OperatingBookPresenterImpl;
import com.lorlaro.health.modules.eBook.view.OperatingBookView;
import com.lorlaro.health.modules.eBook.vo.OperatingBookRequest;
import com.lorlaro.health.modules.eBook.vo.OperatingBookResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.beans.EBookUnitBean;
import com.lorlaro.health.modules.practice.beans.EBookUnitMusicBean;
import com.lorlaro.health.modules.practice.presenter.EBookTestPresenterImpl;
import com.lorlaro.health.modules.practice.view.IEBookTestView;
import com.lorlaro.health.modules.practice.vo.request.GetEBookTestRequest;
import com.lorlaro.health.modules.practice.vo.response.EBookTestResponse;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.utils.StringUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

/**
 * The book side of ArtTestActivity's e-book mode (type 10): the reading record of the page shown
 * (kept in the common DB and announced with UpdateReadRecordEvent to the book screens below), the
 * book's place on the shelf (收藏, artStudentCollectTextbook) and the questions of a textbook page
 * (artStudentTextbookQuestion), which open in the answer screen as e-book practice (type 11).
 */
public class EBookReader implements OperatingBookView, IEBookTestView {
    /**
     * The answer screen: it supplies the current page bean and the login, and this class drives
     * its bottom bar, shelf button and practice button.
     */
    private final ArtTestActivity activity;
    private final String bookId;
    private final String bookName;
    private final String bookVersion;
    private final String bookImage;
    private final String bookStype;
    /**
     * Defaults to 1 when the bundle lacks "ttype", and only 1 leads to a question request.
     */
    private final int ttype;
    /**
     * 1 means the book is on the shelf; any other value shows it as off. It is not final because a
     * successful shelf call flips it.
     */
    private int isMineBook;
    /**
     * Null when the bundle has no "eBookUnit", and saveRecord then skips the unit lookup.
     */
    private final ArrayList<EBookUnitBean> units;
    /**
     * Both presenters are given this object as their view, so their results come back through
     * OperatingBookCallBack and getEBookTest.
     */
    private final OperatingBookPresenterImpl operatingPresenter;
    private final EBookTestPresenterImpl testPresenter;
    private final OperatingBookRequest operatingRequest = new OperatingBookRequest();
    /**
     * Reused for every page; its textbook_item_id is the page that getEBookTest checks answers
     * against.
     */
    private final GetEBookTestRequest testRequest = new GetEBookTestRequest();
    /** The questions of the page shown, once they have loaded. */
    private LoadPracticesResponse.Data questions;
    /**
     * Stays -1 until the first pageShown and is saved as the record's music index.
     */
    private int page = -1;

    public EBookReader(ArtTestActivity activity, Bundle bundle) {
        this.activity = activity;
        bookId = bundle.getString("book_id");
        bookName = bundle.getString("book_name");
        bookVersion = bundle.getString("book_version");
        bookImage = bundle.getString("book_image");
        bookStype = bundle.getString("book_stype");
        ttype = bundle.getInt("ttype", 1);
        isMineBook = bundle.getInt("isMineBook", 0);
        units = (ArrayList<EBookUnitBean>) bundle.getSerializable("eBookUnit");
        operatingPresenter = new OperatingBookPresenterImpl(this);
        testPresenter = new EBookTestPresenterImpl(this);
    }

    /**
     * A page is shown: it becomes the book's reading record, the shelf button shows whether the
     * book is on the shelf, and a textbook page's questions are asked for.
     */
    public void pageShown(int index) {
        // This has to be set before saveRecord, which reads page for the record and the unit
        // lookup.
        page = index;
        activity.ll_bottom.setVisibility(View.VISIBLE);
        showCollected();
        saveRecord();
        // The previous page's questions are cleared and the button hidden before the new request,
        // so practice cannot open stale questions while the new ones load.
        questions = null;
        activity.tv_finish_or_scantron.setVisibility(View.GONE);
        ArtPracticeBean p = activity.currentBean();
        // When ttype is not 1 or there is no current bean, no request is made and the practice
        // button stays hidden.
        if (ttype == 1 && p != null) {
            testRequest.textbook_id = StringUtils.parseInt(bookId);
            testRequest.textbook_item_id = StringUtils.parseInt(p.id);
            testPresenter.getEBookTests(testRequest);
        }
    }

    private void showCollected() {
        activity.iv_collect_or_remove.setImageResource(isMineBook == 1 ? R.mipmap.art_test_collected : R.mipmap.art_test_uncollected);
        activity.tv_collect.setText(isMineBook == 1 ? "取消收藏" : "收藏");
    }

    /**
     * Keeps the page shown as the reading record of the book (one record a book and user) and tells
     * the book screens.
     */
    private void saveRecord() {
        ArtPracticeBean p = activity.currentBean();
        if (p == null || activity.getLoginInfo() == null) {
            return;
        }
        EBookReadingRecordBean record = new EBookReadingRecordBean();
        // The id joins uid and book id, for example uid 7 and book 42 give "7_42", so saveOrUpdate
        // replaces the same user's earlier record for this book.
        record.setId(activity.getLoginInfo().uid + "_" + bookId);
        record.setUid(activity.getLoginInfo().uid);
        record.setBookID(bookId);
        record.setBookName(bookName);
        record.setBookVersion(bookVersion);
        record.setBookImage(bookImage);
        record.setStype(bookStype);
        record.setTtype(ttype);
        record.setIsMineBook(isMineBook);
        record.setMusicName(p.name);
        record.setMusicIndex(String.valueOf(page));
        // The page name is the fallback unit name when no unit lists this page.
        record.setUnitName(p.name);
        if (units != null) {
            // Every unit is scanned with no break, so when several music entries match page, the
            // last match sets the unit name and index. The unit index is the unit's position in
            // the list, and it is left unset when nothing matches.
            for (int u = 0; u < units.size(); u++) {
                for (EBookUnitMusicBean music : units.get(u).musicBeans) {
                    if (music.index == page) {
                        record.setUnitName(units.get(u).unitName);
                        record.setUnitIndex(String.valueOf(u));
                    }
                }
            }
        }
        record.setReadTime(System.currentTimeMillis());
        try {
            // A DbException is only printed, and the event below is sent anyway.
            DBUtil.init_COMMON_DB(activity).saveOrUpdate(record);
        } catch (DbException e) {
            e.printStackTrace();
        }
        sendEvent(new UpdateReadRecordEvent(record, isMineBook, bookId));
    }

    /** The shelf button: puts the book on the shelf, or takes it off. */
    public void collect() {
        operatingRequest.textbook_id = StringUtils.parseInt(bookId);
        // Type 1 asks to take the book off the shelf and type 0 asks to put it on.
        operatingRequest.type = isMineBook == 1 ? 1 : 0;
        // The progress stays up until OperatingBookCallBack or OperatingBookError hides it.
        showProgress(activity.getString(R.string.wait_moment));
        operatingPresenter.OperatingBook(operatingRequest);
    }

    @Override
    public void OperatingBookCallBack(OperatingBookResponse data) {
        hideProgress();
        if (data != null && data.code == 0) {
            // The new state comes from the type that was sent, not from the response: type 0 (book
            // was off) gives 1, and type 1 gives 0.
            isMineBook = operatingRequest.type == 0 ? 1 : 0;
            showRightToast(isMineBook == 1 ? "收藏成功" : "已取消收藏");
            showCollected();
            // The record is saved again so the stored record and UpdateReadRecordEvent carry the
            // new isMineBook.
            saveRecord();
        } else {
            // A null response shows the net_error string; otherwise the server's msg is shown.
            showErrorToast(data == null ? activity.getString(R.string.net_error) : data.msg);
        }
    }

    @Override
    public void OperatingBookError() {
        // Only the progress is hidden; isMineBook and the button keep their old state.
        hideProgress();
    }

    @Override
    public void getEBookTest(EBookTestResponse response) {
        // Late answers for another page are dropped. If item 15 was asked for and the reader has
        // since moved to 16, a response with practice_id "15" no longer matches "16" and is
        // ignored.
        if (response == null || response.data == null || activity.isFinishing()
                || !String.valueOf(testRequest.textbook_item_id).equals(response.data.practice_id)) {
            return;
        }
        // A nonzero code or an empty question list leaves the button hidden and questions null.
        if (response.code == 0 && response.data.questions != null && response.data.questions.size() > 0) {
            questions = response.data;
            activity.tv_finish_or_scantron.setText("练习");
            activity.tv_finish_or_scantron.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getEBookTestError() {
    }

    /** The page's questions, in the answer screen. */
    public void practice() {
        // Null before the questions load, after a page change, or when the page has none.
        if (questions == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", ComeInTypeConstants.E_BOOK_PRACTICE);
        bundle.putParcelable("questions", questions);
        bundle.putString("practice_id", questions.practice_id);
        // The new ArtTestActivity reads its settings from the bundle stored under the "bundle"
        // extra.
        activity.startActivity(new Intent(activity, ArtTestActivity.class).putExtra("bundle", bundle));
    }

    /**
     * This method and the view methods below forward to the activity, so the presenters' toasts
     * and progress show on the answer screen.
     */
    @Override
    public void showToast(String msg) {
        activity.showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        activity.showToast(resId);
    }

    @Override
    public void showErrorToast(String msg) {
        activity.showErrorToast(msg);
    }

    @Override
    public void showRightToast(String msg) {
        activity.showRightToast(msg);
    }

    @Override
    public void cancelToast() {
        activity.cancelToast();
    }

    @Override
    public void close() {
        activity.close();
    }

    @Override
    public <T extends BaseEvent> void sendEvent(T event) {
        // saveRecord sends UpdateReadRecordEvent through here.
        activity.sendEvent(event);
    }

    @Override
    public void showProgress(boolean cancel, String msg) {
        activity.showProgress(cancel, msg);
    }

    @Override
    public void showProgress(String msg) {
        activity.showProgress(msg);
    }

    @Override
    public void showProgress() {
        activity.showProgress();
    }

    @Override
    public void showProgress(boolean cancel) {
        activity.showProgress(cancel);
    }

    @Override
    public void hideProgress() {
        // Both shelf callbacks use this to close the dialog that collect opened.
        activity.hideProgress();
    }

    @Override
    public void hideProgressSuccess(String msg) {
        activity.hideProgressSuccess(msg);
    }

    @Override
    public void hideProgressFailure(String msg) {
        activity.hideProgressFailure(msg);
    }
}
