import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Font;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the real game in MicroEmulator's headless mode and plays it as the phone does.
public class Phone
{
  public static void start()
  {
    // The system class loader makes the game's classes the ones the tests read, so BoxCanvas's
    // statics are shared; 240 by 320 matches the widths scanned below.
    Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "FW"});
    // a new image is white: the menu is there once the game has cleared it to black
    waitFor("the menu", () -> BoxCanvas.screenImage != null && rgb(0, 0) == 0 && textLeft(40) >= 0);
  }

  public static int code(int gameAction)
  {
    // The key code this device gives the game action, sent as the phone's key events.
    return BoxCanvas.gameCanvas.getKeyCode(gameAction);
  }

  public static void hold(int gameAction)
  {
    MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code(gameAction));
  }

  public static void release(int gameAction)
  {
    MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code(gameAction));
  }

  public static void press(int gameAction)
  {
    hold(gameAction);
    // The release follows the hold at once, with no frame waited for between them.
    release(gameAction);
  }

  public static void waitFor(String what, BooleanSupplier condition)
  {
    // Polls each millisecond for up to 10 s; a condition already true returns at once.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean())
    {
      assertTrue("waited 10 s for " + what, System.currentTimeMillis() < end);
      try
      {
        Thread.sleep(1);
      }
      catch (InterruptedException e)
      {
        throw new RuntimeException(e);
      }
    }
  }

  public static boolean ended()
  {
    return MIDletBridge.getCurrentMIDlet() != FW.fw;
  }

  public static int rgb(int x, int y)
  {
    int[] pixel = new int[1];
    BoxCanvas.screenImage.getRGB(pixel, 0, 1, x, y, 1, 1);
    // Alpha is dropped, so black reads 0 whatever its alpha.
    return pixel[0] & 0xFFFFFF;
  }

  // the leftmost pixel that is not black in the text line drawn at top, or -1
  public static int textLeft(int top)
  {
    for (int x = 0; x < 240; x++)
    {
      // A text line is taken as 16 pixels tall; columns go left to right, so the first hit is the
      // leftmost.
      for (int y = top; y < top + 16; y++)
      {
        if (rgb(x, y) != 0)
        {
          return x;
        }
      }
    }
    return -1;
  }

  // the game's last screen: black, with only the text centred at y 150, and the MIDlet ended
  public static void waitForEnd(String text)
  {
    // Where the text starts if centred on the 240-pixel width in the small system font; 2 pixels
    // either way pass.
    int left = (240 - Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).stringWidth(text)) / 2;
    waitFor("\"" + text + "\" and the MIDlet's end", Phone::ended);
    // Nothing may be drawn in the top or the bottom text line.
    assertTrue(rgb(0, 0) == 0 && textLeft(0) < 0 && textLeft(300) < 0);
    assertTrue(text + " starts near x " + left + ", not " + textLeft(150), Math.abs(textLeft(150) - left) <= 2);
  }
}
