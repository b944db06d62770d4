/*
 * Holds a list of regions in which each entry flattens three levels (province, city and town) into
 * one object, with an id and a name for each level. Because the levels sit side by side, entries
 * under the same city repeat the same province and city fields.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 某区域下的省/市/县区列表, 一项里带三级各自的 id 和名称
 */
public class RegionListBean extends BaseBean {
    private List<RegionInfo> data;

    public List<RegionInfo> getData() {
        return data;
    }

    public void setData(List<RegionInfo> data) {
        this.data = data;
    }

    /**
     * To build a province list from these entries, group or deduplicate them by provinceId. For
     * example, three entries under one province yield one province and up to three cities.
     */
    public static class RegionInfo implements Serializable {
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String townId;
        private String townName;

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getTownId() {
            return townId;
        }

        public void setTownId(String townId) {
            this.townId = townId;
        }

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }
    }
}
