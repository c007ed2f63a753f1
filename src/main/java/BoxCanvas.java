/*
 * Runs a small maze game on a full-screen canvas. start() resets the shared static state and
 * enters menu(), whose first entry calls game(), a loop that every 20 ms clears the back buffer,
 * runs box() then labirint(), and repaints. box() draws the HUD, checks the end conditions, moves
 * the 20x20 player from the held key and collects touched boxes; labirint() draws twelve walls and
 * resets the player on contact. Key callbacks feed keyCode and keyHeld, which the loops poll, and
 * paint() only copies screenImage to the display.
 */
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class BoxCanvas extends GameCanvas implements Runnable
{
  public static Random RNG;
  public static Image screenImage;
  public static BoxCanvas gameCanvas;
  /**
   * Every frame is drawn through this; screenImage, offGraphics and gameCanvas are not assigned in
   * start(), so they must be set before it runs.
   */
  public static Graphics offGraphics;
  /**
   * One-shot key for the menu: set on each press, then read and cleared to 0 by menu().
   */
  public static int keyCode;
  /**
   * Key currently held, used by box() for continuous movement; any key release clears it, so
   * releasing one of two held keys stops motion.
   */
  public static int keyHeld;
  public static int[] loopIndex;
  public static int x;
  public static int key;
  public static int speed;
  public static int life;
  public static int open_player;
  /**
   * Count of collected boxes; reaching 11 ends the game with the win screen.
   */
  public static int win;
  public static int start_player;
  public static int time;
  public static int y;
  /**
   * Top-left corners of the 10x10 boxes; slots 0..10 are used, and a collected box is parked at
   * (-100,-100).
   */
  public static int[] xb;
  public static int[] yb;

  public BoxCanvas()
  {
    // Passing false keeps keyPressed and keyReleased delivered, and all input here comes through
    // them.
    super(false);
    setFullScreenMode(true);
  }

  public void paint(Graphics g)
  {
    g.drawImage(screenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
  }

  public void run()
  {
    try
    {
      // Any exception ends this thread with nothing reported.
      start();
    } catch (Exception e) { }
  }


  public void keyPressed(int keycode)
  {
    keyCode = keycode;
    keyHeld = keycode;
  }


  public void keyReleased(int keycode)
  {
    keyHeld = 0;
  }

  public static void cls()
    throws Exception
  {
    // Clears the whole back buffer to grey each frame, before box() and labirint() draw over it.
    offGraphics.setColor(150, 150, 150);
    offGraphics.fillRect(0, 0, screenImage.getWidth(), screenImage.getHeight());
  }


  public static void box()
    throws Exception
  {
    offGraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    offGraphics.setColor(255, 255, 255);
    offGraphics.drawString("life: " + life, (240 - offGraphics.getFont().stringWidth("life: " + life)) / 2, 300, Graphics.TOP | Graphics.LEFT);
    // time falls each frame by what F.fI(0, 10000) returns and is shown through F.tS.
    time -= F.fI(0, 10000);
    offGraphics.drawString("time: " + F.tS(time), (240 - offGraphics.getFont().stringWidth("time: " + F.tS(time))) / 2, 0, Graphics.TOP | Graphics.LEFT);
    // The end checks run before movement, so a life lost in labirint() on one frame shows Game
    // Over on the next. Each one fills a fixed 240x320 area, waits 2 s and calls destroyApp(true),
    // then joins the current thread, which waits on itself so the frame loop does not continue.
    if (time <= F.fI(0))
    {
      offGraphics.setColor(0, 0, 0);
      offGraphics.fillRect(0, 0, 240, 320);
      offGraphics.setColor(255, 255, 255);
      offGraphics.drawString("Game Over", (240 - offGraphics.getFont().stringWidth("Game Over")) / 2, 150, Graphics.TOP | Graphics.LEFT);
      gameCanvas.repaint();
      gameCanvas.serviceRepaints();
      Thread.sleep(2000L);
      FW.fw.destroyApp(true);
      Thread.currentThread().join();
      Thread.sleep(1000L);
    }
    if (life <= 0)
    {
      offGraphics.setColor(0, 0, 0);
      offGraphics.fillRect(0, 0, 240, 320);
      offGraphics.setColor(255, 255, 255);
      offGraphics.drawString("Game Over", (240 - offGraphics.getFont().stringWidth("Game Over")) / 2, 150, Graphics.TOP | Graphics.LEFT);
      gameCanvas.repaint();
      gameCanvas.serviceRepaints();
      Thread.sleep(2000L);
      FW.fw.destroyApp(true);
      Thread.currentThread().join();
      Thread.sleep(1000L);
    }
    if (win == 11)
    {
      offGraphics.setColor(0, 0, 0);
      offGraphics.fillRect(0, 0, 240, 320);
      offGraphics.setColor(255, 255, 255);
      offGraphics.drawString("Winner!", (240 - offGraphics.getFont().stringWidth("Winner!")) / 2, 150, Graphics.TOP | Graphics.LEFT);
      gameCanvas.repaint();
      gameCanvas.serviceRepaints();
      Thread.sleep(2000L);
      FW.fw.destroyApp(true);
      Thread.currentThread().join();
      Thread.sleep(1000L);
    }
    // getGameAction maps the held code to UP, DOWN, LEFT or RIGHT; with no key held key is 0 and
    // nothing moves, and only one key is tracked, so there is no diagonal motion.
    key = (keyHeld != 0 ? gameCanvas.getGameAction(keyHeld) : 0);
    if (key == UP)
    {
      y -= speed;
    }
    if (key == RIGHT)
    {
      x += speed;
    }
    if (key == DOWN)
    {
      y += speed;
    }
    if (key == LEFT)
    {
      x -= speed;
    }
    // push the player back inside the screen
    if (x >= screenImage.getWidth() - 20)
    {
      // Each bound undoes one step in the same frame: with a 240-wide image and speed 2, moving
      // right from x=218 reaches 220, which is >= 220, so x returns to 218.
      x -= speed;
    }
    if (x <= 0)
    {
      x += speed;
    }
    if (y >= screenImage.getHeight() - 20)
    {
      y -= speed;
    }
    // On a 320-high image the spawn y=300 is >= 300, so the first frame already lifts the player
    // to 298.
    if (y <= 0)
    {
      y += speed;
    }
    offGraphics.setColor(255, 255, 255);
    offGraphics.fillRect(x, y, 20, 20);
    offGraphics.setColor(0, 255, 0);
    offGraphics.fillRect(xb[1 - 1], yb[1 - 1], 10, 10);
    offGraphics.fillRect(xb[2 - 1], yb[2 - 1], 10, 10);
    offGraphics.fillRect(xb[3 - 1], yb[3 - 1], 10, 10);
    offGraphics.fillRect(xb[4 - 1], yb[4 - 1], 10, 10);
    offGraphics.fillRect(xb[5 - 1], yb[5 - 1], 10, 10);
    offGraphics.fillRect(xb[6 - 1], yb[6 - 1], 10, 10);
    offGraphics.fillRect(xb[7 - 1], yb[7 - 1], 10, 10);
    offGraphics.fillRect(xb[8 - 1], yb[8 - 1], 10, 10);
    offGraphics.fillRect(xb[9 - 1], yb[9 - 1], 10, 10);
    offGraphics.fillRect(xb[10 - 1], yb[10 - 1], 10, 10);
    offGraphics.fillRect(xb[11 - 1], yb[11 - 1], 10, 10);
    // a collected box is moved off screen
    if ((x + 20 >= xb[1 - 1]) & (x <= xb[1 - 1] + 10) & (y + 20 >= yb[1 - 1]) & (y <= yb[1 - 1] + 10))
    {
      // The overlap test counts touching edges: a player at x=195 meets box 1 at xb=215 because
      // 195+20 >= 215. The player's x never drops far below 0, so a box parked at -100 fails x <=
      // -90 and cannot be collected twice. open_player and start_player only keep what SoundPlayer
      // returns.
      open_player = SoundPlayer.open("/box.WAV", "audio/x-wav");
      start_player = SoundPlayer.play();
      xb[1 - 1] = -100;
      yb[1 - 1] = -100;
      win += 1;}
    if ((x + 20 >= xb[2 - 1]) & (x <= xb[2 - 1] + 10) & (y + 20 >= yb[2 - 1]) & (y <= yb[2 - 1] + 10))
    {
      open_player = SoundPlayer.open("/box.WAV", "audio/x-wav");
      start_player = SoundPlayer.play();
      xb[2 - 1] = -100;
      yb[2 - 1] = -100;
      win += 1;}
    if ((x + 20 >= xb[3 - 1]) & (x <= xb[3 - 1] + 10) & (y + 20 >= yb[3 - 1]) & (y <= yb[3 - 1] + 10))
    {
      open_player = SoundPlayer.open("/box.WAV", "audio/x-wav");
      start_player = SoundPlayer.play();
      xb[3 - 1] = -100;
      yb[3 - 1] = -100;
      win += 1;}
    if ((x + 20 >= xb[4 - 1]) & (x <= xb[4 - 1] + 10) & (y + 20 >= yb[4 - 1]) & (y <= yb[4 - 1] + 10))
    {
      open_player = SoundPlayer.open("/box.WAV", "audio/x-wav");
      start_player = SoundPlayer.play();
      xb[4 - 1] = -100;
      yb[4 - 1] = -100;
      win += 1;}
    if ((x + 20 >= xb[5 - 1]) & (x <= xb[5 - 1] + 10) & (y + 20 >= yb[5 - 1]) & (y <= yb[5 - 1] + 10))
    {
      open_player = SoundPlayer.open("/box.WAV", "audio/x-wav");
      start_player = SoundPlayer.play();
      xb[5 - 1] = -100;
      yb[5 - 1] = -100;
      win += 1;}
    if ((x + 20 >= xb[6 - 1]) & (x <= xb[6 - 1] + 10) & (y + 20 >= yb[6 - 1]) & (y <= yb[6 - 1] + 10))
    {
      open_player = SoundPlayer.open("/box.WAV", "audio/x-wav");
      start_player = SoundPlayer.play();
      xb[6 - 1] = -100;
      yb[6 - 1] = -100;
      win += 1;}
    if ((x + 20 >= xb[7 - 1]) & (x <= xb[7 - 1] + 10) & (y + 20 >= yb[7 - 1]) & (y <= yb[7 - 1] + 10))
    {
      open_player = SoundPlayer.open("/box.WAV", "audio/x-wav");
      start_player = SoundPlayer.play();
      xb[7 - 1] = -100;
      yb[7 - 1] = -100;
      win += 1;}
    if ((x + 20 >= xb[8 - 1]) & (x <= xb[8 - 1] + 10) & (y + 20 >= yb[8 - 1]) & (y <= yb[8 - 1] + 10))
    {
      open_player = SoundPlayer.open("/box.WAV", "audio/x-wav");
      start_player = SoundPlayer.play();
      xb[8 - 1] = -100;
      yb[8 - 1] = -100;
      win += 1;}
    if ((x + 20 >= xb[9 - 1]) & (x <= xb[9 - 1] + 10) & (y + 20 >= yb[9 - 1]) & (y <= yb[9 - 1] + 10))
    {
      open_player = SoundPlayer.open("/box.WAV", "audio/x-wav");
      start_player = SoundPlayer.play();
      xb[9 - 1] = -100;
      yb[9 - 1] = -100;
      win += 1;}
    if ((x + 20 >= xb[10 - 1]) & (x <= xb[10 - 1] + 10) & (y + 20 >= yb[10 - 1]) & (y <= yb[10 - 1] + 10))
    {
      open_player = SoundPlayer.open("/box.WAV", "audio/x-wav");
      start_player = SoundPlayer.play();
      xb[10 - 1] = -100;
      yb[10 - 1] = -100;
      win += 1;}
    if ((x + 20 >= xb[11 - 1]) & (x <= xb[11 - 1] + 10) & (y + 20 >= yb[11 - 1]) & (y <= yb[11 - 1] + 10))
    {
      open_player = SoundPlayer.open("/box.WAV", "audio/x-wav");
      start_player = SoundPlayer.play();
      xb[11 - 1] = -100;
      yb[11 - 1] = -100;
      win += 1;
    }
  }

  public static void labirint()
    throws Exception
  {
    // Wall k is a rectangle at (xS[k], yS[k]) with the width and height given in its fillRect
    // below; slots 0..11 are set.
    int[] xS = new int[50];int[] yS = new int[50];xS[1 - 1] = 10;
    yS[1 - 1] = 35;xS[2 - 1] = 100;yS[2 - 1] = 35;xS[3 - 1] = 114;yS[3 - 1] = 290;xS[4 - 1] = 14;yS[4 - 1] = 150;xS[5 - 1] = 145;yS[5 - 1] = 25;
    xS[6 - 1] = 45;yS[6 - 1] = 205;xS[7 - 1] = 50;yS[7 - 1] = 80;xS[8 - 1] = 40;yS[8 - 1] = 25;xS[9 - 1] = 90;yS[9 - 1] = 260;
    xS[10 - 1] = 220;yS[10 - 1] = 125;xS[11 - 1] = 213;yS[11 - 1] = 0;xS[12 - 1] = 114;yS[12 - 1] = 210;
    // Walls are drawn after the player and boxes, so they paint over them.
    offGraphics.setColor(230, 230, 230);
    offGraphics.fillRect(xS[1 - 1], yS[1 - 1], 4, 200);
    offGraphics.fillRect(xS[2 - 1], yS[2 - 1], 4, 220);
    offGraphics.fillRect(xS[3 - 1], yS[3 - 1], 127, 4);
    offGraphics.fillRect(xS[4 - 1], yS[4 - 1], 51, 4);
    offGraphics.fillRect(xS[5 - 1], yS[5 - 1], 46, 232);
    offGraphics.fillRect(xS[6 - 1], yS[6 - 1], 20, 85);
    offGraphics.fillRect(xS[7 - 1], yS[7 - 1], 25, 40);
    offGraphics.fillRect(xS[8 - 1], yS[8 - 1], 25, 25);
    offGraphics.fillRect(xS[9 - 1], yS[9 - 1], 30, 15);
    offGraphics.fillRect(xS[10 - 1], yS[10 - 1], 21, 108);
    offGraphics.fillRect(xS[11 - 1], yS[11 - 1], 30, 135);
    offGraphics.fillRect(xS[12 - 1], yS[12 - 1], 20, 25);

    // touching any wall sends the player back to the start and costs a life
    if ((x + 20 >= xS[1 - 1]) & (x <= xS[1 - 1] + 4) & (y + 20 >= yS[1 - 1]) & (y <= yS[1 - 1] + 200) | (x + 20 >= xS[2 - 1]) & (x <= xS[2 - 1] + 4) & (y + 20 >= yS[2 - 1]) & (y <= yS[2 - 1] + 220) | (x + 20 >= xS[3 - 1]) & (x <= xS[3 - 1] + 127) & (y + 20 >= yS[3 - 1]) & (y <= yS[3 - 1] + 4) | (x + 20 >= xS[4 - 1]) & (x <= xS[4 - 1] + 51) & (y + 20 >= yS[4 - 1]) & (y <= yS[4 - 1] + 4) | (x + 20 >= xS[5 - 1]) & (x <= xS[5 - 1] + 46) & (y + 20 >= yS[5 - 1]) & (y <= yS[5 - 1] + 232) | (x + 20 >= xS[6 - 1]) & (x <= xS[6 - 1] + 20) & (y + 20 >= yS[6 - 1]) & (y <= yS[6 - 1] + 85) | (x + 20 >= xS[7 - 1]) & (x <= xS[7 - 1] + 25) & (y + 20 >= yS[7 - 1]) & (y <= yS[7 - 1] + 40) | (x + 20 >= xS[8 - 1]) & (x <= xS[8 - 1] + 25) & (y + 20 >= yS[8 - 1]) & (y <= yS[8 - 1] + 25) | (x + 20 >= xS[9 - 1]) & (x <= xS[9 - 1] + 30) & (y + 20 >= yS[9 - 1]) & (y <= yS[9 - 1] + 15) | (x + 20 >= xS[10 - 1]) & (x <= xS[10 - 1] + 21) & (y + 20 >= yS[10 - 1]) & (y <= yS[10 - 1] + 108) | (x + 20 >= xS[11 - 1]) & (x <= xS[11 - 1] + 30) & (y + 20 >= yS[11 - 1]) & (y <= yS[11 - 1] + 135) | (x + 20 >= xS[12 - 1]) & (x <= xS[12 - 1] + 20) & (y + 20 >= yS[12 - 1]) & (y <= yS[12 - 1] + 25))
    {
      // In the test above & binds tighter than |, so each wall's four comparisons form one overlap
      // test and any single overlap enters this block. Example: wall 4 spans x 14..65 and y
      // 150..154, and a player at (40,140) overlaps it since 140+20 >= 150.
      open_player = SoundPlayer.open("/bom.WAV", "audio/x-wav");
      start_player = SoundPlayer.play();
      // Respawn is the same point start() uses.
      x = 0;
      y = 300;
      life -= 1;
    }
  }

  public static void game()
    throws Exception
  {
    // This loop has no exit; play ends only through the destroyApp calls in box() or an exception.
    while (true)
    {
      // Reset on every frame, overriding the 1 set by start().
      speed = 2;
      cls();
      box();



      labirint();

      gameCanvas.repaint();
      gameCanvas.serviceRepaints();
      // serviceRepaints waits for paint() to finish, and the 20 ms sleep paces the frames.
      Thread.sleep(20L);
    }
  }


  public static void menu()
    throws Exception
  {
    int chosen = 0;
    int pressed = 0;
    int action = 0;

    String[] menu = new String[5];
    // loopIndex[0] serves as the loop counter, so start() must allocate loopIndex first; the loop
    // fills indexes 0..4 with empty strings.
    loopIndex[0] = 0;
    do
    {
      menu[loopIndex[0]] = "";loopIndex[0] += 1;
    } while (loopIndex[0] <= 4);
    new Command("", Command.SCREEN, 1);
    new Command("", Command.SCREEN, 1);
    menu[1 - 1] = "Играть";
    menu[2 - 1] = "Выход";
    // chosen is 1-based: FIRE on 1 starts the game, on 2 exits.
    chosen = 1;
    while (true)
    {
      offGraphics.setColor(0, 0, 0);
      offGraphics.fillRect(0, 0, 240, 320);
      offGraphics.setColor(255, 255, 255);
      offGraphics.drawString("BoxHL", 5, 5, Graphics.TOP | Graphics.LEFT);
      // The font is set after the title, so the title uses whatever font was current; from the
      // second pass on that is this monospace one.
      offGraphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      // Item n is drawn at y=20n+20, giving 40 and 60, with the chosen item indented to x=20
      // instead of 10.
      for (int item = 1; 2 >= item; item++)
      {
        if (item != chosen)
        {
          offGraphics.drawString(menu[item - 1], 10, 20 * item + 20, Graphics.TOP | Graphics.LEFT);
        }
        else
        {
          offGraphics.drawString(menu[item - 1], 20, 20 * item + 20, Graphics.TOP | Graphics.LEFT);
        }
      }

      gameCanvas.repaint();
      gameCanvas.serviceRepaints();
      Thread.sleep(20L);

      pressed = keyCode;
      // Clearing keyCode consumes the press, so one key press moves the selection one step instead
      // of once per 20 ms pass.
      keyCode = 0;
      action = pressed != 0 ? gameCanvas.getGameAction(pressed) : 0;
      if (action == UP)
      {
        // UP on the first item wraps to the second, and DOWN on the second wraps back to the
        // first.
        if (chosen == 1)
          chosen = 2;
        else
          chosen -= 1;

      }

      if (action == DOWN)
      {
        if (chosen == 2)
          chosen = 1;
        else
          chosen += 1;

      }

      if (action == FIRE)
      {
        // game() does not return, so the menu is not shown again.
        if (chosen == 1)
          game();
        if (chosen == 2)
        {
          FW.fw.destroyApp(true);
          Thread.currentThread().join();
          Thread.sleep(1000L);
        }

      }
    }
  }


  public static void start()
    throws Exception
  {
    // Every shared field is reset before the menu, since menu() needs loopIndex and game() needs
    // xb, yb, life and time.
    RNG = new Random();
    loopIndex = new int[25];
    keyCode = 0;
    keyHeld = 0;
    x = 0;
    y = 0;
    key = 0;
    speed = 0;
    life = 0;
    win = 0;
    xb = new int[50];
    yb = new int[50];
    open_player = 0;
    start_player = 0;
    time = 0;

    // The round timer that box() counts down and tests against F.fI(0).
    time = F.fI(100);
    xb[1 - 1] = 215;yb[1 - 1] = 260;xb[2 - 1] = 195;yb[2 - 1] = 5;xb[3 - 1] = 22;yb[3 - 1] = 7;xb[4 - 1] = 225;yb[4 - 1] = 305;xb[5 - 1] = 75;yb[5 - 1] = 180;xb[6 - 1] = 10;
    yb[6 - 1] = 255;xb[7 - 1] = 74;yb[7 - 1] = 250;xb[8 - 1] = 85;yb[8 - 1] = 100;xb[9 - 1] = 195;yb[9 - 1] = 93;xb[10 - 1] = 57;yb[10 - 1] = 67;xb[11 - 1] = 112;yb[11 - 1] = 244;
    // speed 1 is replaced by 2 once game() runs; the player starts with 3 lives at (0,300).
    speed = 1;
    life = 3;
    x = 0;
    y = 300;
    menu();
    game();
    FW.fw.destroyApp(true);
  }
}
