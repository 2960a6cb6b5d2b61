/*
 * Multi-role helper whose source object and mode decide which method applies. With a Context, a()
 * loads a three-column overrides file into nested maps. With an x6_2, b() checks an app id before
 * handing work to its a(). With a list, applyPathTransform applies each entry to a Path. With a
 * Location or a7.d_2, d() drives a location client. A qb.a_2 serves matchesPattern and a c4_2
 * serves isLoggable. A method whose cast does not fit source throws ClassCastException.
 */
package app.platform.compat;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Path;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import c6.m_2;

import d7.b5_2;
import d7.c4_2;
import d7.d7_2;
import d7.x6_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import o4.t_2;

import t6.o_2;
import t6.p_2;
import t6.q_2;

import u6.g4_2;
import u6.p4_2;
import u6.r4_2;
import u6.s4_2;
import u6.t4_2;
import u6.u4_2;

public final class HermeticOverrideLoader
        implements u4_2,
        m_2,
        d7_2 {

    /**
     * 3 makes d() use a Location and other values take the settings-request path; constructors set
     * 5, 7 or 8 for their own source types.
     */
    public int mode;
    public final Object source;

    public HermeticOverrideLoader(final int mode, final Object source) {
        this.mode = mode;
        this.source = source;
    }

    // Reads overrides.txt only on eng or userdebug builds signed with dev or test keys.
    @Override
    public final Object a() {
        final Context context = (Context) this.source;
        final Object f = p4_2.f;
        final String type = Build.TYPE;
        final String tags = Build.TAGS;
        boolean b = type.equals("eng");
        // A user build, or any build signed with release keys, returns r4_2.t at once without
        // touching disk.
        if (!b && !type.equals("userdebug") || !tags.contains("dev-keys") && !tags.contains("test-keys")) {
            return r4_2.t;
        }
        Context deviceProtectedStorageContext = context;
        if (!context.isDeviceProtectedStorage()) {
            // The file is read from device-protected storage, which Android makes reachable before
            // the user unlocks the device.
            deviceProtectedStorageContext = context.createDeviceProtectedStorageContext();
        }
        // StrictMode is relaxed for disk reads and writes here, and the finally block restores the
        // saved policy on every return or throw.
        final StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            StrictMode.allowThreadDiskWrites();
            s4_2 f2;
            File file;
            try {
                file = new File(deviceProtectedStorageContext.getDir("phenotype_hermetic", 0), "overrides.txt");
            } catch (RuntimeException ex) {
                Log.e("HermeticFileOverrides", "no data dir", ex);
                file = null;
            }
            // A missing data directory or a missing file yields r4_2.t, which f2.b() then turns
            // into an early return.
            if (file != null && file.exists()) {
                f2 = new t4_2(file);
            } else {
                f2 = r4_2.t;
            }
            if (!f2.b()) {
                return r4_2.t;
            }
            final File file2 = (File) f2.a();
            final BufferedReader bufferedReader;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file2)));
            } catch (final IOException cause) {
                throw new RuntimeException(cause);
            }
            final g4_2 overrides;
            try {
                final HashMap hashMap = new HashMap();
                final HashMap hashMap2 = new HashMap();
                String[] split;
                String s;
                String concat;
                while (true) {
                    final String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    // The limit of 3 keeps spaces in the value: "pkg flag%20a hello world" gives
                    // outer key "pkg", inner key "flag a" and value "hello world".
                    split = line.split(" ", 3);
                    // Lines with fewer than three parts, blank lines included, are logged and
                    // skipped.
                    if (split.length != 3) {
                        s = "Invalid: ";
                        if (line.length() != 0) {
                            concat = "Invalid: ".concat(line);
                        } else {
                            concat = new String(s);
                        }
                        Log.e("HermeticFileOverrides", concat);
                    }
                    else {
                        final String anObject = new String(split[0]);
                        final String decode = Uri.decode(new String(split[1]));
                        // hashMap2 caches decoded values by raw text so a repeated value is
                        // decoded once; a decoded value of 1024 or more characters that is a
                        // different object from its raw text is not cached.
                        final String s2 = (String) hashMap2.get(split[2]);
                        String s3;
                        if (s2 == null) {
                            s3 = new String(split[2]);
                            final String decode2 = Uri.decode(s3);
                            if (decode2.length() >= 1024 && decode2 != s3) {
                                s3 = decode2;
                            }
                            else {
                                hashMap2.put(s3, decode2);
                                s3 = decode2;
                            }
                        }
                        else {
                            s3 = s2;
                        }
                        if (!hashMap.containsKey(anObject)) {
                            hashMap.put(anObject, new HashMap());
                        }
                        ((Map) hashMap.get(anObject)).put(decode, s3);
                    }
                }
                final String string = file2.toString();
                final StringBuilder sb = new StringBuilder(string.length() + 7);
                sb.append("Parsed ");
                sb.append(string);
                Log.i("HermeticFileOverrides", sb.toString());
                overrides = new g4_2(hashMap);
            }
            catch (final Throwable t) {
                // On a parse failure the reader is closed first, and any close failure is attached
                // to the original as suppressed; an IOException is then wrapped in
                // RuntimeException.
                try {
                    bufferedReader.close();
                }
                catch (final Throwable t2) {
                    // addSuppressed is looked up reflectively
                    try {
                        Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(t, t2);
                    }
                    catch (final Exception ex2) {
                    }
                }
                if (t instanceof IOException) {
                    throw new RuntimeException(t);
                }
                throw sneakyThrow(t);
            }
            try {
                bufferedReader.close();
            }
            catch (final IOException cause) {
                throw new RuntimeException(cause);
            }
            // The parsed map is returned wrapped in t4_2, the present case as opposed to r4_2.t.
            return new t4_2(overrides);
        }
        finally {
            StrictMode.setThreadPolicy(allowThreadDiskReads);
        }
    }

    @Override
    public final void b(final String s, final Bundle bundle) {
        // A null or empty app id is only reported through E's error logger when E is set, and no
        // b5_2 is created.
        if (TextUtils.isEmpty((CharSequence)s)) {
            final c4_2 e = ((x6_2) this.source).E;
            if (e != null) {
                e.b().y.b("_err", "AppId not known when logging event");
            }
            return;
        }
        ((x6_2) this.source).a().o(new b5_2(this, s, bundle));
    }

    public final void applyPathTransform(final Path path) {
        // Entries are applied from last to first; null entries and those whose a flag is true are
        // skipped.
        for (int i = ((List) this.source).size() - 1; i >= 0; --i) {
            final t_2 trimPath = (t_2) ((List) this.source).get(i);
            if (trimPath != null) {
                if (!trimPath.a) {
                    // Example: d, e and f reading 50, 100 and 180 pass 0.5, 1.0 and 0.5.
                    y4.g_2.a(path, trimPath.d.l() / 100.0f, trimPath.e.l() / 100.0f, trimPath.f.l() / 360.0f);
                }
            }
        }
    }

    @Override
    public final void d(final com.google.android.gms.common.api.a_2.e_2 apiClient, final Object result) {
        try {
            switch (this.mode) {
                case 3: {
                    final Location location = (Location) this.source;
                    final q_2 client = (q_2) apiClient;
                    final g7.i_2 taskSource = (g7.i_2) result;
                    final o_2 locationManager = client.D;
                    locationManager.a.a.o();
                    // Mode 3 passes the stored Location through B, then completes the task source
                    // with null.
                    locationManager.a.a().B(location);
                    taskSource.b(null);
                    return;
                }
                default: {
                    final a7.d_2 settingsRequest = (a7.d_2) this.source;
                    final d6.b client = (q_2) apiClient;
                    final g7.i_2 taskSource = (g7.i_2) result;
                    final a7.j_2 listener = new a7.j_2(taskSource);
                    client.o();
                    // A null settings request fails this check with the given message before any
                    // call is made.
                    d6.o_2.a("locationSettingsRequest can't be null nor empty.", settingsRequest != null);
                    // The task source is wrapped first in a7.j_2 and then in p_2, and R receives
                    // the request together with that callback.
                    final p_2 callback = new p_2(listener);
                    ((t6.h) client.w()).R(settingsRequest, callback);
                    return;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final boolean matchesPattern(final CharSequence charSequence, final pb.g_2 description) {
        final String pattern = description.u;
        // An empty pattern never matches.
        if (pattern.length() == 0) {
            return false;
        }
        final Matcher matcher = ((qb.a_2) this.source).a(pattern).matcher(charSequence);
        // matches requires the whole sequence to match: pattern \d{3} on "1234" passes lookingAt
        // but fails matches, so the result is false.
        return matcher.lookingAt() && matcher.matches();
    }

    public final boolean isLoggable() {
        // True only when c4_2's u is null or empty and the tag from b().s() is loggable at level
        // 3, which is Log.DEBUG.
        return TextUtils.isEmpty((CharSequence)((c4_2) this.source).u) && Log.isLoggable(((c4_2) this.source).b().s(), 3);
    }

    public HermeticOverrideLoader(final c4_2 logger) {
        this.mode = 5;
        this.source = logger;
    }

    public HermeticOverrideLoader(final TimeUnit timeUnit) {
        this(new wk.j_2(vk.d_2.h_3, timeUnit));
        // The delegated constructor already sets mode 8, and the null check on timeUnit runs only
        // after it because this(...) must come first.
        this.mode = 8;
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
    }

    public HermeticOverrideLoader(final int mode) {
        this.mode = mode;
        // Mode 7 gets qb.a_2(100) for matchesPattern, mode 8 gets a wk.j_2 in minutes, and any
        // other mode gets an empty ArrayList for applyPathTransform.
        if (mode != 7) {
            if (mode != 8) {
                this.source = new ArrayList();
                return;
            }
            this.source = new wk.j_2(vk.d_2.h_3, TimeUnit.MINUTES);
            return;
        }
        this.source = new qb.a_2(100);
    }

    public HermeticOverrideLoader(final wk.j_2 pool) {
        this.mode = 8;
        this.source = pool;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions pass through without a throws clause.
        throw (T) thrown;
    }
}
