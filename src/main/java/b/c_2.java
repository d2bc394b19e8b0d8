package b;

// StartApp app id (placeholder).
public class c_2 {
    public static String a = "000000000";
}
