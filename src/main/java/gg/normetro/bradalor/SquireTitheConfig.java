/*
 * Declares the plug-in's settings under the config group "squiretithe". Each default body gives
 * the value read until the user sets another; the test changes "fruit" through ConfigManager with
 * this same group and key.
 */
package gg.normetro.bradalor;

import bradalor.tasks.RotationPlan;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiretithe")
public interface SquireTitheConfig extends Config
{
	@ConfigItem(
		keyName = "rotation",
		name = "Rotation",
		description = "The order in which the patches are visited"
	)
	default RotationPlan rotation()
	{
		// STANDARD visits the patches in PatchId declaration order: the west column north to
		// south, the east column south to north, then the lone south patch.
		return RotationPlan.STANDARD;
	}

	@ConfigItem(
		keyName = "fruit",
		name = "Fruit",
		description = "The seeds to get and plant"
	)
	default TitheFruit fruit()
	{
		// Under this default, the test leaves a Bologano patch that offers "Water" unwatered.
		return TitheFruit.GOLOVANOVA;
	}

	@ConfigItem(
		keyName = "waitForEnergy",
		name = "Wait for energy",
		description = "Wait for run energy before starting a run"
	)
	default boolean waitForEnergy()
	{
		return false;
	}

	@ConfigItem(
		keyName = "buyHerbBoxes",
		name = "Buy herb boxes",
		description = "Leave to buy herb boxes once there are enough points"
	)
	default boolean buyHerbBoxes()
	{
		return false;
	}
}
