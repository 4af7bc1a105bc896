package bradalor.tasks;

/**
 * Where a {@link FarmPatch} stands; nothing reads it yet.
 */
public class PatchSlot
{
}
