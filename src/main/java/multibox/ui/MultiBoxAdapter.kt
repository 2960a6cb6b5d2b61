/*
 * Shows each multibox as one RecyclerView page, one page per door list in multiBoxList.
 * multiBoxDataList is read at the same position for that page's config, and boxes is searched by
 * the config's terminalId for its title. On bind, consecutive doors with the same row share a
 * horizontal row, and each door is weighted by its size. Door 0 gets a lock icon on the side given
 * by the orientation. With several pages, only the page at selectedPosition keeps full opacity and
 * a border, and the door numbered selectedTid on that page is highlighted.
 */
package multibox.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.camera.StateLabels
import app.model.RotationDirection
import me.direct4.business.R
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.BoxSizeType
import me.direct4.data.main.model.response.MultiboxConfigExtResponse
import ui.binding.MultiBoxPageBinding

class MultiBoxAdapter(
    private val boxes: List<BoxDto>,
    private val multiBoxList: ArrayList<MutableList<DoorItem>>,
    private val multiBoxDataList: List<MultiboxConfigExtResponse>,
    private val selectedPosition: Int,
    private val selectedTid: Int
) :
    RecyclerView.Adapter<MultiBoxAdapter.MultiBoxViewHolder>() {
    inner class MultiBoxViewHolder(val binding: MultiBoxPageBinding) : RecyclerView.ViewHolder(binding.root) {}

    override fun getItemCount(): Int {
        return multiBoxList.size
    }

    override fun onBindViewHolder(holder: MultiBoxViewHolder, position: Int) {
        val binding = holder.binding
        // Recycled holders still hold the previous page's rows, so these are removed before the
        // new ones are built.
        binding.multiBoxContainer.removeAllViews()

        val allDoors = multiBoxList[position]
        // multiBoxDataList must have an entry for every position of multiBoxList, or this lookup
        // throws.
        val multiBoxConfig = multiBoxDataList[position]
        val box = boxes.firstOrNull { it.terminalId == multiBoxConfig.terminalId }

        // Falls back to the page index, so page 2 is titled "2" when no box matches the terminal
        // id or its friendlyName is null.
        val label = box?.friendlyName ?: position.toString()

        // Starting at -1 makes the first door open a row whenever its row is not -1.
        var lastLine = -1
        var doorRowContainer: LinearLayout? = null
        val inflater = LayoutInflater.from(holder.itemView.context)

        // A new row starts only when the row changes between neighbouring doors, so doors must be
        // grouped by row: rows 0, 0, 1, 0 give three rows.
        for (doorItem in allDoors) {
            val doorRow = doorItem.row

            if (doorRow != lastLine) {
                doorRowContainer = LinearLayout(binding.multiBoxContainer.context)
                // Full width (-1 is MATCH_PARENT) and wrap-content height (-2).
                doorRowContainer.layoutParams = LinearLayout.LayoutParams(-1, -2)
                doorRowContainer.orientation = LinearLayout.HORIZONTAL
                binding.multiBoxContainer.addView(doorRowContainer)
                lastLine = doorRow
            }

            // Only reached when the first doors have row -1; they are skipped until the row
            // changes.
            if (doorRowContainer == null) {
                continue
            }

            val doorsPartOrientation = multiBoxDataList[position].orientation
            val isClockwise = doorsPartOrientation == RotationDirection.CLOCKWISE
            val isCounterClockwise = doorsPartOrientation == RotationDirection.COUNTER_CLOCKWISE

            // Inflated against the row so LinearLayout params are produced without attaching; each
            // door layout must have a LinearLayout root for the cast.
            val box = inflater.inflate(
                when (doorItem.sizeType) {
                    BoxSizeType.SMALL -> R.layout.multibox_door_small
                    BoxSizeType.MEDIUM -> R.layout.multibox_door_medium
                    else -> R.layout.multibox_door_biggest
                }, doorRowContainer, false
            ) as LinearLayout

            doorItem.doorNumber?.let {
                // Clockwise puts the lock icon at the start, counter-clockwise at the end; any
                // other orientation adds an image with no drawable.
                if (it == 0) {
                    val imageView: ImageView = ImageView(doorRowContainer.context)
                    imageView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )

                    if (isClockwise) {
                        box.gravity = Gravity.START
                        imageView.setImageResource(R.drawable.ic_multibox_left_lock)

                    } else if (isCounterClockwise) {
                        box.gravity = Gravity.END
                        imageView.setImageResource(R.drawable.ic_multibox_right_lock)
                    }
                    box.addView(imageView)
                }
            }

            val layoutParams = box.layoutParams as LinearLayout.LayoutParams

            // A null size gets the full weight, matching the biggest layout. Three small, two
            // medium or one big door fill a row.
            layoutParams.weight = when (doorItem.sizeType) {
                BoxSizeType.SMALL -> 0.333f
                BoxSizeType.MEDIUM -> 0.5f
                else -> 1.0f

            }

            // The DoorItem rides on the view's tag.
            box.tag = doorItem

            doorRowContainer.addView(box)

            // Needs both the selected page and a door number equal to selectedTid.
            if (position == selectedPosition && doorItem.doorNumber == selectedTid) {
                val context = box.context
                box.background = ContextCompat.getDrawable(context, R.drawable.bg_box_selected)

            }

            // Every door on a page other than selectedPosition is drawn at 30% opacity.
            if (position != selectedPosition) {
                box.alpha = 0.3f
            }
        }

        // With a single page there is no border, even when it is the selected one.
        if (multiBoxList.size > 1 && position == selectedPosition) {
            val context = binding.multiBoxContainer.context
            binding.multiBoxContainer.foreground = ContextCompat.getDrawable(context, R.drawable.bg_multibox_border)

        }

        // The title and a TID line are shown only with more than one page; the TID text appends
        // the terminal id and ')' to "(TID: ".
        if (multiBoxList.size > 1) {
            binding.tvMultiBoxPosition.visibility = View.VISIBLE
            binding.tvMultiBoxPosition.text = label
            binding.tvMultiBoxTID.visibility = View.VISIBLE
            binding.tvMultiBoxTID.text =
                StateLabels.newBuilderWith("(TID: ").append(multiBoxConfig.terminalId).append(')').toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiBoxViewHolder {
        val binding = MultiBoxPageBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_multibox_page, parent, false)
        )

        val box = MultiBoxViewHolder(binding)

        return box
    }
}
