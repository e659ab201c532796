/*
 * Static wrappers around newer Android platform APIs: topics and measurement-deletion request
 * builders, an audio track context and a handwriting delegate flag. Each call sits behind its own
 * static method, and the last two methods have empty bodies.
 */
package app.platform;

import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;
import android.content.Context;
import android.media.AudioTrack;
import android.widget.EditText;

public abstract class PlatformApiHelper {
  public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
    return new GetTopicsRequest.Builder();
  }

  public static void createDeletionRequest() {
    new DeletionRequest.Builder();
  }

  public static void setAudioContext(AudioTrack.Builder builder, Context context) {
    builder.setContext(context);
  }

  public static void enableHandwriting(EditText editText) {
    editText.setIsHandwritingDelegate(true);
  }

  public static void ensureInitialized() {
  }

  public static void ensureLoaded() {
  }
}
