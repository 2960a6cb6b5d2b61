package app.base;

import dagger.hilt.internal.GeneratedComponent;
import app.viewmodel.HiltViewModelFactories.FactoryEntryPoint;

/**
 * Declares no members. A component can be cast to a listed interface, as InjectedFragment does
 * with FragmentInjector, only if its class extends this one. Dropping an interface turns those
 * casts into runtime ClassCastExceptions rather than compile errors. Methods from different
 * interfaces with the same name and parameters must agree on return type, or this class fails to
 * compile.
 */
public abstract class BaseComposite implements FactoryEntryPoint, GeneratedComponent, FragmentInjector,
        app.openspace.ui.OpenSpaceInjector, app.screens.amber.AmberInjector, app.screens.birch.BirchInjector,
        galtaren.action.PickerListener, app.screens.cobalt.CobaltInjector, events.FragmentEventListener,
        app.screens.dune.DuneInjector, app.dashboard.DashboardInjector,
        app.dashboard2.DashboardParcelsInjector, app.profile.ProfileFragmentInjector,
        app.screens.ember.EmberInjector, app.screens.fern.FernInjector, app.screens.garnet.GarnetInjector,
        app.screens.hazel.HazelInjector, dashboard.deeplink.BaseFragmentInjector, dashboard.deeplink.HFragmentInjector,
        dashboard.deeplink.SFragmentInjector, app.dashboard.sites.SitesFragmentInjector, phone.CountryCodeInjector,
        app.screens.iris.IrisInjector, app.screens.jade.JadeInjector, onboarding.msisdn.flow.BFragmentInjector,
        onboarding.msisdn.flow.MsisdnInputInjector, app.password.base.PasswordInputInjector, app.screens.lava.LavaInjector,
        app.screens.maple.MapleInjector, app.screens.maple.MapleDetailInjector, app.screens.nickel.NickelInjector,
        app.screens.onyx.OnyxInjector, obvaZa.stepOne.AddParcelFragmentInjector,
        app.parcels.add.AddParcelStepInjector, app.parcels.add.AddParcelResultInjector,
        app.screens.pine.PineInjector, app.screens.quartz.QuartzInjector, app.screens.reed.ReedInjector,
        app.results.ResultCallback, app.screens.slate.SlateInjector, parcel.deliver.state.DeliverParcelInjector,
        parcel.deliver.state.SheetInjector, app.selection.SelectionResultCallback, app.deliver.confirm.OnDataChangedListener,
        app.deliver.confirm.OnSelectionListener, app.screens.teak.TeakInjector, app.screens.umber.UmberInjector,
        app.screens.willow.WillowInjector, app.screens.violet.VioletInjector, app.screens.walnut.WalnutInjector,
        app.parcel.ui.ParcelDetailsInjector, app.screens.yarrow.YarrowInjector,
        app.screens.zinc.ZincInjector, app.screens.aspen.AspenInjector, app.screens.beryl.BerylInjector,
        app.screens.clay.ClayInjector, app.openbox.OpenBoxInjector, app.screens.dahlia.DahliaInjector,
        app.screens.elm.ElmInjector, app.screens.flint.FlintInjector, app.screens.gypsum.GypsumInjector,
        app.hilt.base2.BottomSheetInjector, app.hilt.base2.DialogFragmentInjector,
        app.hilt.base2.FragmentInjector, app.hilt.base2.DialogBaseInjector {
}
