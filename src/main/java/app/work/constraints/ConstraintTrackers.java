/*
 * Keeps four untyped fields whose meaning depends on the constructor used. The Context constructor
 * fills them with battery, storage, network and idle trackers, and `getInstance` caches one such
 * instance. The int constructor with kind 2 sets up the dependency map that `visit` uses for
 * ordering. The four-argument constructor stores the watcher, state, event and controller that
 * `stop` uses. Calling `visit` or `stop` on an instance built another way fails on the casts.
 */
package app.work.constraints;

import control.ConstraintController;
import control.ConstraintEvent;
import control.ConstraintState;
import control.ConstraintWatcher;

import cache.ResultCache;

import android.content.Context;

import collections.ArrayMap2;

import java.util.ArrayList;
import java.util.HashSet;

import slots.Slot;

import tasks.TaskExecutorFactory;

public final class ConstraintTrackers implements ConstraintController {
    /**
     * Set only by `getInstance`, on its first call.
     */
    public static ConstraintTrackers instance;
    public Object batteryTracker;
    public Object storageTracker;
    public Object networkTracker;
    public Object idleTracker;

    /**
     * Kind 2 gets the map of node to dependency list, which `visit` reads from `storageTracker`.
     * Any other kind gets three result caches and a 32-entry slot array instead.
     */
    public ConstraintTrackers(int kind) {
        if (kind != 2) {
            this.batteryTracker = new ResultCache(256, 0);
            this.storageTracker = new ResultCache(256, 0);
            this.networkTracker = new ResultCache(256, 0);
            this.idleTracker = new Slot[32];
            return;
        }
        this.batteryTracker = new ResultCache(10, 1);
        this.storageTracker = new ArrayMap2<>();
        this.networkTracker = new ArrayList<>();
        this.idleTracker = new HashSet<>();
    }

    // Depth-first walk that appends each node after its dependencies and rejects cycles
    public final void visit(Object node, ArrayList sorted, HashSet visiting) {
        // Finished nodes are skipped, so a dependency shared by several nodes is added once.
        if (sorted.contains(node)) {
            return;
        }
        // A node already in `visiting` is on the current path. For example, if A depends on B and
        // B on A, `visit(A)` marks A, then `visit(B)` finds A still marked and throws.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // A node with no entry in the map is treated as having no dependencies.
        ArrayList dependencies = (ArrayList) ((ArrayMap2) this.storageTracker).getOrDefault(node, null);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                visit(dependencies.get(i), sorted, visiting);
            }
        }
        visiting.remove(node);
        // Appending only after every dependency returns places each node after all of its
        // dependencies in `sorted`.
        sorted.add(node);
    }

    @Override // control.ConstraintController
    public final void stop() {
        ConstraintWatcher watcher = (ConstraintWatcher) this.batteryTracker;
        ConstraintState state = (ConstraintState) this.storageTracker;
        ConstraintEvent event = (ConstraintEvent) this.networkTracker;
        ConstraintController controller = (ConstraintController) this.idleTracker;
        // `active` is cleared before the watcher handles the event. A null controller ends the
        // chain of `stop` calls.
        state.active = false;
        watcher.handle(event);
        if (controller != null) {
            controller.stop();
        }
    }

    public ConstraintTrackers(Context context, TaskExecutorFactory taskExecutorFactory) {
        // The trackers receive the application context rather than the caller's context.
        Context applicationContext = context.getApplicationContext();
        this.batteryTracker = new BatteryTracker(applicationContext, taskExecutorFactory);
        this.storageTracker = new StorageTracker(applicationContext, taskExecutorFactory);
        this.networkTracker = new NetworkTracker(applicationContext, taskExecutorFactory);
        this.idleTracker = new IdleTracker(applicationContext, taskExecutorFactory);
    }

    /**
     * Arguments after the first call are ignored, because the existing instance is returned.
     */
    public static synchronized ConstraintTrackers getInstance(Context context, TaskExecutorFactory taskExecutorFactory) {
        ConstraintTrackers constraintTrackers;
        synchronized (ConstraintTrackers.class) {
            if (instance == null) {
                instance = new ConstraintTrackers(context, taskExecutorFactory);
            }
            constraintTrackers = instance;
        }
        return constraintTrackers;
    }

    public ConstraintTrackers(ConstraintWatcher constraintWatcher, ConstraintState constraintState, ConstraintEvent constraintEvent, ConstraintController constraintController) {
        this.batteryTracker = constraintWatcher;
        this.storageTracker = constraintState;
        this.networkTracker = constraintEvent;
        this.idleTracker = constraintController;
    }

}
