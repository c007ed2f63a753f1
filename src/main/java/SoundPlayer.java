import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// The game's sounds: a player for a resource of the jar, through the phone's media API.
public class SoundPlayer
{
  public static Player player;

  // closes the player last opened, then makes and readies a player for the resource; 1 where it worked, 0 where it did not
  public static int open(String resource, String mimeType)
  {
    // a phone keeps a finished player until it is closed; this emulator's closes itself as its sound ends and always says CLOSED
    // (closing it from the game as its sound ends stalls the game 2 s)
    if (player != null && player.getState() != Player.CLOSED)
    {
      player.close();
    }
    player = null;
    try
    {
      player = Manager.createPlayer(SoundPlayer.class.getResourceAsStream(resource), mimeType);
      player.realize();
      // Prefetching readies the player's resources, so start in play need not load them.
      player.prefetch();
      return 1;
    }
    catch (Exception e)
    {
      // A player made before the failure is closed, and player stays null.
      if (player != null)
      {
        player.close();
      }
      player = null;
      return 0;
    }
  }

  // starts the player last opened; the next open closes it, if it has not closed itself
  public static int play()
  {
    try
    {
      // With no opened player, start throws NullPointerException and play returns 0.
      player.start();
      return 1;
    }
    catch (Exception e)
    {
      return 0;
    }
  }
}
