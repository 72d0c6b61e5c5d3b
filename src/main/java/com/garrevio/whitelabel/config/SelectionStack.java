package com.garrevio.whitelabel.config;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.ArrayList;

import rx.Observable;

/**
 * A stack of keyed selections.  It also acts as observable to notify on the current top value.
 */
public final class SelectionStack {

  private static class Entry {
    String value;
    String key;

    Entry(String value, String key) {
      this.value = value;
      this.key = key;
    }
  }

  private final ArrayList<Entry> entries = new ArrayList<>(4);
  private final rx.subjects.Subject<String, String> subject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
  private final Application application;

  public SelectionStack(Application application) {
    this.application = application;
  }

  /**
   * Pushes/adds value onto the stack, or updates the value of an existing entry with the same key
   *
   * @param value value to add onto stack
   * @param key key associated with value
   */
  public void push(String value, String key) {
    // onNext is called while the lock is held, so observers receive values in the same order as
    // the changes.
    synchronized (entries) {
      boolean isDifferent = true;
      boolean isUnique = true;

      // Keys are unique in the list. key must be non-null, since equals is called on it.
      for (Entry entry : entries) {
        if (key.equals(entry.key)) {
          isUnique = false;
          if (!value.equals(entry.value)) {
            entry.value = value;
          } else {
            isDifferent = false;
          }
          break;
        }
      }

      // A new key goes on top and is always emitted. An existing key keeps its position and is
      // emitted only if it is the top entry, because observers follow the top value. Re-pushing
      // the same value emits nothing.
      if (isUnique) {
        entries.add(new Entry(value, key));
        subject.onNext(value);
      } else if (isDifferent && entries.get(entries.size() - 1).key.equals(key)) {
        subject.onNext(value);
      }
    }
  }

  /**
   * Pushes/adds value onto the stack
   *
   * @param resourceId resource id of string value to add onto the stack
   * @param key key associated with value
   */
  public void pushResource(@StringRes int resourceId, String key) {
    push(application.getString(resourceId), key);
  }

  /**
   * Removes/pops an item from the stack
   *
   * @param key key associated with entry we want to delete
   */
  public void remove(String key) {
    synchronized (entries) {
      boolean removed = false;

      final int count = entries.size();

      for (int i = 0; i < count; i++) {
        Entry entry = entries.get(i);

        // An unknown key removes nothing and emits nothing.
        if (entry.key.equals(key)) {
          removed = true;
          entries.remove(i);
          break;
        }
      }

      // count is the size before removal, so count > 1 means an entry remains. Otherwise the stack
      // is now empty and null is emitted.
      if (removed) {
        if (count > 1) {
          subject.onNext(entries.get(entries.size() - 1).value);
        } else {
          subject.onNext(null);
        }
      }
    }
  }

  /**
   * @return current selection
   */
  public @Nullable String peek() {
    synchronized (entries) {
      return entries.size() > 0 ? entries.get(entries.size() - 1).value : null;
    }
  }

  /**
   * Retrieve an observable to receive the current selected item
   */
  public Observable<String> observe() {
    return subject;
  }
}
