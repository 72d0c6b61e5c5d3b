package com.garrevio.whitelabel.fragments;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the member that every tab fragment holds; the component calls it before the fragment's own members.
 */
public final class BaseFragmentInjector {
  private BaseFragmentInjector() {
  }

  public static void injectViewModelFactory(BaseTabFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
