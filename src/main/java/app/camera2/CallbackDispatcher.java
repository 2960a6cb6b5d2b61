/*
 * Routes many unrelated callback interfaces through one class. Each instance pairs an integer
 * selector with a target object, and every method casts the target to the type its selector
 * expects before acting on it. Pairing an id with the wrong target type fails with a
 * ClassCastException only when the method runs. Paths covered include finishing a capture
 * session's switch to its processor, posting a gzip-compressed JSON request over HTTP and mapping
 * the reply to a status result, forwarding pull-to-refresh and permission results to view models,
 * and describing BLE operations as text.
 */
package app.camera2;

import android.bluetooth.BluetoothGattDescriptor;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.analytics.ScreenSource;
import boxsize.BoxSizeAction;
import boxsize.BoxSizeSelectionSheet;
import app.dashboard.sites.DashboardSitesAction;
import deliver.DeliverParcelAction;
import app.parcel.ui.ParcelDetailsAction;
import app.parcel.filter.GaltaRenAction;
import app.parcel.filter.GaltaRenSitesSheet;
import selecthandler.SelectHandlerAction;
import selecthandler.SelectHandlerSheet;
import sitespaces.SiteSpacesAction;
import app.permissions.BluetoothPermissionsFragment;

import me.direct4.business.dashboard.sites.DashboardSitesFragment;
import me.direct4.business.parcel.deliver.DeliverParcelViewModel;
import me.direct4.business.parcel.details.ParcelDetailsFragment;
import me.direct4.business.sites.spaces.SiteSpacesFragment;
import me.direct4.business.ui.util.FragmentViewBindingDelegate$1$1;

import no.nordicsemi.android.ble.BleManagerHandler;

import y6.i8_2;

/** Shared callback implementation; {@code _id} selects which behaviour runs. */
public final class CallbackDispatcher implements o0.b.c_2, q.a_2, s5.a_2.a_3, x8.b, p9.a_2.a_3,
        SwipeRefreshLayout.OnRefreshListener, Observer, ActivityResultCallback, BleManagerHandler.d_2 {
    /**
     * Selector read by the switch-based methods a, apply, onRefresh and h; the other methods
     * ignore it and always treat the target as one fixed type.
     */
    public final int _id;
    /**
     * Object that every method casts and acts on; its required type depends on _id and on which
     * method is called.
     */
    public final Object target;

    /**
     * Nothing is validated here, so a mismatched id and target only shows up when a method runs.
     */
    public CallbackDispatcher(int i, Object obj) {
        this._id = i;
        this.target = obj;
    }

    /**
     * Id 17 post-increments the target's counter o, so the first call sees 0, returns
     * "Connecting..." and leaves o at 1, while later calls return "Retrying..."; any other id
     * treats the target as a GATT descriptor and yields "gatt.readDescriptor(" plus its UUID plus
     * ")".
     */
    @Override
    public final String a() {
        switch (this._id) {
            case 17:
                return ((no.nordicsemi.android.ble.i0_2) this.target).o++ == 0 ? "Connecting..." : "Retrying...";
            default: {
                BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor) this.target;
                return a0.l_2.b("gatt.readDescriptor(").append(descriptor.getUuid()).append(")").toString();
            }
        }
    }

    /**
     * Id 1 completes a capture session's switch to its processor; any other id performs one HTTP
     * upload and turns the response into an i5.b.b_2 of status code, optional redirect URL and
     * next-request delay in milliseconds.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            switch (this._id) {
                case 1: {
                    y1_2 captureSession = (y1_2) this.target;
                    h1_2 processor = captureSession.d;
                    // Precondition: the session state must be 2, and the failure message shows the
                    // state as rendered by a0.j_2.n.
                    i8_2.K(a0.l_2.b("Invalid state state:").append(a0.j_2.n(captureSession.i)).toString(), captureSession.i == 2);
                    List<DeferrableSurface> surfaces = captureSession.g.b();
                    ArrayList arrayList = new ArrayList<>();
                    for (DeferrableSurface surface : surfaces) {
                        // Every surface in the session's configuration must be an a0.f1_2,
                        // otherwise K fails before any session state changes.
                        i8_2.K("Surface must be SessionProcessorSurface", surface instanceof a0.f1_2);
                        arrayList.add((a0.f1_2) surface);
                    }
                    new t0_2(processor, arrayList);
                    // State moves to 3 only after the surface list has been validated, so the
                    // stored config and pending request below are applied in the new state.
                    captureSession.a.g();
                    captureSession.i = 3;
                    a0.d1_2 sessionConfig = captureSession.f;
                    // A session config stored earlier is applied now that the session has moved
                    // on.
                    if (sessionConfig != null) {
                        captureSession.b(sessionConfig);
                    }
                    if (captureSession.j != null) {
                        // The field is cleared before e() runs, so the pending request is
                        // submitted once and the slot is free for new ones.
                        List asList = Arrays.asList(new a0.y_2[]{captureSession.j});
                        captureSession.j = null;
                        captureSession.e(asList);
                    }
                    return null;
                }
                // Default path: the target is the transport backend, and the argument is the
                // request with URL a, body b and optional key c.
                default: {
                    i5.b transportBackend = (i5.b) this.target;
                    i5.b.a_2 transportRequest = (i5.b.a_2) obj;
                    v6.x_2.p(transportRequest.a, "CctTransportBackend", "Making request to: %s");
                    HttpURLConnection httpURLConnection = (HttpURLConnection) transportRequest.a.openConnection();
                    // The connect timeout is fixed at 30 s, while the read timeout comes from the
                    // backend's g field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(transportBackend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically; 301, 302 and 307 are handed back
                    // to the caller with the Location URL below.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.1.2"}));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = transportRequest.c;
                    // The API key header is sent only when the request carries one.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // The body is JSON written by encoder a through a gzip stream, matching the
                    // Content-Encoding header; try-with-resources closes the gzip stream so its
                    // trailer is written before the response is read.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        l9.d_2 encoder = transportBackend.a;
                        j5.j_2 requestBody = transportRequest.b;
                        encoder.a(requestBody, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Log.e(v6.x_2.t("CctTransportBackend"), "Couldn't open connection, returning with 500", e);
                        return new i5.b.b_2(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Log.e(v6.x_2.t("CctTransportBackend"), "Couldn't encode request, returning with 400", e);
                        return new i5.b.b_2(400, null, 0L);
                    }
                    // Errors while reading the response are not caught here and reach the outer
                    // sneakyThrow.
                    int responseCode = httpURLConnection.getResponseCode();
                    String i = a0.k_2.i("Status Code: ", responseCode);
                    Log.i(v6.x_2.t("CctTransportBackend"), i);
                    Log.i(v6.x_2.t("CctTransportBackend"), "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    Log.i(v6.x_2.t("CctTransportBackend"), "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    // Example: a 307 with a Location header yields (307, URL built from that
                    // header, 0).
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = httpURLConnection.getHeaderField("Location");
                        return new i5.b.b_2(responseCode, new URL(headerField), 0L);
                    } else if (responseCode != 200) {
                        return new i5.b.b_2(responseCode, null, 0L);
                    } else {
                        // The body is unzipped only when the server declares gzip, and the
                        // next-request delay is field a of the parsed j5.n_2 reply.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            long nextRequestMillis = j5.n_2.a(new BufferedReader(new InputStreamReader(responseStream))).a;
                            return new i5.b.b_2(responseCode, null, nextRequestMillis);
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the show-instructions action only when every permission in the result map is granted,
     * and the scan stops at the first false value. An empty map leaves allGranted true, so the
     * action is still sent.
     */
    @Override
    public final void onActivityResult(Object obj) {
        BluetoothPermissionsFragment bluetoothPermissionsFragment = (BluetoothPermissionsFragment) this.target;
        Map map = (Map) obj;
        boolean allGranted = true;
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            if (!(Boolean) ((Map.Entry) iterator.next()).getValue()) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            ((DeliverParcelViewModel) bluetoothPermissionsFragment.viewModel$delegate.getValue()).onAction(DeliverParcelAction.ShowInstructionsAction.INSTANCE);
        }
    }

    /**
     * Holds the target's lock while registering. When its current delegate b is an x8.c_2, the
     * handler is also kept in list c, and it is always passed on to b.
     */
    @Override
    public final void c(x8.a_2 handler) {
        u8.a_2 deferred = (u8.a_2) this.target;
        synchronized (deferred) {
            if (deferred.b instanceof x8.c_2) {
                deferred.c.add(handler);
            }
            deferred.b.c(handler);
        }
    }

    /**
     * Stores the provider's value in the target's field b; the debug line is logged only if the
     * FirebaseCrashlytics tag is loggable at level 3, which is Log.DEBUG.
     */
    @Override
    public final void d(p9.b provider) {
        v8.c_2 crashlyticsHolder = (v8.c_2) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        crashlyticsHolder.b.set((v8.a_2) provider.get());
    }

    /**
     * Ignores _id, calls c() on the target's field i and returns null.
     */
    @Override
    public final Object e() {
        ((q5.k_2) this.target).i.c();
        return null;
    }

    /**
     * Ids 7, 8, 10, 11 and 13 each pick a screen, and every other id falls to the site-spaces
     * case, so any other target type there throws ClassCastException. Id 8 sends ApplySort and id
     * 7 sends ClearAll rather than a refresh action.
     */
    @Override
    public final void onRefresh() {
        switch (this._id) {
            case 7:
                GaltaRenSitesSheet galtaRenSitesSheet = (GaltaRenSitesSheet) this.target;
                galtaRenSitesSheet.getViewModel().onAction(GaltaRenAction.ClearAll.INSTANCE);
                return;
            case 8:
                DashboardSitesFragment dashboardSitesFragment = (DashboardSitesFragment) this.target;
                dashboardSitesFragment.getViewModel().onAction(DashboardSitesAction.ApplySort.INSTANCE);
                return;
            case 10:
                SelectHandlerSheet selectHandlerSheet = (SelectHandlerSheet) this.target;
                selectHandlerSheet.getViewModel().onAction(SelectHandlerAction.Reset.INSTANCE);
                return;
            case 11:
                BoxSizeSelectionSheet boxSizeSelectionSheet = (BoxSizeSelectionSheet) this.target;
                boxSizeSelectionSheet.getViewModel().onAction(BoxSizeAction.Refresh.INSTANCE);
                return;
            case 13:
                ParcelDetailsFragment parcelDetailsFragment = (ParcelDetailsFragment) this.target;
                parcelDetailsFragment.getViewModel().onAction(ParcelDetailsAction.Refresh.INSTANCE);
                return;
            default:
                SiteSpacesFragment siteSpacesFragment = (SiteSpacesFragment) this.target;
                siteSpacesFragment.getViewModel().onAction(SiteSpacesAction.Refresh.INSTANCE);
                return;
        }
    }

    /**
     * Both paths return a descriptive tag for the future whose completer is passed in.
     */
    @Override
    public final String h(o0.b.a_2 completer) {
        switch (this._id) {
            case 0: {
                h0_2.a_2 pipeline = (h0_2.a_2) this.target;
                s1_2 streamState = pipeline.a.h_3;
                // If the stream is inactive, the future fails at once with
                // OperationCanceledException and no request is sent.
                if (!streamState.b) {
                    completer.b(new CameraControl.OperationCanceledException("Camera is not active."));
                } else {
                    // Builds one request from the stream's template c, with builder flag e set,
                    // carrying only the auto-exposure precapture trigger.
                    a0.y_2.a_2 builder = new a0.y_2.a_2();
                    builder.c = streamState.c;
                    builder.e = true;
                    a0.t0_2 options = a0.t0_2.B();
                    CaptureRequest.Key key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    // Value 1 is the Camera2 CONTROL_AE_PRECAPTURE_TRIGGER_START constant.
                    Integer trigger = 1;
                    // The option id is the fixed prefix plus the key name, giving
                    // "camera2.captureRequest.option.android.control.aePrecaptureTrigger".
                    String optionId = a0.l_2.b("camera2.captureRequest.option.").append(key.getName()).toString();
                    options.E(new a0.b<>(optionId, Object.class, key), trigger);
                    builder.c(new s.a_2(a0.x0.A(options)));
                    // r1_2 holds the completer so that the capture outcome can settle the future.
                    builder.b(new r1_2(completer));
                    streamState.a.q(Collections.singletonList(builder.d()));
                }
                // This flag is set on both branches, even when the camera was inactive.
                pipeline.b_3.b = true;
                return "AePreCapture";
            }
            default: {
                // Default: the completer is stored on the session as r for later completion, and
                // the tag includes the session's toString.
                g2_2 streamingSession = (g2_2) this.target;
                streamingSession.r = completer;
                return "StartStreamingFuture[session=" + streamingSession + "]";
            }
        }
    }

    /**
     * Each emitted LifecycleOwner gets a new observer built around the target screen source. Every
     * emission adds one more observer, and none are removed here.
     */
    @Override
    public final void onChanged(Object obj) {
        ScreenSource screenSource = (ScreenSource) this.target;
        ((androidx.lifecycle.LifecycleOwner) obj).getLifecycle().addObserver(new FragmentViewBindingDelegate$1$1(screenSource));
    }

    // apply() declares no checked exceptions, so they are rethrown unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
