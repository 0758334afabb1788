// Stand-in for ActivityCompat.OnRequestPermissionsResultCallback (obfuscated as android.support.v4.app.c).
// The project only tests for it with instanceof, so it declares nothing.
package android.support.v4.app;

public interface c {
}
