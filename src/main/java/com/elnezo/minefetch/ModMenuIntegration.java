/*
 * Supplies Mod Menu with a config screen for MinefetchConfig.
 */
package com.elnezo.minefetch;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each call builds a fresh AutoConfig screen that returns to the given parent screen when
        // closed.
        return parent -> AutoConfig.getConfigScreen(MinefetchConfig.class, parent).get();
    }
}
