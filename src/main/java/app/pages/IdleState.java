/*
 * Single shared FileResult value; the viewer only hides its progress bar for it.
 */
package app.pages;

public final class IdleState extends FileResult {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }
}
