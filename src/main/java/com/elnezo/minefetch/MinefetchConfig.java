/*
 * Holds the two settings AutoConfig keeps under the name minefetch: the logo's character sequence
 * and the label colour.
 */
package com.elnezo.minefetch;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

import net.minecraft.class_124;

@Config(name = "minefetch")
public class MinefetchConfig implements ConfigData {
    public String Logo_Character_Sequence = "█";
    public class_124 Label_Color = class_124.field_1054;
}
