/*
 * An empty public class with no fields or methods.
 */
package scriptAPI.extAPI;

public class SdkMarker {
}
