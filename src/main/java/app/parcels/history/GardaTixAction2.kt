/*
 * Sealed set of one-off events that the view model emits on its events flow: open a parcel's
 * details, show the filter bottom sheet with its current state, or reset the filters. The two
 * classes carrying data compare by value. The reset case is a single shared object, so it is equal
 * only to itself.
 */
package app.parcels.history

import app.filter.FilterOption
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.data.main.model.response.CompanyDeliveryDto

public sealed class GardaTixAction2 {
  public class ShowParcelDetails(
    public val companyDeliveryDto: CompanyDeliveryDto
  ) : GardaTixAction2() {
    public override fun toString(): String = "ShowParcelDetails(companyDeliveryDto=" + this.companyDeliveryDto + ")"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ShowParcelDetails) return false
      if (this.companyDeliveryDto != other.companyDeliveryDto) return false
      return true
    }

    public override fun hashCode(): Int = this.companyDeliveryDto.hashCode()
  }

  /**
   * filterOptions is a list of option groups, each group a list of its own. openFilterOption may
   * be null when no particular option is picked.
   */
  public class ShowFilterBottomSheet(
    public val filterState: GaltaRenState,
    public val filterOptions: List<List<FilterOption>>,
    public val openFilterOption: FilterOption?
  ) : GardaTixAction2() {
    public override fun toString(): String = "ShowFilterBottomSheet(filterState=" + this.filterState + ", " +
        "filterOptions=" + this.filterOptions + ", openFilterOption=" + this.openFilterOption + ")"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ShowFilterBottomSheet) return false
      if (this.filterState != other.filterState) return false
      if (this.filterOptions != other.filterOptions) return false
      // The open option is compared by identity, so two sheets with equal but separate option
      // objects are not equal.
      if (this.openFilterOption !== other.openFilterOption) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = this.filterState.hashCode()
      result = 31 * result + this.filterOptions.hashCode()
      result = 31 * result + (this.openFilterOption?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * Carries no data, so every use refers to this one instance.
   */
  public object ResetFilterAction : GardaTixAction2()
}
