/*
 * RecyclerView adapter with one page per multibox, each page drawing its doors as rows of weighted
 * views. Page pos takes its slots from multiBoxList and its terminal data from multiBoxDataList at
 * the same index. It looks up the matching BoxDto by terminalId for its display name. Slots become
 * rows in list order, the first door of each row carries a lock icon placed by the rotation
 * direction, and a door tap reports terminal id and column through onBoxClick.
 */
package app.multibox

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.model.RotationDirection
import app.ui.binding.MultiBoxItemBinding
import me.direct4.business.R
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.BoxSizeType
import me.direct4.data.main.model.response.MultiboxConfigExtResponse

class MultiBoxPageAdapter(
    private val boxes: List<BoxDto>,
    private val multiBoxList: ArrayList<List<BoxSlot>>,
    private val multiBoxDataList: List<MultiboxConfigExtResponse>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val multiBoxNumber: Int = 0
    val selectedPosition: Int? = null

    /**
     * Read at tap time, so it can be set after the adapter is attached; the arguments are the
     * terminal id, then the slot column.
     */
    var onBoxClick: ((Int, Int) -> Unit)? = null

    class MultiBoxPageViewHolder(val binding: MultiBoxItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
            companion object { const val viewType: Int = 0 }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = MultiBoxItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_site_multibox_page,
                parent,
                false
            )
        )
        return MultiBoxPageViewHolder(binding)
    }

    /**
     * The page count follows multiBoxList only, so multiBoxDataList needs at least as many
     * entries, or indexing it while binding throws.
     */
    override fun getItemCount(): Int {
        return multiBoxList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        pos: Int
    ) {
        val h = holder as MultiBoxPageViewHolder
        // Needed because holders are recycled and would otherwise keep the doors of the page they
        // showed before.
        h.binding.multiBoxContainer.removeAllViews() // 컨테이너 초기화

        val multiBoxData = multiBoxDataList[pos]
        val multiBoxRow = multiBoxList[pos]
        val multiBox = boxes.find { it.terminalId == multiBoxData.terminalId }

        var rowContainer: LinearLayout? = null
        var lastRow = -1

        // A new row container starts whenever the row value differs from the previous slot's, so
        // slots must come grouped by row; rows 0, 0, 1, 0 give three row containers.
        multiBoxRow.forEach { slot ->
            // 새로운 행인 경우
            if (slot.row != lastRow) {
                rowContainer = LinearLayout(h.binding.multiBoxContainer.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                }
                h.binding.multiBoxContainer.addView(rowContainer)
                lastRow = slot.row
            }

            rowContainer?.let { row ->

                val direction = multiBoxData.orientation
                // 상자를 그리는 layout 결정
                val childBindings =
                    LayoutInflater.from(h.itemView.context).inflate(
                        when (slot.size) {
                            BoxSizeType.SMALL -> R.layout.multibox_door_small
                            BoxSizeType.MEDIUM -> R.layout.multibox_door_medium
                            else -> R.layout.multibox_door_biggest
                        },

                        row,
                        false
                    )

                val childView = childBindings as LinearLayout

                // The first door of a row gets the lock icon on the side given by the rotation direction
                if(slot.column == 0){
                    childView.addView(
                        ImageView(row.context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )

                            if (direction == RotationDirection.CLOCKWISE) {
                                childView.gravity = Gravity.START

                                setImageResource(R.drawable.ic_multibox_left_lock)

                            } else if (direction == RotationDirection.COUNTER_CLOCKWISE) {
                                childView.gravity = Gravity.END

                                setImageResource(R.drawable.ic_multibox_right_lock)
                            }
                        }
                    )
                }

                val params = childView.layoutParams as LinearLayout.LayoutParams
                // Weights are relative within the row: one slot of another size weighs as much as
                // three SMALL or two MEDIUM slots.
                params.weight = when (slot.size) {
                    BoxSizeType.SMALL -> 0.333f
                    BoxSizeType.MEDIUM -> 0.5f
                    else -> 1f
                }

                childView.tag = slot

                row.addView(childView)

                // The highlight applies only on the page at index multiBoxNumber - 1, and only to
                // the door whose column equals selectedPosition.
                if (pos == multiBoxNumber - 1) {
                    val selected = slot.column
                    if (selectedPosition != null && selected == selectedPosition) {
                        // 해당 선택된 상자를 Highlight 처리
                        childView.apply {
                            background = ContextCompat.getDrawable(context, R.drawable.bg_box_selected)
                        }
                    }
                }

                childView.setOnClickListener {
                    onBoxClick?.invoke(multiBoxData.terminalId, slot.column)
                }
            }
        }

        // With a single page no name or TID is set. Otherwise the friendly name falls back to the
        // page index, so page 2 without a matching box shows 2.
        if (multiBoxList.size > 1) {
            val multiBoxOrinalName = multiBox?.friendlyName ?: pos.toString()
            val tid = "(TID: ${multiBoxData.terminalId})"
            h.binding.tvMultiBoxPosition.isVisible = true
            h.binding.tvMultiBoxPosition.text = multiBoxOrinalName
            h.binding.tvMultiBoxTID.isVisible = true
            h.binding.tvMultiBoxTID.text = tid
        }
    }
}
