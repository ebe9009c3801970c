package com.elrefen.ui;

import OKL.DrawableResources;

public final class BuildConfig {
  public final static int[] plhAvatarIds = new int[] {
      DrawableResources.plh_avatar_01,
      DrawableResources.plh_avatar_02,
      DrawableResources.plh_avatar_03,
      DrawableResources.plh_avatar_04,
      DrawableResources.plh_avatar_05,
      DrawableResources.plh_avatar_06,
      DrawableResources.plh_avatar_07,
      DrawableResources.plh_avatar_08,
      DrawableResources.plh_avatar_09,
      DrawableResources.plh_avatar_10,
  };
}
