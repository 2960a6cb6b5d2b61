/*
 * Builds a locker grid of labelled box cells inside a horizontal container, all within the
 * constructor. Each column becomes a vertical LinearLayout. Cells are placed by their positionX
 * and positionY, sized by box model type, and labelled with a column letter plus a 1-based row
 * number. Taps report the box id through onSelected, which is read at tap time and so may be
 * assigned after construction.
 */
package app.multibox

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources as ResourceCompat
import app.ui.binding.CellLabelBinding
import util.dpToPx
import me.direct4.business.R
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.EBoxModelType
import kotlin.math.abs

class BoxGridBuilder(
    private val boxList: List<BoxDto>,
    private val inflater: LayoutInflater,
    private val container: LinearLayout,
    private val context: Context
) {
    companion object {
        private val columnLabels = ('A'..'Z').map { it.toString() }
    }

    var onSelected: ((Int) -> Unit)? = null
    private val selectedLabel: String? = null

    init {
        // Clears earlier cells, so building again on the same container replaces the grid instead
        // of adding to it.
        container.removeAllViews()
        if (boxList.isNotEmpty()) {
            val (cols, rows) = computeGridSize()

            repeat(cols){ col ->
                val columnLayout = LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.VERTICAL
                }
                container.addView(columnLayout)

                repeat(rows){ row ->
                    val box = findBox(row,col) ?: return@repeat
                    val view = inflater.inflate(R.layout.box_model,columnLayout,false)
                    columnLayout.addView(view)
                    val binding = CellLabelBinding.bind(view)
                    val root = binding.root
                    val params = (root.layoutParams as ViewGroup.LayoutParams)

                    val eBoxModelType = box.boxModelType ?: run {
                        // fallback computing
                        for (r in 0 until computeGridSize().second) {
                            val type = findBox(r, col)?.boxModelType
                            if (type != null) {
                                return@run type
                            }
                        }
                        EBoxModelType.SMALL_40L // null -> default
                    }

                    // box height
                    params.height = when(eBoxModelType){
                        null, EBoxModelType.SMALL_40L, EBoxModelType.UNKNOWN -> 72
                        EBoxModelType.LARGE_160L -> 108
                        EBoxModelType.NOT_SPECIFIED, EBoxModelType.MULTIBOX_TYPE_A -> 0
                        else -> 54
                    }.dpToPx

                    // box width
                    params.width = when(eBoxModelType) {
                        null, EBoxModelType.SMALL_40L, EBoxModelType.UNKNOWN -> 48
                        EBoxModelType.NOT_SPECIFIED, EBoxModelType.MULTIBOX_TYPE_A -> 0
                        else -> 80
                    }.dpToPx
                    root.layoutParams = params

                    // label
                    val label = "${columnLabels[col]}${row + 1}"
                    if(label == selectedLabel) {
                        root.foreground = ResourceCompat.getDrawable(context, R.drawable.bg_box_selected)
                    }

                    binding.tvCellLabel.text = label
                    root.setOnClickListener {
                        // Reports the box id, not the grid position.
                        onSelected?.invoke(box.id)
                    }

                }
            }
        }
    }

    private fun findBox(row: Int, col: Int) = boxList.find { it.positionY == row && it.positionX == col }

    /**
     * Returns columns to rows, each as the coordinate of largest magnitude plus one; positionX
     * values 0, 2 and 1 give 3 columns. The !! holds because an empty list returns 0 to 0 first.
     */
    private fun computeGridSize(): Pair<Int, Int> {
        if (boxList.isEmpty()) return 0 to 0
        // value with the largest magnitude, plus one
        val maxColumn = boxList.map { it.positionX }.maxByOrNull { abs(it) }!! + 1 // A, B, C, ...
        val maxRow = boxList.map { it.positionY }.maxByOrNull { abs(it) }!! + 1 // 1, 2, 3, ...
        return maxColumn to maxRow
    }
}
