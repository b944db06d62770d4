package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;

/**
 * 图纸详情格子（DrawInfoAdapter 的一项）。调用方只持有它的列表，不读取任何字段，故此处不设字段。
 */
public class DrawingInfoBean implements Serializable {
}
