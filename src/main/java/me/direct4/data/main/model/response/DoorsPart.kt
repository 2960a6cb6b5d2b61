/*
 * Pairs a door index with its BoxSizeType and is read from JSON through its Moshi adapter. Two
 * parts are equal when both values match, and hashCode mixes the same two values so equal parts
 * hash alike.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class DoorsPart(
  public val doorIndex: Int,
  public val size: BoxSizeType
) {
  override fun toString(): String = StringBuilder("DoorsPart(doorIndex=").append(doorIndex).append(", size=").append(size).append(')').toString()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DoorsPart) return false
    if (this.doorIndex != other.doorIndex) return false
    if (this.size != other.size) return false
    return true
  }

  override fun hashCode(): Int {
    var hash = this.doorIndex.hashCode()
    hash = 31 * hash + this.size.hashCode()
    return hash
  }
}
