/*
 * Builds real views under Robolectric. BoxGridBuilder fills a LinearLayout with one column per box
 * position and reports the id of a tapped box. MultiBoxPageBuilder and MultiBoxPageAdapter turn a
 * multibox configuration into rows of door views and report the terminal and door of a tap. The
 * page list is assembled by hand from the configuration's parts, one item per door. The adapter
 * then gets that list together with the configs and the boxes, which are tied together here by
 * terminal id 6001.
 */
package app.multibox

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.model.RotationDirection
import me.direct4.business.R
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.BoxSizeType
import me.direct4.data.main.model.response.DoorsPart
import me.direct4.data.main.model.response.EBoxModelType
import me.direct4.data.main.model.response.MultiBoxPart
import me.direct4.data.main.model.response.MultiboxConfigExtResponse
import multibox.MultiBoxPageBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The site's box grid and the multibox door pages, as the site spaces screen builds them. */
@RunWith(RobolectricTestRunner::class)
class BoxGridTest {

    /**
     * Themed so that inflated layouts can resolve the app theme's attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_D4Me)

    /**
     * x and y are the box's position in the site grid; the other fields are fixed.
     */
    private fun box(id: Int, terminalId: Int, x: Int, y: Int, type: EBoxModelType) =
        BoxDto(id, 1, terminalId, true, true, x, y, "B$id", 4, true, type, null, null)

    @Test
    fun gridHasOneLabelledColumnPerPositionAndReportsTheBoxId() {
        val container = LinearLayout(context)
        val boxes = listOf(
            box(101, 5001, 0, 0, EBoxModelType.SMALL_40L),
            box(102, 5002, 1, 0, EBoxModelType.MEDIUM_80L),
            box(103, 5003, 2, 0, EBoxModelType.LARGE_160L),
        )
        var selected: Int? = null
        // The grid is built by the constructor, and the listener set afterwards still receives the
        // click below.
        BoxGridBuilder(boxes, LayoutInflater.from(context), container, context).onSelected = { selected = it }

        // Three boxes at x 0, 1 and 2 in one row give three columns.
        assertEquals(3, container.childCount)
        val labels = (0 until 3).map { col ->
            val cell = (container.getChildAt(col) as LinearLayout).getChildAt(0)
            cell.findViewById<TextView>(R.id.tv_cell_label)!!.text.toString()
        }
        // The letter follows x (0 is A) and the number follows y (0 is 1).
        assertEquals(listOf("A1", "B1", "C1"), labels)

        (container.getChildAt(1) as LinearLayout).getChildAt(0).performClick()
        // The cell in column 1 is box 102.
        assertEquals(102, selected)
    }

    @Test
    fun multiboxPageShowsEachDoorOfARowAndReportsTerminalAndDoor() {
        // Six doors spread over two parts, and terminalId 6001 matches box 201 below.
        val config = MultiboxConfigExtResponse(
            id = 1,
            numberOfDoors = 6,
            orientation = RotationDirection.CLOCKWISE,
            multiBoxParts = listOf(
                MultiBoxPart(0, 0, listOf(DoorsPart(0, BoxSizeType.SMALL), DoorsPart(1, BoxSizeType.SMALL), DoorsPart(2, BoxSizeType.MEDIUM))),
                MultiBoxPart(1, 0, listOf(DoorsPart(3, BoxSizeType.MEDIUM), DoorsPart(4, BoxSizeType.LARGE), DoorsPart(5, BoxSizeType.LARGE))),
            ),
            terminalId = 6001,
        )
        val pages = MultiBoxPageBuilder()
        pages.configs = listOf(config)
        // One page holding all six doors, each item made from its part and its door.
        pages.pages.add(config.multiBoxParts!!.flatMap { part -> part.doors.map { MultiBoxPageBuilder.createItem(part, it) } })

        val adapter = MultiBoxPageAdapter(listOf(box(201, 6001, 0, 0, EBoxModelType.MULTIBOX_TYPE_A)), pages.pages, pages.configs)
        var clicked: Pair<Int, Int>? = null
        adapter.onBoxClick = { terminal, door -> clicked = terminal to door }
        // The view holder is created and bound as a RecyclerView would do it, for page 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        val rows = (holder as MultiBoxPageAdapter.MultiBoxPageViewHolder).binding.multiBoxContainer
        // Both parts lie in row 0, so the six doors share one row, door 0 first with the lock.
        assertEquals(1, rows.childCount)
        val row = rows.getChildAt(0) as LinearLayout
        assertEquals(6, row.childCount)
        // Each door view's tag is a BoxSlot whose column is its position in the row, 0 to 5.
        assertEquals((0..5).toList(), (0 until 6).map { (row.getChildAt(it).tag as BoxSlot).column })
        // Door 0 has an ImageView among its children.
        assertTrue((row.getChildAt(0) as LinearLayout).let { door -> (0 until door.childCount).any { door.getChildAt(it) is ImageView } })

        row.getChildAt(4).performClick()
        // The tap reports the configuration's terminal, 6001, and the door index from DoorsPart,
        // 4.
        assertEquals(6001 to 4, clicked)
    }
}
