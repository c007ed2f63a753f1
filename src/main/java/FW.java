import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

// The MIDlet that the phone starts (MIDlet-1 in the jar's manifest): it sets BoxCanvas going.
public class FW extends MIDlet
{
  public static FW fw;

  public void startApp()
  {
    // a phone calls startApp again after a pause: the game is set going only once
    if (fw != null)
    {
      return;
    }
    fw = this;
    // The image takes the canvas's size; image and graphics are set before the thread starts, so
    // the thread finds them from its first run.
    BoxCanvas.gameCanvas = new BoxCanvas();
    BoxCanvas.screenImage = Image.createImage(BoxCanvas.gameCanvas.getWidth(), BoxCanvas.gameCanvas.getHeight());
    BoxCanvas.offGraphics = BoxCanvas.screenImage.getGraphics();
    Display.getDisplay(this).setCurrent(BoxCanvas.gameCanvas);
    new Thread(BoxCanvas.gameCanvas).start();
  }

  public void pauseApp()
  {
  }

  public void destroyApp(boolean unconditional)
  {
    // Tells the platform the MIDlet has ended.
    notifyDestroyed();
  }
}
