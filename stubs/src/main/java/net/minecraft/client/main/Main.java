// Stand-in of Minecraft's client start: loads the mod as Forge does and plays each job once as the game and a player would.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.milario.cosmicdragons.entity.CosmicDragon;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

public class Main {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    private static ResourceLocation id(String name) { return new ResourceLocation("cosmicdragons", name); }

    private static void tick(ServerLevel level, int times) {
        for (int i = 0; i < times; i++) level.m_8793_(() -> true);
    }

    private static void press(int key) { MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, GLFW.GLFW_PRESS, 0)); }

    private static CosmicDragon spawn(String kind, Level level) {
        SpawnEggItem egg = (SpawnEggItem) ForgeRegistries.ITEMS.getValue(id(kind + "_spawn_egg"));
        CosmicDragon dragon = (CosmicDragon) egg.m_43228_(null).m_20615_(level);
        level.m_7967_(dragon);
        return dragon;
    }

    /** Draws the dragon through its type's registered renderer; gives the vertex count by render type. */
    @SuppressWarnings("unchecked")
    private static Map<String, Integer> draw(String kind, CosmicDragon dragon) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id(kind));
        EntityRenderer<CosmicDragon> renderer = (EntityRenderer<CosmicDragon>) EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).get(type);
        Map<String, Integer> vertices = new LinkedHashMap<>();
        renderer.m_7392_(dragon, 0.0F, 0.0F, new PoseStack(), renderType -> (x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) ->
                vertices.merge(renderType.toString(), 1, Integer::sum), 15728880);
        return vertices;
    }

    /**
     * Ignores args and plays a fixed scripted session, printing each result, unlike Minecraft's
     * Main, which parses launch options and starts the game client.
     */
    public static void main(String[] args) throws Exception {
        FMLModContainer.load(Dist.CLIENT);
        ServerLevel server = new ServerLevel(42);
        LocalPlayer player = new LocalPlayer(server);
        server.m_7967_(player);
        Minecraft.m_91087_().f_91074_ = player;

        List<String> placed = new ArrayList<>();
        for (String name : List.of("cosmic_nest", "space_dragon_egg", "time_dragon_egg", "infinity_dragon_egg")) {
            BlockPos pos = new BlockPos(4 * placed.size(), 64, 0);
            server.m_7731_(pos, ((BlockItem) ForgeRegistries.ITEMS.getValue(id(name))).m_40614_().m_49966_(), 3);
            placed.add(ForgeRegistries.BLOCKS.getKey(server.m_8055_(pos).m_60734_()) + " at " + pos.m_123341_() + ",64,0");
        }
        System.out.println("placed from their items: " + placed);
        int ticks = 0;
        for (; server.sentParticles.isEmpty(); ticks++) tick(server, 1);
        Level.Particles burst = server.sentParticles.get(0);
        System.out.println("an egg burst after " + ticks + " level ticks: " + burst.count() + " x " + burst.type().m_5942_() + " at " + burst.pos());

        List<String> kinds = List.of("space_dragon", "time_dragon", "infinity_dragon");
        Item[] foods = {Items.f_220192_, Items.f_42616_, Items.f_151049_};
        List<CosmicDragon> dragons = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CosmicDragon dragon = spawn(kinds.get(i), server);
            dragon.m_6034_(10.0 * i, 70.0, 20.0);
            ItemStack food = new ItemStack(foods[i], 64);
            int fed = 0;
            for (player.m_21008_(HAND, food); !dragon.m_21824_() && fed < 64; fed++) dragon.m_6071_(player, HAND);
            System.out.println(kinds.get(i) + " from its spawn egg: " + dragon.getClass().getSimpleName() + ", health " + dragon.m_21223_() + "; tamed by "
                    + (player.m_20148_().equals(dragon.m_21805_()) ? "the player" : "nobody") + " after " + fed + " x " + ForgeRegistries.ITEMS.getKey(foods[i]));
            dragons.add(dragon);
        }

        CosmicDragon space = dragons.get(0);
        player.m_21008_(HAND, ItemStack.EMPTY);
        InteractionResult mounted = space.m_6071_(player, HAND);
        player.m_146926_(-30.0F);
        player.m_146922_(90.0F);
        Vec3 from = space.m_20182_();
        tick(server, 20);
        System.out.println("mounted with an empty hand: " + mounted + ", riding: " + (player.m_20202_() == space) + "; looking up 30 degrees it flew from "
                + from + " to " + space.m_20182_() + " in 20 ticks, flight pitch " + space.getFlightPitch());
        player.m_146926_(0.0F);

        CosmicDragon time = dragons.get(1);
        int[] hits = {0};
        LocalPlayer target = new LocalPlayer(server) {
            @Override
            public boolean m_6469_(DamageSource source, float amount) {
                hits[0]++;
                return super.m_6469_(source, amount);
            }
        };
        target.m_6034_(time.m_20185_(), time.m_20186_(), time.m_20189_() + 8.0);
        time.m_6710_(target);
        while (!time.isBreathing()) tick(server, 1);
        int start = time.f_19797_;
        while (time.isBreathing()) tick(server, 1);
        System.out.println("time_dragon breathed at a player 8 blocks away from its tick " + start + " for " + (time.f_19797_ - start)
                + " ticks: " + hits[0] + " hits, health " + target.m_21233_() + " -> " + target.m_21223_());
        time.m_6710_(null);

        StringBuilder growth = new StringBuilder("space_dragon grew:");
        for (int stage = 0; stage < 3; tick(server, 1)) {
            if (space.getStage() != stage) growth.append(" stage ").append(stage = space.getStage()).append(" at tick ").append(space.f_19797_).append(", render scale ").append(space.renderScale()).append(";");
        }
        System.out.println(growth);

        double upward = space.m_20184_().f_82480_;
        server.sentParticles.clear();
        press(GLFW.GLFW_KEY_G);
        tick(server, 1);
        Level.Particles ancient = server.sentParticles.get(0);
        System.out.println("G at stage 3: " + ancient.count() + " x " + ancient.type().m_5942_() + String.format(", upward speed %.2f -> %.2f", upward + 0.0, space.m_20184_().f_82480_));

        ClientLevel client = new ClientLevel(42);
        CosmicDragon copy = spawn("space_dragon", client);
        copy.m_7105_(true);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(client);
        Minecraft.m_91087_().f_91074_.m_20329_(copy);
        for (int i = 0; i < 100; i++) copy.m_8119_();
        press(GLFW.GLFW_KEY_R);
        copy.m_8119_();
        System.out.println("space_dragon in the client level: " + client.particles.size() + " ambient particles in 101 ticks, stage " + copy.getStage()
                + "; after R it breathes (glows): " + copy.isBreathing());

        for (String kind : kinds) {
            CosmicDragon drawn = spawn(kind, client);
            System.out.print(kind + " drawn: " + draw(kind, drawn));
            drawn.setBreathing(true);
            System.out.println("; while breathing: " + draw(kind, drawn));
        }
    }
}
