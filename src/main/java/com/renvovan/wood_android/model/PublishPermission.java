/*
 * Visibility choice for published content, derived from a checked option index. setIndex stores
 * the index and calls setTheDescription, which sets whoGet and description to match. It is
 * Parcelable: three strings and then the index are written and read in the same order, and
 * unparcelling restores the written values without running the mapping again.
 */
package com.renvovan.wood_android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovan.wood_android.utils.Constants;

public class PublishPermission implements Parcelable {
    public String whoGet;
    public String description;
    public String supplierGroupId;
    private int index;

    /**
     * The mapping runs at once, so whoGet and description are both set after this constructor;
     * supplierGroupId stays null.
     */
    public PublishPermission(int checkedIndex){
        setIndex(checkedIndex);
    }

    private void setTheDescription(int checkedIndex){
        if(checkedIndex == 0){
            whoGet = Constants.PUBLISH_PERMISSION_PUBLIC;
            description = "公开（所有人可见）";
        }else if(checkedIndex == 1){
            whoGet = Constants.PUBLISH_PERMISSION_PRIVATE;
            description = "私密（仅自己可见）";
        }else{
            whoGet = Constants.PUBLISH_PERMISSION_SOMEONE;
            description = "部分可见（指定人可见）";
        }
    }

    /**
     * Changes index, whoGet and description together; the public fields can still be assigned on
     * their own afterwards.
     */
    public void setIndex(int index){
        this.index = index;
        setTheDescription(index);
    }

    public int getIndex(){
        return index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.whoGet);
        dest.writeString(this.description);
        dest.writeString(this.supplierGroupId);
        // The index goes last as an int, and the Parcel constructor reads it last.
        dest.writeInt(this.index);
    }

    /**
     * Copies whoGet and description from the parcel instead of recomputing them from index, so
     * parcelled values come back unchanged.
     */
    protected PublishPermission(Parcel in) {
        this.whoGet = in.readString();
        this.description = in.readString();
        this.supplierGroupId = in.readString();
        this.index = in.readInt();
    }

    public static final Creator<PublishPermission> CREATOR = new Creator<PublishPermission>() {
        @Override
        public PublishPermission createFromParcel(Parcel source) {
            return new PublishPermission(source);
        }

        @Override
        public PublishPermission[] newArray(int size) {
            return new PublishPermission[size];
        }
    };
}
