package fr.printoid.phones;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One printer profile as another app sees it through {@link IPrintoidCommunicationInterface}:
 * its id (to send a file to it), its name and when it was last connected.
 */
public class ServerModel implements Parcelable {

    public String id;
    public String name;
    public long lastConnectionTimestamp;

    public ServerModel(String id, String name, long lastConnectionTimestamp) {
        this.id = id;
        this.name = name;
        this.lastConnectionTimestamp = lastConnectionTimestamp;
    }

    protected ServerModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        lastConnectionTimestamp = in.readLong();
    }

    public static final Creator<ServerModel> CREATOR = new Creator<ServerModel>() {
        @Override
        public ServerModel createFromParcel(Parcel in) {
            return new ServerModel(in);
        }

        @Override
        public ServerModel[] newArray(int size) {
            return new ServerModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeLong(lastConnectionTimestamp);
    }
}
