/*
 * Wraps the Baidu location client, geocoder, POI search and suggestion search in one bound Android
 * service, and turns their asynchronous SDK results into calls on callbacks that clients supply.
 * onCreate builds the location client and geocoder and applies the option fields. A client binds,
 * passes a LocationCallback through LocationBinder, then calls startLocation. Each fix goes
 * through handleLocation: when building names are enabled and the fix lacks one, the fix is held
 * in lastLocation, waitingBuildingName is set, and a reverse geocode is issued whose answer fills
 * in the name before the fix is delivered. POI and suggestion searches must be initialised with
 * their callbacks before use, and all SDK objects are torn down in onDestroy.
 */
package com.elvalia.dingdangmall.base;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * 百度地图定位服务
 */
public class BDLocationService extends Service implements BDLocationListener,OnGetGeoCoderResultListener,OnGetPoiSearchResultListener {


    /**
     * Result codes passed to LocationCallback.onLocationResult: LOCATION_SUCCESS for fixes whose
     * type passes the check in handleLocation, LOCATION_FAILED for every other fix.
     */
    public static final int LOCATION_SUCCESS = 200;
    public static final int LOCATION_FAILED = 201;


    /**
     * Created in onCreate and set to null again only in stopLocationClient, which runs from
     * onDestroy; startLocation and stopLocation do nothing once it is null.
     */
    private LocationClient locationClient = null;

    /**
     * Only applyLocationOption assigns this, building a fresh option each time, so it holds the
     * mode, interval, GPS and POI-list values as they were at the latest call.
     */
    private LocationClientOption locationOption = null;

    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Battery_Saving; //定位模式【默认低功耗模式】

    /**
     * Stored in seconds; getScanSpan converts it to the milliseconds the SDK option expects, so
     * the default 5 becomes 5000.
     */
    private int scanIntervalSeconds = 5; //扫描间隔（秒）

    private boolean openGps = true; //是否使用GPS辅助定位【默认使用】

    private boolean needPoiList = false; //是否需要获取周边Poi列表【默认不使用】

    private LocationCallback locationCallback = null; //定位回调

    private PoiSearch poiSearch = null; //POI搜索
    private SuggestionSearch suggestionSearch = null; //建议搜索
    /**
     * Forwards a suggestion result only when both the result and its suggestion list are non-null;
     * other answers are dropped without notifying anyone.
     */
    private OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            if(suggestionResult == null || suggestionResult.getAllSuggestions() == null) return;
            suggestionCallback.onSuggestionResult(suggestionResult);
        }
    };

    private SuggestionCallback suggestionCallback = null;
    private PoiResultCallback poiCallback = null;

    private GeoCoder geoCoder = null; //编码搜索

    /**
     * The fix held back while its building name is looked up; written only in handleLocation and
     * read back when a matching reverse-geocode result arrives.
     */
    private BDLocation lastLocation = null; //最后的定位信息

    private GeoCodeCallback geoCodeCallback = null;

    /**
     * True from the moment handleLocation issues a building-name reverse geocode until a matching
     * result completes the held fix; while true, reverse-geocode results close to lastLocation
     * fill in and deliver it.
     */
    private boolean waitingBuildingName = false;

    /**
     * When false, handleLocation delivers successful fixes at once, without trying to fill in a
     * missing building name.
     */
    private boolean buildingNameEnabled = true;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh binder; the client must call setLocationCallback on it, since
        // handleLocation drops every fix while locationCallback is null.
        return new LocationBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public class LocationBinder extends Binder{
        /**
         * Stores the callback on the enclosing service and returns the service, so the client can
         * call its public methods directly.
         */
        public BDLocationService setLocationCallback(LocationCallback callback) {
            BDLocationService.this.locationCallback = callback;
            return BDLocationService.this;
        }
    }

    public interface LocationCallback{
        void onLocationResult(BDLocation bdLocation, int code);
    }

    public interface PoiResultCallback{
        void onPoiResult(PoiResult poiResult);
    }

    public interface SuggestionCallback{
        void onSuggestionResult(SuggestionResult suggestionResult);
    }

    /**
     * Receives every forward and reverse geocode result, including the reverse geocodes issued
     * internally to look up building names; the status tells whether the SDK reported NO_ERROR.
     */
    public interface GeoCodeCallback{
        void onGeoCodeResult(GeoCodeResult geoCodeResult, ResultStatus status);
        void onReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult, ResultStatus status);
    }

    public enum ResultStatus{
        RESULT_SUCCESS,RESULT_FAILED
    }

    /**
     * 初始化POI检索
     */
    public void initPoiSearch(PoiResultCallback callback){
        // Must run before searchNearby or searchInCity, which return false while poiSearch is
        // null; results come back through onGetPoiResult to the callback given here.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        poiCallback = callback;
    }

    /**
     * POI周边检索
     */
    public boolean searchNearby(PoiNearbySearchOption option){
        if(poiSearch == null) return false;
        return poiSearch.searchNearby(option);
    }

    /**
     * POI城市区域检索
     */
    public boolean searchInCity(PoiCitySearchOption option){
        if(poiSearch == null) return false;
        return poiSearch.searchInCity(option);
    }

    /**
     * 销毁POI检索
     */
    public void destroyPoiSearch(){
        if(poiSearch != null) poiSearch.destroy();
        poiSearch = null;
    }

    /**
     * 初始化建议搜索
     */
    public void initSuggestionSearch(SuggestionCallback callback){
        // Must run before requestSuggestion, which returns false while suggestionSearch is null;
        // results pass through suggestionListener to this callback.
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
        this.suggestionCallback = callback;
    }

    public boolean requestSuggestion(String keyword, String city){
        if(suggestionSearch == null) return false;
        // The returned flag only reports whether the SDK issued the request; the suggestions
        // themselves arrive later through suggestionListener.
        return suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .keyword(keyword)
                .city(city));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new LocationClient(getApplicationContext()); //初始化定位客户端
        locationClient.registerLocationListener(this); //定位监听器
        geoCoder = GeoCoder.newInstance(); //初始化编码搜索
        geoCoder.setOnGetGeoCodeResultListener(this); //编码搜索监听器
        // Must follow creation of locationClient, because applyLocationOption hands the new option
        // to it; locating itself does not begin until startLocation.
        applyLocationOption(); //应用定位配置
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down every SDK object the service owns; afterwards startLocation, both POI
        // searches, requestSuggestion and the geocoding calls all return without doing anything
        // because their fields are null.
        stopLocationClient();
        destroyPoiSearch(); //销毁POI检索
        destroyGeoCoder(); //销毁编码检索
        destroySuggestionSearch();
    }

    /**
     * 销毁编码检索
     */
    public void destroyGeoCoder(){
        if(geoCoder != null) geoCoder.destroy();
        geoCoder = null;
    }

    /**
     * 销毁建议检索
     */
    public void destroySuggestionSearch(){
        if(suggestionSearch != null) suggestionSearch.destroy();
        suggestionSearch = null;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        handleLocation(bdLocation);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Passes each POI result on unchanged, whatever its error state, leaving the status for
        // the callback to inspect.
        if(poiCallback != null) poiCallback.onPoiResult(poiResult);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    /**
     * 应用定位配置项
     */
    private void applyLocationOption(){
        locationOption = new LocationClientOption();
        locationOption.setLocationMode(locationMode); //定位模式
        // bd09ll requests latitude and longitude in Baidu's map coordinate system; the same values
        // are later fed back into reverse geocoding and the distance check.
        locationOption.setCoorType("bd09ll"); //返回百度地图经纬度坐标系
        locationOption.setScanSpan(getScanSpan()); //定位间隔
        locationOption.setIsNeedAddress(true); //是否需要地址信息
        locationOption.setOpenGps(openGps); //是否开启GPS辅助定位
        locationOption.setIsNeedLocationDescribe(true); //返回位置语义化描述信息
        locationOption.setIsNeedLocationPoiList(needPoiList); //返回周边Poi列表
        locationClient.setLocOption(locationOption);
    }

    /**
     * 关闭定位客户端
     */
    private void stopLocationClient(){
        // The listener is unregistered and the client nulled, so no fix reaches handleLocation
        // after destruction and startLocation cannot restart it.
        if(locationClient != null){
            locationClient.stop(); //关闭定位客户端
            locationClient.unRegisterLocationListener(this); //取消定位监听器
            locationClient = null;
        }
    }


    public boolean getBuildingNameEnabled() {
        return buildingNameEnabled;
    }

    public void setBuildingNameEnabled(boolean buildingNameEnabled) {
        this.buildingNameEnabled = buildingNameEnabled;
    }

    /**
     * 处理定位信息
     */
    private void handleLocation(BDLocation bdLocation){
        // Fixes are dropped while no client has set a callback, so nothing is delivered before
        // setLocationCallback is called.
        if(locationCallback == null || bdLocation == null) return;
        // Success is decided by whether the decimal text of the type code occurs inside this
        // comma-separated string; for example, type 161 gives "161", which is found, so the fix
        // counts as successful.
        if("61,65,66,65,68,161".contains(""+bdLocation.getLocType())){ //定位成功的类型列表
            if(getBuildingNameEnabled()){
                // A missing or empty building name takes the asynchronous path: nothing is
                // delivered now, and onGetReverseGeoCodeResult delivers the fix once a matching
                // result fills the name in.
                if(TextUtils.isEmpty(bdLocation.getBuildingName())){
                    setLastLocation(bdLocation); // 设置最后一次定位
                    setWaitingBuildingName(true); // 等待反地理编码补全建筑名
                    reverseGeocode(new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude()));
                }else{
                    locationCallback.onLocationResult(bdLocation,LOCATION_SUCCESS);
                }
            }else{
                locationCallback.onLocationResult(bdLocation, LOCATION_SUCCESS);
            }

        }else{
            locationCallback.onLocationResult(bdLocation, LOCATION_FAILED);
        }
    }

    private BDLocation getLastLocation(){
        return lastLocation;
    }

    private void setLastLocation(BDLocation lastLocation){
        this.lastLocation = lastLocation;
    }

    private boolean isWaitingBuildingName(){
        return waitingBuildingName;
    }

    private void setWaitingBuildingName(boolean waitingBuildingName){
        this.waitingBuildingName = waitingBuildingName;
    }


    /**
     * 地理编码，即根据地址查询经纬度
     */
    public void geocodeAddress(String city,String address){
        // Results arrive in onGetGeoCodeResult and reach geoCodeCallback; nothing happens once the
        // geocoder has been destroyed.
        if(geoCoder == null) return;
        geoCoder.geocode(new GeoCodeOption()
        .city(city)
        .address(address));
    }

    /**
     * 反地理编码，即根据经纬度查询地址
     */
    public void reverseGeocode(LatLng location){
        if(geoCoder == null) return;
        // Also used by handleLocation for building names; the result reaches geoCodeCallback when
        // one is set, and may additionally complete a held fix.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A null result counts as a failure and is still passed on, so callback implementations
        // receive null in that case.
        if(geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR){
            if(geoCodeCallback != null) geoCodeCallback.onGeoCodeResult(geoCodeResult, ResultStatus.RESULT_SUCCESS);
        }else{
            if(geoCodeCallback != null) geoCodeCallback.onGeoCodeResult(geoCodeResult, ResultStatus.RESULT_FAILED);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Only NO_ERROR results can complete a held fix; after a failure the fix stays held and
        // waitingBuildingName stays true until a later lookup succeeds.
        if(reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR){
            if(geoCodeCallback != null) geoCodeCallback.onReverseGeoCodeResult(reverseGeoCodeResult, ResultStatus.RESULT_SUCCESS);
            // Only the answer for the held fix's own point completes it; the geocoder may round
            // that point, so a few metres apart still count as the same place.
            LatLng resultLocation = reverseGeoCodeResult.getLocation();
            if(isWaitingBuildingName() && resultLocation != null && DistanceUtil.getDistance(resultLocation,
                    new LatLng(getLastLocation().getLatitude(), getLastLocation().getLongitude())) < 10){
                ReverseGeoCodeResult.AddressComponent addressComponent = reverseGeoCodeResult.getAddressDetail();
                // The name comes from the first POI when the result lists any; otherwise it is the
                // district, street and street number of the address detail joined with no
                // separator.
                getLastLocation().setBuildingName(reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult
                        .getPoiList().size() > 0 ? reverseGeoCodeResult
                        .getPoiList().get(0).name : (addressComponent.district + addressComponent.street + addressComponent.streetNumber));
                locationCallback.onLocationResult(getLastLocation(),LOCATION_SUCCESS);
                // Clearing the flag stops later reverse-geocode results, such as those from
                // reverseGeocode calls made by clients, from delivering the same fix again.
                setWaitingBuildingName(false);
            }
        }else{
            if(geoCodeCallback != null) geoCodeCallback.onReverseGeoCodeResult(reverseGeoCodeResult, ResultStatus.RESULT_FAILED);
        }
    }

    /**
     * 开启定位
     */
    public void startLocation(){
        // The isStarted check lets callers invoke this repeatedly; each option setter calls it
        // after reapplying options, so changing any option also restarts location after
        // stopLocation.
        if(locationClient != null && !locationClient.isStarted()) locationClient.start(); //开启定位服务
    }

    /**
     * 停止定位
     */
    public void stopLocation(){
        if(locationClient != null) locationClient.stop(); //停止定位服务
    }

    /*====locationOption相关代理方法===================================================================================*/

    /**
     * 获取定位间隔（毫秒）
     */
    public int getScanSpan(){
        return scanIntervalSeconds * 1000;
    }

    /**
     * 设置定位间隔（秒）
     */
    public void setScanIntervalSeconds(int duration){
        // A value of 2, for example, becomes a 2000 ms scan span once applyLocationOption rebuilds
        // the option; the following startLocation means location runs afterwards even if it had
        // been stopped.
        scanIntervalSeconds = duration;
        applyLocationOption();
        startLocation();
    }

    /**
     * 获取是否打开GPS模式
     */
    public boolean getOpenGps(){
        return openGps;
    }

    /**
     * 设置是否打开GPS模式
     */
    public void setOpenGps(boolean openGps){
        // Like the other setters, rebuilds the whole option and then ensures location is running.
        this.openGps = openGps;
        applyLocationOption();
        startLocation();
    }

    /**
     * 获取是否需要周边POI
     */
    public boolean getNeedPoiList(){
        return needPoiList;
    }

    /**
     * 设置是否需要周边POI
     */
    public void setNeedPoiList(boolean needed){
        // Only affects fixes received after the option is reapplied; earlier fixes keep whatever
        // POI list they had.
        this.needPoiList = needed;
        applyLocationOption();
        startLocation();
    }

    public void setGeoCodeCallback(GeoCodeCallback geoCodeCallback){
        this.geoCodeCallback = geoCodeCallback;
    }

}
