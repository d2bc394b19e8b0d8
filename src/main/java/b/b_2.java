package b;

// Audience Network placement ids (placeholders).
public class b_2 {
    public static String a = "000000000000000_000000000000000"; // banner
    public static String b = "000000000000000_000000000000001"; // interstitial
}
