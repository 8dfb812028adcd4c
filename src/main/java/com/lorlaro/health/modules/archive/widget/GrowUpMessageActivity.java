/*
 * Shows the logged-in user's stored zone messages from the local xUtils database as a list, opens
 * one in GrowUpDetailActivity when tapped, and clears the shown ones after a confirmation dialog.
 * initData reads that user's non-activity messages, newest first, and then deletes all of that
 * user's rows, so a message is listed on only one visit to this screen. initView fills the adapter
 * from the loaded list, and initEvent attaches listeners to the adapter, so initData must run
 * before both. The delete icon leads to showClearDialog, which deletes the loaded rows, empties
 * the adapter and shows the empty view.
 */
package com.lorlaro.health.modules.archive.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.archive.adapter.GrowUpMessageAdapter;
import com.lorlaro.health.modules.archive.db.ZoneMsgBean;
import com.lorlaro.health.utils.DialogHelp;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class GrowUpMessageActivity extends StuBaseActivity{
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.text_del)
    ImageView text_del;
    GrowUpMessageAdapter messageAdapter;
    private DbUtils imDb;
    private List<ZoneMsgBean> zoneMsgBeanList;
    private DialogFragmentWithConfirm clearDialog;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();
        imDb = DBUtil.initIM_DB(this);
        zoneMsgBeanList = new ArrayList<>();
        messageAdapter = new GrowUpMessageAdapter(this);
        try {
            // Load the current user's messages, then remove all of that user's stored messages (the
            // counted activity notices too) from the database
            zoneMsgBeanList = imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid","=",AppContext.getLoginUserId() + "").and("isActivity","=",false).orderBy("time", true));
            imDb.delete(ZoneMsgBean.class, WhereBuilder.b("uid", "=", AppContext.getLoginUserId() + ""));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initEvent() {
        text_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearDialog();
            }
        });
        messageAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The item's evaluation_id must be a decimal integer string, because a non-numeric
                // value makes Integer.parseInt throw; type must be non-null, because equals is
                // called on it.
                if(messageAdapter.getItem(position) != null){
                    String evaluation_id = messageAdapter.getItem(position).getEvaluation_id();
                    String type = messageAdapter.getItem(position).getType();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", Integer.parseInt(evaluation_id));
                    // Messages of type "4" or "5" open the detail screen with hideInput set to
                    // true; every other type leaves the flag absent.
                    if(type.equals("4")|| type.equals("5")){
                        bundle.putBoolean("hideInput", true);
                    }
                    toActivity(GrowUpDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_message);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(messageAdapter);
        // A null or empty result from the query shows the empty view instead of adding rows.
        if(zoneMsgBeanList != null && zoneMsgBeanList.size()> 0){
            messageAdapter.addAll(zoneMsgBeanList);
        }else {
            recyclerView.showEmpty();
        }

    }

    /**
     * With an empty adapter the method shows a toast and returns, so after a clear (count 0) a
     * second tap never reaches the dialog while zoneMsgBeanList is null.
     */
    private void showClearDialog() {
        if(messageAdapter.getCount() == 0){
            showToast("暂无可清除消息");
            return;
        }
        // The dialog is built once on first use and then reused, so its listeners always act on
        // the current field values.
        if (clearDialog == null) {
            clearDialog = DialogHelp.newInstance("当前显示的系统消息将被清除，是否继续清除？", "确定", "取消", new OnClickOkListener() {
                @Override
                public void onCLickOk(String text) {
                    try {
                        imDb.deleteAll(zoneMsgBeanList);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // Sets the list to null and empties the adapter, so a later tap on the icon
                    // stops at the count check above.
                    zoneMsgBeanList=null;
                    messageAdapter.clear();
                    recyclerView.showEmpty();
                }
            }, new OnClickCancleListener() {
                @Override
                public void onClickCancle(String text) {
                    clearDialog.dismiss();
                }
            }, "clear");
        }
        clearDialog.show(getSupportFragmentManager(), "clear");
    }
}
