/*
 * Stand-in for the AMap search SDK's PoiSearch, written for this app from its callers
 * (LocationActivity, PopupSearchLocation). AMap searches on its own servers with a key, which cannot
 * be had here, so this stand-in searches a small list of places held below (a few in Hangzhou around
 * the stand-in location's default point, a few in Beijing; coordinates approximate). A search keeps
 * the places whose title, address or district contains the keyword (an empty keyword keeps all), that
 * lie in the query's city (matched by name, with or without its "市", or by city code) and, when a
 * bound is set, within its radius, nearest first when it asks to sort by distance. Results come back
 * page by page (pages count from 1) on the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static final List<Place> PLACES = Arrays.asList(
            new Place("黄龙洞", "西湖区栖霞岭北麓", "浙江省", "杭州市", "0571", "西湖区", 30.2620, 120.1380),
            new Place("曙光路公交站", "西湖区曙光路", "浙江省", "杭州市", "0571", "西湖区", 30.2600, 120.1330),
            new Place("浙江大学玉泉校区", "西湖区浙大路38号", "浙江省", "杭州市", "0571", "西湖区", 30.2640, 120.1240),
            new Place("杭州植物园", "西湖区桃源岭1号", "浙江省", "杭州市", "0571", "西湖区", 30.2540, 120.1210),
            new Place("黄龙体育中心", "西湖区黄龙路1号", "浙江省", "杭州市", "0571", "西湖区", 30.2670, 120.1310),
            new Place("西溪湿地", "西湖区天目山路518号", "浙江省", "杭州市", "0571", "西湖区", 30.2700, 120.0650),
            new Place("西湖文化广场", "下城区中山北路", "浙江省", "杭州市", "0571", "下城区", 30.2780, 120.1640),
            new Place("中国美术学院南山校区", "上城区南山路218号", "浙江省", "杭州市", "0571", "上城区", 30.2410, 120.1630),
            new Place("杭州图书馆", "上城区解放东路58号", "浙江省", "杭州市", "0571", "上城区", 30.2470, 120.2080),
            new Place("杭州市少年宫", "西湖区北山街", "浙江省", "杭州市", "0571", "西湖区", 30.2600, 120.1470),
            new Place("北京市少年宫", "东城区景山后街", "北京市", "北京市", "010", "东城区", 39.9280, 116.3960),
            new Place("中国美术馆", "东城区五四大街1号", "北京市", "北京市", "010", "东城区", 39.9250, 116.4100),
            new Place("国家图书馆", "海淀区中关村南大街33号", "北京市", "北京市", "010", "海淀区", 39.9430, 116.3260));

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (query == null) {
            throw new AMapException("query is null");
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public Query getQuery() {
        return query;
    }

    /** Searches on a background thread and hands the page asked for to the listener. */
    public void searchPOIAsyn() {
        final String keyword = query.keyword;
        final String city = query.city;
        final int pageSize = Math.max(1, query.pageSize);
        final int pageNum = Math.max(1, query.pageNum);
        final SearchBound searchBound = bound;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = search(keyword, city, searchBound, pageSize, pageNum, query);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                        }
                    }
                });
            }
        }, "PoiSearch").start();
    }

    private static PoiResult search(String keyword, String city, final SearchBound bound, int pageSize, int pageNum,
                                    Query query) {
        List<Place> found = new ArrayList<>();
        for (Place place : PLACES) {
            if (keyword != null && !keyword.isEmpty() && !place.title.contains(keyword)
                    && !place.snippet.contains(keyword) && !place.district.contains(keyword)) {
                continue;
            }
            if (city != null && !city.isEmpty() && !city.equals(place.city) && !(city + "市").equals(place.city)
                    && !city.equals(place.cityCode)) {
                continue;
            }
            if (bound != null && bound.center != null && distance(bound.center, place) > bound.radiusInMeters) {
                continue;
            }
            found.add(place);
        }
        if (bound != null && bound.center != null && bound.isDistanceSort) {
            Collections.sort(found, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(distance(bound.center, a), distance(bound.center, b));
                }
            });
        }
        int pageCount = (found.size() + pageSize - 1) / pageSize;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < found.size() && i < pageNum * pageSize; i++) {
            Place place = found.get(i);
            page.add(new PoiItem(place.title, place.snippet, place.province, place.city, place.district,
                    new LatLonPoint(place.lat, place.lng)));
        }
        return new PoiResult(page, pageCount, query);
    }

    /** Great-circle distance in meters. */
    private static double distance(LatLonPoint center, Place place) {
        double lat1 = Math.toRadians(center.getLatitude());
        double lat2 = Math.toRadians(place.lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(place.lng - center.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * What to search for: a keyword, a category (not used by the local list) and a city, and which
     * page of how many places to return.
     */
    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.keyword = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle around center, radiusInMeters wide, optionally sorted nearest first. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private static final class Place {
        final String title;
        final String snippet;
        final String province;
        final String city;
        final String cityCode;
        final String district;
        final double lat;
        final double lng;

        Place(String title, String snippet, String province, String city, String cityCode, String district,
              double lat, double lng) {
            this.title = title;
            this.snippet = snippet;
            this.province = province;
            this.city = city;
            this.cityCode = cityCode;
            this.district = district;
            this.lat = lat;
            this.lng = lng;
        }
    }
}
