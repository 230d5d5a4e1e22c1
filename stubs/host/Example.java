// Stand-in host example (plays Forge and the game): loads the mod on the stand-in client with its
// server, logs in a creative op of team red, places two spawners and a teleport block, sets the
// spawners up through their screen, then runs each line of standard input at the console
// ("tick N" lets N server ticks pass) and prints what the console and the player received.
package host;

import java.io.*;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.scores.Team;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {
    public static void main(String[] args) throws Exception {
        ServerLevel level = ModLoader.load(Dist.CLIENT);
        ServerPlayer player = new ServerPlayer(level);
        player.opLevel = 4;
        player.creative = true;
        player.team = new Team("red");
        level.login(player);
        Minecraft.m_91087_().join(player);
        for (String team : List.of("red", "blue")) {
            BlockPos pos = new BlockPos(team.length() * 10, 64, 0);
            level.setBlock(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("melrira", "kshm_spawner")).m_49966_());
            player.use(pos);
            Screen screen = Minecraft.m_91087_().screen;
            screen.type((EditBox) screen.children.get(0), team);
            screen.type((EditBox) screen.children.get(1), "minecraft:chest_minecart");
            screen.type((EditBox) screen.children.get(2), "5");
            screen.click(screen.children.get(3));
            screen.m_7379_();
        }
        level.setBlock(new BlockPos(0, 64, 5), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("melrira", "kshm_teleport")).m_49966_());

        CommandSourceStack console = level.console();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = ""; line != null; line = in.readLine()) {
            if (line.startsWith("tick ")) for (int t = Integer.parseInt(line.substring(5).trim()); t > 0; t--) level.tick();
            else if (!line.isBlank()) level.commands.performCommand(console, line);
            print("console", console.output());
            print("player", player.chat);
        }
    }

    private static void print(String who, List<Component> received) {
        received.forEach(c -> System.out.println("[" + who + "] " + c.getString()));
        received.clear();
    }
}
