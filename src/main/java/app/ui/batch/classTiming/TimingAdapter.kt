/*
 * Lists one day's timings and turns taps into listener calls, leaving changes to the list itself
 * to the listener. Binding fills the two time labels and wires three taps. pickTime opens a
 * 24-hour TimePickerDialog seeded from the current value. It builds a new Timing with the picked
 * side replaced, passes it to onTimingUpdated, and then redraws the row.
 */
package app.ui.batch.classTiming

import android.app.TimePickerDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filestorage.DateUtils
import co.april2019.icom.R
import co.classplus.app.data.model.days.DayV2
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * The timings of one day. Tapping a start or end time opens a time picker; the picked time is
 * handed to the listener as an edited copy of the timing, which the listener puts in the list.
 */
class TimingAdapter(private val timings: ArrayList<DayV2.Timing>, private val listener: TimingListener) :
    RecyclerView.Adapter<TimingAdapter.TimingViewHolder>() {

    override fun getItemCount(): Int = timings.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimingViewHolder {
        return TimingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_timing, parent, false))
    }

    override fun onBindViewHolder(holder: TimingViewHolder, position: Int) {
        val timing = timings[position]
        holder.startTime.text = timing.dayStartTime ?: ""
        holder.endTime.text = timing.dayEndTime ?: ""
        holder.startTime.setOnClickListener { pickTime(holder, true) }
        holder.endTime.setOnClickListener { pickTime(holder, false) }
        holder.removeView.setOnClickListener {
            // adapterPosition is read at tap time, so a row that has moved reports its current
            // index. NO_POSITION means the row is leaving, and the tap is dropped.
            val timingPosition = holder.adapterPosition
            if (timingPosition != RecyclerView.NO_POSITION) listener.onTimingRemoved(timingPosition)
        }
    }

    private fun pickTime(holder: TimingViewHolder, isClassStartTime: Boolean) {
        val timingPosition = holder.adapterPosition
        if (timingPosition == RecyclerView.NO_POSITION) return
        val timing = timings[timingPosition]
        val calendar = Calendar.getInstance()
        // When parsing gives null, the calendar keeps the current time, so the picker opens at the
        // present hour and minute.
        DateUtils.parseDate(if (isClassStartTime) timing.dayStartTime else timing.dayEndTime, DateUtils.TIME_FORMAT)
            ?.let { calendar.time = it }
        TimePickerDialog(holder.itemView.context, { _, hourOfDay, minute ->
            val time = String.format(Locale.US, "%02d:%02d", hourOfDay, minute)
            val updated = if (isClassStartTime) DayV2.Timing(time, timing.dayEndTime, true)
            else DayV2.Timing(timing.dayStartTime, time, true)
            listener.onTimingUpdated(updated, timingPosition, isClassStartTime)
            // The redraw reads from timings, so the row shows the new time only after the listener
            // has put it in that list.
            notifyItemChanged(timingPosition)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
    }

    class TimingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val startTime: TextView = itemView.findViewById(R.id.tv_start_time)
        val endTime: TextView = itemView.findViewById(R.id.tv_end_time)
        val removeView: TextView = itemView.findViewById(R.id.tv_remove_timing)
    }

    interface TimingListener {
        fun onTimingUpdated(timing: DayV2.Timing, timingPosition: Int, isClassStartTime: Boolean)

        fun onTimingRemoved(position: Int)
    }
}
