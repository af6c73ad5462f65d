/*
 * Implements Glide's Headers by keeping, per header name, a list of factories whose values are
 * only produced on the first getHeaders call. The result is built once under double-checked
 * locking and cached unmodifiable, so later factory output is not picked up. Non-empty values of
 * one header are joined with commas, and names whose joined value is empty are left out. The
 * nested builder starts from a default map holding the sanitized system User-Agent when one is
 * set.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.bumptech.glide.load.model.Headers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Lazy {@link Headers} implementation that will compute its
 * {@link java.util.Map} of headers once and then cache it.
 */
public final class LazyHeaders implements Headers {

  public final Map<String, List<HeaderFactory>> factories;

  /**
   * volatile is needed for the double-checked locking in getHeaders, so another thread sees the
   * fully built map once the reference is non-null.
   */
  public volatile Map<String, String> cachedHeaders;

  public LazyHeaders(Map<String, List<HeaderFactory>> headers) {
    // The map is wrapped read-only, not copied; equals, hashCode and header generation all use the
    // caller's map and lists.
    this.factories = Collections.unmodifiableMap(headers);
  }

  @Override
  public Map<String, String> getHeaders() {
    if (cachedHeaders == null) {
      synchronized (this) {
        // Checked again inside the lock so two threads that both saw null don't each generate and
        // publish a map.
        if (cachedHeaders == null) {
          cachedHeaders = Collections.unmodifiableMap(generateHeaders());
        }
      }
    }

    return cachedHeaders;
  }

  public final Map<String, String> generateHeaders() {
    Map<String, String> result = new HashMap<>();
    for (Map.Entry<String, List<HeaderFactory>> entry : factories.entrySet()) {
      String value = joinHeaderValues(entry.getValue());
      // A header whose factories all gave empty values is omitted; for example factories yielding
      // "" and "" join to "" and the name is skipped.
      if (!TextUtils.isEmpty(value)) {
        result.put(entry.getKey(), value);
      }
    }
    return result;
  }

  /**
   * Skips empty values and puts a comma after a value unless it is the last in the list. Example:
   * values "a", "", "b" give "a," at index 0, nothing at 1, then "b" at index 2 (the last), so the
   * result is "a,b".
   */
  @NonNull
  public final String joinHeaderValues(@NonNull List<HeaderFactory> factories) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0, size = factories.size(); i < size; i++) {
      HeaderFactory factory = factories.get(i);
      String value = factory.getValue();
      if (!TextUtils.isEmpty(value)) {
        sb.append(value);
        if (i != factories.size() - 1) {
          sb.append(',');
        }
      }
    }
    return sb.toString();
  }

  @Override
  public String toString() {
    return "LazyHeaders{" + "headers=" + factories + '}';
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof LazyHeaders) {
      LazyHeaders other = (LazyHeaders) o;
      return factories.equals(other.factories);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return factories.hashCode();
  }

  static final class StringHeaderFactory implements HeaderFactory {
    public final String value;

    public StringHeaderFactory(String value) {
      this.value = value;
    }

    @Override
    public String getValue() {
      return value;
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof StringHeaderFactory) {
        StringHeaderFactory other = (StringHeaderFactory) o;
        return value.equals(other.value);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return value.hashCode();
    }

    @Override
    public String toString() {
      return "StringHeaderFactory{"
          + "value='"
          + value
          + '\''
          + '}';
    }
  }

  /**
   * A builder that can be used to construct immutable {@link LazyHeaders} objects.
   */
  public static final class LazyHeadersBuilder {
    // Public API.
    @SuppressWarnings("WeakerAccess") public static final String DEFAULT_USER_AGENT =
        sanitizeUserAgent();

    public static final Map<String, List<HeaderFactory>> DEFAULT_HEADERS;

    static {
      Map<String, List<HeaderFactory>> defaultHeaders = new HashMap<>(2);
      // If http.agent is unset or empty, sanitizeUserAgent returns it unchanged and no User-Agent
      // entry is added, leaving the defaults empty.
      if (!TextUtils.isEmpty(DEFAULT_USER_AGENT)) {
        defaultHeaders.put(
            "User-Agent",
            Collections.<HeaderFactory>singletonList(
                new LazyHeaders.StringHeaderFactory(DEFAULT_USER_AGENT)));
      }

      DEFAULT_HEADERS = Collections.unmodifiableMap(defaultHeaders);
    }

    /**
     * The builder starts by pointing at the shared, unmodifiable DEFAULT_HEADERS map.
     */
    public Map<String, List<HeaderFactory>> headers = DEFAULT_HEADERS;
    public boolean headersUsedCannotReuse = true;
    public boolean isInitialHeadersUsed = true;

    /** Replaces control and non-ASCII characters of the system user agent with '?'. */
    @VisibleForTesting
    public static String sanitizeUserAgent() {
      String defaultUserAgent = System.getProperty("http.agent");

      if (TextUtils.isEmpty(defaultUserAgent)) {
        return defaultUserAgent;
      }

      int length = defaultUserAgent.length();
      StringBuilder sb = new StringBuilder(defaultUserAgent.length());
      for (int i = 0; i < length; i++) {
        char c = defaultUserAgent.charAt(i);
        if ((c > '\u001f' || c == '\t') && c < '\u007f') {
          sb.append(c);
        } else {
          sb.append('?');
        }
      }

      return sb.toString();
    }

    /**
     * Returns an immutable {@link LazyHeaders} built from the current headers.
     */
    public LazyHeaders build() {
      // The builder's current map goes to the new LazyHeaders as it is, so both refer to the same
      // map.
      headersUsedCannotReuse = true;
      return new LazyHeaders(headers);
    }
  }
}
