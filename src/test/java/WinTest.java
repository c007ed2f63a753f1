/*
 * Checks the win: with ten boxes counted, moving the player to y 5 takes the eleventh box, plays
 * its sound and ends on Winner!
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// The last box.
public class WinTest
{
  @Test
  public void theEleventhBoxIsTakenWithItsSoundAndWins()
  {
    Phone.start();
    Phone.press(Canvas.FIRE);
    Phone.waitFor("the maze", () -> BoxCanvas.y == 298);
    BoxCanvas.win = 10;
    BoxCanvas.y = 5;
    // The box counts as gone once its place reads (-100, -100).
    Phone.waitFor("the box at (22, 7) to go", () -> BoxCanvas.xb[2] == -100 && BoxCanvas.yb[2] == -100);
    assertTrue(BoxCanvas.win == 11 && BoxCanvas.open_player == 1 && BoxCanvas.start_player == 1);
    Phone.waitForEnd("Winner!");
  }
}
