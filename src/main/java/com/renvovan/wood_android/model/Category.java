package com.renvovan.wood_android.model;

/**
 * Category record; all fields are strings as received.
 */
public class Category {
    public String id;

    //编号
    public String code;

    //类别名称
    public String name;

    //备注
    public String remark;

    //等级
    public String level;

    //父节点
    public String parentName;

    //总页数
    public String total;
}
