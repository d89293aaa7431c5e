/*
 * RecyclerView adapter that shows one row per DayV2, each row holding a nested TimingAdapter over
 * that day's timingList. Edits in a nested list are written straight into the DayV2 objects, so
 * the list passed to the constructor reflects them. Timing changes and day removal go out through
 * DayActionListener. setDays records the timings of the current first day as defaults, and binding
 * copies them into any day that has no timings.
 */
package app.ui.batch.classTiming

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.april2019.icom.R
import co.classplus.app.data.model.days.DayV2
import java.util.ArrayList
import app.filestorage.DateUtils

class DayTimingAdapter(var list: ArrayList<DayV2>, var listener: DayActionListener) : RecyclerView.Adapter<DayTimingAdapter.DayViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Filled only by setDays; until the first call, days bound with no timings stay empty.
     */
    private val defaultTimings = ArrayList<DayV2.Timing>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        return DayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_day_new, parent, false))
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = list[position]
        holder.parent.visibility = View.VISIBLE
        holder.title.text = day.dayText

        // Binding changes the data itself: the defaults are added to the DayV2's own list and stay
        // there.
        if (day.timingList.size <= 0)
            day.timingList.addAll(defaultTimings)

        // A new nested adapter is made on each bind, and its callbacks capture this bind's day and
        // position.
        val adapter = TimingAdapter(day.timingList, object : TimingAdapter.TimingListener {
            override fun onTimingUpdated(timing: DayV2.Timing, timingPosition: Int, isClassStartTime: Boolean) {
                // The slot is replaced before the listener runs, so the listener sees the updated
                // day.
                day.timingList[timingPosition] = timing
                listener.onTimingChanged(day, timingPosition, position, isClassStartTime)
            }

            override fun onTimingRemoved(position: Int) {
                day.timingList.removeAt(position)
                // Here position is the timing index, shadowing the day position, and the outer
                // refresh rebinds every day.
                notifyDataSetChanged()
            }

        })

        holder.timingRecycler.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false)
        holder.timingRecycler.adapter = adapter

        holder.addNewView.setOnClickListener(AddTimingClickListener(day, adapter))

        holder.removeView.setOnClickListener {
            // The row is not removed here; the listener gets the day number and text and decides.
            listener.onDayAction(day.dayNumber, day.dayText)
        }

    }

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_day_name)
        val timingRecycler: RecyclerView = itemView.findViewById(R.id.rv_timing)
        val addNewView: TextView = itemView.findViewById(R.id.tv_add_new)
        val parent:RelativeLayout = itemView.findViewById(R.id.ll_day)
        val removeView: TextView = itemView.findViewById(R.id.tv_remove_day)
    }

    // Adds a timing that starts where the last one ends, or an empty one if there is none
    class AddTimingClickListener(private var day: DayV2, private var adapter: TimingAdapter) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (day.timingList.size <= 0) {
                day.timingList.add(DayV2.Timing())
            } else {
                val lastTiming = day.timingList.last()
                day.timingList.add(DayV2.Timing(lastTiming.dayEndTime, DateUtils.addDays(lastTiming.dayEndTime, 1), false))
            }
            // Only the nested list is refreshed, because the day count does not change.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * position must be a valid index, or ArrayList throws IndexOutOfBoundsException.
     */
    fun updateDay(day:DayV2,position: Int){
        list[position]=day
        notifyDataSetChanged()
    }

    fun setDays(list: Collection<DayV2>) {
        // Defaults come from the current first day before it is replaced: if it held two timings,
        // each empty day bound later gets two with the same start and end and false; an empty
        // adapter yields one blank Timing.
        if (this.list.size > 0) {
            defaultTimings.clear()
            this.list[0].timingList.forEach {
                defaultTimings.add(DayV2.Timing(it.dayStartTime, it.dayEndTime, false))
            }
        } else {
            defaultTimings.clear()
            defaultTimings.add(DayV2.Timing())
        }

        // The new days are copied into the existing list object instead of replacing the
        // reference.
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * onTimingChanged gets the day, the timing index, the day index and whether the start time was
     * edited.
     */
    interface DayActionListener {
        fun onTimingChanged(day: DayV2, position: Int, dayPosition: Int, isStartTime: Boolean)

        fun onDayAction(dayNumber: Int, dayText: String)
    }
}
