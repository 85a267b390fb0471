/*
 * Holds the server-list response: a status flag, a message and two optional lists of paid and free
 * servers, mapped by Gson from their JSON keys. It can also be passed through a Parcel.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, handing each list element to its element type's own CREATOR. The writes and
 * reads must stay in step, or every later field is read from the wrong position.
 */
package uk.valtavo.ip.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import uk.valtavo.ip.vpn.Server
import uk.valtavo.ip.vpn.ServerModel

data class MainServerModel(
    @SerializedName("status") val status: Boolean,
    @SerializedName("message")var message: String,
    @SerializedName("paid_servers")var paidServers: ArrayList<ServerModel>?,
    @SerializedName("free_servers")var freeServers: ArrayList<Server>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(message)
        // Each list is preceded by a presence flag, then its size
        if (paidServers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size lets the reader know how many elements follow. An empty list writes 1 then
            // 0, so it comes back empty rather than null.
            parcel.writeInt(paidServers!!.size)
            paidServers!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (freeServers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(freeServers!!.size)
            freeServers!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MainServerModel> {
        override fun createFromParcel(parcel: Parcel): MainServerModel {
            val status = parcel.readInt() != 0
            // The `!!` throws if the stored string is null. message is non-null, so writeToParcel
            // never writes null here.
            val message = parcel.readString()!!
            var paidServers: ArrayList<ServerModel>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Uses the written size as the initial capacity, so a list of 3 servers reads
                // exactly 3 elements with no resizing.
                val list = ArrayList<ServerModel>(size)
                repeat(size) {
                    list.add(ServerModel.CREATOR.createFromParcel(parcel))
                }
                paidServers = list
            }
            var freeServers: ArrayList<Server>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<Server>(size)
                repeat(size) {
                    list.add(Server.CREATOR.createFromParcel(parcel))
                }
                freeServers = list
            }
            return MainServerModel(status, message, paidServers, freeServers)
        }

        override fun newArray(size: Int): Array<MainServerModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainServerModel> = Creator()
    }
}
