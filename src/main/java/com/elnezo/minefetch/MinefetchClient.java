/*
 * Adds two client-side chat commands: minefetch prints a system-information panel to the local
 * player's chat, and cls runs clearChat. The panel pairs a seven-row character logo with sixteen
 * label/value lines gathered from JVM properties, /proc/cpuinfo, environment variables, OpenGL and
 * the client itself. onInitializeClient must run first, because it registers the config class that
 * sendMinefetch later reads through AutoConfig. The helper methods fall back to placeholder
 * strings when a source is absent or fails, so one bad source does not stop the report.
 */
package com.elnezo.minefetch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.net.InetAddress;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;

import org.lwjgl.opengl.GL11;

public class MinefetchClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Registration must happen before any getConfigHolder call, including the one in
        // sendMinefetch and the one behind the ModMenu config screen.
        AutoConfig.register(MinefetchConfig.class, GsonConfigSerializer::new);

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("minefetch")
                    .executes(context -> {
                        class_310 client = context.getSource().getClient();
                        sendMinefetch(client);
                        // Brigadier treats a positive return as success; 1 reports a single
                        // successful run.
                        return 1;
                    }));

            dispatcher.register(ClientCommandManager.literal("cls")
                    .executes(context -> {
                        class_310 client = context.getSource().getClient();
                        clearChat(client);
                        return 1;
                    }));
        });
    }

    private void clearChat(class_310 client) {
        // Returning early when field_1724 is null avoids dereferencing it while no player exists,
        // for example before a world is joined.
        if (client.field_1724 == null) return;
        client.field_1705.method_1743().method_1808(false);
    }

    private void sendMinefetch(class_310 client) {
        // The same null guard matters here, because every output line is sent through field_1724.
        if (client.field_1724 == null) return;

        MinefetchConfig config = AutoConfig.getConfigHolder(MinefetchConfig.class).getConfig();

        // Resolve Logo string and formatting colors
        String logoSequence = (config.Logo_Character_Sequence != null && !config.Logo_Character_Sequence.isEmpty()) 
                ? config.Logo_Character_Sequence : "█";
        // A null config value falls back to a fixed default, so labels always carry some color
        // code.
        class_124 labelClr = (config.Label_Color != null) ? config.Label_Color : class_124.field_1054;

        // Logo: 7 rows of 7 characters, cycling through the configured sequence
        class_2561[] logo = new class_2561[7];
        for (int i = 0; i < 7; i++) {
            // The modulo cycles through the sequence row by row: with "AB" the rows are A, B, A,
            // B, A, B, A. The empty-string fallback above keeps the divisor from ever being zero.
            char c = logoSequence.charAt(i % logoSequence.length());
            String linePattern = String.valueOf(c).repeat(7);
            // Rows 0 and 1 get one color and rows 2 to 6 another.
            class_124 color = (i < 2) ? class_124.field_1060 : class_124.field_1079;
            logo[i] = class_2561.method_43470(linePattern).method_27692(color);
        }

        // System Information Data Extraction
        String username = System.getProperty("user.name", "user");
        String hostname = getHostname();
        String playerName = client.method_1548().method_1676();
        
        String osName = System.getProperty("os.name", "Unknown OS");
        String osVersion = System.getProperty("os.version", "");
        String cpuModel = getCpuModel();
        
        String gpuModel = GL11.glGetString(GL11.GL_RENDERER);
        // glGetString can return null, so a placeholder keeps the GPU line from printing "null".
        if (gpuModel == null) gpuModel = "Unknown GPU";
        
        int cpuCores = Runtime.getRuntime().availableProcessors();
        String memoryInfo = getSystemMemory();
        String diskInfo = getDiskInfo();
        
        int fps = client.method_47599();
        String mcVersion = client.method_1515();

        String[] info = {
            class_124.field_1075 + username + class_124.field_1063 + "@" + class_124.field_1075 + hostname,
            class_124.field_1060 + "Player name: " + class_124.field_1068 + playerName,
            class_124.field_1063 + "-------------------------",
            labelClr + "Game: " + class_124.field_1068 + "Minecraft " + mcVersion,
            labelClr + "Performance: " + class_124.field_1068 + fps + " fps",
            labelClr + "Display: " + class_124.field_1068 + client.method_22683().method_4480() + "x" + client.method_22683().method_4507(),
            labelClr + "Shell: " + class_124.field_1068 + "Fabric Loader (Client)",
            labelClr + "UI/DE: " + class_124.field_1068 + "Minecraft GUI",
            class_124.field_1063 + "-------------------------",
            labelClr + "OS: " + class_124.field_1068 + osName + " " + System.getProperty("os.arch"),
            labelClr + "Kernel/Ver: " + class_124.field_1068 + osVersion,
            labelClr + "Uptime: " + class_124.field_1068 + (ManagementFactory.getRuntimeMXBean().getUptime() / 1000 / 60) + " mins",
            labelClr + "CPU: " + class_124.field_1068 + cpuModel + " (" + cpuCores + ")",
            labelClr + "GPU: " + class_124.field_1068 + gpuModel,
            labelClr + "Memory: " + class_124.field_1068 + memoryInfo,
            labelClr + "Disk: " + class_124.field_1068 + diskInfo
        };

        // Send output to chat pane
        client.field_1724.method_7353(class_2561.method_43470("§8.------------------------------------:"), false);
        
        // info has 16 entries and logo has 7, so this loop runs 16 times and rows 7 to 15 take the
        // padding branch.
        int maxLines = Math.max(logo.length, info.length);
        for (int i = 0; i < maxLines; i++) {
            class_5250 lineText = class_2561.method_43473();
            if (i < logo.length) {
                lineText.method_10852(logo[i]);
            } else {
                // The padding matches the seven-character logo width, keeping the info column
                // aligned on rows that have no logo.
                lineText.method_10852(class_2561.method_43470("       ")); // 7 spaces for empty logo spots
            }
            
            lineText.method_27693("   "); // 3 spaces separator

            if (i < info.length) {
                lineText.method_10852(class_2561.method_43470(info[i]));
            }
            client.field_1724.method_7353(lineText, false);
        }
        client.field_1724.method_7353(class_2561.method_43470("§8'------------------------------------:"), false);
    }

    private String getHostname() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "localhost";
        }
    }

    private String getCpuModel() {
        String os = System.getProperty("os.name", "unknown").toLowerCase();
        if (os.contains("linux")) {
            // Only the first "model name" line is used; on a multi-core machine the remaining
            // duplicates are never read.
            try (BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
                String line;
                while ((line = br.readLine()) != null) {
                    if (line.startsWith("model name")) {
                        // The text after the first colon is taken, so "model name : X" yields "X".
                        // Any read failure falls through to the os.arch fallback.
                        return line.split(":")[1].trim();
                    }
                }
            } catch (Exception ignored) {}
        }
        if (os.contains("win")) {
            String winCpu = System.getenv("PROCESSOR_IDENTIFIER");
            if (winCpu != null && !winCpu.isEmpty()) return winCpu;
            // PROCESSOR_ARCHITECTURE is a coarser second choice, used only when
            // PROCESSOR_IDENTIFIER is missing or empty.
            winCpu = System.getenv("PROCESSOR_ARCHITECTURE");
            if (winCpu != null && !winCpu.isEmpty()) return winCpu;
        }
        return System.getProperty("os.arch", "Unknown CPU");
    }

    private String getSystemMemory() {
        try {
            OperatingSystemMXBean osBean = ManagementFactory.getOperatingSystemMXBean();
            // The com.sun extension is needed for physical memory sizes. If it is not available,
            // the method falls through to reporting the JVM heap size instead.
            if (osBean instanceof com.sun.management.OperatingSystemMXBean sunBean) {
                long totalMem = sunBean.getTotalPhysicalMemorySize();
                long freeMem = sunBean.getFreePhysicalMemorySize();
                long usedMem = totalMem - freeMem;
                double totalGiB = totalMem / 1024.0 / 1024.0 / 1024.0;
                double usedGiB = usedMem / 1024.0 / 1024.0 / 1024.0;
                // Integer percent, truncated: with 16 GiB total and 4 GiB free, this gives 12 *
                // 100 / 16 = 75. A zero total throws ArithmeticException, which the catch turns
                // into the fallback.
                int percent = (int) ((usedMem * 100L) / totalMem);
                return String.format("%.2f GiB / %.2f GiB (%d%%)", usedGiB, totalGiB, percent);
            }
        } catch (Exception ignored) {}
        // Runtime.totalMemory is the JVM heap, not physical RAM, which is why the text is marked
        // with "~" and "(JVM Total)".
        long total = Runtime.getRuntime().totalMemory();
        double totalGiB = total / 1024.0 / 1024.0 / 1024.0;
        return String.format("~%.2f GiB (JVM Total)", totalGiB);
    }

    private String getDiskInfo() {
        try {
            File root = new File(".").getCanonicalFile();
            // Walks up from the canonical working directory to the filesystem root, so the sizes
            // describe the volume the game runs from.
            while (root.getParentFile() != null) {
                root = root.getParentFile();
            }
            long totalSpace = root.getTotalSpace();
            long freeSpace = root.getFreeSpace();
            long usedSpace = totalSpace - freeSpace;
            
            double totalGiB = totalSpace / 1024.0 / 1024.0 / 1024.0;
            double usedGiB = usedSpace / 1024.0 / 1024.0 / 1024.0;
            // The guard avoids division by zero when the root reports a total size of 0, showing
            // 0% instead.
            int percent = totalSpace > 0 ? (int) ((usedSpace * 100L) / totalSpace) : 0;
            return String.format("%.2f GiB / %.2f GiB (%d%%)", usedGiB, totalGiB, percent);
        } catch (Exception e) {
            return "Unknown Disk";
        }
    }
}
