/*
 * Lists a building's drawings; each Data pairs a drawing name with an image path.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 建筑图纸列表
 */
public class DrawingsBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * 一张图纸：名称与图片地址（相对 HttpService.BASE_HEADER）
     */
    public static class Data implements Serializable {
        private String drawingName;
        /**
         * Prepend HttpService.BASE_HEADER before loading; the raw value alone is not a full
         * address.
         */
        private String drawing;

        public String getDrawingName() {
            return drawingName;
        }

        public void setDrawingName(String drawingName) {
            this.drawingName = drawingName;
        }

        public String getDrawing() {
            return drawing;
        }

        public void setDrawing(String drawing) {
            this.drawing = drawing;
        }
    }
}
