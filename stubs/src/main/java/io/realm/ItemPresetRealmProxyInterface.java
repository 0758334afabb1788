// Stand-in for ItemPresetRealmProxyInterface, which Realm's annotation processor generates for the model class
// ItemPreset: the accessors the realm reads and writes.
package io.realm;

public interface ItemPresetRealmProxyInterface {
    RealmList realmGet$booleanMap();

    Boolean realmGet$isRound();

    String realmGet$pid();

    String realmGet$preview();

    RealmList realmGet$stringMap();

    String realmGet$title();

    void realmSet$isRound(Boolean isRound);

    void realmSet$pid(String pid);

    void realmSet$preview(String preview);

    void realmSet$title(String title);
}
