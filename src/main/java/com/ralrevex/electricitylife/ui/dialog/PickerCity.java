/*
 * Three-level region picker that loads province.json, flattens it into aligned province, city and
 * area lists, and shows an options picker as soon as it is constructed. On confirm, the select
 * listener looks up the chosen city and area beans by index. It puts them in a Bundle under "city"
 * and "county" and passes it, with the constructor's type, to the abstract CallBack. Field
 * initializers create the three lists before either constructor body runs initJsonData.
 * showPickerView must come after initJsonData so that setPicker receives filled lists.
 */
package com.ralrevex.electricitylife.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.moudle.city.ProvinceBean;
import com.ralrevex.electricitylife.java.utils.GetJsonDataUtil;
import com.ralrevex.electricitylife.java.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class PickerCity {

    /**
     * Passed back unchanged with every selection so one CallBack can tell its callers apart; it is
     * 0 with the one-argument constructor.
     */
    private int type = 0;
    private Context mContext;
    private OptionsPickerView pvOptions;

    public abstract void CallBack(Bundle data, int type);

    public PickerCity(Context context) {
        mContext = context;
        initJsonData();
        showPickerView();
    }

    public PickerCity(Context context, int type) {
        mContext = context;
        this.type = type;
        initJsonData();
        showPickerView();
    }


    private void showPickerView() {// 弹出选择器
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three option indexes address the parallel lists, so options2Items[p][c] is
                // the chosen city and options3Items[p][c][a] is its area.
                ProvinceBean.DataBean.CityBean city = options2Items.get(options1).get(options2);
                ProvinceBean.DataBean.CityBean.AreaBean county = options3Items.get(options1).get(options2).get(options3);

                Bundle bundle = new Bundle();
                bundle.putSerializable("city", city);
                bundle.putSerializable("county", county);

                CallBack(bundle, type);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own buttons: confirm calls returnData, which
                // fires onOptionsSelect above, and then dismisses, while cancel dismisses without
                // calling back.
                final TextView tvSubmit = v.findViewById(R.id.tv_sure);
                TextView tvCancel =  v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pvOptions is read when the button is clicked, which is after build() has
                        // assigned it.
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });
            }
        }).build();

        pvOptions.setPicker(options1Items, options2Items, options3Items); //三级选择器
        pvOptions.show();

    }

    /**
     * Index alignment holds across all three lists: options2Items.get(p) holds the cities of
     * options1Items.get(p), and options3Items.get(p).get(c) holds the areas of that city.
     */
    private List<ProvinceBean .DataBean> options1Items = new ArrayList<>();
    private List<List<ProvinceBean .DataBean.CityBean>> options2Items = new ArrayList<>();
    private List<List<List< ProvinceBean .DataBean.CityBean.AreaBean>>> options3Items = new ArrayList<>();

    private void initJsonData() {//解析数据

        String json = new GetJsonDataUtil().getJson(mContext, "province.json");

        ProvinceBean  moudle = GsonUtil.GsonToBean(json, ProvinceBean .class);

        // The same parsed list is used both as the first picker level and as the loop source.
        List<ProvinceBean .DataBean> provinces = moudle.getData();


        options1Items.addAll(moudle.getData());

        for (int i = 0; i < provinces.size(); i++) {//遍历省份
            List<ProvinceBean .DataBean.CityBean> cityList = new ArrayList<>();//该省的城市列表（第二级）

            List<List< ProvinceBean .DataBean.CityBean.AreaBean>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < provinces.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                cityList.add(provinces.get(i).getCity().get(c));//添加城市
                List<ProvinceBean .DataBean.CityBean.AreaBean> cityAreaList = new ArrayList<>();//该城市的所有地区列表


                //如果无地区数据，添加“不限”占位项，防止三个选项长度不匹配造成崩溃
                if (provinces.get(i).getCity().get(c).getArea() == null
                        || provinces.get(i).getCity().get(c).getArea().size() == 0) {
                    // A city with a null or empty area list gets one placeholder area, so every
                    // city has at least one third-level entry. For example, a province whose city
                    // A has 3 areas and city B has none yields [[a1,a2,a3],[placeholder]].
                    ProvinceBean.DataBean.CityBean.AreaBean anyArea = new ProvinceBean.DataBean.CityBean.AreaBean("不限", "1","","","","","");
                    cityAreaList.add(anyArea);
                } else {
                    cityAreaList.addAll(provinces.get(i).getCity().get(c).getArea());
                }
                // Added once per city in loop order, which keeps each area list at the same index
                // as its city in cityList.
                provinceAreaList.add(cityAreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(provinceAreaList);
        }

    }


}
