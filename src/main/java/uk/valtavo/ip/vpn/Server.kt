/*
 * Models one VPN server as Gson reads it from JSON and passes it between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must stay in step: a leading int, then an
 * array of nine strings in fixed order, then free, serverPing and connected as ints.
 */
package uk.valtavo.ip.vpn

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Server : Serializable, Parcelable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("password")
    @Expose
    var pass: String? = null

    @SerializedName("title")
    @Expose
    var serverName: String? = null

    @SerializedName("region")
    @Expose
    var serverRegion: String? = null

    @SerializedName("username")
    @Expose
    var userName: String? = null

    @SerializedName("iso")
    @Expose
    var flag: String? = null

    @SerializedName("free")
    @Expose
    var free: Boolean = false

    @SerializedName("server_points")
    @Expose
    var serverPoint: String? = null

    @SerializedName("ip")
    @Expose
    var serverIP: String? = null

    /**
     * Defaults to 5 when the JSON has no server_ping, because Server has a no-arg constructor that
     * Gson can use.
     */
    @SerializedName("server_ping")
    @Expose
    var serverPing = 5
    var cert: String? = null
    var connected = 0

    /**
     * The result contains only the id, name, region and flag, so the password and username are
     * left out.
     */
    override fun toString(): String {
        return "id=" + id + ", serverName:" + serverName + ", serverRegion:" + serverRegion + " isoflag:" + flag
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This leading 1 carries no data; createFromParcel reads it and discards it.
        parcel.writeInt(1)
        // The array order sets the indices createFromParcel reads: id is 0, pass is 1 and so on up
        // to cert at 8. Adding a field means changing both sides.
        parcel.writeStringArray(arrayOf(id, pass, serverName, serverRegion, userName, flag, serverPoint, serverIP, cert))
        parcel.writeInt(if (free) 1 else 0)
        parcel.writeInt(serverPing)
        parcel.writeInt(connected)
    }

    class Creator : Parcelable.Creator<Server> {
        override fun createFromParcel(parcel: Parcel): Server {
            parcel.readInt()
            // createStringArray returns null only when a null array was written; writeToParcel
            // always writes a non-null one.
            val fields = parcel.createStringArray()!!
            return Server().apply {
                id = fields[0]; pass = fields[1]; serverName = fields[2]; serverRegion = fields[3]; userName = fields[4]
                flag = fields[5]; serverPoint = fields[6]; serverIP = fields[7]; cert = fields[8]
                // Any nonzero int reads back as true, matching the 1 or 0 written for free.
                free = parcel.readInt() != 0
                serverPing = parcel.readInt()
                connected = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<Server?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Server> = Creator()
    }
}
