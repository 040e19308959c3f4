/*
 * Sets up the mod when Forge constructs it: the constructor registers the client config spec under
 * the file name easyhud.toml and puts the mod instance on the Forge game event bus. A nested
 * subscriber on the mod bus then adds the HUD overlay when overlays are registered.
 */
package com.yourname.easyhud;

import com.yourname.easyhud.client.HUDOverlay;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("easyhud")
public class EasyHud {
    
    public static final String MODID = "easyhud";
    public static final Logger LOGGER = LogManager.getLogger();

    public EasyHud() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, EasyHudConfig.SPEC, "easyhud.toml");
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Dist.CLIENT keeps this subscriber from loading on a dedicated server, which has no GUI
     * overlays to register.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
            // registerAboveAll draws this overlay after all other overlays. The one HUDOverlay
            // instance created here keeps its cached ping state across frames.
            event.registerAboveAll("easyhud_overlay", new HUDOverlay());
        }
    }
}
