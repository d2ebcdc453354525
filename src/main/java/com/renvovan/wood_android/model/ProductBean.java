/*
 * Product record that can be passed between Android components as a Parcelable. writeToParcel
 * writes the eighteen String fields in a fixed order that differs from declaration order. The
 * Parcel constructor reads them back in that same order, and CREATOR lets the framework rebuild
 * instances from it. toString lists every field in parcel order.
 */
package com.renvovan.wood_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductBean implements Parcelable{
    public String id;

    public String creationTime;
    public String modifiedTime;
    //木材
    public String material;
    //长度(范围 如 1.2-3.4)
    public String length;
    //直径(范围 如 1.2-3.4)
    public String diameter;
    //规格 如 2.232-89
    public String serialNo;
    //可见度(PUBLIC:所有人可见; PRIVATE:仅自己可见; SOMEONE_GET:指定人可见)
    public String whoCanGet;
    //描述
    public String description;
    //库存量 立方
    public String cubage;
    //配图
    public String productAlbum;
    //库存
    public String stock;
    //库位
    public String locationNum;
    //状态
    public String status;
    //供应商
    public String supplier;
    //供货商电话
    public String supplierTel;
    //库区
    public String storageLocation;
    //供应商组id
    public String supplierGroupId;

    /**
     * Leaves all fields null; callers assign the public fields directly.
     */
    public ProductBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. Each write must have a matching read at the same
        // position in ProductBean(Parcel), or later strings land in the wrong fields. A new field
        // has to be added at the same position in both lists.
        dest.writeString(this.id);
        dest.writeString(this.creationTime);
        dest.writeString(this.modifiedTime);
        dest.writeString(this.material);
        dest.writeString(this.length);
        dest.writeString(this.diameter);
        // supplier, supplierTel and storageLocation are written before serialNo although they are
        // declared after it; the reader follows this same order.
        dest.writeString(this.supplier);
        dest.writeString(this.supplierTel);
        dest.writeString(this.storageLocation);
        dest.writeString(this.locationNum);
        dest.writeString(this.serialNo);
        dest.writeString(this.productAlbum);
        dest.writeString(this.stock);
        dest.writeString(this.description);
        dest.writeString(this.cubage);
        dest.writeString(this.status);
        dest.writeString(this.whoCanGet);
        dest.writeString(this.supplierGroupId);
    }

    /**
     * Protected, so outside this class hierarchy only CREATOR builds from a Parcel. readString
     * gives back null where writeString wrote null, so unset fields stay null after the round
     * trip.
     */
    protected ProductBean(Parcel in) {
        this.id = in.readString();
        this.creationTime = in.readString();
        this.modifiedTime = in.readString();
        this.material = in.readString();
        this.length = in.readString();
        this.diameter = in.readString();
        this.supplier = in.readString();
        this.supplierTel = in.readString();
        this.storageLocation = in.readString();
        this.locationNum = in.readString();
        this.serialNo = in.readString();
        this.productAlbum = in.readString();
        this.stock = in.readString();
        this.description = in.readString();
        this.cubage = in.readString();
        this.status = in.readString();
        this.whoCanGet = in.readString();
        this.supplierGroupId = in.readString();
    }

    /**
     * Parcelable needs a public static field named CREATOR; the framework looks it up by name when
     * unparcelling.
     */
    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel source) {
            return new ProductBean(source);
        }

        @Override
        public ProductBean[] newArray(int size) {
            // Returns an array of nulls of the requested length, as the Creator contract expects.
            return new ProductBean[size];
        }
    };

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProductBean{");
        sb.append("id='").append(id).append('\'');
        sb.append(", creationTime='").append(creationTime).append('\'');
        sb.append(", modifiedTime='").append(modifiedTime).append('\'');
        sb.append(", material='").append(material).append('\'');
        sb.append(", length='").append(length).append('\'');
        sb.append(", diameter='").append(diameter).append('\'');
        sb.append(", supplier='").append(supplier).append('\'');
        sb.append(", supplierTel='").append(supplierTel).append('\'');
        sb.append(", storageLocation='").append(storageLocation).append('\'');
        sb.append(", locationNum='").append(locationNum).append('\'');
        sb.append(", serialNo='").append(serialNo).append('\'');
        sb.append(", productAlbum='").append(productAlbum).append('\'');
        sb.append(", stock='").append(stock).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", cubage='").append(cubage).append('\'');
        sb.append(", status='").append(status).append('\'');
        sb.append(", whoCanGet='").append(whoCanGet).append('\'');
        sb.append(", supplierGroupId='").append(supplierGroupId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
