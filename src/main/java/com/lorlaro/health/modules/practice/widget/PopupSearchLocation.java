/*
 * Shows a full-screen popup for searching places by keyword, limited to one city, through the AMap
 * POI search service, and lists the results in a paged list. Typing and the keyboard's search
 * action both call doSearchQuery, which resets the list and starts an asynchronous search for page
 * 1. Replies arrive in onPoiSearched, which filters them by city and appends them as LocationBean
 * rows. The list's load-more footer calls onLoadMore, which asks the same search for the next
 * page. Tapping a real row posts a SelectLocationEvent on the event bus with the current city.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.SelectLocationEvent;
import com.lorlaro.health.modules.archive.adapter.LocationAdapter;
import com.lorlaro.health.modules.archive.beans.LocationBean;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupSearchLocation extends PopupWindow implements PoiSearch.OnPoiSearchListener, RecyclerArrayAdapter.OnLoadMoreListener {
    Context mContext;
    private View mContentView;

    private LayoutInflater mInflater;
    private EasyRecyclerView recyclerView;
    private EditText edit_location;
    private TextView tv_cancle ;
    private LocationAdapter adapter;
    private InputMethodManager inputMethodManager;

    /**
     * Page number of the last request; doSearchQuery sets it back to 1 for each new keyword, and
     * loadMore raises it by one.
     */
    private int currentPage = 0;
    /**
     * The query and search object of the newest keyword; loadMore reuses both, so doSearchQuery
     * must have run before any load-more.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Last searched text, copied into each result row's keyWord.
     */
    private String keyword ;
    /**
     * City sent with each query, compared against every result's city name, and posted with the
     * chosen row.
     */
    private String curcity ;
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";
    private SharedPreferences sp;


    public PopupSearchLocation(Context context,String curcity) {
        super(context);
        this.mContext = context;
        this.curcity = curcity;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the window's own width and height are set to
        // MATCH_PARENT below.
        mContentView = mInflater.inflate(R.layout.fragment_pop_search_location, null);
        recyclerView = mContentView.findViewById(R.id.recyclerView);
        edit_location = mContentView.findViewById(R.id.edit_location);
        tv_cancle = mContentView.findViewById(R.id.tv_cancle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new LocationAdapter(context);
        adapter.setMore(R.layout.view_more_location, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapter(adapter);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        sp = context.getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, Context.MODE_PRIVATE);
        //不允许在窗体外面点击
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext,R.color.transparent)));
        // Focusable lets the EditText inside the popup take key input and the soft keyboard.
        this.setFocusable(true);
        this.setTouchable(true);
        initListener();
    }

    /**
     * A new city applies only to later searches and replies, not to rows already listed.
     */
    public void setCurcity(String curcity) {
        this.curcity = curcity;
    }

    public void initView(){

    }


    public void initListener(){
        edit_location.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; empty text is swallowed without searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isEmpty(v.getText().toString())) {
                    }else{
                        hideSoftInput();
                        keyword = v.getText().toString();
                        doSearchQuery(keyword,curcity);
                    }
                    return true;
                }
                return false;
            }
        });

        edit_location.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each non-empty edit replaces the running query, so replies to earlier text are
                // later dropped in onPoiSearched; clearing the field leaves the current rows in
                // place.
                if (StringUtils.isEmpty(charSequence.toString())) {
                }else{
                    keyword = charSequence.toString();
                    doSearchQuery(keyword,curcity);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with empty text, which starts no search,
                // before the rows are cleared.
                edit_location.setText("");
                adapter.clear();
                hideSoftInput();
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LocationBean bean = adapter.getItem(position);
                // Status 3 marks the placeholder row added when a search finds nothing, so it
                // cannot be chosen; choosing a real row does not close the popup here.
                if (bean.statu == 3){
                    return;
                }
                BusProvider.getBusInstance().post(new SelectLocationEvent(bean,curcity));
            }
        });

    }

    public void showSoftInput(){
        // Focus and the keyboard are requested 500 ms later through the field's message queue
        // rather than at once.
        edit_location.postDelayed(new Runnable() {
            @Override
            public void run() {
                edit_location.requestFocus();
                inputMethodManager.showSoftInput(edit_location, InputMethodManager.SHOW_FORCED);
            }
        }, 500);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(){
        inputMethodManager.hideSoftInputFromWindow(edit_location.getWindowToken(),0);
    }


    public void doSearchQuery(String word,String city) {
        // Old rows are cleared before the new search, so the list shows only this keyword's pages.
        adapter.clear();
        currentPage = 1;
        // The empty second argument leaves the search type unset; only the keyword and city narrow
        // the search.
        query = new PoiSearch.Query(word, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
        // 第三个参数表示poi搜索区域
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        try {
            poiSearch = new PoiSearch(mContext, query);
        } catch (AMapException e) {
            e.printStackTrace();
            // If the search object cannot be built, the list stays empty and no reply arrives.
            return;
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    public void loadMore(){
        // Pre-increment asks for the next page, e.g. from 1 to 2; the query object stays the same,
        // so its replies still pass the equality check in onPoiSearched.
        query.setPageNum(++currentPage);// 设置查下一页
        poiSearch.searchPOIAsyn();// 异步搜索
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failed or null reply ends paging by switching the footer to no-more, even when the
        // reply is for an older query.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            adapter.stopMore();
            return;
        }
        // Replies to an earlier query are dropped so only the current keyword's rows are listed.
        if (query == null || !query.equals(poiResult.getQuery())) {
            return;
        }
        // Rows are added while the reported page count is at least one below the requested page,
        // e.g. count 3 with page 4 passes; an empty page ends paging instead.
        if (poiResult.getPageCount() >= currentPage -1 && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
            List<LocationBean> locationBeans = new ArrayList<>();
            for (PoiItem item : poiResult.getPois()){
                LocationBean bean = new LocationBean();
                StringBuilder address = new StringBuilder();
                // Results from another city are skipped, so a full page of 20 can add zero rows
                // without stopping load-more.
                if (!item.getCityName().equals(curcity)){
                    continue;
                }
                // The detail line joins province, city, district and snippet with no separators;
                // the title becomes the main address.
                address.append(item.getProvinceName()).append(item.getCityName()).append(item.getAdName());
                address.append(item.getSnippet());
                bean.address = item.getTitle();
                bean.address_detail = address.toString();
                bean.lat = item.getLatLonPoint().getLatitude();
                bean.log = item.getLatLonPoint().getLongitude();
                bean.keyWord = keyword;
                locationBeans.add(bean);
            }
            adapter.addAll(locationBeans);
        }else{
            adapter.stopMore();
        }

        // After a matching reply that leaves the list empty, e.g. all 20 results in another city,
        // a single unclickable status-3 row with a fixed message is shown.
        if (adapter.getAllData().size() ==0){
            LocationBean bean = new LocationBean();
            bean.address = "无法找到你的位置";
            bean.statu = 3;
            adapter.add(bean);
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onLoadMore() {
        loadMore();
    }
}
