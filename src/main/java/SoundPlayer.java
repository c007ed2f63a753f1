import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// The game's sounds: a player for a resource of the jar, through the phone's media API.
public class SoundPlayer
{
  public static Player player;

  // makes and readies a player for the resource; 1 where it worked, 0 where it did not
  public static int open(String resource, String mimeType)
  {
    try
    {
      player = Manager.createPlayer(SoundPlayer.class.getResourceAsStream(resource), mimeType);
      player.realize();
      player.prefetch();
      return 1;
    }
    catch (Exception e)
    {
      player = null;
      return 0;
    }
  }

  // starts the player last opened; it closes itself when its sound ends
  public static int play()
  {
    try
    {
      player.start();
      return 1;
    }
    catch (Exception e)
    {
      return 0;
    }
  }
}
