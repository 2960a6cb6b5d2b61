/*
 * Names four callable kinds: function, property, property getter and property setter.
 */
package valmero;

public enum CallableKind {
  FUNCTION,
  PROPERTY,
  PROPERTY_GETTER,
  PROPERTY_SETTER;
}
