/*
 * Binds a list of Server items into rows that each show the server's region text. A tap on a row
 * reaches the constructor's callback only when baseConfig reports a subscription; otherwise a
 * toast is shown instead.
 */
package uk.valtavo.ip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.valtavo.ip.R
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.extensions.toast
import uk.valtavo.ip.vpn.Server

class ServersLocationsAdapter(
    private val mContext: Context,
    dataset: ArrayList<Server>, private val onClickListener: (Server) -> Unit
) :
    RecyclerView.Adapter<ServersLocationsAdapter.MyViewHolder>() {

    /**
     * Keeps the list reference passed in; item count and binding both read it, and nothing here
     * replaces it.
     */
    private var serversList = dataset

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.region_title)
    }

    override fun getItemCount(): Int {
        return serversList.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.itemview_server_locations, viewGroup, false)
        return MyViewHolder(view)

    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val server = serversList[position]
        myViewHolder.title.text = server.serverRegion

        // Subscription is checked at tap time, not bind time, so a change in status applies
        // without rebinding.
        myViewHolder.itemView.setOnClickListener {
            if (!mContext.baseConfig.isSubscribed) {
                mContext.toast("Buy Premium To Access VIP Servers")
            } else {
                onClickListener(server)
            }

        }


    }


}
