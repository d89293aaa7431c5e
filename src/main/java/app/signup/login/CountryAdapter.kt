/*
 * Shows country rows and header rows in a RecyclerView and narrows them by search text.
 * getItemViewType returns 2 for entries flagged isHeader and 1 for all others, and
 * onCreateViewHolder and onBindViewHolder branch on those same two codes, so the three must stay
 * in step. countryList holds what is shown and countryListSearch is the source the filter scans.
 * publishResults replaces countryList with the matches, resetCountryList points it back at the
 * source, and a row click hands the entry at that position to CountryListener.
 */
package app.signup.login

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.utils.CourseUtils
import app.filestorage.DateUtils
import co.april2019.icom.R
import co.classplus.app.data.model.signups.CountryResponse

/**
 * The context parameter is not stored. After resetCountryList, countryList and countryListSearch
 * refer to the same list object.
 */
class CountryAdapter(
    context: Context,
    private var countryList: ArrayList<CountryResponse>,
    private var countryListSearch: ArrayList<CountryResponse>,
    private var countryListener: CountryListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    override fun getItemViewType(position: Int): Int {
        // Any code returned here other than 1 or 2 would make onCreateViewHolder and
        // onBindViewHolder throw IllegalArgumentException.
        return if (countryList[position].isHeader) 2 else 1
    }

    override fun getItemCount(): Int {
        return countryList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by the holder's own view type, so each holder is bound only by the method
        // that matches its class.
        when (holder.itemViewType) {
            1 -> bindNormalViewHolder(holder, position)

            2 -> bindHeaderViewHolder(holder, position)

            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Normal rows inflate item_country and headers inflate item_country_header; attachToRoot
        // is false because RecyclerView attaches the view itself.
        return when (viewType) {
            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false)
                return NormalViewHolder(itemView)
            }

            2 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_country_header, parent, false)
                return HeaderViewHolder(itemView)
            }

            else -> throw IllegalArgumentException()
        }
    }

    fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast succeeds only because onBindViewHolder routes type 2 here, and type 2 holders
        // are always HeaderViewHolder.
        holder as HeaderViewHolder
        val countryResponse = countryList[position]
        // A header entry shows its countryname as its label; it has no flag or ISO part.
        holder.initialView.text = countryResponse.countryname
    }

    @SuppressLint("SetTextI18n")
    fun bindNormalViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder as NormalViewHolder
        val countryResponse = countryList[position]

        // Both name and ISO must be non-empty. For example, name "Chile" with ISO "CL" shows the
        // flag, three spaces, then "Chile (CL)".
        if (!TextUtils.isEmpty(countryResponse.countryname) && !TextUtils.isEmpty(countryResponse.countryISO)) {
            holder.nameView.text = "${countryResponse.countryFlag}   ${countryResponse.countryname} (${countryResponse.countryISO})"
            holder.nameView.visibility = View.VISIBLE
        } else {
            // A holder hidden here is reused by RecyclerView; a valid row bound to it later shows it again.
            holder.nameView.visibility = View.GONE
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * The framework runs this off the UI thread. A null constraint leaves values unset, so
             * publishResults changes nothing, and matches keep the order of countryListSearch.
             */
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                val filterResults = Filter.FilterResults()
                val buffer = ArrayList<CountryResponse>()

                if (constraint != null) {
                    if (countryListSearch.size > 0) {
                        for (country in countryListSearch) {
                            // Numeric input is matched against the ISO field, other input against the name
                            if (CourseUtils.isNumeric(constraint)) {
                                if (DateUtils.isMatch(country.countryISO, constraint.toString())) {
                                    buffer.add(country)
                                }
                            } else {
                                if (DateUtils.isMatch(country.countryname, constraint.toString())) {
                                    buffer.add(country)
                                }
                            }
                        }
                    }

                    // The buffer is set even when empty, so a search with no match clears the
                    // shown list instead of keeping the last results.
                    filterResults.values = buffer
                }

                return filterResults
            }

            /**
             * Runs on the UI thread and redraws the whole list, but only when performFiltering set
             * a value.
             */
            override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
                results.values?.let {
                    countryList = it as ArrayList<CountryResponse>
                    this@CountryAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Restores the full list; a null filter constraint does not do this, so callers use this
     * method after a search is cleared.
     */
    fun resetCountryList() {
        countryList = countryListSearch
        notifyDataSetChanged()
    }

    inner class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_country_name)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The position is NO_POSITION while the holder is detached or its item was
                    // removed, and indexing with it would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return
                    }
                    // Reads countryList at click time, so after filtering the listener gets the
                    // filtered entry shown in that row.
                    countryListener.onCountrySelected(countryList[adapterPosition])
                }

            })
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val initialView: TextView = itemView.findViewById(R.id.tv_countryInitial)
    }

    /**
     * Implemented by the caller to receive the entry of a tapped normal row.
     */
    interface CountryListener {
        fun onCountrySelected(countryResponse: CountryResponse)
    }
}
