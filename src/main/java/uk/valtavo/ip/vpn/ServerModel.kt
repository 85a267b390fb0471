/*
 * Groups a titled list of Server entries and parcels the whole list inline.
 */
package uk.valtavo.ip.vpn

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ServerModel(
    @Expose
    @SerializedName("title")
    var title: String?,
    @Expose
    @SerializedName("data")
    var data: ArrayList<Server>?
) : Parcelable {

    /**
     * The layout is title, a presence flag (0 when data is null, 1 otherwise), then the size and
     * each Server's own parcel. For example, two servers produce title, 1, 2, server0, server1. An
     * empty list writes 1 and then 0, so it reads back as an empty list, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data!!.size)
            for (i in data!!.indices) {
                // Each Server writes its own fields directly here, so the reader must use
                // Server.CREATOR on the same Parcel in the same order.
                data!![i].writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ServerModel> {
        override fun createFromParcel(parcel: Parcel): ServerModel {
            val title: String? = parcel.readString()
            var data: ArrayList<Server>? = null
            // A 0 flag leaves data null, which matches how a null list was written.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val arrayList = ArrayList<Server>(size)
                for (i in 0 until size) {
                    arrayList.add(Server.CREATOR.createFromParcel(parcel))
                }
                data = arrayList
            }
            return ServerModel(title, data)
        }

        override fun newArray(size: Int): Array<ServerModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerModel> = Creator()
    }
}
