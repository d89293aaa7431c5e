/*
 * Shows batch rows in a RecyclerView from a list it changes in place, and reports row taps to an
 * optional listener. Each bind sets the name, an optional label, up to three student avatars, a
 * student count and a loading footer. Label, count and avatar views are set to visible or gone on
 * every bind, so a recycled row keeps nothing from its previous batch. updateBatches either
 * replaces or appends a page and redraws every row. hasMoreBatches is set from outside and decides
 * whether the last row shows the footer.
 */
package app.batchlist.presenter.generic

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.classplus.app.data.model.base.StudentBaseModel
import co.classplus.app.data.model.base.UserBaseModel
import co.classplus.app.data.model.batchV2.BatchesListingModel
import app.client.core.databinding.ItemBatchListBinding
import app.common.utils.CourseUtils
import app.filestorage.ImageLoader
import java.util.Locale

class BatchListAdapter(
    private var batchesList: ArrayList<BatchesListingModel.BatchNew>,
    private val listener: OnBatchClickListener?
) : RecyclerView.Adapter<BatchListAdapter.BatchViewHolder>() {

    /**
     * Set from outside; the adapter reads it only when binding the last row.
     */
    var hasMoreBatches = true

    inner class BatchViewHolder(val binding: ItemBatchListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return batchesList.size
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        val batch = batchesList[position]
        holder.binding.tvArchiveStatus.visibility = View.VISIBLE
        holder.binding.tvBatchName.text = batch.name
        if (!TextUtils.isEmpty(batch.labelDesc)) {
            holder.binding.tvLabel.visibility = View.VISIBLE
            holder.binding.tvLabel.text = batch.labelDesc
        } else {
            holder.binding.tvLabel.visibility = View.GONE
        }
        val students = batch.students
        bindStudentAvatars(students, holder)

        // The text uses currentStudentsCount, not the list size, and appears only when the student
        // list is non-empty, e.g. a row may show two avatars beside "45 Students".
        if (!students.isNullOrEmpty()) {
            holder.binding.tvStudentsCount.text =
                String.format(Locale.ENGLISH, "%d Students", batch.currentStudentsCount)
            holder.binding.tvStudentsCount.visibility = View.VISIBLE
        } else {
            holder.binding.tvStudentsCount.visibility = View.GONE
        }
        // The add-student and asked-to-join prompts are always hidden in this list.
        holder.binding.tvAddStudent.visibility = View.GONE
        holder.binding.tvAskedToJoin.visibility = View.GONE
        // The footer is shown only below the last item, while more batches may follow
        val isLoading = hasMoreBatches && position == batchesList.size - 1
        holder.binding.commonLayoutFooter.root.visibility =
            CourseUtils.toVisibility(isLoading)


        // The listener may be null, in which case taps do nothing.
        holder.binding.clickArea.setOnClickListener {
            listener?.onBatchSelected(batch)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        val binding =
            ItemBatchListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return BatchViewHolder(binding)
    }


    /**
     * Receives the batch of the tapped row.
     */
    interface OnBatchClickListener {
        fun onBatchSelected(batchList: BatchesListingModel.BatchNew)
    }

    /**
     * Fills the avatar slots in order and hides the rest: with two students, slots 1 and 2 load
     * images and slot 3 is hidden. A null entry at index 1 or 2 hides that slot and every slot
     * after it.
     */
    private fun bindStudentAvatars(
        students: ArrayList<StudentBaseModel>?, holder: BatchViewHolder
    ) {

        if (students != null && students.size > 0) {
            val student1: UserBaseModel = students[0]
            ImageLoader.loadImage(holder.binding.ivStudent1, student1.imageUrl, student1.name)
            holder.binding.ivStudent1.visibility = View.VISIBLE

            if (students.size >= 2 && students[1] != null) {
                val student2: UserBaseModel = students[1]
                ImageLoader.loadImage(holder.binding.ivStudent2, student2.imageUrl, student2.name)
                holder.binding.ivStudent2.visibility = View.VISIBLE

                if (students.size >= 3 && students[2] != null) {
                    val student3: UserBaseModel = students[2]
                    ImageLoader.loadImage(
                        holder.binding.ivStudent3,
                        student3.imageUrl,
                        student3.name
                    )
                    holder.binding.ivStudent3.visibility = View.VISIBLE
                } else {
                    holder.binding.ivStudent3.visibility = View.GONE
                }
            } else {
                holder.binding.ivStudent2.visibility = View.GONE
                holder.binding.ivStudent3.visibility = View.GONE
            }
        } else {
            holder.binding.ivStudent1.visibility = View.GONE
            holder.binding.ivStudent2.visibility = View.GONE
            holder.binding.ivStudent3.visibility = View.GONE
        }
    }

    /**
     * A refresh clears the list and then adds the page, and any other call appends it. A null page
     * clears the list on a refresh and adds nothing otherwise. Redrawing every row also moves the
     * footer off the previous last row.
     */
    fun updateBatches(newBatch: ArrayList<BatchesListingModel.BatchNew>?, isFresh: Boolean) {
        if (isFresh) {
            batchesList.clear()
            newBatch?.let { batchesList.addAll(it) }
        } else {
            newBatch?.let { batchesList.addAll(it) }
        }
        notifyDataSetChanged()
    }
}
