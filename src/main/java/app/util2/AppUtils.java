/*
 * Static helpers grouped in one class: a decoder that turns a received UART byte line into a typed
 * packet, a duration encoder, a channel factory, sRGB colour interpolation, permission and app-op
 * checks, type-system utilities for type approximation and argument replacement, coroutine and
 * fragment-result helpers, and a system-property reader with overflow-checked parsing. Most
 * methods are independent and keep no state. The exception is isInstantApp2, which caches its
 * answer in appContext and isInstantAppCache under the class lock. The type helpers call each
 * other: approximateCapturedType and approximateIntersectionType recurse into one another, and the
 * argument-replacement $default helpers delegate to replaceArgumentsAndAnnotations. Instances
 * carry no fields and only serve the three small interface methods at the end.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;
import af.t_2;
import af.v_2;

import android.app.AppOpsManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import d7.j2_2;
import d7.l2_2;

import fc.h;

import bluetooth.data.AppStatusPacket;
import bluetooth.data.AuthenticateRequest;
import bluetooth.data.DoorStatusPacket;
import bluetooth.data.ErrorCodePacket;
import bluetooth.data.IdentifyRequest;
import bluetooth.data.LegacyRequest;
import bluetooth.data.LocksStatusPacket;
import bluetooth.data.Packet;
import bluetooth.data.QrDataPacket;
import bluetooth.data.StatusReq;
import bluetooth.data.TokenSeedReq;
import bluetooth.data.UartOutputRecord;
import bluetooth.data.UnknownReqStatus;

import ie.b1_2;
import ie.c1_2;
import ie.g0_2;
import ie.p0_2;
import ie.w_2;
import ie.y0_2;
import ie.y_2;
import ie.z_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.click2.StringLambda;

import types.system.j_2;

import me.direct4.business.common.ui.epoxy.MemberSelectionEpoxyHolder_;
import me.direct4.data.main.model.response.CompanyMemberDto;

import phone.PhoneNumberFormatter;

import t8.f_2;

import tc.q0_2;

import te.q_2;

import u6.z8_2;

import coroutines.runtime.a1_2;
import coroutines.runtime.c0_2;
import coroutines.runtime.e1_2;
import coroutines.runtime.s1_2;
import coroutines.runtime.x_2;
import coroutines.runtime.y1_2;

import app.model2.sb_2;

import xe.e_2;

import y6.i8_2;

import y9.l_2;

public class AppUtils implements l_2, j2_2, f_2 {
    public static final int[] orientationAttrs = {android.R.attr.orientation};

    /**
     * Cache for isInstantApp2. The cached answer is reused only while the stored application
     * context is the same object as the caller's application context, and both fields are touched
     * only inside that static synchronized method.
     */
    public static Context appContext;
    public static Boolean isInstantAppCache;



    /**
     * The constructors set no state, so these three instances behave the same as far as the
     * methods here go.
     */
    public static final AppUtils INSTANCE = new AppUtils();
    public static final AppUtils sharedInstance = new AppUtils();
    public static final AppUtils emptyInstance = new AppUtils();

    public static final t_2 noDecisionToken = new t_2("NO_DECISION");
    public static final t_2 retryAtomicToken = new t_2("RETRY_ATOMIC");

    public AppUtils() {}

    public AppUtils(int unused) {}

    /**
     * Returns index + 1 for 0 through 14 and for 16, and returns 0 for every other input. For
     * example 14 gives 15, 15 gives 0, 16 gives 17, and -1 gives 0.
     */
    public static int incrementIndex(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            case 14:
                return 15;
            case 16:
                return 17;
            default:
                return 0;
        }
    }

    /**
     * Empty or null input yields an unknown status with command 0xFF. A framed line is command,
     * complement, length, then payload, e.g. {0x40, 0xBF, 0x02, 0x11, 0x22} becomes an
     * IdentifyRequest with payload {0x11, 0x22}. Any other line is decoded as text: if
     * STATUS_PATTERN accepts it, a StatusReq is built from the bytes after index 2; otherwise the
     * whole line becomes a LegacyRequest.
     */
    public static final Packet parseApduResponse(UartOutputRecord inputReceivedLine) {
        Intrinsics.checkNotNullParameter(inputReceivedLine, "<this>");

        byte[] data = inputReceivedLine.bytes;
        if (data == null || data.length == 0) {
            return new UnknownReqStatus((byte) 0xFF, new byte[0]);
        }

        // A framed packet carries the bitwise complement of its command byte in the second byte
        if (data.length == 1 || (data[1] != ((byte) ~data[0]))) {
            return (StatusReq.STATUS_PATTERN.a(new String(data, te.a_2.a))) ? new StatusReq(ub.h.r0(2, inputReceivedLine.bytes.length, inputReceivedLine.bytes)) : new LegacyRequest(inputReceivedLine.bytes);
        }
        String command = sb_2.c0(data[0]);
        // A framed line with no length byte cannot carry a payload, so only the command byte is
        // kept.
        if (data.length < 3) {
            return new UnknownReqStatus(data[0], new byte[0]);
        }
        // The length byte is masked to 0..255 so that values of 128 and above are not negative.
        // The end is capped at the array length, so a truncated frame yields a shorter payload
        // instead of an exception; for example, length 5 in a 6-byte line gives an end of 6 and a
        // 3-byte payload.
        int payloadEnd = Math.min((data[2] & 0xFF) + 3, data.length);
        byte[] payload = ub.h.r0(3, payloadEnd, data);
        // Java string switch: each case matches the String hashCode (for example "40" hashes to
        // 1660) and then confirms with equals, so a hash collision cannot select the wrong packet.
        switch (command.hashCode()) {
            case 1660: {
                if (command.equals("40")) {
                    return new IdentifyRequest(payload);
                }
                break;
            }
            case 1661: {
                if (command.equals("41")) {
                    return new AuthenticateRequest(payload);
                }
                break;
            }
            case 2063: {
                if (command.equals("A0")) {
                    return new TokenSeedReq(payload);
                }
                break;
            }
            case 2064: {
                if (command.equals("A1")) {
                    return new ErrorCodePacket(payload);
                }
                break;
            }
            case 2065: {
                if (command.equals("A2")) {
                    return new QrDataPacket(payload);
                }
                break;
            }
            case 2066: {
                if (command.equals("A3")) {
                    return new DoorStatusPacket(payload);
                }
                break;
            }
            case 2067: {
                if (command.equals("A4")) {
                    return new LocksStatusPacket(payload);
                }
                break;
            }
            case 2068: {
                if (command.equals("A5")) {
                    return new AppStatusPacket(payload);
                }
                break;
            }
        }
        // Unrecognised commands keep the raw command byte together with the parsed payload, so
        // callers can still inspect them.
        return new UnknownReqStatus(inputReceivedLine.bytes[0], payload);
    }

    // Durations are encoded as nanoseconds shifted left by one, or as milliseconds with the low bit set
    public static final long durationOfInt(int value, ue.c_2 unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        // For units ordered at or before SECONDS, an int amount is converted straight to
        // nanoseconds and tagged with a zero low bit. Coarser units go through the range-checked
        // long path.
        if (unit.compareTo(ue.c_2.SECONDS) <= 0) {
            return a1.b.e(value, unit, ue.c_2.NANOSECONDS) << 1;
        }
        return durationOfLong(value, unit);
    }

    /**
     * When the value fits the nanosecond range expressed in the given unit, it is stored as
     * nanoseconds. Otherwise it falls back to milliseconds.
     */
    public static final long durationOfLong(long value, ue.c_2 unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        ue.c_2 nanoseconds = ue.c_2.NANOSECONDS;
        long maxInUnit = a1.b.e(4611686018426999999L, nanoseconds, unit);
        if (-maxInUnit <= value && value <= maxInUnit) {
            return a1.b.e(value, unit, nanoseconds) << 1;
        }
        ue.c_2 milliseconds = ue.c_2.MILLISECONDS;
        Intrinsics.checkNotNullParameter(milliseconds, "targetUnit");
        // Before the shift, the millisecond value is passed through sb_2.s with symmetric bounds.
        // Doubling those bounds stays inside the long range, and the +1 then marks the millisecond
        // form.
        return (sb_2.s(milliseconds.t.convert(value, unit.t), -4611686018427387903L, 4611686018427387903L) << 1) + 1L;
    }

    public static final g0_2 withAbbreviatedType(g0_2 type, g0_2 abbreviatedType) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Intrinsics.checkNotNullParameter(abbreviatedType, "abbreviatedType");
        // The type is returned unchanged when sb_2.N accepts it. Otherwise it is wrapped in
        // ie.a_2, which pairs it with its abbreviation.
        return sb_2.N(type) ? type : new ie.a_2(type, abbreviatedType);
    }

    public static final boolean isMainThread() {
        // A thread without a looper gets null here, which never equals the main looper, so such a
        // thread reports false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Bit 1 of mask resets capacity to 0 and bit 2 resets the overflow policy to SUSPEND. Capacity
     * -2 gives a d_2 buffer sized xe.f_2.a_2.b under SUSPEND and 1 otherwise. Capacity -1 allows
     * only SUSPEND. Capacity 0 gives t_2 under SUSPEND and otherwise a one-slot d_2.
     * Integer.MAX_VALUE gives m_2. Capacity 1 with DROP_OLDEST shares the l_2 type used for -1,
     * and every other capacity gives a d_2 of that size.
     */
    public static xe.a_2 createChannel$default(int capacity, e_2 onBufferOverflow, int mask) {
        e_2 suspend = e_2.SUSPEND;
        if ((mask & 1) != 0) {
            capacity = 0;
        }
        if ((mask & 2) != 0) {
            onBufferOverflow = suspend;
        }
        int bufferSize = 1;
        xe.a_2 channel;
        if (capacity != -2) {
            if (capacity != -1) {
                channel = capacity != 0
                        ? capacity != Integer.MAX_VALUE
                        ? capacity == 1 && onBufferOverflow == e_2.DROP_OLDEST ? new xe.l_2<>(null) : new xe.d_2<>(capacity, onBufferOverflow, null)
                        : new xe.m_2<>(null) : onBufferOverflow == suspend ? new xe.t_2<>(null) : new xe.d_2<>(1, onBufferOverflow, null);
            } else {
                if (onBufferOverflow != suspend) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                }
                channel = new xe.l_2<>(null);
            }
        } else {
            if (onBufferOverflow == suspend) {
                bufferSize = xe.f_2.a_2.b;
            }
            channel = new xe.d_2<>(bufferSize, onBufferOverflow, null);
        }
        return channel;
    }

    /**
     * Standard sRGB decoding to linear light: a straight line below 0.04045 and a 2.4 power curve
     * above it. For example 0.5 maps to about 0.214.
     */
    public static float srgbToLinear(float value) {
        return value <= 0.04045f ? value / 12.92f : (float) Math.pow((value + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Inverse of srgbToLinear, where 0.41666666 is 1/2.4. For example 0.214 maps back to about
     * 0.5.
     */
    public static float linearToSrgb(float value) {
        return value <= 0.0031308f ? value * 12.92f : (float) (Math.pow(value, 0.41666666f) * 1.055f - 0.055f);
    }

    /**
     * Unwraps the type with U0 and accepts only a g0_2 result. Any other unwrapped form throws
     * IllegalStateException with the type in its message.
     */
    public static final g0_2 asSimpleType(y_2 type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        b1_2 unwrapped = type.U0();
        g0_2 simpleType = unwrapped instanceof g0_2 ? (g0_2) unwrapped : null;
        if (simpleType != null) {
            return simpleType;
        }
        throw new IllegalStateException(h.j(type, "This is should be simple type: "));
    }

    /**
     * Returns 0 when the permission is granted and either has no associated app op or its op mode
     * is 0 (allowed). Returns -1 when the permission itself is denied, or when no package name can
     * be found for this uid. Returns -2 when the permission is granted but the op mode is anything
     * other than 0.
     */
    public static int checkOpPermission(Context context, String permission) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();

        if (context.checkPermission(permission, myPid, myUid) != -1) {
            // A null op name means the permission has no app op, so holding the permission alone
            // counts as granted.
            String op = y0.f_2.d(permission);
            if (op != null) {
                int mode = -1;
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return mode;
                    }
                    packageName = packagesForUid[0];
                }
                int currentUid = Process.myUid();
                String ownPackageName = context.getPackageName();

                if (currentUid == myUid && j1.b.a(ownPackageName, packageName)) {
                    // From API 29 the op is checked first for the binder calling uid. Only when
                    // that check returns 0 is the app's own uid, with the package from y0.g_2.b,
                    // checked as well, so a nonzero calling result is reported without a second
                    // check.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager manager = y0.g_2.c(context);
                        int callingMode = y0.g_2.a(manager, op, Binder.getCallingUid(), packageName);
                        mode = callingMode != 0 ? callingMode : y0.g_2.a(manager, op, myUid, y0.g_2.b(context));
                    } else {
                        mode = y0.f_2.c(y0.f_2.a(context, AppOpsManager.class), op, packageName);
                    }
                } else {
                    mode = y0.f_2.c(y0.f_2.a(context, AppOpsManager.class), op, packageName);
                }
                if (mode != 0) {
                    return -2;
                }
            }
            return 0;
        }
        return -1;
    }

    /**
     * Walks the type, recursing through either the type parameter found by r or the supertype
     * found by o, until a constructor is reached for which w is false; that type is the answer.
     * The visited set records constructors, and a repeated constructor returns null so cycles end.
     * On the way back, the result may be rewrapped with v0 according to the A, B and u0 checks on
     * the original type and on the type found.
     */
    public static final le.f_2 findFirstSuperType(le.f_2 type, HashSet visited) {
        i8_2 typeContext = i8_2.E;
        Intrinsics.checkNotNullParameter(type, "receiver");

        j_2 constructor = le.l_2.a_2.d(typeContext, type);
        if (!visited.add(constructor)) {
            return null;
        }
        q0_2 parameter = je.c_2.a_2.r(typeContext, constructor);
        le.f_2 found;
        if (parameter != null) {
            found = findFirstSuperType(je.c_2.a_2.n(typeContext, parameter), visited);
            if (found == null) {
                return null;
            }
            if (!je.c_2.a_2.A(typeContext, found) && typeContext.u0(type)) {
                return typeContext.v0(found);
            }
        } else {
            if (!je.c_2.a_2.w(typeContext, constructor)) {
                return type;
            }
            y_2 supertype = je.c_2.a_2.o(typeContext, type);
            if (supertype == null) {
                return null;
            }
            found = findFirstSuperType(supertype, visited);
            if (found == null) {
                return null;
            }
            if (je.c_2.a_2.A(typeContext, type)) {
                if (je.c_2.a_2.A(typeContext, found) || found instanceof le.g_2 && je.c_2.a_2.B(typeContext, (le.g_2) found)) {
                    return type;
                }
                return typeContext.v0(found);
            }
        }
        return found;
    }

    /**
     * Returns the first collection untouched when the second is empty, including when the first is
     * null. A null first returns the second collection itself. A LinkedHashSet first is extended
     * in place, and any other first is copied into a new LinkedHashSet. For example, a list [a, b]
     * merged with [b, c] yields the ordered set {a, b, c}.
     */
    public static final Collection mergeCollections(Collection collection, Collection collection2) {
        Intrinsics.checkNotNullParameter(collection2, "collection");
        if (collection2.isEmpty()) {
            return collection;
        }
        if (collection == null) {
            return collection2;
        }
        if (collection instanceof LinkedHashSet) {
            ((LinkedHashSet) collection).addAll(collection2);
            return collection;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(collection);
        linkedHashSet.addAll(collection2);
        return linkedHashSet;
    }

    /**
     * Maps ordinal 0 to 3, 1 to 1 and 2 to 2. Any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    public static final int ordinalToCode(c1_2 value) {
        switch (value.ordinal()) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final void ensureJobActive(xb.f_2 context) {
        // Looks up the context element under key a1_2.b.t. When there is no such element nothing
        // is checked. When the element is present and c() returns false, the exception produced by
        // B() is thrown.
        a1_2 job = context.b(a1_2.b.t);
        if (job != null && !job.c()) {
            throw job.B();
        }
    }

    // Interpolates the colour channels in linear space and converts back to sRGB
    public static int interpolateColor(float fraction, int startColor, int endColor) {
        // Equal colours return immediately, which skips six power-curve conversions.
        if (startColor == endColor) {
            return startColor;
        }
        // Alpha is read straight from the top byte and never passes through the sRGB curves; only
        // the red, green and blue channels are linearised. For example, a channel byte of 0x80
        // becomes 0.502 and then about 0.216 in linear light.
        float startAlpha = ((startColor >> 24) & 255) / 255.0f;
        float startRed = srgbToLinear(((startColor >> 16) & 255) / 255.0f);
        float startGreen = srgbToLinear(((startColor >> 8) & 255) / 255.0f);
        float startBlue = srgbToLinear((startColor & 255) / 255.0f);
        float endRed = srgbToLinear(((endColor >> 16) & 255) / 255.0f);
        float endGreen = srgbToLinear(((endColor >> 8) & 255) / 255.0f);
        float endBlue = srgbToLinear((endColor & 255) / 255.0f);
        float alpha = af.l_2.a(((endColor >> 24) & 255) / 255.0f, startAlpha, fraction, startAlpha);
        float red = af.l_2.a(endRed, startRed, fraction, startRed);
        float green = af.l_2.a(endGreen, startGreen, fraction, startGreen);
        float blue = af.l_2.a(endBlue, startBlue, fraction, startBlue);
        float redOut = linearToSrgb(red) * 255.0f;
        float greenOut = linearToSrgb(green) * 255.0f;
        float blueOut = linearToSrgb(blue) * 255.0f;
        // Each channel is rounded and shifted back into ARGB order: alpha in bits 24 to 31, then
        // red, green and blue. An alpha of 255 makes the int negative, which is the normal packed
        // form.
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int argb = Math.round(redOut) << 16 | alphaBits | Math.round(greenOut) << 8;
        return Math.round(blueOut) | argb;
    }

    /**
     * The holder id is built from userId. When te.m_2.W is false for the full name, the full name
     * is displayed. Otherwise the msisdn is formatted internationally, and the raw msisdn is used
     * if formatting throws. Initials always come from the full name split on spaces, with a limit
     * of 3 passed to ub.t_2.g2 and each part mapped by StringLambda before joining.
     */
    public static final void bindMemberHolder(MemberSelectionEpoxyHolder_ memberSelectionEpoxyHolder_, CompanyMemberDto companyMemberDto, pb.d_2 phoneNumberUtil) {
        Intrinsics.checkNotNullParameter(companyMemberDto, "member");
        memberSelectionEpoxyHolder_.id("MemberSelection " + companyMemberDto.userId);
        String name;
        if (!te.m_2.W(companyMemberDto.fullName())) {
            name = companyMemberDto.fullName();
        } else {
            try {
                name = PhoneNumberFormatter.formatInternational(phoneNumberUtil, companyMemberDto.msisdn);
            } catch (Exception e) {
                name = companyMemberDto.msisdn;
            }
        }
        memberSelectionEpoxyHolder_.name(name);
        memberSelectionEpoxyHolder_.initials(ub.t_2.Q1(ub.t_2.g2(q_2.w0(companyMemberDto.fullName(), new String[]{" "}), 3), "", null, null, StringLambda.INSTANCE, 30));
    }

    /**
     * Tries the plain column name first, then retries with the name wrapped in backticks.
     * getColumnIndexOrThrow throws IllegalArgumentException if the quoted name is missing as well.
     */
    public static int getColumnIndexSafe(Cursor cursor, String name) {
        int columnIndex = cursor.getColumnIndex(name);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        return cursor.getColumnIndexOrThrow("`" + name + "`");
    }

    /**
     * Reads the tag map under its own lock so that a concurrent store cannot be seen half-done.
     * When no scope exists yet, a new one is built from an s1_2 job combined with af.m_2.a.F0().
     * The value returned from viewModel.f for the job key is what callers receive, not the freshly
     * built object itself.
     */
    public static final c0_2 getViewModelScope(ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<this>");
        HashMap tags = viewModel.t_3;
        Object existing;
        if (tags == null) {
            existing = null;
        } else {
            synchronized (tags) {
                existing = viewModel.t_3.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }
        }
        c0_2 coroutineScope = (c0_2) existing;
        if (coroutineScope != null) {
            return coroutineScope;
        }
        e1_2 job = new s1_2(null);
        xb.f_2 context = job.S(af.m_2.a.F0());
        return (c0_2) viewModel.f(new androidx.lifecycle.d_2(context), "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
    }

    /**
     * Static synchronized, so the two cache fields are read and written under the class lock. A
     * different application context clears the cache and recomputes it.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (appContext != null && isInstantAppCache != null && appContext == applicationContext) {
            return isInstantAppCache;
        }
        isInstantAppCache = null;

        // When i6.d_2.a() is true the package manager is asked directly. Otherwise the presence of
        // the instant-apps runtime class decides the answer: found means true, and
        // ClassNotFoundException means false.
        if (i6.d_2.a()) {
            isInstantAppCache = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                isInstantAppCache = true;
            } catch (ClassNotFoundException unused) {
                isInstantAppCache = false;
            }
        }
        appContext = applicationContext;
        return isInstantAppCache;
    }

    /**
     * Keeps every entry except null and the be.i_2.b.b marker, in list order. Each element is cast
     * to be.i_2, so an element of another type throws ClassCastException.
     */
    public static final qe.g_2 filterValidEntries(ArrayList arrayList) {
        qe.g_2 result = new qe.g_2<>();
        for (Object obj : arrayList) {
            be.i_2 entry = (be.i_2) obj;
            if (entry != null && entry != be.i_2.b.b) {
                result.add(obj);
            }
        }
        return result;
    }

    /**
     * Tries three steps in order: ie.j_2.a_2.a, then intersection approximation, then V0(false) on
     * the original type as the last fallback.
     */
    public static final b1_2 approximateCapturedType(b1_2 type, boolean approximate) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        b1_2 approximated = ie.j_2.a_2.a(type, approximate);
        if (approximated != null) {
            return approximated;
        }
        g0_2 approximatedIntersection = approximateIntersectionType(type);
        return approximatedIntersection == null ? type.V0(false) : approximatedIntersection;
    }

    /**
     * Returns null when the constructor is not an intersection or when no member type satisfies
     * y0_2.f, so callers can fall through to their next step.
     */
    public static final g0_2 approximateIntersectionType(y_2 type) {
        p0_2 constructor = type.R0();
        w_2 intersection = constructor instanceof w_2 ? (w_2) constructor : null;
        if (intersection == null) {
            return null;
        }
        Iterable supertypes = intersection.b;
        ArrayList approximatedTypes = new ArrayList<>(ub.n_2.x1(supertypes, 10));
        boolean changed = false;
        for (y_2 supertype : (Iterable<y_2>) supertypes) {
            if (y0_2.f(supertype)) {
                // Mutual recursion with approximateCapturedType. Each member type that satisfies
                // y0_2.f is approximated from its unwrapped form.
                supertype = approximateCapturedType(supertype.U0(), false);
                changed = true;
            }
            approximatedTypes.add(supertype);
        }
        w_2 approximatedIntersection = null;
        if (changed) {
            y_2 alternative = intersection.a;
            if (alternative != null && y0_2.f(alternative)) {
                alternative = approximateCapturedType(alternative.U0(), false);
            }
            approximatedTypes.isEmpty();
            // Collecting into a LinkedHashSet merges members that became equal after approximation
            // while keeping their original order.
            LinkedHashSet typeSet = new LinkedHashSet<>(approximatedTypes);
            typeSet.hashCode();
            approximatedIntersection = new w_2(typeSet);
            // The alternative type is carried over to the new intersection, approximated in the
            // same way when it satisfies y0_2.f.
            approximatedIntersection.a = alternative;
        }
        if (approximatedIntersection != null) {
            return approximatedIntersection.b();
        }
        return null;
    }

    /**
     * Returns the type itself when there are no new arguments and the annotations are the same
     * object. With no new arguments but different annotations, only the annotations are replaced.
     * Otherwise a new type is built from the annotations, the original constructor, the new
     * arguments and S0.
     */
    public static final g0_2 replaceArgumentsAndAnnotations(g0_2 type, List newArguments, uc.h newAnnotations) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Intrinsics.checkNotNullParameter(newArguments, "newArguments");
        Intrinsics.checkNotNullParameter(newAnnotations, "newAnnotations");
        return (newArguments.isEmpty() && newAnnotations == type.getAnnotations()) ? type : newArguments.isEmpty() ? type.Z0_2(newAnnotations) : z_2.e(newAnnotations, type.R0(), newArguments, type.S0(), null);
    }

    /**
     * Bits 1 and 2 of mask fill in the type's own arguments and annotations. Bit 4 reuses
     * newArguments for the upper bound. Without bit 4 the upper-bound list is null and the
     * not-null check below throws, so callers must set that bit.
     */
    public static y_2 replaceArgumentsWithDefaults$default(y_2 type, List newArguments, uc.h newAnnotations, int mask) {
        if ((mask & 1) != 0) {
            newArguments = type.Q0();
        }
        if ((mask & 2) != 0) {
            newAnnotations = type.getAnnotations();
        }
        List upperBoundArguments;
        if ((mask & 4) != 0) {
            upperBoundArguments = newArguments;
        } else {
            upperBoundArguments = null;
        }
        Intrinsics.checkNotNullParameter(type, "<this>");
        Intrinsics.checkNotNullParameter(newArguments, "newArguments");
        Intrinsics.checkNotNullParameter(newAnnotations, "newAnnotations");
        Intrinsics.checkNotNullParameter(upperBoundArguments, "newArgumentsForUpperBound");
        // Nothing is rebuilt when the arguments are empty or are the very same list and the
        // annotations are the same object. A flexible type has its lower bound u and upper bound v
        // rewritten separately and then recombined. An unwrapped kind other than these two throws.
        if ((!newArguments.isEmpty() && newArguments != type.Q0()) || newAnnotations != type.getAnnotations()) {
            b1_2 unwrapped = type.U0();
            if (unwrapped instanceof ie.s_2) {
                ie.s_2 flexibleType = (ie.s_2) unwrapped;
                type = z_2.c(replaceArgumentsAndAnnotations(flexibleType.u, newArguments, newAnnotations), replaceArgumentsAndAnnotations(flexibleType.v, upperBoundArguments, newAnnotations));
            } else if (unwrapped instanceof g0_2) {
                type = replaceArgumentsAndAnnotations((g0_2) unwrapped, newArguments, newAnnotations);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        return type;
    }

    /**
     * Fills in defaults from bits 1 and 2 of mask, then applies the three-way rule of
     * replaceArgumentsAndAnnotations.
     */
    public static g0_2 replaceArgumentsOrDefault$default(g0_2 type, List newArguments, uc.h newAnnotations, int mask) {
        if ((mask & 1) != 0) {
            newArguments = type.Q0();
        }
        if ((mask & 2) != 0) {
            newAnnotations = type.getAnnotations();
        }
        return replaceArgumentsAndAnnotations(type, newArguments, newAnnotations);
    }

    public static final void resumeWithResult(ve.l0 task, xb.d_2 continuation, boolean undispatched) {
        Object result;

        // The result is taken from the task's state: a failure from c(state) is wrapped by
        // ag.c_2.p, and otherwise the value comes from e(state).
        Object state = task.j();
        Throwable exception = task.c(state);
        if (exception != null) {
            result = ag.c_2.p(exception);
        } else {
            result = task.e(state);
        }
        y1_2 undispatchedCoroutine;
        // In the undispatched path the continuation must be an af.e_2. Its thread-context element
        // is installed with v_2.c before the delegate is resumed directly.
        if (undispatched) {
            af.e_2 dispatchedContinuation = (af.e_2) continuation;
            xb.d_2 delegate = dispatchedContinuation.x;
            Object countOrElement = dispatchedContinuation.z;
            xb.f_2 context = delegate.getContext();
            Object oldValue = v_2.c(context, countOrElement);
            if (oldValue != v_2.a_5) {
                undispatchedCoroutine = x_2.c(delegate, context, oldValue);
            } else {
                undispatchedCoroutine = null;
            }
            try {
                dispatchedContinuation.x.i(result);
                tb.k_2 unit = tb.k_2.a;
            } finally {
                // The previous thread context is restored in finally, so an exception thrown by
                // the resumed code still restores it. Restoration is skipped only when an
                // undispatched coroutine exists and its x0() returns false.
                if (undispatchedCoroutine == null || undispatchedCoroutine.x0()) {
                    v_2.a(context, oldValue);
                }
            }
        } else {
            continuation.i(result);
        }
    }

    public static final void setFragmentResult(Bundle bundle, Fragment fragment, String key) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");

        // The result is delivered immediately only when a listener is registered for the key and
        // that listener's lifecycle state passes m(STARTED). Otherwise the bundle is stored in
        // manager.k under the key.
        FragmentManager manager = fragment.t();
        FragmentManager.m_2 listener = manager.l.get(key);
        if (listener == null || !listener.t.b().m(androidx.lifecycle.k_2.c_2.STARTED)) {
            manager.k.put(key, bundle);
        } else {
            listener.c(key, bundle);
        }
        // Verbose logging runs only when FragmentManager.J(2) enables it.
        if (FragmentManager.J(2)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Setting fragment result with key ");
            sb.append(key);
            sb.append(" and result ");
            sb.append(bundle);
            Log.v("FragmentManager", sb.toString());
        }
    }

    /**
     * Bit 4 of mask forces the minimum to 1 and bit 8 forces the maximum to Integer.MAX_VALUE.
     * Because the bounds are ints and are checked before returning, the narrowing cast cannot
     * truncate a parsed value.
     */
    public static int getIntSystemProperty(String name, int defaultValue, int minValue, int maxValue, int mask) {
        return (int) getLongSystemProperty(name, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    /**
     * A SecurityException or a missing property returns defaultValue unchanged, and in that case
     * the default is not range-checked. A value that does not parse, or that falls outside
     * minValue..maxValue, throws IllegalStateException naming the property.
     */
    public static final long getLongSystemProperty(String name, long defaultValue, long minValue, long maxValue) {
        String value = null;
        try {
            value = System.getProperty(name);
        } catch (SecurityException unused) {
        }
        if (value != null) {
            ag.c_2.g(10);
            int length = value.length();
            Long parsed;
            // Parses a signed decimal long, accumulating negatively so that Long.MIN_VALUE fits
            parsing:
            {
                invalid:
                {
                    if (length != 0) {
                        char first = value.charAt(0);
                        long limit = -9223372036854775807L;
                        int index;
                        boolean negative;
                        // A first character for which h.g(first, 48) is negative must be a sign. A
                        // lone sign, or any other leading character below '0', is rejected.
                        if (h.g(first, 48) < 0) {
                            if (length == 1) {
                                break invalid;
                            }
                            if (first == '-') {
                                limit = Long.MIN_VALUE;
                                index = 1;
                                negative = true;
                            } else if (first == '+') {
                                index = 1;
                                negative = false;
                            } else {
                                break invalid;
                            }
                        } else {
                            index = 0;
                            negative = false;
                        }
                        // For example "123" accumulates 0, -1, -12, -123 and is negated to 123,
                        // while "-9223372036854775808" ends exactly at Long.MIN_VALUE and is kept
                        // as it is.
                        long accumulated = 0L;
                        long limitBeforeMultiply = -256204778801521550L;
                        while (true) {
                            if (index >= length) {
                                parsed = negative ? accumulated : -accumulated;
                                break parsing;
                            }
                            int digit = Character.digit((int) value.charAt(index), 10);
                            if (digit < 0) {
                                break;
                            }
                            // The first time accumulated drops below the current threshold, the
                            // threshold is replaced by limit / 10 and tested again. A second
                            // crossing means the next multiply by ten would overflow, so parsing
                            // stops.
                            if (accumulated < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -256204778801521550L) {
                                    break;
                                }
                                limitBeforeMultiply = limit / 10;
                                if (accumulated < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            long multiplied = accumulated * 10;
                            long digitValue = digit;
                            // Checks that subtracting the digit would not pass the limit, which
                            // catches the last-digit overflow that the multiply check misses.
                            if (multiplied < limit + digitValue) {
                                break;
                            }
                            accumulated = multiplied - digitValue;
                            index++;
                        }
                    }
                }
                parsed = null;
            }
            if (parsed == null) {
                throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
            }
            defaultValue = parsed;
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                throw new IllegalStateException("System property '" + name + "' should be in range " + minValue + ".." + maxValue
                        + ", but is '" + defaultValue + "'");
            }
        }
        return defaultValue;
    }

    /**
     * When min exceeds max, any value below min still returns min; for example clamp(5, 10, 0)
     * gives 10.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    @Override
    public Object D(t8.s_2 container) {
        // Builds an ha.k_2 from the Context that the container resolves with b(Context.class).
        return new ha.k_2(container.b(Context.class));
    }

    @Override
    public Object a() {
        List ignored = l2_2.a;
        return z8_2.u.a().c();
    }

    @Override
    public Object i() {
        // Returns a new, empty, insertion-ordered set on every call, so no state is shared between
        // callers.
        return new LinkedHashSet<>();
    }


}
