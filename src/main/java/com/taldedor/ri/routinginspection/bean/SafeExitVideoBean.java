package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

/**
 * 视频播放地址(rtsp 或 http), 放在 data 里
 */
public class SafeExitVideoBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
