// Stand-in for Minecraft's mutable text, read as the chat shows it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    private String formatting = "";
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content) {
        this.content = content;
    }

    public class_5250 method_27692(class_124 formatting) {
        // Replaces earlier formatting; Minecraft merges it into the style.
        this.formatting = formatting.toString();
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27693(String literal) {
        return method_10852(class_2561.method_43470(literal));
    }

    @Override
    public String toString() {
        // Not Minecraft's structured toString.
        StringBuilder text = new StringBuilder(formatting + content);
        siblings.forEach(text::append);
        return text.toString();
    }
}
