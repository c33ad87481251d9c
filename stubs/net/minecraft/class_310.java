// Stand-in for Minecraft's game client; fps: frames swapped in the last whole second.
package net.minecraft;

public class class_310 {
    public class_746 field_1724;
    public final class_329 field_1705 = new class_329();
    private final class_320 session;
    private final class_1041 window = new class_1041();
    private int fps, frames;
    private long second = System.nanoTime();

    public class_310(String playerName) {
        session = new class_320(playerName);
    }

    public class_320 method_1548() {
        return session;
    }

    public int method_47599() {
        return fps;
    }

    /**
     * A fixed string, not the running game's version.
     */
    public String method_1515() {
        return "1.20.1";
    }

    public class_1041 method_22683() {
        return window;
    }

    public void render() {
        window.swapBuffers();
        frames++;
        if (System.nanoTime() - second >= 1_000_000_000L) {
            fps = frames;
            frames = 0;
            second = System.nanoTime();
        }
    }
}
