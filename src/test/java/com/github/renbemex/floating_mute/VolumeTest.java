/*
 * Checks the level-to-percentage and level-to-icon mapping, through broadcasts at four levels and
 * through LevelTextApplier at each band edge.
 */
package com.github.renbemex.floating_mute;

import static org.junit.Assert.assertEquals;

import app.nornenor.overlay.LevelTextApplier;

import org.junit.Test;

public class VolumeTest extends AppTestCase {
  @Test
  public void volumeBroadcastUpdatesTextAndIcon() {
    setVolume(15);
    assertEquals("100%", percentageText());
    assertEquals("ic_level_100", iconName());
    setVolume(0);
    assertEquals("0%", percentageText());
    assertEquals("ic_level_0", iconName());
    setVolume(14);
    // 14 of 15 is 93.3 %, shown as 93%, still in the 75 band.
    assertEquals("93%", percentageText());
    assertEquals("ic_level_75", iconName());
    setVolume(7);
    assertEquals("47%", percentageText());
    assertEquals("ic_level_50", iconName());
  }

  @Test
  public void iconBandsChangeAtTheirEdges() {
    // Pairs straddle each edge, 25|26, 50|51, 94|95; 101 and -1 lie outside 0 to 100 and get
    // ic_level_0.
    String[][] cases = {
      {"25", "ic_level_25"}, {"26", "ic_level_50"}, {"50", "ic_level_50"}, {"51", "ic_level_75"},
      {"94", "ic_level_75"}, {"95", "ic_level_100"}, {"101", "ic_level_0"}, {"-1", "ic_level_0"}
    };
    for (String[] c : cases) {
      // A null continuation works only while invoke finishes without suspending.
      new LevelTextApplier(service, null).invoke(Integer.valueOf(c[0]), null);
      assertEquals(c[0] + "%", percentageText());
      assertEquals(c[0], c[1], iconName());
    }
  }
}
