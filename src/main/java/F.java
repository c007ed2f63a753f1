// The game's fixed-point reals, held in ints: the real r is the int r * ONE.
public class F
{
  public static final int ONE = 10000;

  // the real n
  public static int fI(int n)
  {
    return n * ONE;
  }

  // the real whose whole part is a and whose digits after the point are b's digits: fI(0, 10000) is 0.1
  public static int fI(int a, int b)
  {
    // d becomes the least power of ten above b, held in a long so it cannot overflow: b 5 gives d
    // 10 and 0.5; b 0 gives d 1 and no fraction.
    long d = 1;
    while (d <= b)
    {
      d *= 10;
    }
    int fraction = (int) ((long) b * ONE / d);
    // With a of 0 the result is never negative.
    return a < 0 ? fI(a) - fraction : fI(a) + fraction;
  }

  // the real v in decimal, with no trailing zeros: 99.9, 100, -0.5
  public static String tS(int v)
  {
    // Adding ONE pads the fraction to four digits: 500 gives "10500", then "0500", printed 0.05.
    String digits = String.valueOf(ONE + Math.abs(v) % ONE).substring(1);
    while (digits.endsWith("0"))
    {
      digits = digits.substring(0, digits.length() - 1);
    }
    return (v < 0 ? "-" : "") + Math.abs(v) / ONE + (digits.length() > 0 ? "." + digits : "");
  }
}
