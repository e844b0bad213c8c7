/*
 * Holds one job posting as parsed from the server, with every value, including flags and counts,
 * kept as a String. Two getters build display text instead of returning a stored field.
 * getCompanyInfo joins scale and industry, and getRequest joins city, area and an experience
 * label. Both drop empty parts and separate the rest with " | ". The nested bean holds the named
 * entries of the fuliname list.
 */
package com.ralrevex.electricitylife.java.moudle.job;

import android.text.TextUtils;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.ArrayList;
import java.util.List;

/**
 * The sample values in the comment below show that flags such as is_fabu and is_huiyuan arrive as
 * strings like "0" and "1", and that some fields may be null.
 */
public class JobMoudle extends BaseMoudle {
    /**
     * id : 27
     * username : PHP程序员
     * learn_state : 1
     * industry : 地产
     * scale : 100-499人
     * city : 北京
     * area : 昌平
     * fuli : 五险一金
     * is_pipei : null
     * is_fabu : 0
     * is_huiyuan : 1
     * is_myfollow : 1
     * companyInfo : 100-499人 | 地产
     * baoming : 10
     * update_time : 2016-12-28
     * shixi_desc : null
     * chuji_desc : null
     * request : 北京 | 昌平 | 经验不限
     */

    private String id;
    private String username;
    private String learn_state;
    private String com_logo;
    private String industry;
    private String scale;
    private String city;
    private String area;
    private String fuli;
    private String is_pipei;
    private String is_fabu;
    private String is_huiyuan;
    private String is_myfollow;
    private String com_tel;
    private String com_email;
    /**
     * Written by setCompanyInfo, but getCompanyInfo builds its text from scale and industry and
     * does not read this field.
     */
    private String companyInfo;
    private String baoming;
    private String update_time;
    private String shixi_desc;
    private String chuji_desc;
    /**
     * Written by setRequest; getRequest builds its text from city, area and is_jingyan and does
     * not read this field.
     */
    private String request;


    private String money_top;
    private String money_bottom;
    /**
     * Read by getRequest: a null, empty or "0" value adds the 经验不限 label.
     */
    private String is_jingyan;
    private String address;
    private String com_desc;
    private String shixi_num;
    private String chuji_num;
    /**
     * Stays null unless set, so code that iterates it needs a null check.
     */
    private List<FulinameBean> fuliname;
    private String follow;


    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getCompanyInfo() {
        // Collects the non-empty values of scale, then industry, and joins them with " | ". For
        // scale "100-499人" and industry "地产" the result is "100-499人 | 地产". With only industry set
        // it is "地产", and with neither it is the empty string.
        StringBuffer requestBuffer = new StringBuffer();
        List<String> list = new ArrayList<>();
        String scale = getScale();
        String industry = getIndustry();
        // TextUtils.isEmpty treats null and "" alike, so a missing field is skipped rather than
        // printed as "null".
        if (!TextUtils.isEmpty(scale)) {
            list.add(scale);
        }
        if (!TextUtils.isEmpty(industry)) {
            list.add(industry);
        }



        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // The first part gets no separator; each later part is prefixed with " | ".
                if (i == 0) {
                    requestBuffer.append(list.get(i));
                } else {
                    requestBuffer.append(" | " + list.get(i));
                }
            }
        }

        return requestBuffer.toString();
    }

    public void setCompanyInfo(String companyInfo) {
        this.companyInfo = companyInfo;
    }

    public String getRequest() {
        // Joins the non-empty city and area, then adds 经验不限 when is_jingyan is null, empty or "0".
        // City "北京", area "昌平" and no is_jingyan give "北京 | 昌平 | 经验不限". With is_jingyan "1" the
        // result is "北京 | 昌平".
        StringBuffer requestBuffer = new StringBuffer();
        List<String> list = new ArrayList<>();
        String city = getCity();
        String area = getArea();
        String isWork = getIs_jingyan();
        if (!TextUtils.isEmpty(city)) {
            list.add(city);
        }
        if (!TextUtils.isEmpty(area)) {
            list.add(area);
        }

        // isEmpty is checked first, so equals is never called on null.
        if (TextUtils.isEmpty(isWork) || isWork.equals("0")) {
            list.add("经验不限");
        }

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    requestBuffer.append(list.get(i));
                } else {
                    requestBuffer.append(" | " + list.get(i));
                }
            }
        }
        return requestBuffer.toString();
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getLearn_state() {
        return learn_state;
    }

    public void setLearn_state(String learn_state) {
        this.learn_state = learn_state;
    }

    public String getShixi_desc() {
        return shixi_desc;
    }

    public void setShixi_desc(String shixi_desc) {
        this.shixi_desc = shixi_desc;
    }

    public String getChuji_desc() {
        return chuji_desc;
    }

    public void setChuji_desc(String chuji_desc) {
        this.chuji_desc = chuji_desc;
    }

    public String getIs_myfollow() {
        return is_myfollow;
    }

    public void setIs_myfollow(String is_myfollow) {
        this.is_myfollow = is_myfollow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_huiyuan() {
        return is_huiyuan;
    }

    public void setIs_huiyuan(String is_huiyuan) {
        this.is_huiyuan = is_huiyuan;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCom_logo() {
        return com_logo;
    }

    public void setCom_logo(String com_logo) {
        this.com_logo = com_logo;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getIs_fabu() {
        return is_fabu;
    }

    public void setIs_fabu(String is_fabu) {
        this.is_fabu = is_fabu;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    public String getCom_tel() {
        return com_tel;
    }

    public void setCom_tel(String com_tel) {
        this.com_tel = com_tel;
    }

    public String getCom_email() {
        return com_email;
    }

    public void setCom_email(String com_email) {
        this.com_email = com_email;
    }

    public String getBaoming() {
        return baoming;
    }

    public void setBaoming(String baoming) {
        this.baoming = baoming;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIs_jingyan() {
        return is_jingyan;
    }

    public void setIs_jingyan(String is_jingyan) {
        this.is_jingyan = is_jingyan;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCom_desc() {
        return com_desc;
    }

    public void setCom_desc(String com_desc) {
        this.com_desc = com_desc;
    }

    public String getShixi_num() {
        return shixi_num;
    }

    public void setShixi_num(String shixi_num) {
        this.shixi_num = shixi_num;
    }

    public String getChuji_num() {
        return chuji_num;
    }

    public void setChuji_num(String chuji_num) {
        this.chuji_num = chuji_num;
    }

    public String getMoney_bottom() {
        return money_bottom;
    }

    public void setMoney_bottom(String money_bottom) {
        this.money_bottom = money_bottom;
    }

    public String getMoney_top() {
        return money_top;
    }

    public void setMoney_top(String money_top) {
        this.money_top = money_top;
    }

    public String getFuli() {
        return fuli;
    }

    public void setFuli(String fuli) {
        this.fuli = fuli;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getIs_pipei() {
        return is_pipei;
    }

    public void setIs_pipei(String is_pipei) {
        this.is_pipei = is_pipei;
    }

    public List<FulinameBean> getFuliname() {
        return fuliname;
    }

    public void setFuliname(List<FulinameBean> fuliname) {
        this.fuliname = fuliname;
    }


    /**
     * Entry of the fuliname list, holding a single name string.
     */
    public static class FulinameBean {
        /**
         * name : 扁平式管理结构
         */

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
