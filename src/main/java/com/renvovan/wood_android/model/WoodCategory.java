/*
 * Wood category entry with its code, level, remark and parent name, Parcelable so it can be passed
 * between Android components. writeToParcel and the Parcel constructor handle the eight String
 * fields in one shared order, which here is also declaration order. CREATOR rebuilds instances,
 * and the name-only constructor leaves every other field null.
 */
package com.renvovan.wood_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WoodCategory implements Parcelable{
    public String id;

    //创建时间
    public String creationTime;

    //修改时间
    public String modifiedTime;

    //类别名称
    public String name;

    //父亲节点名称
    public String parentName;

    //编号
    public String code;

    //等级
    public String level;

    //备注
    public String remark;

    public WoodCategory(){

    }

    public WoodCategory(String name){
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.creationTime);
        dest.writeString(this.modifiedTime);
        dest.writeString(this.name);
        dest.writeString(this.parentName);
        dest.writeString(this.code);
        dest.writeString(this.level);
        dest.writeString(this.remark);
    }

    /**
     * Reads must follow writeToParcel's order exactly; a field added to only one of the two lists
     * shifts every later field.
     */
    protected WoodCategory(Parcel in) {
        this.id = in.readString();
        this.creationTime = in.readString();
        this.modifiedTime = in.readString();
        this.name = in.readString();
        this.parentName = in.readString();
        this.code = in.readString();
        this.level = in.readString();
        this.remark = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR field; the framework finds it by name when
     * unparcelling.
     */
    public static final Creator<WoodCategory> CREATOR = new Creator<WoodCategory>() {
        @Override
        public WoodCategory createFromParcel(Parcel source) {
            return new WoodCategory(source);
        }

        @Override
        public WoodCategory[] newArray(int size) {
            return new WoodCategory[size];
        }
    };
}
