package uk.valtavo.ip.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import uk.valtavo.ip.R
import uk.valtavo.ip.databinding.ItemViewLanguagesBinding
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.model.LanguageModel

class LanguagesAdapter(val activity: Activity) : RecyclerView.Adapter<LanguagesAdapter.ViewHolder>(), Filterable {

    private val items = ArrayList<LanguageModel>()
    private var filterItems = ArrayList<LanguageModel>()
    private lateinit var onClickListener: (item: LanguageModel) -> Unit
    private var lastSelectedPosition = -1

    inner class ViewHolder(val binding: ItemViewLanguagesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(country: LanguageModel, position: Int) {
            binding.tvTitle.text = country.name

            val storedCountryCode = activity.baseConfig.selectedLanguage
            if (storedCountryCode != null) {
                Log.d("fgjshh", "onBind: code:"+country.code)
                Log.d("fgjshh", "onBind: storedcode:"+storedCountryCode)
                // "Empty" means no language was chosen yet, so English counts as selected
                if (country.code == "en" && storedCountryCode == "Empty"){
                    binding.ivSelected.setImageResource(R.drawable.ic_check_done)
                } else if (country.code.equals(storedCountryCode, ignoreCase = true)) {
                    binding.ivSelected.setImageResource(R.drawable.ic_check_done)
                } else {
                    binding.ivSelected.setImageResource(R.drawable.ic_check_empty)
                }
            }

            val imageName = activity.resources.getIdentifier(country.flagName, "drawable", activity.packageName)
            binding.ivCountryFlag.setImageDrawable(activity.getDrawable(imageName))

            binding.root.setOnClickListener {
                if (lastSelectedPosition == position) return@setOnClickListener
                lastSelectedPosition = position
                binding.ivSelected.setImageResource(R.drawable.ic_check_done)
                activity.baseConfig.selectedLanguage = country.code
                onClickListener.invoke(country)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemViewLanguagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun setItems(items: List<LanguageModel>) {
        this.items.clear()
        filterItems.clear()
        this.items.addAll(items)
        filterItems.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: (item: LanguageModel) -> Unit) {
        this.onClickListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val country = filterItems[position]
        holder.onBind(country, position)
    }

    override fun getItemCount(): Int {
        return filterItems.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val matches = if (charSequence.isEmpty()) {
                    ArrayList(items)
                } else {
                    val filtered = items.filter { it.name.contains(charSequence.toString(), ignoreCase = true) }
                    ArrayList(filtered)
                }
                val filterResults = FilterResults()
                filterResults.values = matches
                return filterResults
            }

            override fun publishResults(p0: CharSequence?, p1: FilterResults?) {
                filterItems = p1?.values as ArrayList<LanguageModel>
                lastSelectedPosition = -1
                notifyDataSetChanged()
            }
        }
    }
}
