package com.bumptech.glide.r.l;

import a.g.j.h;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Pools that create new instances on demand and reset instances when they are released.
 */
public final class a_2 {

  /**
   * Upper bound on pooled lists when the size-less list factory is used.
   */
  private static final int DEFAULT_POOL_SIZE = 20;

  /**
   * Shared resetter that leaves an instance unchanged, for pools whose objects need no reset
   * before reuse.
   */
  private static final g<Object> a =
          new g<Object>() {
            public void a(Object object) {
              // Do nothing.
            }
          };

  /**
   * Resets an instance before it goes back into the pool.
   */
  public interface g<T> {
    void a(T object);
  }

  /**
   * An object whose pooled state is tracked while it moves in and out of a pool.
   */
  public interface f {
    c_2 d();
  }

  /**
   * Creates new instances of T when the pool is empty.
   */
  public interface d_2<T> {
    T a();
  }

  public static <T extends f> a.g.j.f<T> d(int size,
                                           d_2<T> factory) {
    return a(new h<T>(size), factory);
  }

  private static <T extends f> a.g.j.f<T> a(a.g.j.f<T> pool,
                                            d_2<T> factory) {
    return b(pool, factory, a_2.<T>c());
  }

  private static <T> a.g.j.f<T> b(a.g.j.f<T> pool, d_2<T> factory,
                                  g<T> resetter) {
    return new e_2<T>(pool, factory, resetter);
  }

  public static <T> a.g.j.f<List<T>> e() {
    return f(DEFAULT_POOL_SIZE);
  }

  /**
   * Returns a pool of lists; each list is cleared before it goes back into the pool.
   *
   * @param size The max number of lists to hold in the pool.
   * @param <T> The type of elements in the list.
   */
  public static <T> a.g.j.f<List<T>> f(int size) {
    return b(
            new h<List<T>>(size),
            new d_2<List<T>>() {
              public List<T> a() {
                return new ArrayList<T>();
              }
            },
            new g<List<T>>() {
              public void a(List<T> object) {
                // Clearing on release means a list taken from the pool always starts empty.
                object.clear();
              }
            });
  }

  @SuppressWarnings("unchecked")
  private static <T> g<T> c() {
    // The unchecked cast holds because the shared resetter never touches its argument, so one
    // instance serves every T.
    return (g<T>) a;
  }

  /**
   * Wraps a pool, creating instances when it is empty and resetting them on release.
   */
  private static final class e_2<T> implements a.g.j.f<T> {
    private final d_2<T> a;
    private final g<T> b;
    private final a.g.j.f<T> c;

    e_2(a.g.j.f<T> pool, d_2<T> factory,
        g<T> resetter) {
      this.c = pool;
      this.a = factory;
      this.b = resetter;
    }

    @Override
    public T b() {
      // When the wrapped pool gives null, the factory makes a fresh instance, so callers get an
      // object either way.
      T result = c.b();
      if (result == null) {
        result = a.a();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Marked as not released on every hand-out, reused or new, so its tracked state always
      // matches.
      if (result instanceof f) {
        ((f) result).d().b(false /*isReleased*/);
      }
      return result;
    }

    @Override
    public boolean a(T instance) {
      // Marked released and reset before being offered back, so even an instance the wrapped pool
      // refuses is left reset.
      if (instance instanceof f) {
        ((f) instance).d().b(true /*isReleased*/);
      }
      b.a(instance);
      return c.a(instance);
    }
  }
}
