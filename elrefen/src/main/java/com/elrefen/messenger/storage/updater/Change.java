/*
 * Value object naming one schema change as an integer type plus a table name. It is Parcelable,
 * and equals and hashCode both use the two fields, so a HashSet keeps one entry per type and table
 * pair.
 */
package com.elrefen.messenger.storage.updater;

import android.os.Parcel;
import android.os.Parcelable;

public class Change implements Parcelable {
    public int type;
    public String table;

    public Change(int type, String table) {
        this.type = type;
        this.table = table;
    }

    /**
     * Used by CREATOR to rebuild a change from a parcel written by writeToParcel.
     */
    public Change(Parcel in){
        readFromParcel(in);
    }
    public String getTable() {
        return table;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof Change))
            return false;
        Change change = (Change) obj;
        // Throws NullPointerException if this change's table is null. A null table on the other
        // change just compares unequal.
        if(getTable().equals(change.getTable()) && getType() == change.getType()){
            return  true;
        }
        return false;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in the same order that writeToParcel writes: the int type first, then the table
     * string.
     */
    public void readFromParcel(Parcel src) {
        type = src.readInt();
        table = src.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(table);
    }

    public static final Creator<Change> CREATOR = new Creator<Change>() {
        @Override
        public Change createFromParcel(Parcel source) {
            return new Change(source);
        }

        @Override
        public Change[] newArray(int size) {
            return new Change[size];
        }
    };

    @Override
    public int hashCode() {
        // Consistent with equals. For example, type 1 on table "Messages" hashes to 1 plus the
        // hash of "Messages". A null table throws here.
        return type + table.hashCode();
    }
}
