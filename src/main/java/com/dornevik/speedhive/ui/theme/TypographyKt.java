/*
 * Builds the app's Material Typography once at class initialization and hands the same instance
 * out through its getter. The null first argument leaves the Typography-wide font family at its
 * default. That matters little here, because each of the thirteen TextStyles sets
 * FontFamily.SansSerif itself and leaves color unspecified (0L).
 */
package com.dornevik.speedhive.ui.theme;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class TypographyKt {
   /**
    * The styles follow the constructor order h1, h2, h3, h4, h5, h6, subtitle1, subtitle2, body1,
    * body2, button, caption, overline. Headings h1 to h5 are bold at 32, 24, 20, 16 and 14sp, and
    * h6 is medium at 12sp. Each heading keeps its line height at 1.5 times its size, for example
    * 32sp to 48sp. The rest break that ratio: subtitle1 is 16sp on 29sp and button is 14sp on
    * 16sp. Letter spacing is 0.5sp except body1 0.15, body2 0.25, caption 0.4 and overline 1, and
    * overline is semibold.
    */
   private static final Typography speedhiveTypography = new Typography(null, new TextStyle(0L, TextUnitKt.getSp(32), FontWeight.Companion.getBold(), null, null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(48), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(24), FontWeight.Companion.getBold(), null, null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(36), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getBold(), null, null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(30), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getBold(), null, null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getBold(), null, null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(21), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getMedium(), null, null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(18), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), null, null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(29), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getBold(), null, null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(27), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), null, null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.15), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), null, null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.25), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(25), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), null, null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getBold(), null, null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.4), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(18), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getSemiBold(), null, null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(1), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(25), null, null, null, 0, 0, null, 16645977, null), 1, null);

   /**
    * Returns the shared instance built above, not a copy, so every caller sees identical styles.
    */
   public static final Typography getSpeedhiveTypography() {
      return speedhiveTypography;
   }
}
