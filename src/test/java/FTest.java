/*
 * Checks F's fixed-point reals: a countdown by tenths from 100 reaches exactly 0, and tS prints
 * whole, fractional and negative values in decimal.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FTest
{
  @Test
  public void theCountdownsRealsAddUpAndPrintInDecimal()
  {
    // d grows to 100000, so the step is 10000 * 10000 / 100000 = 1000, a tenth.
    int step = F.fI(0, 10000);
    int time = F.fI(100);
    for (int frame = 0; frame < 1000; frame++)
    {
      time -= step;
    }
    assertEquals(F.fI(0), time);
    assertEquals(F.fI(1), 10 * step);
    assertEquals("100", F.tS(F.fI(100)));
    assertEquals("99.9", F.tS(F.fI(100) - step));
    assertEquals("0.05", F.tS(step / 2));
    assertEquals("-2.5", F.tS(F.fI(-2, 5)));
  }
}
