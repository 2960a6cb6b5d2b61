/*
 * Holds two objects whose meaning depends on the constructor used. Built from a k0_2 and a String,
 * a() calls o on it with that string and the value. Built from a tag and a prefix, prefixName
 * prepends the prefix. Built from an ed.f_2 module, resolveClass finds a class descriptor for a
 * Java class, walking up its outer classes recursively. The other constructors store their
 * arguments, or a set copied from w.e_2's a.
 */
package app.platform.compat;

import androidx.fragment.app.k0_2;

import be.k_2;

import cd.h$a;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import fd.m_2;
import fd.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import u6.p_2;
import u6.v0;
import u6.z_2;

import kotlin.collections.CollectionsKt;

import zc.q_2;

public final class ClassResolver implements z_2 {

    public final Object primary;
    public final Object secondary;

    public ClassResolver(ed.f_2 module) {
        h$a target = cd.h.a;
        this.primary = module;
        this.secondary = target;
    }

    @Override
    public final k0_2 a(p_2 value) {
        ((k0_2) this.primary).o((String) this.secondary, value);
        return (k0_2) this.primary;
    }

    public final tc.e_2 resolveClass(id.g_2 javaClass) {
        final rd.b fqName = javaClass.e();
        if (fqName != null) {
            javaClass.O();
        }
        final q_2 outerClass = javaClass.u();
        if (outerClass == null) {
            if (fqName == null) {
                return null;
            }
            final m_2 packageFragment;
            // Top-level classes are looked up in the first package fragment the module returns for
            // fqName.e(); if there is no fragment, the result is null.
            if ((packageFragment = CollectionsKt.firstOrNull(((ed.f_2) this.primary).a(fqName.e()))) != null) {
                final n_2 scope = packageFragment.B.d;
                return scope.v(javaClass.getName(), javaClass);
            }
            return null;
        } else {
            // Nested classes are looked up in the scope of their outer class.
            final tc.e_2 resolveClass = this.resolveClass(outerClass);
            k_2 memberScope;
            // A null at any step, whether an unresolved outer class or a missing member scope,
            // ends in null.
            if (resolveClass == null) {
                memberScope = null;
            } else {
                memberScope = resolveClass.D0();
            }
            tc.g_2 classifier;
            if (memberScope == null) {
                classifier = null;
            } else {
                classifier = memberScope.f(javaClass.getName(), ad.c_2.FROM_JAVA_LOADER);
            }
            // A classifier found by name that is not a tc.e_2 also yields null.
            if (classifier instanceof tc.e_2) {
                return (tc.e_2) classifier;
            }
            return null;
        }
    }

    public final String prefixName(final String s) {
        final String s2 = (String) this.secondary;
        // Example: secondary "Cam:" and s "open" give "Cam:open"; a null prefix returns s
        // unchanged.
        if (s2 == null) {
            return s;
        }
        return s2.concat(s);
    }

    public ClassResolver(final String s, String value) {
        // A 24-character tag throws; 23 characters is the longest accepted.
        if (s.length() > 23) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", s, 23));
        }
        this.primary = s;
        // An empty or null value is stored as null, so prefixName later returns its input
        // unchanged.
        if (value != null && value.length() > 0) {
            this.secondary = value;
        } else {
            this.secondary = null;
        }
    }

    public ClassResolver(final w.e_2 primary) {
        this.primary = primary;
        Set<Object> set;
        if (primary != null) {
            // Copies primary.a into a new HashSet, dropping duplicates; a null primary gives an
            // empty set.
            set = new HashSet<Object>(new ArrayList<Object>(primary.a));
        } else {
            set = Collections.emptySet();
        }
        this.secondary = set;
    }

    public ClassResolver(final k0_2 primary, final String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public ClassResolver(final AppMeasurementDynamiteService anotherObject, final v0 primary) {
        this.secondary = anotherObject;
        this.primary = primary;
    }
}
