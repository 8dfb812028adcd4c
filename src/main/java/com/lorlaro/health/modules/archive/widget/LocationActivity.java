/*
 * Lets the user pick a nearby place. The location client reports the current city code and
 * coordinates. These set up an AMap POI search limited to a 1000 bound around that point, and they
 * seed the list with a "不显示" row and a city row. Reaching the end of the list requests the next
 * page, and each page of results is appended as LocationBean rows. Tapping a row makes it the
 * single selection, and the done button sends a SelectLocationEvent with that row and the city
 * code. Tapping the search bar slides the layout and opens a search popup, and any
 * SelectLocationEvent received closes the popup and the activity.
 */
package com.lorlaro.health.modules.archive.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.event.SelectLocationEvent;
import com.lorlaro.health.modules.archive.adapter.LocationAdapter;
import com.lorlaro.health.modules.archive.beans.LocationBean;
import com.lorlaro.health.modules.practice.widget.PopupSearchLocation;
import com.lorlaro.health.utils.AMapLocationUtil;
import com.lorlaro.health.utils.DisplayUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends StuBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, AMapLocationUtil.AmapListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.parent)
    CoordinatorLayout parent;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.fl_search)
    FrameLayout fl_search;
    @BindView(R.id.fl_top)
    FrameLayout fl_top;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.al_main)
    AppBarLayout al_main;

    /**
     * Created in initData from curCity; getPOILocation later passes it the located city code
     * through setCurcity.
     */
    PopupSearchLocation popupSearchLocation;

    /**
     * Horizontal distance ll_search is slid left when search opens, kept so the dismiss animation
     * can slide it back by the same amount.
     */
    int locationX;
    /**
     * 50dp in pixels; the whole layout is moved up by this while the search popup is open.
     */
    int dp_50;

    private LocationAdapter adapter;

    PoiSearch poisearch;
    /**
     * Next page number to request. getPOILocation sets it on the query, and onLoadMore requests it
     * and then increments it, so while page p is in flight num is p+1; onPoiSearched relies on
     * this.
     */
    int num = 1;

    private String curCity;
    private LatLonPoint curLatLon;

    PoiSearch.Query query;

    int selected_pos = -1;
    /**
     * Adapter position of the selected row, or -1 while nothing has been selected.
     */
    int old_select_pos = -1;

    /**
     * Length in milliseconds of every slide animation here.
     */
    long duration = 500;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initEvent() {
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing has been selected yet, so there is no location to send.
                if(old_select_pos<0){
                    return;
                }
                LocationBean locationBean = adapter.getItem(old_select_pos);
                sendEvent(new SelectLocationEvent(locationBean,curCity));
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the already selected row changes nothing. Otherwise the new row is
                // flagged, the previous one (if any) is unflagged and the list is redrawn, so only
                // one bean has is_select set.
                if(position!=old_select_pos){
                    LocationBean cur = adapter.getItem(position);
                    cur.is_select = true;
                    if(old_select_pos>=0){
                        LocationBean old = adapter.getItem(old_select_pos);
                        old.is_select = false;
                    }
                    old_select_pos = position;
                    adapter.notifyDataSetChanged();
                }
            }
        });

        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                ll_search.getLocationOnScreen(location);
                // Offset that brings the search bar's left edge to 20dp from the screen edge; e.g.
                // a bar at x=300px with 20dp=60px gives 240px.
                locationX = location[0] - DisplayUtil.dp2px(LocationActivity.this, 20);
                ObjectAnimator oa = new ObjectAnimator();
                oa = oa.ofFloat(ll_search, "translationX",
                        0, -locationX);
                oa.setDuration(duration);
                oa.start();

                ObjectAnimator oa2 = new ObjectAnimator();
                oa2 = oa2.ofFloat(parent, "translationY",
                        0, -dp_50);
                oa2.setDuration(duration);
                oa2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Once the slide-up ends, the search bar and toolbar are hidden, the popup
                        // is anchored below the toolbar and the keyboard is opened.
                        fl_search.setVisibility(View.INVISIBLE);
                        mToolbar.setVisibility(View.INVISIBLE);
                        if(popupSearchLocation==null){
                            popupSearchLocation = new PopupSearchLocation(LocationActivity.this,curCity);
                        }
                        popupSearchLocation.showAsDropDown(mToolbar);
                        popupSearchLocation.showSoftInput();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                oa2.start();
            }
        });

        // Dismissing the popup shows the views again and plays both opening animations in reverse,
        // using the saved locationX and dp_50.
        popupSearchLocation.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                fl_search.setVisibility(View.VISIBLE);
                mToolbar.setVisibility(View.VISIBLE);
                ObjectAnimator oa2 = new ObjectAnimator();
                oa2 = oa2.ofFloat(parent, "translationY",
                        -dp_50, 0);
                oa2.setDuration(duration);
                oa2.start();

                ObjectAnimator oa = new ObjectAnimator();
                oa = oa.ofFloat(ll_search, "translationX",
                        -locationX,0);
                oa.setDuration(duration);
                oa.start();
            }
        });

        // Registers this activity for the location callbacks getPOILocation, getLocationError and
        // getLocation.
        AMapLocationUtil.getInstance().setAmapListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // adapter and popupSearchLocation are built here and used by initView and initEvent, so
        // this must have run before them.
        adapter = new LocationAdapter(this);
        popupSearchLocation = new PopupSearchLocation(this,curCity);
        dp_50 = DisplayUtil.dp2px(this,50);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_location);
    }

    @Override
    protected void initView() {
        super.initView();
        // From API 18 the toolbar also covers the status bar height; e.g. 50dp=150px plus a 72px
        // status bar gives 222px.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN_MR2){
            int height = DisplayUtil.getStatusHeight(this);
            mToolbar.getLayoutParams().height = DisplayUtil.dp2px(this,50) + height;
        }else{
            mToolbar.getLayoutParams().height = DisplayUtil.dp2px(this,50);
        }
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        // The more view calls onLoadMore when the end of the list is reached. The first POI page
        // is fetched this way too, since getPOILocation only prepares the query.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);

        // Starts locating; the result arrives later in getPOILocation or getLocationError.
        AMapLocationUtil.getInstance().initClient(this);
        AMapLocationUtil.getInstance().start();
    }

    @Override
    public void onLoadMore() {
        // Requests page num and then advances it; e.g. the first call requests page 1 and leaves
        // num at 2.
        startPoi(num);
        num++;
    }

    /**
     * 开始进行poi搜索
     */
    public void startPoi(int page) {
        // Needs poisearch and its query to have been built by getPOILocation.
        poisearch.getQuery().setPageNum(page);
        poisearch.searchPOIAsyn();
    }

    @Override
    public void getPOILocation(String cityCode, LatLonPoint latLon) {
        //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，
        //第三个参数表示poi搜索区域
        query = new PoiSearch.Query("", "", cityCode);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(num);//设置查询页码
        try {
            poisearch = new PoiSearch(this,query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        poisearch.setOnPoiSearchListener(this);
        //以latLon为查询中心点，1000表示查询范围
        poisearch.setBound(new PoiSearch.SearchBound(latLon, 1000,true));
        // The popup's city and curCity both follow the located city code, which the done button
        // sends along.
        popupSearchLocation.setCurcity(cityCode);
        curCity = cityCode;
        curLatLon = latLon;

        // Two fixed rows come first: statu 1 with "不显示" and statu 2 with the city code as its
        // address; POI rows are appended after them.
        List<LocationBean> listBean = new ArrayList<>();
        LocationBean locationBean1 = new LocationBean();
        locationBean1.address = "不显示";
        locationBean1.statu = 1;
        listBean.add(locationBean1);

        LocationBean locationBean = new LocationBean();
        locationBean.address = cityCode;
        locationBean.statu = 2;
        listBean.add(locationBean);
        adapter.addAll(listBean);
    }

    @Override
    public void getLocationError(String s) {
        // Shows the list's empty state and the error text; no search is set up in this case.
        recyclerView.showEmpty();
        showErrorToast(s);
    }

    @Override
    public void getLocation(String s) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Stops loading more on a failed code, on a missing or empty result, or when the requested
        // page lies past the last page. Since num is one ahead of the page in flight, num-1 is
        // that page; e.g. with pageCount 3, a request for page 4 leaves num at 5, and 3 < 4 stops.
        if(i!=AMapException.CODE_AMAP_SUCCESS||poiResult==null||poiResult.getPageCount()<num-1||poiResult.getPois()==null||poiResult.getPois().size()<=0){
            adapter.stopMore();
            return;
        }

        List<LocationBean> addList = new ArrayList<>();

        for(PoiItem poiItem: poiResult.getPois()){
            LocationBean bean = new LocationBean();
            String provinceName = poiItem.getProvinceName();
            String cityName = poiItem.getCityName();
            String adName = poiItem.getAdName();
            String detail = poiItem.getSnippet();
            bean.address = poiItem.getTitle();
            // Province, city, ad name and snippet are joined with no separator into the detail
            // line.
            bean.address_detail = provinceName+cityName+adName+detail;
            bean.lat = poiItem.getLatLonPoint().getLatitude();
            bean.log = poiItem.getLatLonPoint().getLongitude();
            addList.add(bean);
        }
        adapter.addAll(addList);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Subscribe
    public void SelectLocationEvent(SelectLocationEvent event){
        // For any SelectLocationEvent delivered here, the search popup is closed first if it is
        // open, and then the activity finishes.
        if(popupSearchLocation.isShowing()){
            popupSearchLocation.dismiss();
        }
        this.finish();
    }
}
