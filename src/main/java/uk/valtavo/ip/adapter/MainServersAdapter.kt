/*
 * Fills a mixed list in which Server entries become selectable server rows and String entries
 * become section titles, chosen through getItemViewType. Each server row gets a country name
 * fetched through a callback from its flag file name, a flag image read from the assets folder and
 * handed to Glide, a ping icon picked from a random value, and a check box that reflects the
 * server id stored in baseConfig. Tapping the check box or the row stores the id; only the row tap
 * also calls the listener set through setOnItemClickListener. lastSelectedPos tracks the checked
 * row so the previous one can be redrawn unchecked.
 */
package uk.valtavo.ip.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.valtavo.ip.ApplicationClass
import uk.valtavo.ip.R
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.helper.getServerPingImage
import uk.valtavo.ip.vpn.Server
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.random.Random

class MainServersAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds Server and String items; setData keeps the caller's list itself, so later changes to
     * that list appear only after another notify.
     */
    private var mDataset: ArrayList<Any> = ArrayList()
    private val assetManager = mContext.assets
    private var onClickListener: ((item: Server) -> Unit)? = null
    /**
     * Adapter position of the row whose server id matches the stored selection, -1 until such a
     * row is bound or tapped.
     */
    private var lastSelectedPos : Int = -1

    fun setData(dataset: ArrayList<Any>) {
        mDataset = dataset
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(clickListener: (item: Server) -> Unit) {
        onClickListener = clickListener
    }

    override fun getItemCount(): Int {
        return mDataset.size
    }

    val DATA_ITEM = 1
    val OTHER_ITEM = 2

    /**
     * Any other item type gives -1, which onCreateViewHolder inflates as a server row while
     * onBindViewHolder binds nothing into it.
     */
    override fun getItemViewType(position: Int): Int = when (mDataset[position]) {
        is Server -> DATA_ITEM
        is String -> OTHER_ITEM
        else -> -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View
        if (viewType == DATA_ITEM) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_server_list, parent, false)
            return MainViewHolder(view)
        } else if (viewType == OTHER_ITEM) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_other_list, parent, false)
            return OtherViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_server_list, parent, false)
            return MainViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == DATA_ITEM) {
            val mainHolder = holder as MainViewHolder
            val server = mDataset[position] as Server
            // The flag file name up to its first dot is used as the country code, e.g. "de.png"
            // gives "de"; if flag is null, the !! throws.
            ApplicationClass.instance?.getCountryNameFromCode(server.flag?.split(".")!![0]) { countryName ->
                mainHolder.tvServerName.text = countryName
                Log.e("flagmissed", "code: ${server.flag} fetched name: $countryName")
            }
            showFlagImage(server, mainHolder.imvFlag){

            }
            // A value from 1 to 100 is mapped to a ping icon by getServerPingImage.
            val randomInt = Random.nextInt(100) + 1
            val pingImage = getServerPingImage(randomInt)
            mainHolder.imvServerPing.setImageResource(pingImage)
            // A row is checked only when a stored id exists and equals this server's id ignoring
            // case; binding a checked row also records its position.
            if (mContext.baseConfig.selectedServerCountry.isNullOrEmpty() || !mContext.baseConfig.selectedServerCountry.equals(server.id, true)) {
                mainHolder.selectionCheckBox.setImageResource(R.drawable.ic_server_unchecked)
            } else{
                mainHolder.selectionCheckBox.setImageResource(R.drawable.ic_server_checked)
                lastSelectedPos = position
            }
            // Checks this row at once, saves its id, then redraws the previously checked row so it
            // re-reads baseConfig and shows unchecked.
            mainHolder.selectionCheckBox.setOnClickListener {
                mainHolder.selectionCheckBox.setImageResource(R.drawable.ic_server_checked)
                mContext.baseConfig.selectedServerCountry = server.id
                notifyItemChanged(lastSelectedPos)
                lastSelectedPos = position
            }
            // A row tap saves the id and calls the listener but does not redraw any check box.
            mainHolder.itemList.setOnClickListener {
                serverSelected(server)
            }

        } else if (viewType == OTHER_ITEM) {
            val otherHolder = holder as OtherViewHolder
            val title = mDataset[position] as String
            otherHolder.tvTitle.text = title
        }
    }

    private fun serverSelected(server: Server) {
        mContext.baseConfig.selectedServerCountry = server.id
        onClickListener?.invoke(server)
    }

    class MainViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var itemList: ConstraintLayout = view.findViewById(R.id.item)
        var imvFlag: ImageView = view.findViewById(R.id.region_image)
        var tvServerName: TextView = view.findViewById(R.id.region_title)
        var imvServerPing: ImageView = view.findViewById(R.id.imvServerPing)
        var openLocationsBtn: ImageView = view.findViewById(R.id.showLocationsBtn)
        var selectionCheckBox: ImageView = view.findViewById(R.id.selection_check_box)

    }

    class OtherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView = view.findViewById(R.id.other_title)
    }

    /**
     * Reads the whole asset into memory in 1 KB chunks and lets Glide decode the bytes; the flag
     * name is lowercased, e.g. "FR.png" opens "flag/fr.png". If opening or reading throws
     * IOException, a fallback flag asset is loaded the same way, and callback runs once the bytes
     * are handed to Glide in either path.
     */
    private fun showFlagImage(server: Server, imvFlag: ImageView, callback: () -> Unit) {
        try {
            val inputStream = assetManager.open("flag/${server.flag?.lowercase()}")
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var length: Int

            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
            inputStream.close()

            val imageBytes = outputStream.toByteArray()
            Glide.with(mContext).load(imageBytes).into(imvFlag)
            callback()
        } catch (e: IOException) {
            Log.e("flagmissed", "Flag not Found: ${e.message}")
            val inputStream = assetManager.open("flag/ic_random_connection.png")
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var length: Int

            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
            inputStream.close()

            val imageBytes = outputStream.toByteArray()
            Glide.with(mContext).load(imageBytes).into(imvFlag)
            callback()
        }
    }
}
