// Stand-in for Minecraft's formatting enum: the colours the mod names, each with its § code.
package net.minecraft;

public enum class_124 {
    field_1054, field_1060, field_1079, field_1075, field_1063, field_1068;

    @Override
    public String toString() {
        return "§" + "eacb8f".charAt(ordinal());
    }
}
