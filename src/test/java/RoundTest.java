/*
 * Plays one round of the real game, with tests run in name order: FIRE starts the maze, a held
 * RIGHT moves the player two pixels a frame until x stops at 218, and each move to (150, 100)
 * costs a life until Game Over.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// FIRE on Играть, the moves and the walls, in one round.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoundTest
{
  @BeforeClass
  public static void startGame()
  {
    Phone.start();
  }

  @Test
  public void a_fireOnPlayStartsTheGreyMaze()
  {
    Phone.press(Canvas.FIRE);
    Phone.waitFor("the grey maze", () -> Phone.rgb(120, 150) == 0x969696);
  }

  @Test
  public void b_aHeldArrowMovesTwoPixelsAFrameAndTheEdgePushesBack() throws Exception
  {
    int time = BoxCanvas.time;
    int x = BoxCanvas.x;
    Phone.hold(Canvas.RIGHT);
    Phone.waitFor("40 pixels to the right", () -> BoxCanvas.x >= x + 40);
    // The time falls a tenth each frame, so the time gone divided by the step counts the frames.
    int frames = (time - BoxCanvas.time) / F.fI(0, 10000);
    assertTrue(frames + " frames moved it " + (BoxCanvas.x - x), Math.abs(BoxCanvas.x - x - 2 * frames) <= 2);
    Phone.waitFor("the right edge", () -> BoxCanvas.x == 218);
    Thread.sleep(200);
    assertTrue(BoxCanvas.x <= 218);
    Phone.release(Canvas.RIGHT);
  }

  @Test
  public void c_eachWallCostsALifeAndSendsThePlayerBackUntilGameOver()
  {
    for (int life = 2; life >= 0; life--)
    {
      BoxCanvas.x = 150;
      BoxCanvas.y = 100;
      int left = life;
      Phone.waitFor("life " + left, () -> BoxCanvas.life == left);
      // Each lost life sends the player back to the bottom-left corner.
      assertTrue("back at (0, 300), where the edges push it", BoxCanvas.x <= 2 && BoxCanvas.y >= 298);
    }
    Phone.waitForEnd("Game Over");
  }
}
