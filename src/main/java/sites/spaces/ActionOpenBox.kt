/*
 * Navigation directions for the open-box action. The class pairs the action id with an OpenBoxArgs
 * and an optional BoxDto, and builds a new Bundle from them each time arguments is read. The
 * destination has to read the same "args" and "boxDto" keys.
 */
package sites.spaces

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.direct4.business.R
import me.direct4.business.navigation.open.OpenBoxArgs
import me.direct4.data.main.model.response.BoxDto

public data class ActionOpenBox(
  public val args: OpenBoxArgs,
  public val boxDto: BoxDto?,
) : NavDirections {
  override public val actionId: Int = R.id.actionOpenBox

  override public val arguments: Bundle
    @SuppressWarnings("CheckResult")
    get() {
      val result = Bundle()
      // Picks the Bundle put method by checking at runtime which interface OpenBoxArgs implements,
      // and Parcelable wins when it implements both. If it implements neither, reading arguments
      // throws.
      if (Parcelable::class.java.isAssignableFrom(OpenBoxArgs::class.java)) {
        result.putParcelable("args", this.args as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OpenBoxArgs::class.java)) {
        result.putSerializable("args", this.args as Serializable)
      } else {
        throw UnsupportedOperationException("${OpenBoxArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(BoxDto::class.java)) {
        // boxDto may be null, and the nullable cast lets null be stored under the key.
        result.putParcelable("boxDto", this.boxDto as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(BoxDto::class.java)) {
        result.putSerializable("boxDto", this.boxDto as Serializable?)
      } else {
        throw UnsupportedOperationException("${BoxDto::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
