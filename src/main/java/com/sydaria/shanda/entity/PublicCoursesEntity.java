/*
 * Carries one course video's id, creation date, hospital id, description, index, name, type and
 * URL, and implements Parcelable so it can be placed in an Intent or Bundle. writeToParcel writes
 * the eight fields in a fixed order, and the Parcel constructor reads them back in the same order;
 * CREATOR calls that constructor. Adding, removing or reordering a field must change both methods
 * identically, or every later field is read from the wrong position.
 */
package com.sydaria.shanda.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PublicCoursesEntity implements Parcelable {

    private int ID;
    private long create_date;
    private int hospital_id;
    private String video_desc;
    private int video_index;
    private String video_name;
    private int video_type;
    private String video_url;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public void setVideo_desc(String video_desc) {
        this.video_desc = video_desc;
    }

    public int getVideo_index() {
        return video_index;
    }

    public void setVideo_index(int video_index) {
        this.video_index = video_index;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is fixed as int, long, int, String, int, String, int, String, and the
        // Parcel constructor must read in exactly this order.
        dest.writeInt(this.ID);
        dest.writeLong(this.create_date);
        dest.writeInt(this.hospital_id);
        dest.writeString(this.video_desc);
        dest.writeInt(this.video_index);
        dest.writeString(this.video_name);
        dest.writeInt(this.video_type);
        dest.writeString(this.video_url);
    }

    /**
     * No-argument constructor for code that fills the fields through the setters.
     */
    public PublicCoursesEntity() {
    }

    /**
     * Protected, so outside code builds instances from a Parcel through CREATOR.
     */
    protected PublicCoursesEntity(Parcel in) {
        this.ID = in.readInt();
        this.create_date = in.readLong();
        this.hospital_id = in.readInt();
        this.video_desc = in.readString();
        this.video_index = in.readInt();
        this.video_name = in.readString();
        this.video_type = in.readInt();
        this.video_url = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR; newArray only allocates the
     * array and leaves every slot null.
     */
    public static final Parcelable.Creator<PublicCoursesEntity> CREATOR = new Parcelable.Creator<PublicCoursesEntity>() {
        @Override
        public PublicCoursesEntity createFromParcel(Parcel source) {
            return new PublicCoursesEntity(source);
        }

        @Override
        public PublicCoursesEntity[] newArray(int size) {
            return new PublicCoursesEntity[size];
        }
    };
}
