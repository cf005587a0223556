/*
 * Gathers one screen's views into a single view binding under a root ConstraintLayout: two
 * buttons, two constraint groups, three images, four nested menu-item bindings, a bottom
 * navigation view, a tab layout and a toolbar. The constructor only stores references and looks
 * nothing up, so whoever builds it must pass every view non-null. getRoot returns the root for
 * attaching to a window or parent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so hiding
   * firstGroup or secondGroup hides all of its members at once.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Each menu item is held as a whole MenuItemBinding rather than a view, so its root and icon are
   * reached through it, for example firstItem.imageView.
   */
  @NonNull
  public final MenuItemBinding firstItem;

  @NonNull
  public final MenuItemBinding secondItem;

  @NonNull
  public final MenuItemBinding thirdItem;

  @NonNull
  public final MenuItemBinding fourthItem;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  public MainBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Group firstGroup, @NonNull Group secondGroup,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull MenuItemBinding firstItem,
      @NonNull MenuItemBinding secondItem, @NonNull MenuItemBinding thirdItem,
      @NonNull MenuItemBinding fourthItem, @NonNull BottomNavigationView bottomNavigation,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.bottomNavigation = bottomNavigation;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
