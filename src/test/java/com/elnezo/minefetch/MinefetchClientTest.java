/*
 * Drives the mod through the stubbed game start: Main.loadMods runs the client entrypoints and
 * fills a fresh dispatcher, and commands run against one shared client whose chat HUD holds their
 * output. Each test starts with the config file deleted, so loading writes the defaults again, and
 * with an empty chat. panelWith saves a config before reloading, so the next panel reads it.
 */
package com.elnezo.minefetch;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class MinefetchClientTest {
    /**
     * Static so that one window serves every test; Tester is the name the panel must report.
     */
    static final class_310 client = new class_310("Tester");
    static final Path config = Path.of("config/minefetch.json");
    CommandDispatcher<FabricClientCommandSource> dispatcher;

    @BeforeEach
    void loadMod() throws Exception {
        Files.deleteIfExists(config);
        dispatcher = Main.loadMods();
        client.field_1724 = new class_746(client);
        client.field_1705.method_1743().messages.clear();
    }

    List<String> chatAfter(String command) {
        // Every command is expected to return 1.
        assertEquals(1, dispatcher.execute(command, () -> client));
        return client.field_1705.method_1743().messages.stream().map(Object::toString).toList();
    }

    List<String> panelWith(String savedConfig) throws Exception {
        Files.writeString(config, savedConfig);
        dispatcher = Main.loadMods();
        return chatAfter("minefetch");
    }

    @Test
    void loadRegistersCommandsAndSavesDefaults() throws Exception {
        chatAfter("minefetch");
        chatAfter("cls");
        assertEquals("{\"Logo_Character_Sequence\":\"█\",\"Label_Color\":\"field_1054\"}", Files.readString(config));
    }

    @Test
    void minefetchPrintsPanel() {
        List<String> chat = chatAfter("minefetch");
        // Indices 1 to 16 start with a logo column: rows 1 and 2 in §a, rows 3 to 7 in §c, then
        // ten spaces of padding.
        assertEquals(18, chat.size());
        for (int i = 1; i <= 16; i++) {
            assertTrue(chat.get(i).startsWith(i < 3 ? "§a███████   " : i < 8 ? "§c███████   " : "          "));
        }
        assertTrue(chat.get(2).endsWith("Player name: §fTester"));
        // 854x480 is the size the stub window is created with.
        assertTrue(chat.get(6).endsWith("Display: §f854x480"));
        assertTrue(chat.get(14).endsWith("GPU: §f" + GL11.glGetString(GL11.GL_RENDERER)));
    }

    @Test
    void clsClearsChat() {
        chatAfter("minefetch");
        assertEquals(List.of(), chatAfter("cls"));
    }

    @Test
    void savedConfigShapesPanel() throws Exception {
        List<String> chat = panelWith("{\"Logo_Character_Sequence\":\"ab\",\"Label_Color\":\"field_1075\"}");
        // With "ab", rows 1 to 7 start with a and b in turn, and field_1075 gives §b labels in the
        // stub formatting.
        assertEquals(List.of("§aa", "§ab", "§ca", "§cb", "§ca", "§cb", "§ca"), chat.subList(1, 8).stream().map(line -> line.substring(0, 3)).toList());
        assertTrue(chat.get(4).contains("§bGame: "));
    }

    @Test
    void modMenuOpensConfigScreenOverParent() throws Exception {
        class_437 parent = new class_437();
        ModMenuApi modMenu = (ModMenuApi) Main.entrypoints("modmenu").get(0);
        assertEquals("Config screen " + Files.readString(config) + " over " + parent, modMenu.getModConfigScreenFactory().create(parent).toString());
    }

    @Test
    void commandsWithoutPlayerSendNothing() {
        chatAfter("minefetch");
        client.field_1724 = null;
        chatAfter("cls");
        // Both commands must still return 1 with no player, and the count at the end is one panel
        // of 18 lines.
        assertEquals(18, chatAfter("minefetch").size());
    }

    @Test
    void missingLogoAndLabelColorFallBack() throws Exception {
        // Gson writes the nulls over the field defaults, so the mod itself must fall back to █ and
        // §e.
        assertTrue(panelWith("{\"Logo_Character_Sequence\":null,\"Label_Color\":null}").get(4).startsWith("§c███████   §eGame: "));
        // Chat isn't cleared between the two loads, so index 22 is row 4 of the second 18-line
        // panel; an empty sequence must fall back to █ too.
        assertTrue(panelWith("{\"Logo_Character_Sequence\":\"\"}").get(22).startsWith("§c███████   §eGame: "));
    }
}
