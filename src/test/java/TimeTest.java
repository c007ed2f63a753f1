/*
 * Checks the countdown in a fresh game: it falls in whole tenths while playing, and Game Over
 * follows once it runs out.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// The countdown.
public class TimeTest
{
  @Test
  public void theTimeFallsAFrameAtATimeAndEndsTheGameAtZero() throws Exception
  {
    Phone.start();
    Phone.press(Canvas.FIRE);
    Phone.waitFor("the maze", () -> BoxCanvas.y == 298);
    Thread.sleep(500);
    int fallen = F.fI(100) - BoxCanvas.time;
    assertTrue("fell by " + F.tS(fallen) + " in half a second", fallen > 0 && fallen <= F.fI(3) && fallen % F.fI(0, 10000) == 0);
    // With one left, ten frames of tenths reach zero.
    BoxCanvas.time = F.fI(1);
    Phone.waitForEnd("Game Over");
  }
}
