// Stand-in for Firebase Realtime Database's Path (not served by any registry here).
package nd;

/** A slash-separated database path; x is the root. */
public class k_2 {
    public static final k_2 x = new k_2("");

    private final String path;

    public k_2(String path) {
        this.path = path;
    }

    public k_2 child(String name) {
        return new k_2(path.isEmpty() ? name : path + "/" + name);
    }

    @Override
    public String toString() {
        return path;
    }
}
