/*
 * Holds attribute id arrays grouped by styleable name. The class has only static fields, and being
 * abstract it cannot be instantiated.
 */
package app.di;

import com.brarerex.android.client.R;

public abstract class StyleableIds {
   /**
    * An id's position in its array is the index used to read that attribute's value back, and
    * every literal array here is in ascending order. Keep both properties when editing an array.
    */
   public static final int[] ActionBarLayout = new int[]{2130903043};
   public static final int[] AnimatedStateListDrawableCompat = new int[]{
      2130904112, 2130904113, 2130904114, 2130904115, 2130904116, 2130904117
   };
   public static final int[] AnimatedStateListDrawableItem = new int[]{2130903718, 2130904252, 2130904380, 2130904441, 2130904442};
   public static final int[] TextView = new int[]{
      2130903495,
      2130903496,
      2130903497,
      2130903498,
      2130903499,
      2130903500,
      2130903501,
      2130903502,
      2130903503,
      2130903504,
      2130903505,
      2130903506
   };
   public static final int[] TextViewAppearance = new int[]{2130903457, 2130903484, 2130903518, 2130903654, 2130903655, 2130903656};
   public static final int[] Toolbar = new int[]{
      2130903165,
      2130903168,
      2130903417,
      2130903519,
      2130903526,
      2130904202,
      2130904208,
      2130904291,
      2130904351,
      2130904369
   };
   public static final int[] ThemeEnforcement = new int[]{2130904371, 2130904372, 2130904373};
   public static final int[] Transform = new int[]{2130904224, 2130904225, 2130904226, 2130904227, 2130904228, 2130904229, 2130904230};
   // The views read their attributes through these; Debian's aapt gives attributes the type id
   // 0x7f01, so the build's own attr ids above can't be kept and R.styleable stands in for them.
   public static final int[] stateAttrs = R.styleable.ConnectWave;
   public static final int[] textAttrs = R.styleable.DualTextView;
   public static final int[] singleAttrs = R.styleable.GradientAccentButton;
   public static final int[] sizeAttrs = R.styleable.GradientTextView;
   public static final int[] shapeAttrs = R.styleable.ItemFilterView;
   public static final int[] spacingAttrs = R.styleable.SettingsButton;
}
