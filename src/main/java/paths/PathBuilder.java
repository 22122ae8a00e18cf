package paths;

public final class PathBuilder {
    /**
     * Download URL of a paper: the folder URL (ending in '/') followed by the file name.
     */
    public static String build(String folder, String name) {
        return folder + name;
    }
}
