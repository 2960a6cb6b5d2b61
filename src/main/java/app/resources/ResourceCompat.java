/*
 * Resolves drawables through AppCompat's ResourceManagerInternal, and color state lists through a
 * shared cache keyed by Resources and Theme. A color lookup first checks the cache under cacheLock
 * and drops entries whose configuration or theme hash no longer match. On a miss it reads the raw
 * value into a per-thread TypedValue and inflates non-plain-color XML itself. It falls back to the
 * platform when inflation is skipped or fails, and only the lists it inflated itself are cached.
 */
package app.resources;

import app.util.ColorListXmlInflater;
import app.util.ResourceColorCache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ResourceCompat {

  public static Drawable getDrawable(Context context, int res) {
    ResourceManagerInternal drawableResolver = ResourceManagerInternal.get();
    return drawableResolver.getDrawable(context, res);
  }

  public static ColorStateList getColorStateList(Context context, int id) {
    Resources resources = context.getResources();
    Resources.Theme theme = context.getTheme();
    ResourceColorCache.CacheKey key = new ResourceColorCache.CacheKey(resources, theme);
    Object lock = ResourceColorCache.cacheLock;
    ColorStateList cached = null;
    synchronized (lock) {
      SparseArray<ResourceColorCache.CacheEntry> entries = ResourceColorCache.colorCache.get(key);
      if (entries != null && entries.size() > 0) {
        ResourceColorCache.CacheEntry entry = entries.get(id);
        if (entry != null) {
          // A cached entry is only valid for the same configuration and theme.
          if (entry.configuration.equals(resources.getConfiguration())
              && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
            cached = entry.value;
          } else {
            // The stale entry is evicted, and the append below stores a fresh one for this id.
            entries.remove(id);
          }
        }
      }
    }
    if (cached != null) {
      return cached;
    }
    // One TypedValue per thread is reused across calls, so it needs no locking.
    ThreadLocal<TypedValue> values = ResourceColorCache.typedValue;
    TypedValue value = values.get();
    if (value == null) {
      value = new TypedValue();
      values.set(value);
    }
    // Passing true resolves references, so value.type describes the final resource.
    resources.getValue(id, value, true);
    ColorStateList inflated = null;
    // Plain color values (types 28..31) are left to the framework.
    int type = value.type;
    if (type < 28 || type > 31) {
      XmlResourceParser xml = resources.getXml(id);
      try {
        inflated = ColorListXmlInflater.inflate(resources, xml, theme);
      } catch (Exception e) {
        Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
      }
    }
    // Platform results are not cached, so every lookup of a plain color goes to the framework.
    if (inflated == null) {
      return ResourceColorCache.Platform.getColorStateList(resources, id, theme);
    }
    // The lock is not held during inflation, so the map is read again here instead of reusing the
    // earlier lookup.
    synchronized (ResourceColorCache.cacheLock) {
      WeakHashMap<ResourceColorCache.CacheKey, SparseArray<ResourceColorCache.CacheEntry>> cache = ResourceColorCache.colorCache;
      SparseArray<ResourceColorCache.CacheEntry> entries = cache.get(key);
      if (entries == null) {
        entries = new SparseArray<>();
        cache.put(key, entries);
      }
      entries.append(id, new ResourceColorCache.CacheEntry(inflated, key.resources.getConfiguration(), theme));
    }
    return inflated;
  }
}
