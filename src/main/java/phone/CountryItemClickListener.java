package phone;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/**
 * Captures the adapter, the row's country and its holder. A click reports that country together
 * with the holder's adapter position.
 */
public final class CountryItemClickListener implements View.OnClickListener {
    public final CountryCodeSelectionDialog.CountryAdapter owner;
    public final CountryCodeSelectionDialog.CountryWithCode country;
    public final CountryCodeSelectionDialog.CountryAdapter.CountryViewHolder holder;

    public CountryItemClickListener(CountryCodeSelectionDialog.CountryAdapter countryAdapter, CountryCodeSelectionDialog.CountryWithCode countryWithCode,
                                    CountryCodeSelectionDialog.CountryAdapter.CountryViewHolder countryViewHolder) {

        this.owner = countryAdapter;
        this.country = countryWithCode;
        this.holder = countryViewHolder;
    }

    @Override
    public final void onClick(View view) {
        CountryCodeSelectionDialog.CountryAdapter countryAdapter = owner;
        CountryCodeSelectionDialog.CountryWithCode countryWithCode = country;
        CountryCodeSelectionDialog.CountryAdapter.CountryViewHolder countryViewHolder = holder;
        Intrinsics.checkNotNullParameter(countryAdapter, "this$0");
        Intrinsics.checkNotNullParameter(countryWithCode, "$country");
        Intrinsics.checkNotNullParameter(countryViewHolder, "this$1");
        // The position is read at click time rather than bind time, so it reflects the holder's
        // state when the tap happens.
        countryAdapter.getOnCountrySelected().invoke(countryWithCode, countryViewHolder.getBindingAdapterPosition());
    }
}
