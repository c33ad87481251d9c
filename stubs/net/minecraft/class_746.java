// Stand-in for Minecraft's client player: its messages go to the chat HUD.
package net.minecraft;

public class class_746 {
    private final class_338 chat;

    public class_746(class_310 client) {
        chat = client.field_1705.method_1743();
    }

    public void method_7353(class_2561 message, boolean overlay) {
        chat.messages.add(message);
    }
}
