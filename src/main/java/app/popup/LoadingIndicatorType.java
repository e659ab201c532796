/*
 * LoadingPopupUpdater shows view L for Spinner and view K otherwise.
 */
package app.popup;

public enum LoadingIndicatorType {
  Spinner,
  ProgressBar
}
