package app.camera;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Tracks the attached/active state of use cases for a camera. */
public final class UseCaseAttachState {
  public static final class UseCaseEntry {
    public final d1_2 useCase;
    public boolean attached = false;
    public boolean active = false;

    public UseCaseEntry(d1_2 useCaseConfig) {
      useCase = useCaseConfig;
    }
  }

  /**
   * Insertion order decides the order of the session config and of getAttachedUseCases. Replacing
   * a value with put keeps its position.
   */
  public final LinkedHashMap<String, UseCaseEntry> useCaseMap = new LinkedHashMap<>();
  public final String cameraId;

  public UseCaseAttachState(String cameraId) {
    this.cameraId = cameraId;
  }

  /** Builds a session config from all attached use cases. */
  public d1_2.e_2 buildSessionConfig() {
    d1_2.e_2 builder = new d1_2.e_2();
    ArrayList<String> activeStrings = new ArrayList<>();
    for (Map.Entry<String, UseCaseEntry> attachEntry : useCaseMap.entrySet()) {
      UseCaseEntry useCaseEntry = attachEntry.getValue();
      if (useCaseEntry.attached) {
        builder.a(useCaseEntry.useCase);
        activeStrings.add(attachEntry.getKey());
      }
    }
    z.j0_2.a("UseCaseAttachState", "All use case: " + activeStrings + " for camera: " + cameraId);
    return builder;
  }

  /**
   * Returns a read-only snapshot. Later changes to the flags do not show in it.
   */
  public Collection<d1_2> getAttachedUseCases() {
    ArrayList<d1_2> attachedUseCases = new ArrayList<>();
    for (Map.Entry<String, UseCaseEntry> attachEntry : useCaseMap.entrySet()) {
      if (attachEntry.getValue().attached) {
        attachedUseCases.add(attachEntry.getValue().useCase);
      }
    }
    return Collections.unmodifiableCollection(attachedUseCases);
  }

  /**
   * Unknown ids are ignored. The entry is removed only if it is also not attached; otherwise it
   * stays with active set to false.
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
   * Unknown ids are ignored, so this never adds an entry. The new config takes over the old
   * entry's attached and active flags.
   */
  public void updateUseCase(String useCaseId, d1_2 useCaseConfig) {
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
