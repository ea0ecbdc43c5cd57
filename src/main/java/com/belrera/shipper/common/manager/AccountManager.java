/*
 * Holds one process-wide store for the signed-in user's parsed profile and for cached lookup
 * lists, and saves them through OperateSharePreferences so they outlive a restart. The single
 * instance comes from getInstance and reloads the saved profile JSON when it is first built. login
 * and updateUserInfo replace the profile and write it back, while loginOut blanks the saved copy
 * and resets the in-memory state. Most getters walk mUserInfo.data.user, and its truck or
 * wl_company, with a null check at each link, and return a default when any link is missing. The
 * cargo-type and truck-freight lists live in memory and fall back to parsing their saved JSON when
 * the memory copy is null or empty.
 */
package com.belrera.shipper.common.manager;

import android.text.TextUtils;

import com.bean.UserInfo;
import com.common_client.R;
import com.event.EventBus;
import com.manager.OperateSharePreferences;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.bean.PointsBean;
import com.belrera.shipper.common.bean.SpPointsBean;
import com.belrera.shipper.common.bean.TruckFreightBean;
import com.belrera.shipper.common.event.StartLocationEvent;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.utils.Logger;
import com.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountManager {

    private static final String TAG = "AccountManager";

    private int messageCount;

    /**
     * The parsed profile behind nearly every getter; it is null before login, after loginOut, and
     * after a failed parse.
     */
    private UserInfo mUserInfo;
    private boolean isLogin;
    private String mPhoto;
    /**
     * token, mName and mPhoto are local overrides: their getters return them when they are
     * non-empty and otherwise fall back to values in mUserInfo.
     */
    private String token;
    private String mobile;
    private String mName;
    private boolean isQueryCity;
    private int carManagerIndex;
    private int curCityId;//当前城市码
    private String address;
    /**
     * Starts true, and loginOut sets it back to true when a profile was loaded; setLocationFlag
     * also posts a StartLocationEvent.
     */
    private boolean locationFlag=true;

    private boolean isCompanyDriver;
    private boolean isSuperCompany;
    private String pccName;
    private String truckNum;
    private int truckState;

    private List<CargoTypeBean.DataBean.ItemsBean> cargoTypeList;//货物种类
    private List<TruckFreightBean.DataBean.ItemsBean> truckFreightList;//车类型
    /**
     * Points kept in memory only, never saved to prefs; the point getters create the list on
     * demand, while loginOut sets it to null.
     */
    private List<PointsBean> pointsBeanList;

    public int getAboutIcon(){
        return R.mipmap.driver_about_icon;
    }

    public int getSplashIcon(){
        return R.mipmap.driver_splash_icon;
    }

    /**
     * Appends the entry as given, even a null or a duplicate, and creates the list on first use.
     */
    public void savePointsBeanList(PointsBean pointsBean){
        if(pointsBeanList==null){
            pointsBeanList=new ArrayList<>();
        }
        pointsBeanList.add(pointsBean);
    }

    /**
     * A null argument is ignored; otherwise every element is appended after the existing ones,
     * with no de-duplication.
     */
    public void savePointsBeanList(List<PointsBean> pointsBeanList){
        if(pointsBeanList==null){
            return;
        }

        if(this.pointsBeanList==null){
            this.pointsBeanList=new ArrayList<>();
        }
        this.pointsBeanList.addAll(pointsBeanList);
    }

    /**
     * Returns the live list rather than a copy, so a caller's add or clear changes this manager's
     * state; clearing the result has the same effect as cleanPointsBeanList.
     */
    public List<PointsBean> getPointsBeanList(){
        if(pointsBeanList==null){
            pointsBeanList=new ArrayList<>();
        }
        return pointsBeanList;
    }

    /**
     * Creating the list first leaves a non-null, empty list behind, whereas loginOut leaves the
     * field null.
     */
    public void cleanPointsBeanList(){
        if(pointsBeanList==null){
            pointsBeanList=new ArrayList<>();
        }
        pointsBeanList.clear();
    }

    public String getPccName() {
        // Joins province, city and county with single spaces, so names A, B and C give "A B C";
        // the result is empty when the user or hz_company is missing. This reads hz_company, while
        // the other address getters read wl_company.
        String pccName="";
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.hz_company!=null){
            pccName+=(mUserInfo.data.user.hz_company.province_name+" ");
            pccName+=(mUserInfo.data.user.hz_company.city_name+" ");
            pccName+=(mUserInfo.data.user.hz_company.county_name);
        }
        return pccName;
    }

    public void setLocationFlag(boolean locationFlag) {
        this.locationFlag = locationFlag;
        // Posted on every call whatever the new value, so listeners hear about a cleared flag as
        // well as a set one.
        EventBus.get().post(new StartLocationEvent());
    }

    /**
     * Returns the saved marker, or the empty default until setPop has stored "1".
     */
    public String isPop(){
        return OperateSharePreferences.getFromPrefs("is_pop_info",
                "is_pop",
                "");
    }
    public void setPop(){
        OperateSharePreferences.saveToPrefs("is_pop_info",
                "is_pop",
                "1");
    }

    public String getTruckNum(){
        String number="";
        // An empty truck number is handled like a missing truck, so the result is never null, only
        // empty.
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.truck!=null
                &&!TextUtils.isEmpty(mUserInfo.data.user.truck.number)){
            number=mUserInfo.data.user.truck.number;
        }
        return number;
    }

    public String getAddress() {
        // Null and empty both give the fixed placeholder text, so callers never get an empty
        // address.
        return TextUtils.isEmpty(address) ? "未知" : address;
    }

    public String getIdNumber(){
        String idNumber = "";
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
            // The empty default covers only a missing user; if id_number itself is null, null is
            // returned.
            idNumber=mUserInfo.data.user.id_number;
        }
        return idNumber;
    }

    public int getTruckState(){
        // -1 marks missing truck data, so it cannot be mistaken for a real status such as 0.
        int curStatus=-1;
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.truck!=null){
            curStatus=mUserInfo.data.user.truck.status;
        }
        return curStatus;
    }

    public UserInfo.DataBean.UserBean.TruckBean getTruck(){
        UserInfo.DataBean.UserBean.TruckBean truck=null;
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.truck!=null){
            truck=mUserInfo.data.user.truck;
        }
        return truck;
    }

    /**
     * true only when is_zx is exactly 1; any other value, or a missing company, gives false.
     */
    public boolean isZXCompany(){
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.is_zx==1;
        }else {
            return false;
        }
    }

    /**
     * Same rule as isZXCompany: true only for is_super_company equal to 1.
     */
    public boolean isSuperCompany(){
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.is_super_company==1;
        }else {
            return false;
        }
    }

    public boolean isCompanyDriver(){
        // Gives true when any link up to the truck is missing or when the truck status is
        // non-zero; only a present truck with status 0 gives false. So this is false exactly when
        // getCompanyStatus() returns 0.
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.truck!=null){
            if(mUserInfo.data.user.truck!=null&&mUserInfo.data.user.truck.status!=0){//当前不是公司司机
                return true;
            }else {
                return false;
            }
        }else {
            return true;
        }
    }

    public boolean isNH(){
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
            // Leaves the decision to UserBean.isNH and gives false without a user.
            return mUserInfo.data.user.isNH();
        }else {
            return false;
        }
    }

    public String getVirPrice() {
        // Gives null rather than an empty string when the user is missing, as do the other money
        // getters; the raw field is passed to NumberUtil.fen2Yuan unchanged.
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
            return NumberUtil.fen2Yuan(mUserInfo.data.user.vir_price);
        }
        return null;
    }

    public String getTransportationExpensesPaid() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
            return NumberUtil.fen2Yuan(mUserInfo.data.user.transportation_expenses_paid);
        }
        return null;
    }

    public String getFreezeBalance() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
            return NumberUtil.fen2Yuan(mUserInfo.data.user.freeze_balance);
        }
        return null;
    }

    public String getTransportationExpensesUsed() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
            // Adds the paid and frozen amounts, counting a null part as 0, before a single
            // fen2Yuan call: paid 1500 with freeze_balance null sums to 1500.0, and 1500 with 500
            // sums to 2000.0.
            double balance=0;
            if(mUserInfo.data.user.transportation_expenses_paid!=null){
                balance+=mUserInfo.data.user.transportation_expenses_paid;
            }
            if(mUserInfo.data.user.freeze_balance!=null){
                balance+=mUserInfo.data.user.freeze_balance;
            }
            return NumberUtil.fen2Yuan(balance);
        }
        return null;
    }

    public String getVirAccount() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
            return mUserInfo.data.user.vir_account;
        }
        return null;
    }

    public List<CargoTypeBean.DataBean.ItemsBean> getCargoTypeList() {
        // An empty in-memory list counts as absent, so each such call re-reads and re-parses the
        // saved JSON; the parsed result is not stored back in the field.
        if(cargoTypeList==null||cargoTypeList.isEmpty()){
            return getCargoTypeListFromPrefs();
        }else {
            return cargoTypeList;
        }
    }

    public void setCargoTypeList(CargoTypeBean.DataBean data) {
        // Stores data.toString() as the saved form, so getCargoTypeListFromPrefs can rebuild the
        // list only if that text parses as a CargoTypeBean.DataBean; data must not be null.
        saveCargoTypeListToPrefs(data.toString());
        cargoTypeList = data.items;
    }

    public String getProvince() {
        return TextUtils.isEmpty(mProvince) ? "未知" : mProvince;
    }

    public void setProvince(String mProvince) {
        this.mProvince = mProvince;
    }

    private String mProvince;

    public String getMobile() {
        String mobile="";
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
            mobile=mUserInfo.data.user.mobile;
        }
        return mobile;
    }

    /**
     * Gives 0 when the user is missing, the same value a real status of 0 gives.
     */
    public int getUserStatus() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
            return mUserInfo.data.user.status;
        }
        return 0;
    }

    public String getUserPersonUrl() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
            return mUserInfo.data.user.person_url;
        }
        return null;
    }

    public int getCompanyStatus() {
        // 0 only when the truck status is 0; -1 otherwise, including when any link is missing.
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.truck!=null&&mUserInfo.data.user.truck.status==0){//当前是公司司机
            return 0;
        }
        return -1;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public String getCompanyName() {
        // Uses the wl_company name first and falls back to bind_company_name when only wl_company
        // is missing; the result is empty only when the user itself is missing.
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.name;
        }else if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
            return mUserInfo.data.user.bind_company_name;
        }
        return "";
    }

    public String getTaxNumber() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.tax_number;
        }
        return "";
    }

    /**
     * Reads contact_phone, the same field getContactPhone returns.
     */
    public String getComPhone() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.contact_phone;
        }
        return "";
    }

    public String getBankName(){
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.bank;
        }
        return "";
    }

    public String getContactor() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.contactor;
        }
        return "";
    }

    public String getContactPhone() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.contact_phone;
        }
        return "";
    }

    public String getProvinceName() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.province_name;
        }
        return "";
    }

    public String getCityName() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.city_name;
        }
        return "";
    }

    public String getCountyName() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.county_name;
        }
        return "";
    }

    public String getComAddress() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.address;
        }
        return "";
    }

    public int getCompanyId(){
        return 0;
    }

    public int getCompanyAuthStatus(){
        return 1;
    }

    public String getLegalPerson() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.legal_person;
        }
        return "";
    }

    public String getLegalPersonIdNumber() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.legal_person_id_number;
        }
        return "";
    }

    public String getOperatorName() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.operator_name;
        }
        return "";
    }

    public String getOperatorIdNumber() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.operator_id_number;
        }
        return "";
    }

    public String getManagerPhone() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company!=null){
            return mUserInfo.data.user.wl_company.manager_phone;
        }
        return "";
    }

    public String getPhoto(){
        // A non-empty local photo wins; otherwise avatar_url is returned, or an empty string when
        // there is no user.
        if(TextUtils.isEmpty(mPhoto)){
            if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
                return mUserInfo.data.user.avatar_url;
            }
        }else {
            return mPhoto;
        }
        return "";
    }

    public String getToken() {
        // Unlike the other override getters, the fallback here needs only mUserInfo.data, because
        // the token sits on data rather than on data.user.
        if(TextUtils.isEmpty(token)){
            if(mUserInfo!=null&&mUserInfo.data!=null){
                return mUserInfo.data.token;
            }
        }else {
            return token;
        }
        return "";
    }

    /**
     * A locally set name wins over the user's name. The fallback checks both data and data.user.
     */
    public String getName() {
        if(TextUtils.isEmpty(mName)){
            if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
                return mUserInfo.data.user.name;
            }
        }else {
            return mName;
        }
        return "";
    }

    /**
     * Returns a boxed Integer so that a missing user can give null; unboxing the result into an
     * int without a check throws NullPointerException.
     */
    public Integer getUserId() {
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null){
            return mUserInfo.data.user.id;
        }
        return null;
    }

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM runs that
     * initialization once, so the constructor and its prefs read run once per process.
     */
    private static class Holder{
        private static final AccountManager mInstance = new AccountManager();
    }

    public static AccountManager getInstance(){
        return Holder.mInstance;
    }

    /**
     * Gives null, not an empty list, when the user or the company list is missing.
     */
    public List<UserInfo.DataBean.UserBean.WlCompanyBean> getCompanyList(){
        if(mUserInfo!=null&&mUserInfo.data!=null&&mUserInfo.data.user!=null&&mUserInfo.data.user.wl_company_list!=null){
            return mUserInfo.data.user.wl_company_list;
        }
        return null;
    }

    /**
     * Private, so getInstance is the only way to get an instance; any saved profile is loaded
     * right away.
     */
    private AccountManager() {
        initUserInfo();
    }

    public void login(UserInfo userInfo){
        // Saves userInfo.toString(); on the next start generateUserInfo parses that text, and if
        // it does not parse, that start logs the user out. userInfo must not be null.
        mUserInfo = userInfo;
        saveUserInfoToPrefs(userInfo.toString());
    }

    private void initUserInfo(){
        String result = getUserInfoFromPrefs();
        // An empty saved string means nobody was logged in, so mUserInfo stays null.
        if(!TextUtils.isEmpty(result)){
            generateUserInfo(result);
        }
    }

    /**
     * An empty argument is ignored, so this cannot clear the profile; loginOut does that.
     */
    public void updateUserInfo(String userInfoString){
        if(!TextUtils.isEmpty(userInfoString)){
            generateUserInfo(userInfoString);
        }
    }

    private void generateUserInfo(String result){
        // The raw string is saved only after it parses, so an unparsable string never overwrites
        // the saved profile.
        try {
            mUserInfo = UserInfo.GSON.fromJson(result, UserInfo.class);
            saveUserInfoToPrefs(result);
        }catch (Exception e){
            Logger.e(TAG,e.getMessage());
            // Any parse failure drops the profile entirely: loginOut blanks the saved copy, so a
            // corrupt saved profile is discarded at startup instead of failing again on each
            // launch.
            loginOut();
        }
    }


    /**
     * The parameter is the value to store, written under the UserInfo entry; it is not a key.
     */
    private void saveUserInfoToPrefs(String key){
        OperateSharePreferences.saveToPrefs("sharePreferencesUserInfo",
                "UserInfo",
                key);
    }
    private String getUserInfoFromPrefs(){
        String result = OperateSharePreferences.getFromPrefs("sharePreferencesUserInfo",
                "UserInfo",
                "");
        return result;
    }
    public void saveAreaInfoToPrefs(String json){
        OperateSharePreferences.saveToPrefs("area_info",
                "area_all",
                json);
    }
    public String getAreaInfoFromPrefs(){
        return OperateSharePreferences.getFromPrefs("area_info",
                "area_all",
                "");
    }
    public AreaModel getAreaInfo(){
        // Parses the saved JSON again on every call; nothing is cached.
        return AreaModel.GSON.fromJson(getAreaInfoFromPrefs(),AreaModel.class);
    }

    public void saveCargoTypeListToPrefs(String strCargoTypeList){
        OperateSharePreferences.saveToPrefs("cargo_type_info",
                "cargo_type_list",
                strCargoTypeList);
    }

    public List<CargoTypeBean.DataBean.ItemsBean> getCargoTypeListFromPrefs(){
        String json =OperateSharePreferences.getFromPrefs("cargo_type_info",
                "cargo_type_list",
                "");
        // When the parse yields null the method returns null; otherwise it returns items, which
        // may itself be null.
        return CargoTypeBean.DataBean.GSON.fromJson(json,CargoTypeBean.DataBean.class)==null?null:CargoTypeBean.DataBean.GSON.fromJson(json,CargoTypeBean.DataBean.class).items;
    }

    public void saveLocationList(String json){
        OperateSharePreferences.saveToPrefs("location_info",
                "location_list",
                json);
    }
    /**
     * Reads back exactly the text saveLocationList wrote and returns its list; this store is
     * separate from the in-memory pointsBeanList.
     */
    public List<PointsBean> getLocationList(){
        String json=OperateSharePreferences.getFromPrefs("location_info",
                "location_list",
                "");
        return SpPointsBean.GSON.fromJson(json,SpPointsBean.class)==null?null:SpPointsBean.GSON.fromJson(json,SpPointsBean.class).list;
    }

    public void loginOut(){
        // The saved profile is blanked first and every time, so the next start stays logged out
        // even when no profile was in memory.
        saveUserInfoToPrefs("");
        // The field resets run only when a profile was loaded.
        if(mUserInfo!=null){
            mUserInfo=null;
            token="";
            mobile="";
            mName="";
            mPhoto="";
            address="";
            curCityId=0;
            locationFlag=true;
        }
        // Clearing before nulling also empties any list a caller still holds from a getter. The
        // saved cargo-type and truck-freight JSON stays in prefs, so those getters keep returning
        // the last saved lists after logout.
        if(cargoTypeList!=null){
            cargoTypeList.clear();
            cargoTypeList=null;
        }
        if(pointsBeanList!=null){
            pointsBeanList.clear();
            pointsBeanList=null;
        }

        if(truckFreightList!=null){
            truckFreightList.clear();
            truckFreightList=null;
        }
    }

    public void saveTruckFreightListToPrefs(String strFreightList){
        OperateSharePreferences.saveToPrefs("truck_freight_info",
                "truck_freight_list",
                strFreightList);
    }

    public List<TruckFreightBean.DataBean.ItemsBean> getTruckFreightListFromPrefs(){
        String json =OperateSharePreferences.getFromPrefs("truck_freight_info",
                "truck_freight_list",
                "");
        // Same null handling as getCargoTypeListFromPrefs: a null parse gives null, otherwise
        // items.
        return TruckFreightBean.DataBean.GSON.fromJson(json,TruckFreightBean.DataBean.class)==null?null:TruckFreightBean.DataBean.GSON.fromJson(json,TruckFreightBean.DataBean.class).items;
    }

    public List<TruckFreightBean.DataBean.ItemsBean> getTruckFreightList() {
        // An empty in-memory list counts as absent, so the saved JSON is re-parsed on each such
        // call.
        if(truckFreightList==null||truckFreightList.isEmpty()){
            return getTruckFreightListFromPrefs();
        }else {
            return truckFreightList;
        }
    }

    public void setTruckFreightList(TruckFreightBean.DataBean data) {
        // Stores data.toString(), so the list can be rebuilt from prefs only if that text parses
        // as a TruckFreightBean.DataBean; data must not be null.
        saveTruckFreightListToPrefs(data.toString());
        truckFreightList = data.items;
    }

    public void setCurCityId(int curCityId) {
        this.curCityId = curCityId;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setQueryCity(boolean queryCity) {
        isQueryCity = queryCity;
    }

    public void setCarManagerIndex(int carManagerIndex) {
        this.carManagerIndex = carManagerIndex;
    }

    public int getCarManagerIndex() {
        return carManagerIndex;
    }

    public void setUserInfo(UserInfo userInfo) {
        // Replaces the profile in memory only, unlike login and updateUserInfo, which also save
        // it.
        mUserInfo = userInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setLogin(boolean login) {
        // isLogin is kept apart from mUserInfo; isLogin() returns whatever was last set here.
        isLogin = login;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isLocationFlag() {
        return locationFlag;
    }

    public void setPhoto(String photo) {
        this.mPhoto = photo;
    }

    public int getCurCityId() {
        return curCityId;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isQueryCity() {
        return isQueryCity;
    }

    public int getMessageCount() {
        return messageCount;
    }
}
