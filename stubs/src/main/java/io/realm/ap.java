// Stand-in for StringMapRealmProxyInterface, which Realm's annotation processor generates for the model class
// StringMap (obfuscated to ap): the accessors the realm reads and writes.
package io.realm;

public interface ap {
    String realmGet$key();

    String realmGet$value();

    void realmSet$key(String key);

    void realmSet$value(String value);
}
