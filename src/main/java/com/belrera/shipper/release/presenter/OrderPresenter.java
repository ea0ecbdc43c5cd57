/*
 * Sends the order-release requests through one OrderLoader and turns their results into calls on
 * the bound view. Task creation with code 0 goes to createTaskRs, other codes show the server
 * message, and transport failures show the error number. Truck types are regrouped into a
 * type-to-length tree for a picker, and cargo types are also saved in AccountManager. stop drops
 * only the view, so each callback that uses the view checks mView first. outMoney hands the
 * caller's listener to the loader untouched.
 */
package com.belrera.shipper.release.presenter;

import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.cityselector.model.CityModel;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.OutMoneyBean;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.contract.OrderContract;
import com.belrera.shipper.release.loader.OrderLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class OrderPresenter implements OrderContract.Presenter {
    OrderContract.View mView;
    OrderLoader mLoader;

    public OrderPresenter(OrderContract.View view) {
        mView = view;
        mLoader = new OrderLoader();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // The loader stays, so requests in flight still complete, and their callbacks find a null
        // view.
        mView = null;
    }

    @Override
    public void createTask(Map<Object, Object> map) {
        mLoader.createTask(map, new BaseLoader.Listener<CreateTaskBean>() {
            @Override
            public void onSuccess(CreateTaskBean result) {
                if (mView == null) return;
                if (result.code == 0) mView.createTaskRs(result);
                else mView.showToast(result.message);
            }

            @Override
            public void onFailure(int error) {
                if (mView != null) mView.showToast(String.valueOf(error));
            }
        });
    }

    /**
     * Same as createTask except for the loader call; results also go to createTaskRs.
     */
    @Override
    public void createWHTask(Map<Object, Object> map) {
        mLoader.createWHTask(map, new BaseLoader.Listener<CreateTaskBean>() {
            @Override
            public void onSuccess(CreateTaskBean result) {
                if (mView == null) return;
                if (result.code == 0) mView.createTaskRs(result);
                else mView.showToast(result.message);
            }

            @Override
            public void onFailure(int error) {
                if (mView != null) mView.showToast(String.valueOf(error));
            }
        });
    }

    @Override
    public void outMoney(int taskId, String outPrice, BaseLoader.Listener<OutMoneyBean> listener) {
        // The caller's listener gets the raw OutMoneyBean and must handle a gone view itself.
        mLoader.getOutMoney(taskId, outPrice, listener);
    }

    @Override
    public void truckType(int type) {
        mLoader.truckType(new BaseLoader.Listener<TypeBean>() {
            @Override
            public void onSuccess(TypeBean result) {
                if (mView == null || result == null) return;
                // Keeps one item per distinct type and one per distinct length, sorted by that
                // key's text. Among items sharing a key, the first in the server list is kept,
                // because a TreeSet does not replace an equal element.
                List<TypeBean.DataBean.ItemsBean> list1 = removeDuplicate(result.data.items, 0);//返回去除重复后的list类型
                List<TypeBean.DataBean.ItemsBean> list2 = removeDuplicate(result.data.items, 1);//返回去除重复后的list长度
                String[] s1 = new String[list1.size()];
                String[] s2 = new String[list2.size()];
                for (int i = 0; i < list1.size(); i++) {
                    s1[i] = list1.get(i).type;
                }
                for (int i = 0; i < list2.size(); i++) {
                    s2[i] = list2.get(i).length + " 米";
                }

                // Builds one ProvinceModel per distinct type, carrying the id of that first item.
                // Its cityList holds every item of the type in server order, each named by its
                // length. Example, with items given as id, type, length: (1, A, 9), (2, A, 13),
                // (3, B, 9) give A with id 1 and cities 9 and 13, then B with id 3 and city 9.
                List<ProvinceModel> listPro = new ArrayList<>();
                for (int i = 0; i < list1.size(); i++) {
                    ProvinceModel provinceModel = new ProvinceModel();
                    provinceModel.name = list1.get(i).type;
                    provinceModel.id = list1.get(i).id;
                    List<CityModel> listCity = new ArrayList<>();
                    for (int j = 0; j < result.data.items.size(); j++) {
                        if (result.data.items.get(j).type.equals(provinceModel.name)) {
                            CityModel cityModel = new CityModel();
                            cityModel.id = result.data.items.get(j).id;
                            cityModel.name = String.valueOf(result.data.items.get(j).length);
                            listCity.add(cityModel);
                        }
                    }
                    provinceModel.cityList = listCity;
                    listPro.add(provinceModel);
                }
                mView.truckTypeRs(result, listPro,type);
            }

            @Override
            public void onFailure(int error) {

            }
        });
    }

    @Override
    public void queryCargoType() {
        mLoader.getCargoType(new BaseLoader.Listener<CargoTypeBean>() {
            @Override
            public void onSuccess(CargoTypeBean result) {
                if (mView == null || result == null || result.data == null || result.data.items == null) return;
                // Names sit at the same indexes as result.data.items, so a picked name index maps
                // straight back to its item.
                String[] cargoArray = new String[result.data.items.size()];
                for (int i = 0; i < result.data.items.size(); i++) {
                    cargoArray[i] = result.data.items.get(i).name;
                }
                mView.CargoTypeRs(result.data.items,cargoArray);
                AccountManager.getInstance().setCargoTypeList(result.data);//获取货物类型，需要保存
            }

            @Override
            public void onFailure(int error) {

            }
        });
    }

    //去重
    private ArrayList<TypeBean.DataBean.ItemsBean> removeDuplicate(List<TypeBean.DataBean.ItemsBean> array, int i) {
        // Items equal on the chosen key count as duplicates; the key is the length text when i is
        // 1 and the type otherwise. The text is compared per character, so a length whose text is
        // 13 sorts before one whose text is 9.
        Set<TypeBean.DataBean.ItemsBean> set = new TreeSet<>((o1, o2) -> {
            String a = "";
            String b = "";
            if (i == 1) {
                a = String.valueOf(o1.length);
                b = String.valueOf(o2.length);
            } else {
                a = o1.type;
                b = o2.type;
            }
            // 字符串按字典序升序排列
            return a.compareTo(b);

        });
        set.addAll(array);
        return new ArrayList<>(set);
    }
}
