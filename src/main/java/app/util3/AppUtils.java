/*
 * Collects stateless helpers in four groups. The first maps Kotlin types to JVM signatures and
 * internal names. The second validates and escapes byte data as UTF-8. The third covers Android
 * view elevation, contexts and intents, and the fourth formats phone numbers. Type mapping centres
 * on mapKotlinType, which recurses into itself for suspend functions, intersections, arrays,
 * inline classes, type parameters and aliases, and calls makeFlexible, getRepresentativeUpperBound
 * and getJvmInternalName along the way. isInlineClassType and isInlineTypeParameter call each
 * other through getRepresentativeUpperBound. findUtf8ErrorIndex hands an incomplete final sequence
 * to decodeUtf8Trailing. The class also implements four callback interfaces through instance
 * methods that keep no fields.
 */
package app.util3;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;

import app.camera.StateLabels;
import app.camera.StringHelpers;
import app.di.AppContainer;
import app.http.HTTPRPCRequestHandler;
import app.model2.DashboardDestinations;
import app.serial.PhoneUtils;
import app.util.CommonUtils;

import annotations.Annotations;

import builtins.BuiltInNames;
import builtins.BuiltIns;
import builtins.PrimitiveTypeName;
import builtins.StandardNames;

import checker.ClassicTypeSystem;

import collections.ArrayWrapper;
import collections.CollectionUtil;
import collections.ListUtils;
import collections.SetHelpers;

import components.HandlerProvider;
import components.HandlerSpec;

import config.ConfigValuesProvider;
import config.ImageLoaders;
import config.ListConstants;

import coroutines.Continuation;

import descriptorimpl.AnnotationSet;

import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.ModuleDescriptor;
import descriptors.PackageFragmentDescriptor;
import descriptors.TypeAliasDescriptor;
import descriptors.TypeParameterDescriptor;

import elevation.ShadowConfig;

import functions.Function1;
import functions.GenericTypeWriter;

import inlineclasses.InlineClasses;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

import javaload.JvmAnnotationNames;

import jvm.JvmSignature;
import jvm.KotlinClass;
import jvm.KotlinClassFinder;
import jvm.TypeMappingConfig;
import jvm.TypeMappingMode;

import jvmnames.JvmClassMapping;
import jvmnames.JvmClassName;

import kotlin.NoWhenBranchMatchedException;

import lists.ListBuilders;

import lookup.LookupLocation;

import mapping.SpecialTypeMappings;

import maps.SortedMapFactory;

import me.direct4.business.R;

import util.FragmentNavigation;

import net.HttpRequest;
import net.HttpResponse;
import net.ResponseListener;

import proto.ByteString;

import reflect.ArityHolder;

import resolve.ClassNames;

import kotlin.jvm.internal.Intrinsics;

import scopes.MemberScope;
import scopes.NamesProvider;

import shape.ComplexStrategy;
import shape.ShadowDrawable;
import shape.SimpleStrategy;

import strings.StringUtils;

import text.filter.ClassId;
import text.filter.FqName;
import text.filter.Name;
import text.filter.SpecialNames;
import text.filter.UnsafeFqName;

import typeutil.TypeArguments;

import types.ErrorUtils;
import types.FlexibleType;
import types.IntersectionTypeConstructor;
import types.KotlinType;
import types.KotlinTypeFactory;
import types.SimpleType;
import types.StarProjectionImpl;
import types.TypeConstructor;
import types.TypeProjection;
import types.TypeProjectionImpl;
import types.TypeUtils;
import types.UnwrappedKotlinType;
import types.Variance;
import types.system.TypeProvider;
import types.system.TypeSystem;

import view.ViewCompatHelper;
import view.ViewPropertyValue;

import writers.TypeWriters;

/**
 * The helpers are static and read no instance state, and the instance methods at the end also hold
 * no fields, so any instance behaves the same as any other.
 */
public final class AppUtils implements ConfigValuesProvider, HandlerProvider, ResponseListener, SortedMapFactory {
  public static final AppUtils INSTANCE = new AppUtils();

  /**
   * A second, separate instance of the same stateless object, so it behaves exactly like INSTANCE.
   */
  public static final AppUtils ALTERNATE_INSTANCE = new AppUtils();

  /**
   * Attribute id arrays: any code that reads styled attributes by position relies on this order,
   * so index 0 here is implementationMode and index 1 is scaleType.
   */
  public static final int[] SCALE_ATTRS = new int[]{R.attr.implementationMode, R.attr.scaleType};

  public static final int[] INTENT_FILTER_ATTRS = new int[]{
    android.R.attr.name,
    R.attr.action,
    R.attr.data,
    R.attr.dataPattern,
    R.attr.targetPackage
  };

  public static final int[] NAV_GRAPH_ATTRS = new int[]{R.attr.navGraph};

  public static final int[] GRAPH_ATTRS = new int[]{R.attr.graph};

  /**
   * A shared zero-length array; it has no elements that a caller could change.
   */
  public static final Continuation[] EMPTY_DESCRIPTORS = new Continuation[0];

  /**
   * Rewrites every type argument of a generic type as a star projection, so List<String> comes out
   * as List<*>. A flexible type has its lower and upper bounds rewritten separately and then
   * rejoined. A simple type is rewritten directly. Any other unwrapped kind throws
   * NoWhenBranchMatchedException.
   */
  public static final UnwrappedKotlinType makeFlexible(KotlinType type) {
    Intrinsics.checkNotNullParameter(type, "<this>");
    UnwrappedKotlinType unwrapped = type.unwrap();
    UnwrappedKotlinType unwrapTypePreservingFlexibility;
    if (unwrapped instanceof FlexibleType) {
      FlexibleType flexibleType = (FlexibleType) unwrapped;
      SimpleType lower = flexibleType.lowerBound;
      // Types whose constructor has no parameters, or no declaring classifier, keep their bound as
      // it is.
      if (!lower.getConstructor().getParameters().isEmpty() && lower.getConstructor().getDeclarationDescriptor() != null) {
        Iterable parameters = lower.getConstructor().getParameters();
        Intrinsics.checkNotNullExpressionValue(parameters, "constructor.parameters");
        ArrayList starProjections = new ArrayList<>(ListUtils.collectionSizeOrDefault(parameters, 10));
        for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
          // One star projection per declared parameter, in declaration order, so the new argument
          // list matches the parameter list in length.
          starProjections.add(new StarProjectionImpl(parameter));
        }
        lower = TypeArguments.replaceArgumentsOrDefault(lower, starProjections, null, 2);
      }
      SimpleType upper = flexibleType.upperBound;
      if (!upper.getConstructor().getParameters().isEmpty() && upper.getConstructor().getDeclarationDescriptor() != null) {
        Iterable parameters = upper.getConstructor().getParameters();
        Intrinsics.checkNotNullExpressionValue(parameters, "constructor.parameters");
        ArrayList starProjections = new ArrayList<>(ListUtils.collectionSizeOrDefault(parameters, 10));
        for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
          starProjections.add(new StarProjectionImpl(parameter));
        }
        upper = TypeArguments.replaceArgumentsOrDefault(upper, starProjections, null, 2);
      }
      unwrapTypePreservingFlexibility = KotlinTypeFactory.flexibleType(lower, upper);
    } else {
      if (!(unwrapped instanceof SimpleType)) {
        throw new NoWhenBranchMatchedException();
      }
      SimpleType simpleType = (SimpleType) unwrapped;
      unwrapTypePreservingFlexibility = simpleType;
      if (!unwrapTypePreservingFlexibility.getConstructor().getParameters().isEmpty() && unwrapTypePreservingFlexibility.getConstructor().getDeclarationDescriptor() != null) {
        Iterable parameters = unwrapTypePreservingFlexibility.getConstructor().getParameters();
        Intrinsics.checkNotNullExpressionValue(parameters, "constructor.parameters");
        ArrayList starProjections = new ArrayList<>(ListUtils.collectionSizeOrDefault(parameters, 10));
        for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
          starProjections.add(new StarProjectionImpl(parameter));
        }
        unwrapTypePreservingFlexibility = TypeArguments.replaceArgumentsOrDefault(simpleType, starProjections, null, 2);
      }
    }
    // Both the rewritten type and the original unwrapped type go to the helper, so it can carry
    // data from the original onto the result.
    return DashboardDestinations.withAbbreviationOf(unwrapTypePreservingFlexibility, unwrapped);
  }

  /**
   * Returns true when the classifier is an inline class whose class name differs from
   * BuiltInNames.TARGET_NAME, or when the type is a type parameter whose representative upper
   * bound passes this same test. A null classifier leaves bool null, so only the type-parameter
   * check can then return true.
   */
  public static final boolean isInlineClassType(KotlinType type) {
    Boolean bool;
    ClassifierDescriptor declarationDescriptor = type.getConstructor().getDeclarationDescriptor();
    if (declarationDescriptor == null) {
      bool = null;
    } else {
      bool = Boolean.valueOf(InlineClasses.isInlineClass(declarationDescriptor) && !Intrinsics.areEqual(ClassNames.getKotlinClassName((ClassDescriptor) declarationDescriptor), BuiltInNames.TARGET_NAME));
    }
    // areEqual against TRUE treats the null case as false without unboxing it.
    return Intrinsics.areEqual(bool, Boolean.TRUE) || isInlineTypeParameter(type);
  }

  /**
   * First looks up the short name in the parent package's scope. If that yields no class, it
   * resolves the parent itself as a class and searches that class's inner classes. For
   * a.b.Outer.Inner, package a.b.Outer has no Inner, so a.b.Outer is found in package a.b and
   * Inner is then found in its inner scope. The recursion ends at the root name, which returns
   * null.
   */
  public static final ClassDescriptor findClassByFqName(ModuleDescriptor module, FqName fqName) {
    LookupLocation location = LookupLocation.FROM_BUILTINS;
    Intrinsics.checkNotNullParameter(module, "<this>");
    Intrinsics.checkNotNullParameter(fqName, "fqName");
    if (fqName.isRoot()) {
      return null;
    }
    FqName parent = fqName.parent();
    Intrinsics.checkNotNullExpressionValue(parent, "fqName.parent()");
    MemberScope memberScope = module.getPackage(parent).getMemberScope();
    Name shortName = fqName.shortName();
    Intrinsics.checkNotNullExpressionValue(shortName, "fqName.shortName()");
    ClassifierDescriptor contributedClassifier = memberScope.getContributedClassifier(shortName, location);
    ClassDescriptor classDescriptor = contributedClassifier instanceof ClassDescriptor ? (ClassDescriptor) contributedClassifier : null;
    if (classDescriptor == null) {
      // Fall back to looking the name up as an inner class of the parent
      FqName parent2 = fqName.parent();
      Intrinsics.checkNotNullExpressionValue(parent2, "fqName.parent()");
      ClassDescriptor outerClass = findClassByFqName(module, parent2);
      MemberScope innerScope;
      ClassifierDescriptor innerClassifier;
      if (outerClass != null && (innerScope = outerClass.getUnsubstitutedInnerClassesScope()) != null) {
        Name shortName2 = fqName.shortName();
        Intrinsics.checkNotNullExpressionValue(shortName2, "fqName.shortName()");
        innerClassifier = innerScope.getContributedClassifier(shortName2, location);
      } else {
        innerClassifier = null;
      }
      return innerClassifier instanceof ClassDescriptor ? (ClassDescriptor) innerClassifier : null;
    }
    return classDescriptor;
  }

  /**
   * Does nothing unless the view background is a ShadowDrawable.
   */
  public static void applyElevation(View view, float elevation) {
    Drawable background = view.getBackground();
    if (background instanceof ShadowDrawable) {
      ((ShadowDrawable) background).setElevation(elevation);
    }
  }

  public static void updateElevation(View view) {
    Drawable background = view.getBackground();
    if (background instanceof ShadowDrawable) {
      updateParentElevation(view, (ShadowDrawable) background);
    }
  }

  /**
   * Works only when the drawable's shadow config is present and enabled. It adds up the elevation
   * of every View ancestor and stops at the first parent that is not a View. Ancestors at 2 and 4
   * give 6. The drawable is refreshed only when that sum differs from the stored value, so
   * repeated calls with an unchanged hierarchy do no redraw work.
   */
  public static void updateParentElevation(View view, ShadowDrawable backgroundDrawable) {
    ShadowConfig tmpShadowConfig = backgroundDrawable.state.enabled;
    if (tmpShadowConfig != null && tmpShadowConfig.enabled) {
      ViewParent parent = view.getParent();
      float parentElevation = 0.0f;
      // Sum the elevations of all ancestor views
      for (; parent instanceof View; parent = parent.getParent()) {
        View parentView = (View) parent;
        WeakHashMap<View, ViewPropertyValue> propertyMap = ViewCompatHelper.propertyMap;
        parentElevation += ViewCompatHelper.Impl.getElevation(parentView);
      }
      ShadowDrawable.State state = backgroundDrawable.state;
      if (state.parentElevation != parentElevation) {
        state.parentElevation = parentElevation;
        backgroundDrawable.refresh();
      }
    }
  }

  public static final String normalizePhoneNumber(String phoneNumber) {
    Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
    // The plus sign becomes "00" first, then spaces are removed, so "+1 234" becomes "001234".
    return StringUtils.replace(StringUtils.replace(phoneNumber, "+", "00"), " ", "", false);
  }

  /**
   * Passing false to Class.forName loads the class without running its static initializers. Only
   * ClassNotFoundException is swallowed into a null result; other errors from loading still
   * propagate.
   */
  public static final Class loadClassOrNull(ClassLoader loader, String fqName) {
    Intrinsics.checkNotNullParameter(loader, "<this>");
    Intrinsics.checkNotNullParameter(fqName, "fqName");
    Class loadedClass = null;
    try {
      loadedClass = Class.forName(fqName, false, loader);
    } catch (ClassNotFoundException e) {
    }
    return loadedClass;
  }

  // Escapes non-printable bytes as octal sequences
  public static String escapeToString(ByteString bytes) {
    // The capacity is only a starting guess: an octal escape takes four characters, so the output
    // can grow to four times the input size.
    StringBuilder out = new StringBuilder(bytes.size());
    for (int i = 0; i < bytes.size(); i++) {
      byte b = bytes.byteAt(i);
      // Bytes 34, 39 and 92 are the ASCII codes for double quote, apostrophe and backslash, and
      // each gets a backslash escape.
      if (b == 34) {
        out.append("\\\"");
      } else if (b == 39) {
        out.append("\\'");
      } else if (b == 92) {
        out.append("\\\\");
      } else {
        switch (b) {
          case 7: {
            out.append("\\a");
            break;
          }
          case 8: {
            out.append("\\b");
            break;
          }
          case 9: {
            out.append("\\t");
            break;
          }
          case 10: {
            out.append("\\n");
            break;
          }
          case 11: {
            out.append("\\v");
            break;
          }
          case 12: {
            out.append("\\f");
            break;
          }
          case 13: {
            out.append("\\r");
            break;
          }
          default: {
            // Printable ASCII is copied through. Bytes are signed, so values 0x80 to 0xFF arrive
            // negative and fall into the octal branch below.
            if (b >= 32 && b <= 126) {
              out.append((char) b);
              break;
            }
            out.append('\\');
            // Writes three octal digits, with 48 being '0'. The sign-extended int is shifted and
            // masked, so byte 0xFF (-1) gives 3, 7, 7, that is "\377", and byte 0 gives "\000".
            out.append((char) ((b >>> 6 & 3) + 48));
            out.append((char) ((b >>> 3 & 7) + 48));
            out.append((char) ((b & 7) + 48));
            break;
          }
        }
      }
    }
    return out.toString();
  }

  public static final FqName childFqName(UnsafeFqName parent, String name) {
    // Appends name as an identifier segment and converts the result to the checked FqName form.
    FqName child = parent.child(Name.identifier(name)).toSafe();
    Intrinsics.checkNotNullExpressionValue(child, "child(Name.identifier(name)).toSafe()");
    return child;
  }

  /**
   * Compares size bytes starting at each offset. A size of zero returns true. Ranges that run past
   * either array throw ArrayIndexOutOfBoundsException from the array access itself.
   */
  public static final boolean rangeEquals(int aOffset, int bOffset, byte[] a, int size, byte[] b) {
    Intrinsics.checkNotNullParameter(a, "a");
    Intrinsics.checkNotNullParameter(b, "b");
    for (int i = 0; i < size; i++) {
      if (a[i + aOffset] != b[i + bOffset]) {
        return false;
      }
    }
    return true;
  }

  public static final TypeProjectionImpl wrapInTypeProjection(KotlinType type) {
    Intrinsics.checkNotNullParameter(type, "<this>");
    return new TypeProjectionImpl(type);
  }

  public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
    // OR-ing offset and byteCount has its sign bit set when either is negative. Testing size -
    // offset rather than offset + byteCount avoids overflow. For size 10, offset 8 and byteCount
    // 3, 2 < 3 throws.
    if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
      throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
    }
  }

  /**
   * Builds a slash-separated JVM internal name. Package segments are joined with '/' and nested
   * classes with '$', by recursing on the containing class. For Inner inside Outer in package a.b,
   * the result is "a/b/Outer$Inner". A class in the root package gets only its simple name. A
   * special or null name is replaced by SAFE_IDENTIFIER_FOR_NO_NAME. A container that is neither a
   * package fragment nor a class throws IllegalArgumentException.
   */
  public static final String getJvmInternalName(ClassDescriptor klass, TypeMappingConfig typeMappingConfiguration) {
    Intrinsics.checkNotNullParameter(klass, "klass");
    Intrinsics.checkNotNullParameter(typeMappingConfiguration, "typeMappingConfiguration");
    typeMappingConfiguration.getPredefinedInternalName(klass);
    DeclarationDescriptor container = klass.getContainingDeclaration();
    Intrinsics.checkNotNullExpressionValue(container, "klass.containingDeclaration");
    Name name = klass.getName();
    if (name != null) {
      Name noNameProvided = SpecialNames.NO_NAME_PROVIDED;
      if (name.isSpecial) {
        name = SpecialNames.SAFE_IDENTIFIER_FOR_NO_NAME;
      }
    } else {
      name = SpecialNames.SAFE_IDENTIFIER_FOR_NO_NAME;
    }
    ClassDescriptor containingClass = null;
    if (name == null) {
      SpecialNames.throwIllegalArgument(0);
      throw null;
    }
    String simpleName = name.getIdentifier();
    Intrinsics.checkNotNullExpressionValue(simpleName, "safeIdentifier(klass.name).identifier");
    if (container instanceof PackageFragmentDescriptor) {
      FqName fqName = ((PackageFragmentDescriptor) container).getFqName();
      if (!fqName.isRoot()) {
        String fqNameString = fqName.asString();
        Intrinsics.checkNotNullExpressionValue(fqNameString, "fqName.asString()");
        simpleName = StringUtils.replace(fqNameString, '.', '/') + "/" + simpleName;
      }
      return simpleName;
    }
    if (container instanceof ClassDescriptor) {
      containingClass = (ClassDescriptor) container;
    }
    if (containingClass == null) {
      throw new IllegalArgumentException("Unexpected container: " + container + " for " + klass);
    }
    typeMappingConfiguration.getPredefinedContainerName(containingClass);
    return getJvmInternalName(containingClass, typeMappingConfiguration) + "$" + simpleName;
  }

  public static final boolean containsTypeMatching(KotlinType type, Function1 predicate) {
    Intrinsics.checkNotNullParameter(type, "<this>");
    Intrinsics.checkNotNullParameter(predicate, "predicate");
    return TypeUtils.contains(type, predicate);
  }

  /**
   * Type 1 gives ComplexStrategy; 0 and every other value, negative ones included, give
   * SimpleStrategy.
   */
  public static CommonUtils createStrategy(int type) {
    switch (type) {
      case 0: {
        return new SimpleStrategy();
      }
      case 1: {
        return new ComplexStrategy();
      }
      default: {
        return new SimpleStrategy();
      }
    }
  }

  public static final TypeProjectionImpl createTypeProjection(KotlinType type, Variance projectionKind, TypeParameterDescriptor typeParameter) {
    Intrinsics.checkNotNullParameter(type, "type");
    // The use-site kind drops to INVARIANT when it equals the parameter's declared variance, so
    // out on an out parameter is stored as INVARIANT while in stays in. With no type parameter, a
    // non-null projectionKind is kept as given.
    return new TypeProjectionImpl(type, (typeParameter == null ? null : typeParameter.getVariance()) == projectionKind ? Variance.INVARIANT : projectionKind);
  }

  public static final KotlinClass findKotlinClass(KotlinClassFinder finder, ClassId classId) {
    Intrinsics.checkNotNullParameter(finder, "<this>");
    Intrinsics.checkNotNullParameter(classId, "classId");
    KotlinClassFinder.LookupResult.Found found = finder.findClass(classId);
    // Returns null when the finder reports no match.
    return found == null ? null : found.kotlinClass;
  }

  /**
   * Unions the function names of all providers; an empty iterable gives an empty set. A single
   * null name set from any provider makes the whole result null and discards the names already
   * gathered.
   */
  public static final HashSet collectDeclaredNames(Iterable providers) {
    HashSet declaredNames = new HashSet<>();
    for (NamesProvider namesProvider : (Iterable<NamesProvider>) providers) {
      Set<Name> functionNames = namesProvider.getFunctionNames();
      if (functionNames == null) {
        declaredNames = null;
        break;
      }
      SetHelpers.addAllNames(functionNames, declaredNames);
    }
    return declaredNames;
  }

  public static final String formatInternational(PhoneUtils phoneUtils, String msisdn) {
    String tmpResult;
    Intrinsics.checkNotNullParameter(phoneUtils, "<this>");
    Intrinsics.checkNotNullParameter(msisdn, "msisdn");
    try {
      // Reverses normalizePhoneNumber by turning "00" back into "+" with the same replace helper,
      // then parses and reformats the number. Any exception while parsing or formatting returns
      // the replaced string unformatted instead.
      tmpResult = phoneUtils.formatNumber(phoneUtils.parse(StringUtils.replace(msisdn, "00", "+"), "ZZ"), 2);
      Intrinsics.checkNotNullExpressionValue(tmpResult, "{\n    val phoneNumber = \u2026Format.INTERNATIONAL)\n  }");
    } catch (Exception e) {
      tmpResult = StringUtils.replace(msisdn, "00", "+");
    }
    return tmpResult;
  }

  /**
   * Application is itself a ContextWrapper, so the first check returns it directly. Otherwise the
   * code follows base contexts until it reaches an Application. A null base or a non-wrapper
   * context ends the chain with IllegalStateException.
   */
  public static Application getApplication(Context context) {
    if (context instanceof Application) {
      return (Application) context;
    }

    Context c = context;
    while (true) {
      if (!(c instanceof ContextWrapper)) {
        throw new IllegalStateException("Could not find an Application in the given context: " + context);
      }

      c = ((ContextWrapper) c).getBaseContext();
      if (c instanceof Application) {
        return (Application) c;
      }
    }
  }

  public static final int getParameterCount(ArityHolder function) {
    Intrinsics.checkNotNullParameter(function, "$this$arity");
    return function.getValues().size();
  }

  public static final BuiltIns getBuiltIns(KotlinType type) {
    Intrinsics.checkNotNullParameter(type, "<this>");
    BuiltIns builtIns = type.getConstructor().getBuiltIns();
    Intrinsics.checkNotNullExpressionValue(builtIns, "constructor.builtIns");
    return builtIns;
  }

  /**
   * Picks the first upper bound whose classifier is a class with a kind other than 2 or 5. When no
   * bound qualifies, it falls back to the first declared bound.
   */
  public static final KotlinType getRepresentativeUpperBound(TypeParameterDescriptor typeParameter) {
    Collection upperBounds = typeParameter.getUpperBounds();
    Intrinsics.checkNotNullExpressionValue(upperBounds, "upperBounds");
    upperBounds.isEmpty();
    Iterable upperBoundsIterable = typeParameter.getUpperBounds();
    Intrinsics.checkNotNullExpressionValue(upperBoundsIterable, "upperBounds");
    Iterator iterator = upperBoundsIterable.iterator();
    Object found = null;
    // First bound whose classifier is a class of kind other than 2 or 5
    while (iterator.hasNext()) {
      Object candidate = iterator.next();
      ClassifierDescriptor classifier = ((KotlinType) candidate).getConstructor().getDeclarationDescriptor();
      ClassDescriptor classDescriptor = classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : null;
      if (classDescriptor != null && classDescriptor.getKind() != 2 && classDescriptor.getKind() != 5) {
        found = candidate;
        break;
      }
    }
    KotlinType bound = (KotlinType) found;
    if (bound == null) {
      List<KotlinType> allUpperBounds = typeParameter.getUpperBounds();
      Intrinsics.checkNotNullExpressionValue(allUpperBounds, "upperBounds");
      Object first = CollectionUtil.first(allUpperBounds);
      Intrinsics.checkNotNullExpressionValue(first, "upperBounds.first()");
      bound = (KotlinType) first;
    }
    return bound;
  }

  /**
   * Handles a multi-byte sequence whose lead byte sits at pos - 1 but which the range cuts short,
   * with zero, one or two bytes remaining. It returns -1 when the lead is above -12 (0xF4, the
   * highest valid lead) or when a remaining byte is above -65 (0xBF, so not a continuation byte).
   * Otherwise it packs the lead byte into the low byte of an int with the available continuation
   * bytes above it.
   */
  public static int decodeUtf8Trailing(int pos, int limit, byte[] data) {
    byte b0 = data[pos - 1];
    int byteCount = limit - pos;
    switch (byteCount) {
      case 0: {
        return b0 > -12 ? -1 : (int) b0;
      }
      case 1: {
        byte bx = data[pos];
        if (b0 <= -12 && bx <= -65) {
          // Sign extension cancels in the XOR. Lead -32 (0xE0) with -96 (0xA0) gives 0xFFFFFFE0 ^
          // 0xFFFFA000 = 0x5FE0, a positive value that cannot be confused with -1 or 0.
          return (b0 ^ bx << 8) & 0xFFFFFFFF;
        }

        return -1;
      }
      case 2: {
        byte bx = data[pos];
        byte b1 = data[pos + 1];
        if (b0 <= -12 && bx <= -65 && b1 <= -65) {
          return (b0 ^ bx << 8 ^ b1 << 16) & 0xFFFFFFFF;
        }

        return -1;
      }
      default: {
        // Callers pass this only when fewer than three bytes follow the lead, so other counts do
        // not occur.
        throw new AssertionError();
      }
    }
  }

  /**
   * Non-type-parameter types return false. A type parameter is judged by its representative upper
   * bound, which recurses back through isInlineClassType.
   */
  public static final boolean isInlineTypeParameter(KotlinType type) {
    ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
    TypeParameterDescriptor typeParameter = classifier instanceof TypeParameterDescriptor ? (TypeParameterDescriptor) classifier : null;
    if (typeParameter == null) {
      return false;
    }
    return isInlineClassType(getRepresentativeUpperBound(typeParameter));
  }

  public static final ArrayWrapper asArrayWrapper(Object[] array) {
    Intrinsics.checkNotNullParameter(array, "array");
    return new ArrayWrapper(array);
  }

  /**
   * Maps a Kotlin type to a JVM signature object, hands it to writeGenericType and returns it. The
   * code first tries a direct signature for primitives, primitive arrays and class ids known to
   * SpecialTypeMappings. When none applies, it works from the classifier descriptor. The mode
   * passed in is reused unchanged for every recursive call unless a branch builds or selects
   * another.
   */
  public static final Object mapKotlinType(KotlinType kotlinType, TypeMappingMode mode, GenericTypeWriter writeGenericType) {
    TypeMappingMode defaultMode = mode;
    FragmentNavigation factory = FragmentNavigation.FACTORY;
    ImageLoaders typeMappingConfiguration = ImageLoaders.INSTANCE;
    Intrinsics.checkNotNullParameter(kotlinType, "kotlinType");
    Intrinsics.checkNotNullParameter(writeGenericType, "writeGenericType");
    if (CommonUtils.isSuspendFunctionType(kotlinType)) {
      // Map a suspend function type to a plain function type with a continuation parameter
      AnnotationSet continuationDescriptor = StandardNames.DEFAULT;
      CommonUtils.isSuspendFunctionType(kotlinType);
      BuiltIns builtIns = getBuiltIns(kotlinType);
      Annotations annotations = kotlinType.getAnnotations();
      KotlinType receiverType = CommonUtils.getExtensionReceiverType(kotlinType);
      Iterable parameterTypes = CommonUtils.getParameterTypes(kotlinType);
      ArrayList types = new ArrayList<>(ListUtils.collectionSizeOrDefault(parameterTypes, 10));
      for (TypeProjection projection : (Iterable<TypeProjection>) parameterTypes) {
        types.add(projection.getType());
      }
      Annotations.Companion.Empty emptyAnnotations = Annotations.Companion.EMPTY;
      TypeConstructor continuationConstructor = StandardNames.DEFAULT.getDefaultType();
      CommonUtils.isFunctionType(kotlinType);
      // Function types keep the return type as their last argument. So suspend (Int) -> String
      // becomes (Int, Continuation<String>) -> Any?, and the original nullability is preserved.
      KotlinType returnType = CollectionUtil.last(kotlinType.getArguments()).getType();
      Intrinsics.checkNotNullExpressionValue(returnType, "arguments.last().type");
      ArrayList parameters = new ArrayList<>(types);
      parameters.add(KotlinTypeFactory.createSimpleType(emptyAnnotations, continuationConstructor, ListBuilders.listOf(wrapInTypeProjection(returnType)), false, null));
      SimpleType nullableAnyType = getBuiltIns(kotlinType).getNullableAnyType();
      Intrinsics.checkNotNullExpressionValue(nullableAnyType, "suspendFunType.builtIns.nullableAnyType");
      return mapKotlinType(CommonUtils.createFunctionType(builtIns, annotations, receiverType, parameters, nullableAnyType, false).withNullability(kotlinType.isMarkedNullable()), mode, writeGenericType);
    }
    FragmentNavigation typeSystem = FragmentNavigation.DEFAULT;
    TypeProvider typeConstructor = TypeSystem.DefaultImpls.getProvider(typeSystem, kotlinType);
    JvmSignature signatureType;
    // Direct mapping is tried in order: a primitive class, then the classifier named arrayElement
    // here, then a class id that SpecialTypeMappings can map. Any miss leaves signatureType null
    // for the descriptor path.
    if (ClassicTypeSystem.Helper.isEnhanced(typeSystem, typeConstructor)) {
      PrimitiveTypeName primitive = ClassicTypeSystem.Helper.getPrimitiveClass(typeSystem, typeConstructor);
      if (primitive != null) {
        JvmSignature.JvmPrimitiveType jvm = factory.mapToPrimitive(primitive);
        signatureType = jvm;
        boolean needsBoxing;
        // A primitive becomes its wrapper class when the type is nullable or carries the
        // enhanced-nullability annotation; otherwise it stays primitive.
        if (!kotlinType.isMarkedNullable()) {
          FqName enhancedNullability = JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION;
          Intrinsics.checkNotNullExpressionValue(enhancedNullability, "ENHANCED_NULLABILITY_ANNOTATION");
          needsBoxing = ClassicTypeSystem.Helper.hasAnnotation(typeSystem, kotlinType, enhancedNullability);
        } else {
          needsBoxing = true;
        }
        Intrinsics.checkNotNullParameter(signatureType, "possiblyPrimitiveType");
        // Boxing swaps the primitive for its wrapper class, turning dots into slashes
        // (java.lang.Integer becomes java/lang/Integer). A primitive with no class id stays
        // primitive.
        if (needsBoxing) {
          JvmClassName jvmPrimitiveType = jvm.classId;
          if (jvmPrimitiveType != null) {
            FqName fqname = jvmPrimitiveType.fqName();
            if (fqname == null) {
              JvmClassMapping.throwInvalidArgument(2);
              throw null;
            }
            String internalName = fqname.asString().replace('.', '/');
            if (internalName == null) {
              JvmClassMapping.throwInvalidArgument(5);
              throw null;
            }
            signatureType = new JvmSignature.JvmObjectType(internalName);
          }
        }
      } else {
        PrimitiveTypeName arrayElement = ClassicTypeSystem.Helper.getAnnotationClass(typeSystem, typeConstructor);
        if (arrayElement != null) {
          // Element types missing from PRIMITIVE_TO_JVM throw through the helper instead of
          // producing a signature.
          JvmClassName tmpArrayType = (JvmClassName) JvmClassName.PRIMITIVE_TO_JVM.get(arrayElement);
          if (tmpArrayType == null) {
            JvmClassName.throwIllegalArgument(4);
            throw null;
          }
          signatureType = FragmentNavigation.fromDescriptor(Intrinsics.stringPlus(tmpArrayType.getDescriptor(), "["));
        } else if (ClassicTypeSystem.Helper.isClassIdResolvable(typeSystem, typeConstructor)) {
          UnsafeFqName fqName = ClassicTypeSystem.Helper.getFqNameOf(typeSystem, typeConstructor);
          String defaultName = SpecialTypeMappings.DEFAULT_NAME;
          ClassId classId = SpecialTypeMappings.mapToClassId(fqName);
          if (classId != null) {
            String internalName;
            // Unless skipSpecialClasses is set, class ids listed in SpecialTypeMappings.mappings
            // get no direct signature and go through the descriptor path below. All other mapped
            // ids become a class type from their internal name.
            if (!mode.skipSpecialClasses) {
              List<SpecialTypeMappings.Mapping> mappings = SpecialTypeMappings.mappings;
              boolean isSpecial = false;
              if (!mappings.isEmpty()) {
                Iterator<SpecialTypeMappings.Mapping> iterator = mappings.iterator();
                while (iterator.hasNext()) {
                  if (Intrinsics.areEqual(iterator.next().classId, classId)) {
                    isSpecial = true;
                    break;
                  }
                }
              }
              if (isSpecial) {
                signatureType = null;
              } else {
                internalName = JvmClassMapping.byClassId(classId).getInternalName();
                Intrinsics.checkNotNullExpressionValue(internalName, "byClassId(classId).internalName");
                signatureType = factory.classType(internalName);
              }
            } else {
              internalName = JvmClassMapping.byClassId(classId).getInternalName();
              Intrinsics.checkNotNullExpressionValue(internalName, "byClassId(classId).internalName");
              signatureType = factory.classType(internalName);
            }
          } else {
            signatureType = null;
          }
        } else {
          signatureType = null;
        }
      }
    } else {
      signatureType = null;
    }

    if (signatureType == null) {
      TypeConstructor constructor = kotlinType.getConstructor();
      if (constructor instanceof IntersectionTypeConstructor) {
        IntersectionTypeConstructor intersectionConstructor = (IntersectionTypeConstructor) constructor;
        // An intersection with no alternative type is reported and the call throws. Otherwise its
        // alternative, with all arguments turned into star projections by makeFlexible, is mapped
        // in its place.
        KotlinType alternativeType = intersectionConstructor.alternativeType;
        if (alternativeType == null) {
          typeMappingConfiguration.report(intersectionConstructor.original);
          throw null;
        }
        return mapKotlinType(makeFlexible(alternativeType), mode, writeGenericType);
      }
      ClassifierDescriptor descriptor = constructor.getDeclarationDescriptor();
      if (descriptor == null) {
        throw new UnsupportedOperationException(Intrinsics.stringPlus(kotlinType, "no descriptor for type constructor of "));
      }
      // Error types map to the placeholder class error/NonExistentClass and return without being
      // written through writeGenericType.
      if (ErrorUtils.isError(descriptor)) {
        JvmSignature.JvmObjectType errorSignature = factory.classType("error/NonExistentClass");
        ClassDescriptor errorClass = (ClassDescriptor) descriptor;
        return errorSignature;
      }
      boolean isClass = descriptor instanceof ClassDescriptor;
      // Arrays need exactly one type argument. An in-projected element maps to java/lang/Object.
      // Any other element is mapped recursively, and the array signature is formed from the
      // element's descriptor combined with "[".
      if (isClass && BuiltIns.isArray(kotlinType)) {
        if (kotlinType.getArguments().size() != 1) {
          throw new UnsupportedOperationException("arrays must have one type argument");
        }
        TypeProjection memberProjection = (TypeProjection) kotlinType.getArguments().get(0);
        KotlinType memberType = memberProjection.getType();
        Intrinsics.checkNotNullExpressionValue(memberType, "memberProjection.type");
        Object memberSignature;
        if (memberProjection.getProjectionKind() == Variance.IN_VARIANCE) {
          memberSignature = factory.classType("java/lang/Object");
        } else {
          Variance variance = memberProjection.getProjectionKind();
          Intrinsics.checkNotNullExpressionValue(variance, "memberProjection.projectionKind");
          TypeMappingMode memberMode;
          // The element mode is chosen by variance ordinal: 0 uses invariantMode, 1 uses inMode,
          // any other ordinal uses outMode. A null choice falls back to the caller's mode, and
          // annotation parameters always keep it.
          if (!mode.forAnnotationParameter) {
            int ordinal = variance.ordinal();
            if (ordinal != 0) {
              if (ordinal != 1) {
                memberMode = mode.outMode;
                if (memberMode == null) {
                  memberMode = defaultMode;
                }
              } else {
                memberMode = mode.inMode;
                if (memberMode == null) {
                  memberMode = defaultMode;
                }
              }
            } else {
              memberMode = mode.invariantMode;
              if (memberMode == null) {
                memberMode = defaultMode;
              }
            }
          } else {
            memberMode = defaultMode;
          }
          memberSignature = mapKotlinType(memberType, memberMode, writeGenericType);
        }
        return FragmentNavigation.fromDescriptor(Intrinsics.stringPlus(factory.toDescriptor(memberSignature), "["));
      }
      if (isClass) {
        // Unless keepInlineClasses is set, an inline class is mapped as the type found by
        // findFirstSuperType, using a copy of the mode with some flags changed. If none is found,
        // it is mapped like an ordinary class below.
        if (InlineClasses.isInlineClass(descriptor) && !mode.keepInlineClasses) {
          KotlinType typeForInlineClass = (KotlinType) TypeArguments.findFirstSuperType(kotlinType, new HashSet<>());
          if (typeForInlineClass != null) {
            return mapKotlinType(typeForInlineClass, new TypeMappingMode(mode.boxPrimitives, true, mode.forAnnotationParameter, mode.skipWildcards, mode.skipWildcardsIfPossible, mode.outMode, mode.skipSpecialClasses, mode.inMode, mode.invariantMode, false, 512), writeGenericType);
          }
        }
        JvmSignature.JvmObjectType classSignature;
        if (mode.forAnnotationParameter) {
          ClassDescriptor annotationClass = (ClassDescriptor) descriptor;
          Name builtInName = BuiltIns.BUILT_IN_NAME;
          // Inside annotation parameters, a class of ENUM_ANNOTATION maps to the factory's error
          // type object and is written as such.
          if (BuiltIns.isClassOf(annotationClass, BuiltInNames.Names.ENUM_ANNOTATION)) {
            classSignature = factory.errorTypeObject();
            writeGenericType.writeTypeSignature(kotlinType, classSignature, mode);
            return classSignature;
          }
        }
        ClassDescriptor classDescriptor = (ClassDescriptor) descriptor;
        Intrinsics.checkNotNullExpressionValue(classDescriptor.getOriginal(), "descriptor.original");
        // A descriptor of kind 4 is named after its containing declaration, and the original
        // descriptor is used so that substituted copies share one internal name.
        ClassDescriptor enumClassIfEnumEntry = (classDescriptor.getKind() == 4 ? (ClassDescriptor) classDescriptor.getContainingDeclaration() : classDescriptor).getOriginal();
        Intrinsics.checkNotNullExpressionValue(enumClassIfEnumEntry, "enumClassIfEnumEntry.original");
        classSignature = factory.classType(getJvmInternalName(enumClassIfEnumEntry, typeMappingConfiguration));
        writeGenericType.writeTypeSignature(kotlinType, classSignature, mode);
        return classSignature;
      }
      if (descriptor instanceof TypeParameterDescriptor) {
        // A type parameter maps to its representative upper bound. The NOOP writer means the bound
        // is not written as this type's generic signature.
        return mapKotlinType(getRepresentativeUpperBound((TypeParameterDescriptor) descriptor), mode, TypeWriters.Noop.NOOP);
      }
      // Type aliases are expanded to their underlying type only when expandTypeAliases is set; any
      // other descriptor throws UnsupportedOperationException.
      if (!(descriptor instanceof TypeAliasDescriptor) || !mode.expandTypeAliases) {
        throw new UnsupportedOperationException(Intrinsics.stringPlus(kotlinType, "Unknown type "));
      }
      return mapKotlinType(((TypeAliasDescriptor) descriptor).getUnderlyingType(), mode, writeGenericType);
    }

    // With boxPrimitives set, a primitive direct signature is replaced by its wrapper class in the
    // same way as the nullable case above.
    if (mode.boxPrimitives && signatureType instanceof JvmSignature.JvmPrimitiveType) {
      JvmClassName jvmPrimitiveType = ((JvmSignature.JvmPrimitiveType) signatureType).classId;
      if (jvmPrimitiveType != null) {
        FqName fqname = jvmPrimitiveType.fqName();
        if (fqname == null) {
          JvmClassMapping.throwInvalidArgument(2);
          throw null;
        }
        String internalName = fqname.asString().replace('.', '/');
        if (internalName == null) {
          JvmClassMapping.throwInvalidArgument(5);
          throw null;
        }
        signatureType = new JvmSignature.JvmObjectType(internalName);
      }
    }
    writeGenericType.writeTypeSignature(kotlinType, signatureType, mode);
    return signatureType;
  }

  public static Intent createGeoIntent(Double latitude, Double longitude, String address, String city, String country) {
    Intrinsics.checkNotNullParameter(address, "address");
    Intrinsics.checkNotNullParameter(city, "city");
    Intrinsics.checkNotNullParameter(country, "country");

    String geoUri;
    // Coordinates win when both are present; otherwise the query is "address, city, country".
    if (latitude != null && longitude != null) {
      geoUri = latitude + "," + longitude;
    } else {
      geoUri = null;
    }

    // Uri.encode percent-encodes the comma, so latitude 1.5 and longitude 2.0 give
    // "geo:?q=1.5%2C2.0".
    String geoIntentUrl = StateLabels.builderOf("geo:?q=").append(Uri.encode(geoUri == null ? address + ", " + city + ", " + country : geoUri)).toString();
    Intent geoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoIntentUrl));
    return geoIntent;
  }

  public static void openPdfUrl(Context context, String pdfUrl) {
    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
    pdfIntent.setDataAndType(Uri.parse(pdfUrl), "application/pdf");
    try {
      // Any exception from starting the viewer, such as no activity handling the PDF type,
      // switches to the browser fallback.
      context.startActivity(pdfIntent);
    } catch (Exception e) {
      // No PDF viewer: open the URL in a browser instead
      String browseUrl = !StringUtils.startsWith(pdfUrl, "http://", false) && !StringUtils.startsWith(pdfUrl, "https://", false) ? StringHelpers.concat("https://", pdfUrl) : pdfUrl;
      Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(browseUrl));
      context.startActivity(browseIntent);
    }
  }

  // Returns 0 if the range is well-formed UTF-8, otherwise -1 or the state of an incomplete trailing sequence
  public static int findUtf8ErrorIndex(int byteOffset, int limit, byte[] data) {
    int index = byteOffset;
    // Fast path: ASCII bytes are non-negative as signed bytes, so a run of them is skipped before
    // any decoding.
    while (index < limit && data[index] >= 0) {
      ++index;
    }

    if (index < limit) {
      while (index < limit) {
        int next = index + 1;
        byte b0 = data[index];
        if (b0 < 0) {
          // Leads below -32 (0xE0) start two-byte sequences. A lair with nothing after it returns
          // the lead itself as the incomplete state.
          if (b0 < -32) {
            if (next >= limit) {
              return b0;
            }

            // Leads from -62 (0xC2) upward are accepted. This rejects the overlong leads 0xC0 and
            // 0xC1, as well as stray continuation bytes, which are all below -62.
            if (b0 >= -62) {
              index = next + 1;
              if (data[next] <= -65) {
                continue;
              }
            }

            return -1;
          }

          // Leads below -16 (0xF0) start three-byte sequences. If fewer than three bytes remain
          // from the lead, decodeUtf8Trailing reports the partial state.
          if (b0 < -16) {
            if (next >= limit - 1) {
              return decodeUtf8Trailing(next, limit, data);
            }

            int thirdIndex = next + 1;
            byte b1 = data[next];
            // 0xE0 needs a second byte of at least 0xA0 (-96), which rejects overlong forms. 0xED
            // needs one below 0xA0, which rejects encoded surrogates.
            if (b1 <= -65 && (b0 != -32 || b1 >= -96) && (b0 != -19 || b1 < -96)) {
              index = thirdIndex + 1;
              if (data[thirdIndex] <= -65) {
                continue;
              }
            }

            return -1;
          }

          if (next >= limit - 2) {
            return decodeUtf8Trailing(next, limit, data);
          }

          int thirdOfFour = next + 1;
          int second = data[next];
          if (second > -65) {
            return -1;
          }

          // Combined check for four-byte leads. For F0 (-16) with 0x8F, (-1 + 0) >> 30 = -1,
          // rejected as overlong, while 0x90 gives 0 and passes. For F4 (-12) with 0x90, (0 +
          // 0x40000000) >> 30 = 1, rejected as above U+10FFFF, while 0x8F gives 0x3FFFFFFF >> 30 =
          // 0 and passes. Leads above F4 always fail.
          second += 112;
          if (second + (b0 << 28) >> 30 != 0) {
            return -1;
          }

          int fourthOfFour = thirdOfFour + 1;
          if (data[thirdOfFour] > -65) {
            return -1;
          }

          next = fourthOfFour + 1;
          if (data[fourthOfFour] > -65) {
            return -1;
          }
        }
        // An ASCII byte met inside the loop just advances by one. After a four-byte sequence, next
        // already points past its last byte.
        index = next;
      }
      return 0;
    }

    return 0;
  }

  public static final KotlinType replaceAnnotations(KotlinType type, Annotations newAnnotations) {
    // The same instance is returned when both the old and the new annotations are empty; otherwise
    // the replacement is made on the unwrapped type.
    if (type.getAnnotations().isEmpty() && newAnnotations.isEmpty()) {
      return type;
    }
    return type.unwrap().replaceAnnotations(newAnnotations);
  }

  @Override
  public Object createHandler(HandlerSpec spec) {
    // The spec is ignored; each call builds a fresh handler.
    return new HTTPRPCRequestHandler();
  }

  @Override
  public Object getConfigValues() {
    List values = ListConstants.EMPTY;
    return AppContainer.SHARED.get().getPrimary();
  }

  @Override
  public Object createSortedMap() {
    // Each call returns a new, empty map sorted by natural key order.
    return new TreeMap<>();
  }

  /**
   * True for every byte outside -128..-65, the signed range of continuation bytes 0x80..0xBF, so
   * ASCII bytes and multi-byte lead bytes both return true.
   */
  public static boolean isSingleByteCharacter(byte firstByte) {
    return firstByte > -65;
  }

  @Override
  public void write(HttpRequest request, HttpResponse response) {
    // Only the response is checked for null; nothing is written, and a null request is accepted.
    Intrinsics.checkNotNullParameter(response, "response");
  }

}
