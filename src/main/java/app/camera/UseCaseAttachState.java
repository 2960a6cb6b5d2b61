/*
 * Keeps one entry per use-case id, holding its session config and its attached and active flags.
 * buildSessionConfig and getAttachedUseCases read only attached entries, in the map's insertion
 * order. deactivateUseCase clears the active flag and drops the entry once it is neither attached
 * nor active. updateUseCase swaps the config but keeps the flags and the position. Neither update
 * method adds an id that is not already present.
 */
package app.camera;

import androidx.camera.core.Logger;
import androidx.camera.core.impl.SessionConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Tracks the attached/active state of use cases for a camera. */
public final class UseCaseAttachState {
  /**
   * Pairs one session config with two flags, and both flags start false.
   */
  public static final class UseCaseEntry {
    public final SessionConfig useCase;
    public boolean attached = false;
    public boolean active = false;

    public UseCaseEntry(SessionConfig useCaseConfig) {
      useCase = useCaseConfig;
    }
  }

  /**
   * Insertion order is kept, so configs are merged and logged in the order the ids were first
   * added. A put on an existing key keeps its place.
   */
  public final LinkedHashMap<String, UseCaseEntry> useCaseMap = new LinkedHashMap<>();
  public final String cameraId;

  public UseCaseAttachState(String cameraId) {
    this.cameraId = cameraId;
  }

  /** Builds a session config from all attached use cases. */
  public SessionConfig.ValidatingBuilder buildSessionConfig() {
    // Only attached entries are added, and their ids are collected for the log line.
    SessionConfig.ValidatingBuilder builder = new SessionConfig.ValidatingBuilder();
    ArrayList<String> activeStrings = new ArrayList<>();
    for (Map.Entry<String, UseCaseEntry> attachEntry : useCaseMap.entrySet()) {
      UseCaseEntry useCaseEntry = attachEntry.getValue();
      if (useCaseEntry.attached) {
        builder.add(useCaseEntry.useCase);
        activeStrings.add(attachEntry.getKey());
      }
    }
    Logger.d("UseCaseAttachState", "All use case: " + activeStrings + " for camera: " + cameraId);
    return builder;
  }

  public Collection<SessionConfig> getAttachedUseCases() {
    ArrayList<SessionConfig> attachedUseCases = new ArrayList<>();
    for (Map.Entry<String, UseCaseEntry> attachEntry : useCaseMap.entrySet()) {
      if (attachEntry.getValue().attached) {
        attachedUseCases.add(attachEntry.getValue().useCase);
      }
    }
    // Returns a read-only snapshot. Later changes to the map do not alter it.
    return Collections.unmodifiableCollection(attachedUseCases);
  }

  /**
   * An unknown id is ignored. An entry that is still attached stays in the map with active set to
   * false.
   */
  public void deactivateUseCase(String useCaseId) {
    if (!useCaseMap.containsKey(useCaseId)) {
      return;
    }
    UseCaseEntry useCaseEntry = useCaseMap.get(useCaseId);
    useCaseEntry.active = false;
    if (!useCaseEntry.attached) {
      useCaseMap.remove(useCaseId);
    }
  }

  /**
   * Only replaces existing ids and never adds one. The new entry inherits both flags, so the
   * attached state survives a config update.
   */
  public void updateUseCase(String useCaseId, SessionConfig useCaseConfig) {
    if (!useCaseMap.containsKey(useCaseId)) {
      return;
    }
    UseCaseEntry newEntry = new UseCaseEntry(useCaseConfig);
    UseCaseEntry oldEntry = useCaseMap.get(useCaseId);
    newEntry.attached = oldEntry.attached;
    newEntry.active = oldEntry.active;
    // 保留顺序，更新内容
    useCaseMap.put(useCaseId, newEntry);
  }
}
