/*
 * Shows server groups as expandable rows. Each row has a country name looked up from the group's
 * title, a flag loaded from assets, a ping icon, a selection mark and a nested list of the group's
 * servers. setData replaces the whole list and redraws it, and setOnItemClickListener registers
 * the callback reached when a nested server is tapped. The selection lives in
 * baseConfig.selectedServerCountry, and lastSelectedPos tracks which row shows the check so that
 * row can be redrawn when another group is chosen.
 */
package uk.valtavo.ip.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.random.Random
import uk.valtavo.ip.ApplicationClass
import uk.valtavo.ip.R
import uk.valtavo.ip.extensions.beGone
import uk.valtavo.ip.extensions.beVisible
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.extensions.isGone
import uk.valtavo.ip.extensions.isVisible
import uk.valtavo.ip.extensions.toast
import uk.valtavo.ip.helper.getServerPingImage
import uk.valtavo.ip.vpn.Server
import uk.valtavo.ip.vpn.ServerModel

class VipMainServersAdapter(private val mContext: Context) :
    RecyclerView.Adapter<VipMainServersAdapter.MainViewHolder>() {
    private var mDataset = ArrayList<ServerModel>()
    private var onClickListener: ((Server) -> Unit)? = null

    /**
     * Stays -1 until a bound row or a tap marks a group as selected; after that it is the adapter
     * position to refresh when the selection moves.
     */
    private var lastSelectedPos = -1

    private val assetManager: AssetManager = mContext.assets

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataset: ArrayList<ServerModel>) {

        mDataset = dataset
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(clickListener: (Server) -> Unit) {
        onClickListener = clickListener
    }

    override fun getItemCount(): Int {
        return mDataset.size
    }

    class MainViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imvFlag: ImageView = view.findViewById(R.id.region_image)
        var tvServerName: TextView = view.findViewById(R.id.region_title)
        var imvServerPing: ImageView = view.findViewById(R.id.imvServerPing)
        var openLocationsBtn: ImageView = view.findViewById(R.id.showLocationsBtn)
        var selectionCheckBox: ImageView = view.findViewById(R.id.selection_check_box)
        var recyclerViewLocations: RecyclerView = view.findViewById(R.id.rcvLocations)
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MainViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.itemview_vip_server_list, viewGroup, false)
        return MainViewHolder(view)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {

        val model = mDataset[position]



        // The country code is the title text before the first dot, so a title of "gb.png" looks up
        // "gb". The name is set whenever the lookup calls back.
        ApplicationClass.instance?.getCountryNameFromCode(model.title?.split(".")!![0]) {
            holder.tvServerName.text = it
            Log.e("flagmissed", "code: ${model.title} fetched name: $it")


        }
        showFlagImage(model, holder.imvFlag) {

        }

        // The ping icon comes from a fresh random value between 1 and 100 on every bind, so it can
        // change when the row scrolls back into view.
        holder.imvServerPing.setImageResource(getServerPingImage(Random.nextInt(100) + 1))

        holder.openLocationsBtn.setOnClickListener {
            if (holder.recyclerViewLocations.isVisible) {
                holder.openLocationsBtn.setImageResource(R.drawable.ic_closes_arrow)
                holder.recyclerViewLocations.beGone()
            } else if (holder.recyclerViewLocations.isGone) {
                holder.openLocationsBtn.setImageResource(R.drawable.ic_opened_arrow)
                holder.recyclerViewLocations.beVisible()
            }
        }

        // The mark is reset to unchecked first because holders are reused. It is then set only if
        // some server id in this group matches the stored selection, ignoring case.
        holder.selectionCheckBox.setImageResource(R.drawable.ic_server_unchecked)
        if (!mContext.baseConfig.selectedServerCountry.isNullOrEmpty()) {
            model.data?.forEach {
                if (mContext.baseConfig.selectedServerCountry.equals(it.id, true)) {
                    holder.selectionCheckBox.setImageResource(R.drawable.ic_server_checked)
                    lastSelectedPos = position
                }


            }
        }

        // Choosing a group stores its first server's id. It then rebinds the previously marked
        // row, which shows unchecked unless it contains the new id.
        holder.selectionCheckBox.setOnClickListener {
            if (mContext.baseConfig.isSubscribed) {
                holder.selectionCheckBox.setImageResource(R.drawable.ic_server_checked)
                mContext.baseConfig.selectedServerCountry = model.data?.get(0)?.id
                notifyItemChanged(lastSelectedPos)
                lastSelectedPos = position
            } else {
                mContext.toast("Buy Premium To Access VIP Servers")
            }


        }

        holder.recyclerViewLocations.layoutManager =
            LinearLayoutManager(
                holder.recyclerViewLocations.context,
                LinearLayoutManager.VERTICAL,
                false
            )


        // A new child adapter is built on every bind. A nested server tap goes through
        // serverSelected, but only after the child adapter's own subscription check passes.
        holder.recyclerViewLocations.adapter =
            ServersLocationsAdapter(mContext, model.data!!) {
                serverSelected(it)
            }

        // Expansion is not stored, so each bind opens only the first row and collapses the rest.
        // This overrides any toggle made before the row was recycled.
        if (position == 0) {
            holder.recyclerViewLocations.beVisible()
            holder.openLocationsBtn.setImageResource(R.drawable.ic_opened_arrow)
        } else {
            holder.recyclerViewLocations.beGone()
            holder.openLocationsBtn.setImageResource(R.drawable.ic_closes_arrow)
        }

    }


    /**
     * Saves the server's id as the selection before notifying the listener, so a later rebind
     * marks the group that contains it.
     */
    private fun serverSelected(server: Server) {
        mContext.baseConfig.selectedServerCountry = server.id
        onClickListener?.invoke(server)
    }


    /**
     * Reads the whole asset into memory in 1024-byte chunks and hands the bytes to Glide. The
     * callback runs once the load is requested, for either the matching flag or the fallback.
     */
    private fun showFlagImage(serverModel: ServerModel, imvFlag: ImageView, callback: () -> Unit) {
        var bitmapStream: InputStream

        try {
            // The asset name is the lowercased title under flag/, so a title of "GB.png" opens
            // "flag/gb.png". A missing file raises the IOException handled below.
            bitmapStream = assetManager.open("flag/${serverModel.title?.lowercase()}")
            val buffer = ByteArrayOutputStream()

            var nRead: Int
            val data = ByteArray(1024)
            while (bitmapStream.read(data).also { nRead = it } != -1) {
                buffer.write(data, 0, nRead)
            }
            bitmapStream.close()
            Glide.with(mContext)
                .load(buffer.toByteArray())
                .into(imvFlag)
            callback()
        } catch (e: IOException) {
            // Missing country flag asset: show the generic flag instead
            Log.e("flagmissed", "Flag not Found: ${e.message}")
            bitmapStream = assetManager.open("flag/ic_random_connection.png")
            val buffer = ByteArrayOutputStream()

            var nRead: Int
            val data = ByteArray(1024)
            while (bitmapStream.read(data).also { nRead = it } != -1) {
                buffer.write(data, 0, nRead)
            }
            bitmapStream.close()
            Glide.with(mContext)
                .load(buffer.toByteArray())
                .into(imvFlag)
            callback()

        }


    }


}
