package gg.normetro.bradalor;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.bradalor.overlay.TitheInfoBox;

import gg.normetro.bradalor.tasks.FarmHandler;
import bradalor.tasks.BradaLorTracker;
import gg.normetro.bradalor.tasks.CompostPatchTask;
import gg.normetro.bradalor.tasks.DepositHarvestTask;
import gg.normetro.bradalor.tasks.InspectPatchTask;
import gg.normetro.bradalor.tasks.WeedPatchTask;
import bradalor.tasks.GetSeedsTask;
import bradalor.tasks.HarvestPlantTask;
import bradalor.tasks.LeaveForBoxesTask;
import bradalor.tasks.PlantSeedTask;
import bradalor.tasks.RefillWateringCans;
import bradalor.tasks.WalkToPatch;
import gg.normetro.bradalor.tasks.WaterPlantTask;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.InventoryChanged;

@PluginDescriptor(
    name = "Squire Tithe Farm",
    description = "Automatically harvests and collects from Tithe Farm",
    enabledByDefault = false
)

public class SquireBradaLor extends SquirePlugin {


    @Inject
    private OverlayManager overlayManager;

    @Inject
    private EventBus eventBus;

    @Inject
    private BradaLorTracker farmState;

    private int stage = 1000;
    public int harvestCount;

    @Inject
    private FarmHandler farmHandler;

    @Inject
    private TitheInfoBox infoBox;


    public SquireBradaLor() {
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setHarvestCount(int harvestCount) {
        this.harvestCount = harvestCount;
    }

    @Override
    protected void onStop() {
        eventBus.unregister(farmState);
        eventBus.unregister(farmHandler);

        overlayManager.remove(infoBox);
        overlayManager.remove(farmHandler);
    }

    public int getStage() {
        return stage;
    }

    public int getHarvestCount() {
        return harvestCount;
    }

    @Provides
    SquireTitheConfig provideConfig(ConfigManager manager) {
        return manager.getConfig(SquireTitheConfig.class);
    }


    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
            PlantSeedTask.class,
            WaterPlantTask.class,
            HarvestPlantTask.class,
            WalkToPatch.class,
            RefillWateringCans.class,
            InspectPatchTask.class,
            GetSeedsTask.class,
            WeedPatchTask.class,
            DepositHarvestTask.class,
            CompostPatchTask.class,
            LeaveForBoxesTask.class
        };
    }

    @Subscribe
    public void onInventoryChanged(InventoryChanged event) {
        if (event.getItemId() == 13426
            || event.getItemId() == 13427
            || event.getItemId() == 13428) {
            harvestCount += 1;
        }
    }

    @Override
    protected void onStart() {
        eventBus.register(farmState);
        eventBus.register(farmHandler);

        overlayManager.add(infoBox);
        overlayManager.add(farmHandler);

        harvestCount = 0;
        stage = 1000;

        farmState.reset();
    }
}
