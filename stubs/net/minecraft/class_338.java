// Stand-in for Minecraft's chat HUD: holds the chat's messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    public final List<class_2561> messages = new ArrayList<>();

    public void method_1808(boolean clearHistory) {
        messages.clear();
    }
}
