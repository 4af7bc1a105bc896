package bradalor.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The order in which the patches are visited.
 */
@Getter
@RequiredArgsConstructor
public enum RotationPlan
{
	/**
	 * values() keeps declaration order: PATCH_1 to PATCH_12, then PATCH_13_SOUTH.
	 */
	STANDARD(PatchId.values());

	private final PatchId[] order;
}
