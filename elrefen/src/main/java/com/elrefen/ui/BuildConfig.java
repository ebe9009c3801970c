package com.elrefen.ui;

import telefonica.de.blau.R;

public final class BuildConfig {
  public final static int[] plhAvatarIds = new int[] {
      R.drawable.plh_avatar_01,
      R.drawable.plh_avatar_02,
      R.drawable.plh_avatar_03,
      R.drawable.plh_avatar_04,
      R.drawable.plh_avatar_05,
      R.drawable.plh_avatar_06,
      R.drawable.plh_avatar_07,
      R.drawable.plh_avatar_08,
      R.drawable.plh_avatar_09,
      R.drawable.plh_avatar_10,
  };
}
