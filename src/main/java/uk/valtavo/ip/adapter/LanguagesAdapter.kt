/*
 * Shows a filterable list of languages, each with its name, a flag drawable looked up by name, and
 * a check mark for the language code stored in baseConfig. setItems fills both the full list and
 * the shown list, and getFilter narrows the shown list by a case-insensitive name match against
 * the full list. A tap stores the language code, calls the listener given to setOnClickListener,
 * and redraws every row so the check mark moves. setOnClickListener must be called before any row
 * is tapped, since the listener is lateinit.
 */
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

    /**
     * Full list kept as the source for filtering; a filter never changes it.
     */
    private val items = ArrayList<LanguageModel>()
    /**
     * Rows actually shown; the positions passed to onBind index into this list, so they shift
     * after each filter.
     */
    private var filterItems = ArrayList<LanguageModel>()
    private lateinit var onClickListener: (item: LanguageModel) -> Unit
    /**
     * Position of the last tapped row in filterItems, or -1 for none; it is reset when a filter
     * publishes so the first tap on the new list is not ignored.
     */
    private var lastSelectedPosition = -1

    inner class ViewHolder(val binding: ItemViewLanguagesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(language: LanguageModel, position: Int) {
            binding.tvTitle.text = language.name

            // Check marks are updated only when a stored code exists; if it is null the row keeps
            // whatever image its reused view last showed.
            val storedLanguageCode = activity.baseConfig.selectedLanguage
            if (storedLanguageCode != null) {
                Log.d("fgjshh", "onBind: code:"+language.code)
                Log.d("fgjshh", "onBind: storedcode:"+storedLanguageCode)
                // "Empty" means no language was chosen yet, so English counts as selected
                if (language.code == "en" && storedLanguageCode == "Empty"){
                    binding.ivSelected.setImageResource(R.drawable.ic_check_done)
                } else if (language.code.equals(storedLanguageCode, ignoreCase = true)) {
                    binding.ivSelected.setImageResource(R.drawable.ic_check_done)
                } else {
                    binding.ivSelected.setImageResource(R.drawable.ic_check_empty)
                }
            }

            // The flag is found by resource name at runtime, so flagName must match a drawable
            // file name, e.g. a flagName of "fr" loads R.drawable.fr.
            val imageId = activity.resources.getIdentifier(language.flagName, "drawable", activity.packageName)
            binding.ivCountryFlag.setImageDrawable(activity.getDrawable(imageId))

            binding.root.setOnClickListener {
                // Tapping the row that was tapped last does nothing, so the listener is not called
                // twice for the same choice.
                if (lastSelectedPosition == position) return@setOnClickListener
                lastSelectedPosition = position
                binding.ivSelected.setImageResource(R.drawable.ic_check_done)
                activity.baseConfig.selectedLanguage = language.code
                onClickListener.invoke(language)
                // A full redraw lets the previously checked row re-read baseConfig and switch to
                // the empty check.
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
        val language = filterItems[position]
        holder.onBind(language, position)
    }

    override fun getItemCount(): Int {
        return filterItems.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                // An empty query restores the full list; both branches build a new ArrayList, so a
                // later setItems clearing items does not touch the shown results.
                val matches = if (charSequence.isEmpty()) {
                    ArrayList(items)
                } else {
                    // For example, the query "en" keeps "English" and "French".
                    val filtered = items.filter { it.name.contains(charSequence.toString(), ignoreCase = true) }
                    ArrayList(filtered)
                }
                val filterResults = FilterResults()
                filterResults.values = matches
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // performFiltering always returns an ArrayList, so this cast holds for results
                // made by this filter.
                filterItems = filterResults?.values as ArrayList<LanguageModel>
                lastSelectedPosition = -1
                notifyDataSetChanged()
            }
        }
    }
}
