/*
 * Carries one rented room and its lock between screens. A Parcel has no field names, so the Parcel
 * constructor and writeToParcel must handle the six fields in the same order and with the same
 * types. Adding a field means changing both methods in step. Android rebuilds instances from a
 * Parcel through CREATOR.
 */
package com.ralvefen.houserent.client.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 已租房间和它的门锁. open_date 为门禁有效期 (0 表示无门禁), number 为已授权人数.
 * Parcelable (arguments of RentRoomFragment, OpenHelpStepTwoActivity's extra) and Serializable
 * (the OpenHelpStep screens read the extra back with getSerializableExtra).
 */
public class RendedRoomBean implements Parcelable, Serializable {
    private String name;
    private String house_id;
    private String lock_id;
    private String lock_no;
    private int open_date;
    private String number;

    /**
     * Must mirror the write order exactly, or every later field is read from the wrong slot.
     */
    protected RendedRoomBean(Parcel in) {
        name = in.readString();
        house_id = in.readString();
        lock_id = in.readString();
        lock_no = in.readString();
        // The only int in the sequence; readInt must sit exactly where writeInt was called.
        open_date = in.readInt();
        number = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(house_id);
        dest.writeString(lock_id);
        dest.writeString(lock_no);
        dest.writeInt(open_date);
        dest.writeString(number);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    public static final Creator<RendedRoomBean> CREATOR = new Creator<RendedRoomBean>() {
        @Override
        public RendedRoomBean createFromParcel(Parcel in) {
            return new RendedRoomBean(in);
        }

        @Override
        public RendedRoomBean[] newArray(int size) {
            // Only allocates the array; its elements stay null until they are filled.
            return new RendedRoomBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getHouse_id() {
        return house_id;
    }

    public String getLock_id() {
        return lock_id;
    }

    public String getLock_no() {
        return lock_no;
    }

    public int getOpen_date() {
        return open_date;
    }

    public String getNumber() {
        return number;
    }
}
