/*
 * Holds the two resource ids of one intro page and lets the page pass through a Parcel.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One intro page: the resource ids of its icon and of its text.
 */
public class IntroItem implements Parcelable {

    public static final Creator<IntroItem> CREATOR = new Creator<IntroItem>() {
        @Override
        public IntroItem createFromParcel(Parcel in) {
            // Reads iconRes and then descRes, the order writeToParcel writes them; Java evaluates
            // the arguments left to right, so changing either order alone swaps icon and text.
            return new IntroItem(in.readInt(), in.readInt());
        }

        @Override
        public IntroItem[] newArray(int size) {
            return new IntroItem[size];
        }
    };

    final int iconRes;
    final int descRes;

    IntroItem(int iconRes, int descRes) {
        this.iconRes = iconRes;
        this.descRes = descRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
        dest.writeInt(descRes);
    }
}
