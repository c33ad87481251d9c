// Stand-in for the game's start, as the game, Fabric Loader, Fabric API and Mod Menu do it for the mod.
package net.minecraft.client.main;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_7157;
import net.minecraft.class_746;

public final class Main {
    public static void main(String[] args) throws Exception {
        class_310 client = new class_310(args[0]);
        while (client.method_47599() == 0) client.render();
        var dispatcher = loadMods();
        var modMenu = (ModMenuApi) entrypoints("modmenu").get(0);
        client.field_1724 = new class_746(client);
        var screen = new class_437();
        for (Scanner in = new Scanner(System.in, "UTF-8"); in.hasNextLine(); ) {
            String line = in.nextLine();
            try {
                if (line.startsWith("/")) dispatcher.execute(line.substring(1), () -> client);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
            if (line.equals("modmenu")) {
                screen = modMenu.getModConfigScreenFactory().create(screen);
                System.out.println(screen);
            }
            System.out.println("Chat:");
            client.field_1705.method_1743().messages.forEach(System.out::println);
        }
        client.method_22683().close();
    }

    public static CommandDispatcher<FabricClientCommandSource> loadMods() throws Exception {
        // Each call makes fresh entrypoint instances and reruns them; Fabric Loader initialises
        // each once.
        for (Object mod : entrypoints("client")) ((ClientModInitializer) mod).onInitializeClient();
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // Fabric API fires this when the client joins a world, not at startup.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        return dispatcher;
    }

    public static List<Object> entrypoints(String kind) throws Exception {
        List<Object> created = new ArrayList<>();
        var json = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")));
        for (var name : json.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
            // Takes string entries only; Fabric also accepts objects that name an adapter.
            created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return created;
    }
}
