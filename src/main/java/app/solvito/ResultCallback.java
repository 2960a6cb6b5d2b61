/*
 * Callback interface that hands a SolviToSheet to its implementer.
 */
package app.solvito;

public interface ResultCallback {
  void onResult(SolviToSheet solviToSheet);
}
