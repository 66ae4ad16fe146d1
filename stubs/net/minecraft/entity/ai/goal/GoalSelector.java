// Stand-in for net.minecraft.entity.ai.goal.GoalSelector (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The goals of a mob by priority (lower runs first). Each tick: running goals that can no longer continue stop; then
 * idle goals whose flags are free (or held by a preemptible goal of a lower priority) and that want to run start,
 * taking the flags; then every running goal ticks.
 */
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> flagOwners = new EnumMap<>(Goal.Flag.class);

    public GoalSelector() {
    }

    /**
     * Keeps duplicates and sorts by priority; Minecraft's set ignores a goal added twice and keeps
     * insertion order.
     */
    public void func_75776_a(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** Host-internal: takes the goal out (stopping it if it runs). */
    public void removeGoal(Goal goal) {
        for (Entry e : new ArrayList<>(goals)) {
            if (e.goal == goal) {
                if (e.running) stop(e);
                goals.remove(e);
            }
        }
    }

    /** Host-internal: one AI tick. */
    public void tick() {
        // Unlike Minecraft, goals holding disabled flags are not stopped.
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running && !e.goal.func_75253_b()) stop(e);
        }
        flagOwners.values().removeIf(owner -> !owner.running);
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running || !canTakeFlags(e) || !e.goal.func_75250_a()) continue;
            for (Goal.Flag f : e.goal.getMutexFlags()) {
                Entry owner = flagOwners.get(f);
                if (owner != null && owner != e) stop(owner);
                flagOwners.put(f, e);
            }
            e.running = true;
            e.goal.func_75249_e();
        }
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running) e.goal.func_75246_d();
        }
    }

    private boolean canTakeFlags(Entry e) {
        for (Goal.Flag f : e.goal.getMutexFlags()) {
            Entry owner = flagOwners.get(f);
            if (owner != null && owner.running && !(owner.goal.isPreemptible() && e.priority < owner.priority)) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.func_75251_c();
        flagOwners.values().removeIf(owner -> owner == e);
    }

    /** Host-internal: the goals now running. */
    public List<Goal> getRunningGoals() {
        List<Goal> out = new ArrayList<>();
        for (Entry e : goals) if (e.running) out.add(e.goal);
        return out;
    }

    /** Host-internal: all goals, by priority. */
    public List<Goal> getGoals() {
        List<Goal> out = new ArrayList<>();
        for (Entry e : goals) out.add(e.goal);
        return Collections.unmodifiableList(out);
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
