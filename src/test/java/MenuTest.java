import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The start, the menu and the exit, in one game.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest
{
  /**
   * The tests share one game and run in name order, a_ to c_: each starts where the last left off.
   */
  @BeforeClass
  public static void startGame()
  {
    Phone.start();
  }

  // the game thread redraws the menu every frame: both items must be drawn to compare them
  static boolean chosen(int item)
  {
    // Item 1 is the line at y 40, item 2 at y 60; the chosen one starts more than 5 pixels right
    // of the other.
    int other = Phone.textLeft(20 * (3 - item) + 20);
    return other >= 0 && Phone.textLeft(20 * item + 20) > other + 5;
  }

  @Test
  public void a_startShowsTheMenuWithPlayChosen()
  {
    assertTrue(FW.fw != null);
    Phone.waitFor("BoxHL with Играть chosen", () -> Phone.textLeft(5) >= 0 && chosen(1));
  }

  @Test
  public void b_upAndDownMoveTheChoiceAndWrapRound()
  {
    Phone.press(Canvas.DOWN);
    Phone.waitFor("DOWN to choose Выход", () -> chosen(2));
    Phone.press(Canvas.DOWN);
    Phone.waitFor("DOWN to wrap round to Играть", () -> chosen(1));
    Phone.press(Canvas.UP);
    Phone.waitFor("UP to wrap round to Выход", () -> chosen(2));
  }

  @Test
  public void c_fireOnExitEndsTheMidlet()
  {
    // b_ leaves Выход chosen, so FIRE here ends the MIDlet.
    Phone.press(Canvas.FIRE);
    Phone.waitFor("the MIDlet's end", Phone::ended);
  }
}
