package valmero;

import text.filter.NavConfiguration;

/**
 * The parameter is named callableId but is typed as NavConfiguration.
 */
public interface CallableDescriptorFactory {
  public ClassContext createDescriptor(NavConfiguration callableId);
}
