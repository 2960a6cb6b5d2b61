/*
 * Builds a grid of labelled box cells into container as soon as it is constructed. The init block
 * clears the container, adds one vertical column per positionX value, and inflates a cell for each
 * box found at each positionY. Cell size comes from the box's model type, or else from the first
 * typed box in its column. The cell whose label, such as "B1", equals selectedName gets a selected
 * foreground.
 */
package multibox.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import util.dpToPx
import androidx.appcompat.content.res.AppCompatResources as ResourceCompat
import me.direct4.business.R
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.EBoxModelType
import kotlin.math.abs
import ui.binding.CellLabelBinding

class BoxGridBuilder(
    private val boxList: List<BoxDto>,
    private val inflater: LayoutInflater,
    private val container: LinearLayout,
    private val context: Context,
    private val selectedName: String
) {

    /**
     * Returns only the first box at a position, so a duplicate at the same position is never
     * drawn; note the Y-then-X argument order.
     */
    fun findBox(positionY: Int, positionX: Int): BoxDto? {
        return boxList.firstOrNull { it.positionY == positionY && it.positionX == positionX }
    }

    /**
     * Each dimension is the position with the largest absolute value plus one, so X positions 0,
     * 1, 2 give 3 columns.
     */
    fun gridSize(): Pair<Int, Int> {
        if (boxList.isEmpty()) {
            return 0 to 0
        }

        val xPositions = boxList.map { it.positionX }
        val yPositions = boxList.map { it.positionY }

        return xPositions.maxByOrNull { abs(it) }!! + 1 to yPositions.maxByOrNull { abs(it) }!! + 1
    }

    init {
        // Cleared first so that building into the same container again doesn't keep older cells.
        container.removeAllViews()

        if (boxList.isNotEmpty()) {

            val (cols, rows) = gridSize()
            if (boxList.isNotEmpty()) {
                // The outer index walks positionX and the inner one positionY; findBox takes Y
                // first, so findBox(x, y) finds positionY x in column y.
                for (y in 0 until cols) {
                    val lineLayout = LinearLayout(context)
                    lineLayout.layoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    lineLayout.orientation = LinearLayout.VERTICAL
                    container.addView(lineLayout)

                    for (x in 0 until rows) {
                        val box = findBox(x, y)
                        // No placeholder is added for an empty position, so the cells below it
                        // move up in the column.
                        if (box != null) {
                            val boxView = inflater.inflate(R.layout.box_model, lineLayout, false)
                            lineLayout.addView(boxView)

                            // Column letter plus one-based row: positionX 1 and positionY 0 give
                            // "B1"; positionX must stay below 26 to index letters.
                            val cellLabel = letters[y] + (x + 1)

                            val binding = CellLabelBinding.bind(boxView)
                            val boxRoot = binding.root
                            val params = boxRoot.layoutParams

                            // A box without a model type takes the first type set in its column
                            var boxModel: EBoxModelType? = box.boxModelType
                            if (boxModel == null) {
                                boxModel = EBoxModelType.SMALL_40L
                                // Empty cells in the column are skipped. With no typed cell,
                                // SMALL_40L is kept.
                                for (i in 0 until gridSize().second) {
                                    val columnType = findBox(i, y)?.boxModelType
                                    if (columnType != null) {
                                        boxModel = columnType
                                        break
                                    }
                                }
                            }

                            // Heights in dp: SMALL_40L and NONE 54, AKM_60X75, AKM_75X80 and
                            // AKM_SMALL 72, the multi-door, full-locker and supra types 108, any
                            // other type 0.
                            params.height = dpToPx(
                                when (boxModel) {
                                    EBoxModelType.SMALL_40L, EBoxModelType.NONE -> 54
                                    null, EBoxModelType.AKM_60X75, EBoxModelType.AKM_75X80, EBoxModelType.AKM_SMALL -> 72
                                    EBoxModelType.AKM_MULTI_DOOR, EBoxModelType.AKM_FULL_LOCKER, EBoxModelType.AKM_SUPRA -> 108
                                    else -> 0
                                }
                            )

                            // The three 72-high AKM types are 48 wide and the rest listed are 80,
                            // so AKM_75X80 gives a 48 by 72 dp cell.
                            params.width = dpToPx(
                                when (boxModel) {
                                    null, EBoxModelType.AKM_SMALL, EBoxModelType.AKM_75X80, EBoxModelType.AKM_60X75 -> 48
                                    EBoxModelType.SMALL_40L, EBoxModelType.NONE,
                                    EBoxModelType.AKM_MULTI_DOOR, EBoxModelType.AKM_FULL_LOCKER, EBoxModelType.AKM_SUPRA -> 80
                                    else -> 0
                                }
                            )

                            boxRoot.layoutParams = params

                            // Exact string match, so selectedName must use the same
                            // letter-plus-number form.
                            if (cellLabel == selectedName) {
                                boxRoot.foreground = ResourceCompat.getDrawable(context, R.drawable.bg_box_selected)
                            }
                            binding.label.text = cellLabel
                        }
                    }
                }
            }
        }
    }

    private companion object {
        val letters = ('A'..'Z').map { it.toString() }
    }
}
