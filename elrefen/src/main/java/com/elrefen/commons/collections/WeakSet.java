/*
 * Set of weakly held objects keyed only by their hashCode in a SparseArray, so membership is
 * decided by hash and not by equals. Entries whose objects were garbage collected linger until
 * contains or iterator finds them cleared and removes them. Every method that touches refs
 * synchronizes on one lock object, and nested calls such as add into contains re-enter it.
 * Iteration works on a list of live objects copied under the lock, so later changes do not affect
 * an iterator already handed out.
 */
package com.elrefen.commons.collections;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WeakSet<T> implements Set<T> {

  /**
   * Two elements with the same hash share one slot, and the later add replaces the earlier one.
   */
  public final SparseArray<WeakReference<T>> refs = new SparseArray<WeakReference<T>>();
  public final Object lock = new Object();

  /*
   * (non-Javadoc)
   * @see java.util.Set#add(java.lang.Object)
   */
  @Override
  public boolean add(T object) {
    synchronized (lock) {
      // Checked before put because put overwrites; the result is true only when no live entry
      // existed for this hash. A null object throws NullPointerException at hashCode.
      boolean contains = contains(object);
      refs.put(object.hashCode(), new WeakReference<T>(object));
      return !contains;
    }
  }

  /*
   * (non-Javadoc)
   * @see java.util.Set#addAll(java.util.Collection)
   */
  @Override
  public boolean addAll(Collection<? extends T> collection) {
    synchronized (lock) {
      boolean modified = false;
      for (T object : collection) {
        // Non-short-circuit |= adds every element and reports true if any add was new.
        modified |= add(object);
      }
      return modified;
    }
  }

  /*
   * (non-Javadoc)
   * @see java.util.Set#clear()
   */
  @Override
  public void clear() {
    synchronized (lock) {
      refs.clear();
    }

  }

  /*
   * (non-Javadoc)
   * @see java.util.Set#contains(java.lang.Object)
   */
  @Override
  public boolean contains(Object object) {
    synchronized (lock) {
      // A slot whose referent was collected counts as absent and is removed on the spot, so
      // contains also prunes.
      if (refs.get(object.hashCode()) != null) {
        if (refs.get(object.hashCode()).get() == null) {
          refs.remove(object.hashCode());
          return false;
        }
        return true;
      }
      return false;
    }
  }

  /*
   * (non-Javadoc)
   * @see java.util.Set#containsAll(java.util.Collection)
   */
  @Override
  public boolean containsAll(Collection<?> collection) {
    synchronized (lock) {
      boolean result = true;
      for (Object object : collection) {
        // &= does not short-circuit, so contains runs for every element and prunes dead entries
        // even after a false.
        result &= contains(object);
      }
      return result;
    }
  }

  /*
   * (non-Javadoc)
   * @see java.util.Set#isEmpty()
   */
  @Override
  public boolean isEmpty() {
    synchronized (lock) {
      // size counts dead slots not yet pruned, so isEmpty can return false when no object is still
      // alive.
      return size() == 0;
    }
  }

  /*
   * (non-Javadoc)
   * @see java.util.Set#iterator()
   */
  @Override
  public Iterator<T> iterator() {
    List<T> refList = new ArrayList<T>();
    synchronized (lock) {
      // Walking downward means removing the dead entry at i cannot shift entries still to visit at
      // lower indices. The list comes out in descending hash order.
      for (int i = refs.size() - 1; i >= 0; i--) {
        T object = refs.valueAt(i).get();
        if (object != null) {
          refList.add(object);
        } else {
          refs.remove(refs.keyAt(i));
        }
      }
      return refList.iterator();
    }
  }

  /*
   * (non-Javadoc)
   * @see java.util.Set#remove(java.lang.Object)
   */
  @Override
  public boolean remove(Object object) {
    synchronized (lock) {
      boolean result = contains(object);
      // Removes by hash, so removing any object with the same hash deletes the stored entry.
      refs.remove(object.hashCode());
      return result;
    }
  }

  /*
   * (non-Javadoc)
   * @see java.util.Set#removeAll(java.util.Collection)
   */
  @Override
  public boolean removeAll(Collection<?> collection) {
    synchronized (lock) {
      boolean result = false;
      for (Object object : collection) {
        // Every element is removed even after one succeeds; the result is true if any removal hit
        // a live entry.
        result |= remove(object);
      }
      return result;
    }
  }

  /*
   * (non-Javadoc)
   * @see java.util.Set#size()
   */
  @Override
  public int size() {
    synchronized (lock) {
      // Counts slots, including ones whose objects were collected but not yet pruned.
      return refs.size();
    }
  }

  /*
   * (non-Javadoc)
   * @see java.util.Set#toArray()
   */
  @Override
  public Object[] toArray() {
    throw new UnsupportedOperationException("This operation is not supported");
  }

  /*
   * (non-Javadoc)
   * @see java.util.Set#toArray(T[])
   */
  @Override
  public <T> T[] toArray(T[] array) {
    throw new UnsupportedOperationException("This operation is not supported");
  }

  @Override
  public boolean retainAll(final Collection<?> collection) {
    throw new UnsupportedOperationException("This operation is not supported");
  }

}
